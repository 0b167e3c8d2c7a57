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
 * A round's rules, the save and the language switch, through GameState, RaceSetup and SaveData as
 * the machine and settings screens call them.
 */
@RunWith(RobolectricTestRunner.class)
public class StateTest {

	/** The lobby's local play (LobbyScreen:140-153): the machine page and an offline round. */
	private static GameDriver localPlay() {
		GameDriver game = new GameDriver().toLobby();
		GameState.isRunning = true;
		GameState.tickCount = 2;
		RaceSetup.startRace();
		game.frames(2);
		return game;
	}

	/** Inserts one coin per bet (CoinInsertScene:265), then bets[box] taps on each box (ScoreHudScreen:81). */
	private static void bet(int[] bets) {
		for (int box = 0; box < 15; box++) {
			for (int i = 0; i < bets[box]; i++) {
				GameState.useCredit();
				GameState.playSlot(box);
			}
		}
	}

	/**
	 * The result page's coin drop, then its START (CoinMachineScreen:367: a new deal), run until the
	 * win has moved into the coins and the next round has begun.
	 */
	private static void collect(GameDriver game) {
		game.frames(20);
		RaceSetup.saveState();
		for (int i = 0; i < 400 && GameState.lastSlot != 0; i++) {
			game.frames(1);
		}
		assertEquals(0, GameState.lastSlot);
	}

	@Test
	public void betTakesOneCreditAndStopsAtHundredPerBoxPerRound() {
		localPlay();
		int coins = SaveData.score;
		for (int i = 0; i < 101; i++) {
			GameState.useCredit();
		}
		assertEquals(coins - 101, SaveData.score);
		assertEquals(101, GameState.creditsLeft);
		for (int i = 0; i < 101; i++) {
			assertEquals(1, GameState.playSlot(7));
		}
		assertEquals(100, GameState.slotHits[7]);
		assertEquals(100, GameState.slotWins[7]);
		assertEquals(1, GameState.creditsLeft);
		assertEquals(7, GameState.maxedSlot);
		GameState.playSlot(3);
		assertEquals(0, GameState.playSlot(3));
		assertEquals(1, GameState.slotHits[3]);
	}

	@Test
	public void wonRoundPaysPriceTimesOwnBetsOnTheWinningBoxIntoTheCoins() {
		GameDriver game = localPlay();
		int[] bets = new int[15];
		for (int box = 0; box < 15; box++) {
			bets[box] = box + 1;
		}
		bet(bets);
		int coins = SaveData.score;
		// START on the bet page (CoinInsertScene:201), then on the race page (TimedCoinScene:131)
		RaceSetup.beginBetting();
		int won = GameState.selectedSlot;
		int price = GameState.slotValues[won];
		RaceSetup.resumeRace();
		assertEquals(price * (won + 1), GameState.pendingPayout);
		collect(game);
		assertEquals(coins + price * (won + 1), SaveData.score);
		assertEquals(0, GameState.slotHits[won]);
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
		RaceSetup.beginBetting();
		RaceSetup.resumeRace();
		assertNotEquals(4, GameState.selectedSlot);
		assertEquals(0, GameState.pendingPayout);
		collect(game);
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
		new GameDriver().toLobby();
		assertEquals(4321, SaveData.score);
		assertEquals("Ali", SaveData.playerName);
	}

	@Test
	public void switchingToMalayLoadsMalayLabelsAndRaisesRelabelFlags() {
		new GameDriver().toLobby();
		assertEquals("Free Coin", RaceTexts.unusedList[111]);
		SettingsScreen.needsRefresh = false;
		CoinMachineScreen.resetPending = false;
		// SettingsScreen:265-275
		SaveData.languageCode = "my";
		GameState.languageName = "Bahasa: MELAYU";
		GameState.loadLanguage();
		SaveData.saveGame("Change language", false);
		assertEquals("Coin Percuma", RaceTexts.unusedList[111]);
		assertEquals("Jom pilih kuda 1 - 2|Apa macam?", RaceTexts.archivedMessages[0][0]);
		assertTrue(SettingsScreen.needsRefresh);
		assertTrue(CoinMachineScreen.resetPending);
	}
}
