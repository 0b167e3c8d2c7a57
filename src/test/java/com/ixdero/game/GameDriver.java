/*
 * Test helper that runs the real game activity. A highscore server is made once per JVM and its
 * address is set as a system property. Each driver then builds and sets up the activity and calls
 * the surface callbacks by hand. frames advances the main looper and draws, and tap spaces press
 * and release by frames so the game updates in between.
 */
package com.ixdero.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.LocalHighscoreServer;

/**
 * Starts CerberusGame as Android does, under Robolectric, on a 740x1280 surface, and runs its
 * frames: 25 ms of clock, then one frame, as the GL thread would. Unless "highscore.server" is
 * set, the game's ranking requests go to a highscore stand-in on this machine.
 */
final class GameDriver {
	/**
	 * Static, so later drivers in the same JVM reuse one server.
	 */
	static LocalHighscoreServer highscores;
	final ActivityController<CerberusGame> controller;
	final BaseGameActivity.BaseGameView view;

	GameDriver() {
		if (System.getProperty("highscore.server") == null) {
			try {
				if (highscores == null) {
					highscores = new LocalHighscoreServer(0);
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			// The property stays set for the rest of the JVM, so later drivers skip this whole
			// block.
			System.setProperty("highscore.server", highscores.address());
		}
		controller = Robolectric.buildActivity(CerberusGame.class).setup();
		view = controller.get().gameView;
		// The surface callbacks are called directly with null GL objects; the size call gives the
		// game its screen dimensions.
		view.onSurfaceCreated(null, null);
		view.onSurfaceChanged(null, 740, 1280);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			view.onDrawFrame(null);
		}
	}

	/** Runs frames until the loading has ended and the pages are up, then lets their tweens end. */
	GameDriver toLobby() {
		// Capped at 2000 frames, 50 s of clock at 25 ms each, so a stuck load ends the loop
		// instead of hanging.
		for (int i = 0; i < 2000 && GameEngine.introState < 4; i++) {
			frames(1);
		}
		frames(40);
		return this;
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A press and a release at one point of the 740x1280 screen. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The frames between down and up let the game update with the finger still held.
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}
}
