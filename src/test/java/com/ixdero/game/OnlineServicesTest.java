/*
 * Checks cloud save, the high-score ranking and the coin shop by tapping the running game while
 * the test controls sign-in, billing and a LocalHighscoreServer. Tests set static fields on
 * GoogleSignIn and a_2 to choose the account and the store's answers, and resetStandIns puts them
 * back after each test. runUntil runs frames, up to 2400 at 25 ms of game clock each, until a
 * condition holds. cloudSave reads the account's save back through GameState.cloudManager, so
 * checks go through the same path the game uses.
 */
package com.ixdero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.e_2;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalHighscoreServer;

/**
 * Outside services (cloud save, ranking, coin shop), from the started game, with the stand-ins.
 * Spots: tabs at y 1234 (SETTING x 123, HIGH SCORE x 617); Data Info (370,859), Delete Data
 * (370,929); the cloud dialogs' button (495,490); the shop (top-bar coin 690,45): AD (570,286),
 * first pack (570,506).
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineServicesTest {

	@After
	public void resetStandIns() {
		// Reset so the next test starts signed out, with the store unavailable and nothing
		// offered.
		System.clearProperty("highscore.server");
		GoogleSignIn.signedInAccount = null;
		a_2.available = false;
		a_2.nextPurchaseSucceeds = false;
		a_2.offered.clear();
	}

	private static LobbyPage lobby() {
		return ((GameApp) Engine.viewListener).app.lobbyPage;
	}

	private static void signIn(String email) {
		// Sets the static account the game picks up; the next frames show its effect.
		GoogleSignIn.signedInAccount = new GoogleSignInAccount("id-" + email, "token", email, "Ann", "Ann", "Lee", null);
	}

	/** Frames until the condition holds (at most 60 s of game clock). */
	private static void runUntil(GameDriver game, BooleanSupplier done) {
		for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
			game.frames(1);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The account's save as the cloud holds it, read through the game's own cloud manager. */
	private static String cloudSave() {
		// fetchUser must run first: takeUserResponse returns the answer that fetch produced.
		GameState.cloudManager.fetchUser(GameState.cloudAccountKey);
		return GameState.cloudManager.takeUserResponse(GameState.cloudAccountKey);
	}

	@Test
	public void highScoreTabUploadsTheScoreAndShowsTheRanking() throws Exception {
		try (LocalHighscoreServer server = new LocalHighscoreServer(0)) {
			// Started on port 0; the game reads its address from the property.
			System.setProperty("highscore.server", server.address());
			GameDriver game = new GameDriver().toLobby();
			SaveData.playerName = "Ann";
			SaveData.playerIcon = 85;
			SaveData.score = 4321;
			game.tap(617, 1234);
			runUntil(game, () -> !GameState.highscorePending);
			assertEquals(4321, server.scoreOf(SaveData.deviceId));
			assertTrue(lobby().highScorePage.active);
			assertEquals("Ann", GameState.rankNames[0]);
			assertEquals(85, GameState.rankIcons[0]);
			assertEquals("4321", GameState.rankScores[0]);
			assertEquals(1, GameState.rankIsPlayer[0]);
			// Only one player is ranked, so the second name is empty.
			assertEquals("", GameState.rankNames[1]);
			// Up by no more than 50: the tab only fetches, and the server keeps the old score.
			SaveData.score = 4371;
			game.tap(617, 1234);
			runUntil(game, () -> !GameState.highscorePending);
			assertEquals(4321, server.scoreOf(SaveData.deviceId));
			assertEquals("4321", GameState.rankScores[0]);
		}
	}

	@Test
	public void dataInfoSignedOutLogsInOnlyWhenAnAccountComesThenShowsTheCloudInfo() {
		GameDriver game = new GameDriver().toLobby();
		game.tap(123, 1234);
		game.tap(370, 859);
		game.frames(25);
		assertTrue(lobby().cloudPage.active);
		game.tap(495, 490);
		// Ok starts an activity for result with request code 9001; no account comes back, so
		// cloudAccountKey stays empty.
		assertEquals(9001, shadowOf(game.controller.get()).getNextStartedActivityForResult().requestCode);
		game.frames(25);
		assertFalse(lobby().cloudPage.active);
		assertEquals("", GameState.cloudAccountKey);
		signIn("ann.lee@example.com");
		game.frames(2);
		// The key is the email with each dot written DOT and the at sign AT.
		assertEquals("annDOTleeATexampleDOTcom", GameState.cloudAccountKey);
		assertTrue(lobby().profilePage.deleteDataButton.active);
		// Signed in, the same spot is the other Data Info: the cloud info, until "Ok, got it".
		game.tap(370, 859);
		game.frames(25);
		assertTrue(lobby().cloudPageInfo.active);
		assertFalse(lobby().cloudPage.active);
		game.tap(495, 490);
		game.frames(25);
		assertFalse(lobby().cloudPageInfo.active);
	}

	@Test
	public void deleteDataRemovesTheCloudSaveAndSignsOut() {
		signIn("del@example.com");
		GameDriver game = new GameDriver().toLobby();
		runUntil(game, () -> SaveData.saveSourceChosen == 1);
		// After the automatic upload, the cloud save starts with startTime and a comma.
		assertTrue(cloudSave().startsWith(String.valueOf(SaveData.startTime) + ","));
		game.tap(123, 1234);
		game.tap(370, 929);
		game.frames(25);
		assertTrue(lobby().cloudPageDelete.active);
		game.tap(495, 490);
		String key = GameState.cloudAccountKey;
		// Deleting removes the cloud save at once; signing out follows over later frames.
		assertEquals("ERROR-DATA-NOT-EXIST", cloudSave());
		runUntil(game, () -> GameState.cloudAccountKey.isEmpty());
		assertNull(GoogleSignIn.signedInAccount);
		GameState.cloudManager.fetchUser(key);
		assertEquals("ERROR-DATA-NOT-EXIST", GameState.cloudManager.takeUserResponse(key));
	}

	@Test
	public void signedInSaveGoesUpAutomaticallyAndAnotherDeviceLoadsItBack() {
		signIn("sam@example.com");
		GameDriver game = new GameDriver().toLobby();
		SaveData.score = 4321;
		runUntil(game, () -> SaveData.saveSourceChosen == 1);
		// Field 2 of the save string is the score.
		assertEquals("4321", StringUtil.split(cloudSave(), ",")[2]);
		// Another device with the same account: no local save yet.
		RuntimeEnvironment.getApplication().getSharedPreferences("CerberusGame", 0).edit().clear().commit();
		game = new GameDriver().toLobby();
		assertEquals(0, SaveData.saveSourceChosen);
		runUntil(game, () -> SaveData.saveSourceChosen == 1);
		assertEquals(4321, SaveData.score);
	}

	@Test
	public void cloudSaveTenDaysOffAsksWhichToKeepAndCloudLoadsIt() {
		signIn("kim@example.com");
		GameDriver game = new GameDriver().toLobby();
		String[] old = StringUtil.split(SaveData.buildSaveString(), ",");
		// Eleven days earlier than startTime, more than ten, which makes the game ask which save
		// to keep; the score field becomes 777.
		old[0] = String.valueOf(SaveData.startTime - 11 * 24 * 60 * 60);
		old[2] = "777";
		GameState.cloudManager.writeUser(GameState.cloudAccountKey, StringUtil.join(",", old));
		runUntil(game, () -> lobby().pickCloudPage.active);
		assertEquals(0, SaveData.saveSourceChosen);
		game.frames(25);
		// (370, 350) keeps the cloud save; afterwards the cloud still holds 777.
		game.tap(370, 350);
		assertFalse(lobby().pickCloudPage.active);
		assertEquals(777, SaveData.score);
		assertEquals(1, SaveData.saveSourceChosen);
		assertEquals("777", StringUtil.split(cloudSave(), ",")[2]);
	}

	@Test
	public void shopCreditsAPackOnlyWhenTheStorePaysThenOnceAndRestoreAddsNothing() {
		GameDriver game = new GameDriver().toLobby();
		int coins = SaveData.score;
		game.tap(690, 45);
		game.frames(25);
		assertTrue(lobby().iapDialog.active);
		// The store as it answers by default: no prices, so the pack cannot be bought.
		game.tap(570, 506);
		game.frames(40);
		assertEquals(0, GameState.locales.length);
		assertEquals(0, IapDialog.billing.getProducts().length);
		// The store comes up (the test's own call) and lists the pack; the purchase is not paid.
		a_2.available = true;
		a_2.offered.add(new e_2("starter_pack", "Starter", "1000 coins", "$0.99", "990000"));
		IapDialog.billing.initialize();
		// Both store queries finish before the tap: a purchase asked while one runs is dropped.
		runUntil(game, () -> IapDialog.billing.isLoaded() && IapDialog.billing.getProducts().length == 1);
		game.frames(40);
		// nextPurchaseSucceeds is still false, so locales return to empty and the coins stay the
		// same.
		game.tap(570, 506);
		runUntil(game, () -> GameState.locales.length == 0);
		assertEquals(coins, SaveData.score);
		// Paid: the pack's coins once, and the store's purchase consumed.
		a_2.nextPurchaseSucceeds = true;
		game.tap(570, 506);
		runUntil(game, () -> SaveData.score != coins);
		game.frames(40);
		// The pack's coins are added once, and a_2.owned is empty because the purchase was
		// consumed.
		assertEquals(coins + GameState.starterCoins, SaveData.score);
		assertTrue(a_2.owned.isEmpty());
		assertEquals(0, GameState.locales.length);
		// Restore asks for subscriptions only: the consumed pack is not paid again.
		IapDialog.billing.restorePurchases();
		game.frames(40);
		assertEquals(coins + GameState.starterCoins, SaveData.score);
	}

	@Test
	public void adButtonWithNoAdReadyGivesNothingAndTheShopStaysOpen() {
		GameDriver game = new GameDriver().toLobby();
		int coins = SaveData.score;
		game.tap(690, 45);
		game.frames(25);
		// The AD button with nothing ready keeps the shop open, adds no coins and leaves
		// lastRewardAdTime at 0.
		game.tap(570, 286);
		game.frames(5);
		assertTrue(lobby().iapDialog.active);
		assertEquals(coins, SaveData.score);
		assertEquals(0, GameState.lastRewardAdTime);
	}
}
