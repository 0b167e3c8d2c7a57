/*
 * Drives the round and save logic by direct calls instead of taps: a GameDriver reaches the lobby,
 * then GameState and RaceSetup are called as the machine's pages would call them, with frames
 * stepped only where coins move or the next round begins. A lost round is forced by seeding
 * RandomUtil before the race, and the save is checked in the shared preferences and again by
 * starting a new driver.
 */
package com.ixdero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A round's rules and the save, through GameState, RaceSetup and SaveData as
 * the machine and settings screens call them.
 */
@RunWith(RobolectricTestRunner.class)
public class StateTest {

	/** The lobby's local play (LobbyFloorPage:140-153): the machine page and an offline round. */
	private static GameDriver localPlay() {
		GameDriver game = new GameDriver().toLobby();
		GameState.isLocalPlay = true;
		GameState.activeScreen = 2;
		RaceSetup.openLocalMachine();
		game.frames(2);
		return game;
	}

	/** Inserts one coin per bet (ActionBetPage:265), then bets[box] taps on each box (BetPage:81). */
	private static void bet(int[] bets) {
		for (int box = 0; box < 15; box++) {
			for (int i = 0; i < bets[box]; i++) {
				// Each bet is paid for by one credit first, so no coins need inserting by tap.
				GameState.useCredit();
				GameState.playSlot(box);
			}
		}
	}

	/**
	 * The result page's coin drop, then its START (ActionResultPage:367: a new deal), run until the
	 * win has moved into the coins and the next round has begun.
	 */
	private static void collect(GameDriver game) {
		game.frames(20);
		RaceSetup.dealNewOdds();
		// Up to 400 frames (10 s) for the coin move and the new round; the assert after fails if
		// it never comes.
		for (int i = 0; i < 400 && GameState.machinePhase != 0; i++) {
			game.frames(1);
		}
		assertEquals(0, GameState.machinePhase);
	}

	@Test
	public void lostRoundPaysNothing() {
		GameDriver game = localPlay();
		int[] bets = new int[15];
		bets[4] = 5;
		bet(bets);
		int coins = SaveData.score;
		// Seed 3 draws bidder 6, whose target payout is 0, so a box without bets wins.
		RandomUtil.seed = 3;
		RaceSetup.beginRace();
		RaceSetup.finishRace();
		assertNotEquals(4, GameState.winningBox);
		assertEquals(0, GameState.pendingPayout);
		collect(game);
		// Coins after collecting equal coins after betting: the 5 bet are lost and nothing is
		// added.
		assertEquals(coins, SaveData.score);
	}

	@Test
	public void saveThenLoadOnAFreshStartKeepsCoinsAndName() {
		new GameDriver().toLobby();
		SaveData.score = 4321;
		SaveData.playerName = "Ali";
		SaveData.saveGame("Change name", false);
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("CerberusGame", Context.MODE_PRIVATE)
				.getString(".cerberusnewstate", "").startsWith("ZIP"));
		// Another key cannot read a save.
		assertEquals("", GameState.appUtil.decryptZipped(GameState.appUtil.encryptZipped("100|Player|3|1,2,3", "KEY_PREFIXKEY_PART_A"), "other"));
		new GameDriver().toLobby();
		assertEquals(4321, SaveData.score);
		assertEquals("Ali", SaveData.playerName);
	}
}
