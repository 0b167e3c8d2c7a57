/*
 * Runs the game as one long Robolectric test, stepping frames 40 at a time (1 s) and printing a
 * status line after each batch with the seconds, intro step, page, coins and server state. Unless
 * game.server is set, a LocalGameServer is started on port 0 and its port is written into that
 * property before the driver is made.
 */
package com.ixdero.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.LocalGameServer;

/**
 * The game's start on this machine: `mvn -B -q test -Dtest=StartGame` runs CerberusGame under
 * Robolectric as the host, for -Dframes frames (25 ms each), and prints what the screen shows once
 * a second. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void run() throws java.io.IOException {
		// Unless -Dgame.server names a server, the stand-in game server runs on loopback for the game.
		LocalGameServer gameServer = System.getProperty("game.server") == null ? LocalGameServer.start(0) : null;
		if (gameServer != null) {
			System.setProperty("game.server", "localhost:" + gameServer.port());
		}
		GameDriver game = new GameDriver();
		int frames = Integer.getInteger("frames", 600);
		// Steps of 40 round the count up: 610 frames run 640.
		for (int frame = 0; frame < frames; frame += 40) {
			game.frames(40);
			String[] steps = {"logo", "logo", "loading", "pages", "pages"};
			String page = GameEngine.introState < 3 ? "-" : GameState.activeScreen == 2 ? "machine" : "lobby, tab " + GameState.phase;
			String server = GameState.connectionState == 1 ? "online" : GameState.connectionState == 0 ? "connecting" : "offline";
			System.out.println(String.format("%5.1f s  step %d (%s)  page %s  coins %d  server %s", (frame + 40) * 0.025, GameEngine.introState, steps[Math.min(GameEngine.introState, 4)], page, SaveData.score, server));
		}
	}
}
