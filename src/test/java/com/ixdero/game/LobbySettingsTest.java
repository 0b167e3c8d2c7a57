/*
 * Drives the game under Robolectric through GameDriver taps and frames, and checks the lobby's
 * free-coin badge, chest wheel, settings page and exit against the static SaveData and GameState
 * fields. A shadow on GraphicsContext records every string the game draws, so tests can assert
 * what was on screen, and drawnIn clears that record before it runs frames. A class-wide socket
 * server starts first and its address goes into the "game.server" property, so every GameDriver
 * these tests start connects to it. Tests change the statics directly, then start a new GameDriver
 * to check what was saved and loaded back.
 */
package com.ixdero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The lobby's free coins, chest wheel, settings page and exit, tapped where the lobby draws them:
 * the settings page is centred at screen (370, 639), the wheel's three buttons at (370, 739).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LobbySettingsTest.DrawnText.class)
public class LobbySettingsTest {

	/** Records every string the game draws, then draws it. */
	@Implements(value = GraphicsContext.class, isInAndroidSdk = false)
	public static class DrawnText {
		/**
		 * Static and shared by every test: drawnIn clears it before the frames it samples, so only
		 * strings drawn in those frames are returned.
		 */
		static final List<String> drawn = new ArrayList<>();
		/**
		 * Robolectric injects the GraphicsContext instance this shadow stands over, which the
		 * reflector call below needs.
		 */
		@RealObject GraphicsContext real;

		@Implementation
		protected void drawString(String text, float x, float y, float anchorX, float anchorY) {
			drawn.add(text);
			// The @Direct reflector call runs GraphicsContext's own drawString rather than this
			// shadow again, so the text still reaches the screen; calling real.drawString would
			// come back into this method.
			reflector(Real.class, real).drawString(text, x, y, anchorX, anchorY);
		}

		/**
		 * Accessor interface that Robolectric's reflector binds to GraphicsContext, exposing the
		 * unshadowed method.
		 */
		@ForType(GraphicsContext.class)
		interface Real {
			@Direct void drawString(String text, float x, float y, float anchorX, float anchorY);
		}
	}

	private static ServerSocket server;
	/**
	 * The accept thread adds to this list while closeServer walks it, which a copy-on-write list
	 * allows without a concurrent-modification error.
	 */
	private static final List<Socket> accepted = new CopyOnWriteArrayList<>();

	/** A server that takes the connection and says nothing, so no "CONNECTION FAIL" covers the lobby. */
	@BeforeClass
	public static void quietServer() throws IOException {
		// Port 0 lets the system pick any free port, which is then published through the property
		// the game reads.
		server = new ServerSocket(0);
		System.setProperty("game.server", "localhost:" + server.getLocalPort());
		Thread accept = new Thread(() -> {
			try {
				while (true) {
					// Every accepted socket is kept open, so the game sees a live connection; the
					// loop ends only when accept throws once the server is closed.
					accepted.add(server.accept());
				}
			} catch (IOException closed) {
				// the server closed after the last test
			}
		});
		// Daemon, so the thread blocked in accept cannot keep the JVM alive.
		accept.setDaemon(true);
		accept.start();
	}

	@AfterClass
	public static void closeServer() throws IOException {
		// Cleared so later test classes do not connect to this closed port.
		System.clearProperty("game.server");
		server.close();
		for (Socket socket : accepted) {
			socket.close();
		}
	}

	private static LobbyPage lobby() {
		// Reads through the static Engine.viewListener, so it always reaches the lobby of the most
		// recently started GameDriver.
		return ((GameApp) Engine.viewListener).app.lobbyPage;
	}

	private static SettingsScreen settings(GameDriver game) {
		game.tap(123, 1234); // SETTING tab
		// The frames let the page come up before its controls are tapped.
		game.frames(25);
		return lobby().profilePage;
	}

	private static List<String> drawnIn(GameDriver game, int frames) {
		DrawnText.drawn.clear();
		game.frames(frames);
		// Copied, so frames run later do not change the returned list.
		return new ArrayList<>(DrawnText.drawn);
	}

	@Test
	public void coinsEarnedWhileAwayShowOnTheFreeCoinBadgeAndGoIntoTheCoinsWhenTapped() {
		new GameDriver().toLobby();
		// Closed for 30000 s: 62 coins at one per 480 s, capped at 50.
		SaveData.startTime -= 30000;
		// The moved-back start time must be saved before the next GameDriver reads the
		// preferences, or the second start would see no time away.
		SaveData.saveToPrefs();
		GameDriver game = new GameDriver().toLobby();
		int coins = SaveData.score;
		List<String> drawn = drawnIn(game, 2);
		assertTrue(drawn.contains("50") && drawn.contains("Free Coin"));
		// The badge tap adds exactly 50, showing the amount collected is the capped one, not the
		// 62 accrued.
		game.tap(190, 990);
		assertEquals(coins + 50, SaveData.score);
		assertFalse(drawnIn(game, 2).contains("Free Coin"));
	}

	@Test
	public void chestWheelBelowTenCoinsPaysTheStoppedChestThenCountsDownThreeHours() {
		GameDriver game = new GameDriver().toLobby();
		// A score below 10 lights the chest; the frames let the lobby notice before the tap.
		SaveData.score = 5;
		game.frames(3);
		game.tap(140, 730); // the glowing chest
		WhillChestScreen wheel = lobby().lastCoinPage;
		assertTrue(wheel.active);
		game.tap(370, 739); // STOP
		// The 1000-frame bound keeps a wheel that never reaches phase 4 from hanging the test; the
		// prize is read only after the loop.
		for (int i = 0; i < 1000 && wheel.phase != 4; i++) {
			game.frames(1);
		}
		int won = wheel.slotValues[wheel.selectedSlot];
		assertTrue(won >= 400 && won <= 1000);
		game.frames(5);
		game.tap(370, 739); // TAKE
		assertEquals(5 + won, SaveData.score);
		// Taking the prize clears wheelTimerStart, so the countdown starts only when the score
		// drops below 10 again.
		assertEquals(0, SaveData.wheelTimerStart);
		game.tap(370, 739); // DONE
		game.frames(25);
		assertFalse(wheel.active);
		// Spent below 10 again: the 3 h timer starts; 4000 s later the badge shows 1:53:20 left.
		SaveData.score = 5;
		game.frames(2);
		assertTrue(SaveData.wheelTimerStart > 0);
		// Three hours are 10800 s; 10800 − 4000 = 6800 s, which is 1 h 53 min 20 s. 1:53:19 is
		// also accepted because a second can pass before the badge is drawn.
		SaveData.wheelTimerStart = GameState.appUtil.getElapsedSeconds() - 4000;
		List<String> drawn = drawnIn(game, 2);
		assertTrue(drawn.toString(), drawn.contains("1:53:20") || drawn.contains("1:53:19"));
		// One second past three hours, which must light the chest button again.
		SaveData.wheelTimerStart = GameState.appUtil.getElapsedSeconds() - 3 * 60 * 60 - 1;
		game.frames(2);
		assertTrue(GameState.lastCoinButtonLit);
	}

	/** Fills the name box as the keyboard would, then confirms with Enter. */
	private static void enterName(GameDriver game, SettingsScreen page, String text) {
		// Sets the text directly rather than typing it; the tap opens the name box and Enter on
		// the keyboard confirms it.
		page.nameField.inputText = text;
		game.tap(500, 332);
		game.frames(25);
		game.tap(680, 1220); // Enter
		game.frames(3);
	}

	@Test
	public void confirmedNameIsCutToTenWithCommasAsDotsAndAnEmptyNameIsKeptEmpty() {
		GameDriver game = new GameDriver().toLobby();
		SettingsScreen page = settings(game);
		enterName(game, page, "ab,cdefghijk");
		// "ab,cdefghijk" has 12 characters: the comma becomes a dot, then the first ten are kept,
		// "ab.cdefghi". The text box shows the same cut value.
		assertEquals("ab.cdefghi", SaveData.playerName);
		assertEquals("ab.cdefghi", page.nameField.inputText);
		enterName(game, page, "");
		assertEquals("", SaveData.playerName);
		// The restart shows the empty name was saved, not replaced by a default.
		new GameDriver().toLobby();
		assertEquals("", SaveData.playerName);
	}

	@Test
	public void keysOverOtherControlsTypeOnlyAndTheNextTapActsWhereItLands() {
		GameDriver game = new GameDriver().toLobby();
		SettingsScreen page = settings(game);
		page.nameField.inputText = "";
		game.tap(500, 332);
		game.frames(25);
		// c, v, b lie over Privacy and the dot over the HIGH SCORE tab; 0.6 s between keys.
		for (float x : new float[] { 333, 370, 444, 588 }) {
			// The last x, 588, is tapped at y 1220 for the dot; the other three at y 1111 type c,
			// v and b.
			game.tap(x, x == 588 ? 1220 : 1111);
			game.frames(20);
		}
		game.tap(680, 1220); // Enter
		game.frames(40);
		// Tapped once the keyboard is closed; the checks below show none of the earlier key taps
		// reached Privacy or the HIGH SCORE tab.
		game.tap(60, 620); // an empty spot
		game.frames(25);
		assertEquals("cvb.", SaveData.playerName);
		// No activity was started, so Privacy did not open a browser.
		assertNull(shadowOf(game.controller.get()).getNextStartedActivity());
		assertTrue(page.active);
		assertFalse(lobby().highScorePage.active);
	}

	@Test
	public void freeIconIsTakenAndALockedOneIsBoughtOnlyWithEnoughCoins() {
		GameDriver game = new GameDriver().toLobby();
		SettingsScreen page = settings(game);
		game.tap(610, 249); // Change
		game.frames(25);
		game.tap(180, 255); // icon 1 (0 and 1 are free)
		assertEquals(1, SaveData.playerIcon);
		// Choosing an icon closes the picker, so Change is tapped again before the next pick.
		game.tap(610, 249);
		game.frames(25);
		game.tap(256, 331); // icon 10, locked
		game.frames(25);
		assertTrue(page.unlockIconDialog.active);
		// The price comes from GameState.iconPrices, so the test follows whatever the table holds.
		int price = GameState.iconPrices[10];
		SaveData.score = price - 1;
		// One coin short: the score, the lock and the dialog all stay as they were.
		game.tap(370, 479); // UNLOCK
		assertEquals(price - 1, SaveData.score);
		assertEquals(0, GameState.iconUnlocked[10]);
		assertTrue(page.unlockIconDialog.active);
		// With one coin over the price the purchase leaves exactly 1, which the restart checks
		// together with the unlock and the chosen icon, proving all three were saved.
		SaveData.score = price + 1;
		game.tap(370, 479);
		assertFalse(page.unlockIconDialog.active);
		new GameDriver().toLobby();
		assertEquals(1, SaveData.score);
		assertEquals(1, GameState.iconUnlocked[10]);
		assertEquals(10, SaveData.playerIcon);
	}

	@Test
	public void copyPutsTheUserIdOnTheClipboard() {
		GameDriver game = new GameDriver().toLobby();
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard starts empty, so the clip read below can only come from Copy.
		assertNull(clipboard.getPrimaryClip());
		settings(game);
		game.tap(370, 788); // Copy
		assertEquals(SaveData.deviceId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void languageButtonRelabelsTheSettingsFloorAndShopAndSwitchesBack() {
		GameDriver game = new GameDriver().toLobby();
		SettingsScreen page = settings(game);
		// Language switches between "en" and "my"; the second tap further down switches back.
		game.tap(370, 475); // Language
		game.frames(3);
		assertEquals("my", SaveData.languageCode);
		assertEquals("Bahasa: MELAYU", page.languageButton.text);
		assertEquals("Bunyi", page.soundCheck.text);
		assertEquals("MASUK", lobby().lobbyFloorPage.lobbyUnits[0].playButton.text);
		// The new label is also among the drawn strings, not only in the button's field.
		assertTrue(drawnIn(game, 2).contains("Bunyi"));
		game.tap(690, 45); // the coin shop
		game.frames(25);
		assertEquals("DAPATKAN COIN", lobby().iapDialog.packButtons[0].text);
		// A Back key down followed by up closes the shop dialog.
		game.controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.controller.get().onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		game.frames(25);
		assertFalse(lobby().iapDialog.active);
		game.tap(370, 475);
		game.frames(3);
		assertEquals("en", SaveData.languageCode);
		assertEquals("Sound", page.soundCheck.text);
		assertEquals("JOIN", lobby().lobbyFloorPage.lobbyUnits[0].playButton.text);
	}

	@Test
	public void soundMusicAndVolumeTakeEffectAndComeBackOnTheNextStart() {
		GameDriver game = new GameDriver().toLobby();
		settings(game);
		game.touch(MotionEvent.ACTION_DOWN, 500, 629); // the volume bar, 130 right of its centre
		game.frames(3);
		game.touch(MotionEvent.ACTION_UP, 500, 629);
		game.frames(3);
		float volume = GameEngine.musicVolumeSetting;
		// A range rather than an exact value is asserted; the same value must also be pushed to
		// the audio device unchanged.
		assertTrue(volume > 0.8F && volume < 0.9F);
		assertEquals(volume, AudioSystem.audioDevice.musicVolume, 0.0F);
		game.tap(182, 554); // Sound off
		assertFalse(GameEngine.soundEnabled);
		// With sound off, tapping a button leaves channelSounds[1] empty.
		game.tap(370, 788); // a button: its click is not played
		assertNull(AudioSystem.audioDevice.channelSounds[1]);
		game.tap(497, 554); // Music off
		assertFalse(GameEngine.musicEnabled);
		// A new start reloads the saved settings; both the engine statics and the page's controls
		// must show them.
		SettingsScreen page = settings(new GameDriver().toLobby());
		assertFalse(GameEngine.soundEnabled);
		assertFalse(GameEngine.musicEnabled);
		assertEquals(volume, GameEngine.musicVolumeSetting, 0.0F);
		assertFalse(page.soundCheck.checked);
		assertFalse(page.musicCheck.checked);
		assertEquals(volume, page.volumeBar.sliderValue, 0.0F);
	}

	private static Uri opened(GameDriver game) {
		// getNextStartedActivity takes the intent off the queue, so each call checks the latest
		// launch.
		Intent intent = shadowOf(game.controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https", intent.getData().getScheme());
		return intent.getData();
	}

	@Test
	public void supportPrivacyAndRateOpenTheirPagesInTheBrowser() {
		GameDriver game = new GameDriver().toLobby();
		settings(game);
		game.tap(370, 1059); // Support
		// The Support link carries deviceId as its userID query parameter.
		assertEquals(SaveData.deviceId, opened(game).getQueryParameter("userID"));
		game.tap(370, 1129); // Privacy
		opened(game);
		// Rate first opens a dialog whose own Rate button sits at (495, 490).
		game.tap(130, 249); // Rate, then the dialog's Rate
		game.frames(25);
		game.tap(495, 490);
		opened(game);
		assertEquals(5, SaveData.rateDialogCount);
	}

	@Test
	public void exitAsksForNotificationsThenSchedulesTheReminderAndCloses() {
		GameDriver game = new GameDriver().toLobby();
		CerberusGame activity = game.controller.get();
		// closeApp ends with System.exit, which would end the test JVM: record the call instead.
		boolean[] closed = { false };
		GameState.appUtil = new AppUtil() {
			@Override
			public void closeApp() {
				closed[0] = true;
			}
		};
		game.tap(55, 45); // the top bar's exit
		game.frames(25);
		assertTrue(lobby().permissionDialog.active);
		// Yes requests POST_NOTIFICATIONS; since it is not granted yet, the dialog closes and the
		// app stays open.
		game.tap(260, 440); // Yes
		assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		game.frames(25);
		assertFalse(lobby().permissionDialog.active);
		assertFalse(closed[0]);
		// With the permission granted, the next exit tap closes at once and schedules the
		// reminder.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		assertTrue(GameState.notificationHelper.hasPermission());
		long now = System.currentTimeMillis();
		game.tap(55, 45);
		assertTrue(closed[0]);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// 25200 s is 7 h; the 5000 ms tolerance covers the time between reading now and
		// scheduling.
		assertEquals(now + 25200 * 1000L, alarm.getTriggerAtMs(), 5000);
		alarms.fireAlarm(alarm);
		// Firing the alarm queues its work on the main looper, and idle runs it so the
		// notification is posted.
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification posted = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Free points fully charged", posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Collect it Now!", posted.extras.getString(Notification.EXTRA_TEXT));
		assertNotNull(notifications.getNotificationChannel(posted.getChannelId()));
	}
}
