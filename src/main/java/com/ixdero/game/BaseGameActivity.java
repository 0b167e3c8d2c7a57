/*
 * Connects the Android lifecycle and input to the game loop. onPause stops the GL thread before it
 * suspends the delegate, and onResume resumes the delegate before it restarts the GL thread, so
 * lifecycle calls never overlap a frame. Key and touch handlers only wrap events in Runnables on
 * the view's pending list. onDrawFrame drains that list on the GL thread before each due update,
 * so the delegate's input callbacks run on the same thread as update and tick.
 */
package com.ixdero.game;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The host activity: passes pause and resume, keys and back on to the game delegate. Keys and
 * touches arrive on the main thread and are queued; the game sees them on its own thread, just
 * before an update.
 */
class BaseGameActivity extends Activity {

	/**
	 * onPause, onResume and the key handlers use these without null checks, so both must be set
	 * before those callbacks run.
	 */
	BaseGameView gameView = null;
	ActivityHolder gameScreen = null;

	/** Set while the game is suspended, so onResume resumes it only after an onPause did suspend it. */
	boolean suspended = false;

	@Override
	protected void onPause() {
		super.onPause();
		// The GL thread pauses first, so the game is not inside a frame while it suspends.
		gameView.onPause();
		// Before the first surface size the delegate has not been created, so there is nothing to
		// suspend and suspended stays false.
		if (gameView.started) {
			gameScreen.delegate().onPause();
			suspended = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (suspended) {
			suspended = false;
			// Resumed before the GL thread restarts, so the first frame after coming back runs on
			// a resumed game.
			gameScreen.delegate().resume();
		}
		gameView.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int key = gameKey(keyCode);
		if (key == 0) {
			// Keys the game does not read get the Activity's default handling.
			return super.onKeyDown(keyCode, event);
		}
		// Kind 1 is a press and 2 a release, as passed on to onKey.
		gameView.postKey(1, key);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int key = gameKey(keyCode);
		if (key == 0) {
			return super.onKeyUp(keyCode, event);
		}
		gameView.postKey(2, key);
		return true;
	}

	/**
	 * The game's code for an Android key, or 0 for keys the game does not read (Android handles
	 * those). Back is 416, which EngineDelegate turns into onCancel; Escape is 27.
	 */
	static int gameKey(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return 416;
		}
		if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
			return 27;
		}
		return 0;
	}

	/**
	 * The game's surface (OpenGL ES 2) and its own renderer. The first surface size creates the
	 * game; each drawn frame runs the updates that are due at the update rate, then the render
	 * step. A test without a GL thread calls onSurfaceCreated, onSurfaceChanged and onDrawFrame
	 * itself.
	 */
	public static class BaseGameView extends GLSurfaceView implements GLSurfaceView.Renderer {

		/** Set once the delegate's onCreate has run. */
		volatile boolean started = false;

		/** Key and touch events waiting for the next update. */
		final ArrayList<Runnable> pending = new ArrayList<Runnable>();

		public BaseGameView(Context context, AttributeSet attrs) {
			super(context, attrs);
			// GLSurfaceView requires this before setRenderer, which ActivityHolder.run calls.
			setEGLContextClientVersion(2);
		}

		/**
		 * A context made after the game exists is a re-created one, so the game resets; the first
		 * comes before the game is created.
		 */
		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			if (started) {
				ActivityHolder.getInstance().delegate().reset();
			}
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			Display display = ActivityHolder.getInstance().getActivity().getWindowManager().getDefaultDisplay();
			// Sent on every size change, including rotation, and before the game is created, so
			// onCreate already sees the display.
			Platform.get().setDisplay(width, height, display.getRotation(), display.getFlags());
			if (!started) {
				ActivityHolder.getInstance().delegate().onCreate();
				started = true;
			}
		}

		/**
		 * The frame step. Queued events are handed on before an update, so an update sees a press
		 * and a release before the render step clears the release.
		 */
		@Override
		public void onDrawFrame(GL10 gl) {
			GameDelegate game = ActivityHolder.getInstance().delegate();
			// updatesDue gives how many fixed-rate updates this frame owes. With 0 due only tick
			// runs, and queued events wait for the next due update.
			for (int due = Platform.get().updatesDue(); due > 0; --due) {
				runPending();
				game.update();
			}
			game.tick();
		}

		final void runPending() {
			Runnable[] events;
			synchronized (pending) {
				// The list is copied and cleared under the lock and the events run outside it. The
				// main thread can keep queueing meanwhile, and anything it adds waits for the next
				// update.
				events = pending.toArray(new Runnable[0]);
				pending.clear();
			}
			for (Runnable event : events) {
				event.run();
			}
		}

		final void queueInput(Runnable event) {
			synchronized (pending) {
				pending.add(event);
			}
		}

		final void postKey(final int kind, final int key) {
			queueInput(new Runnable() {
				@Override
				public void run() {
					ActivityHolder.getInstance().delegate().onKey(kind, key);
				}
			});
		}

		final void postMove(final int type, final int pointer, final float x, final float y) {
			queueInput(new Runnable() {
				@Override
				public void run() {
					ActivityHolder.getInstance().delegate().onMove(type, pointer, x, y);
				}
			});
		}

		/**
		 * Each pointer is passed on by its id (0 to 31): 7 press, 9 move, 8 release (a cancel
		 * releases every pointer).
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int action = event.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
				// For down and pointer-down only the pointer at the action index changed, so only
				// that one is reported.
				int i = event.getActionIndex();
				postMove(7, event.getPointerId(i), event.getX(i), event.getY(i));
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
				int i = event.getActionIndex();
				postMove(8, event.getPointerId(i), event.getX(i), event.getY(i));
			} else if (action == MotionEvent.ACTION_MOVE) {
				// A move event carries every pointer, so each is reported, including those that
				// did not move.
				for (int i = 0; i < event.getPointerCount(); ++i) {
					postMove(9, event.getPointerId(i), event.getX(i), event.getY(i));
				}
			} else if (action == MotionEvent.ACTION_CANCEL) {
				for (int i = 0; i < event.getPointerCount(); ++i) {
					postMove(8, event.getPointerId(i), event.getX(i), event.getY(i));
				}
			}
			// The event is always consumed, so the view keeps receiving the rest of the gesture.
			return true;
		}
	}
}
