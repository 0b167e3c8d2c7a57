/*
 * Checks that a fresh driver reaches the lobby with its intro done (state 4), screen 1, an active
 * lobby page, a save with coins and a device id, and that a tap at (617,1234) selects tab 3.
 */
package com.ixdero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startedActivityReachesTheLobbyAndItsPageTakesTouches() {
		GameDriver game = new GameDriver().toLobby();
		assertEquals(4, GameEngine.introState);
		assertEquals(1, GameState.activeScreen);
		assertTrue(game.controller.get().gameScreen.delegate() != null);
		assertTrue(Engine.viewListener instanceof GameApp);
		LobbyPage lobby = ((GameApp) Engine.viewListener).app.lobbyPage;
		assertTrue(lobby.active);
		assertTrue(SaveData.score > 0);
		assertTrue(SaveData.deviceId.length() > 0);
		game.tap(617, 1234);
		assertEquals(3, GameState.phase);
	}
}
