/*
 * Drives the lobby as a user would, with a GameDriver's taps, raw touch events, back-key events
 * and stepped frames, then reads flags straight off the lobby page, the shared keyboard screen,
 * GameState and SaveData. Each test builds a fresh driver at the lobby. Openings are checked right
 * after a tap, while the zoom, Enter and Back are checked only after frames are stepped.
 */
package com.ixdero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The page and widget framework through the lobby the game builds: the top bar's add-coin
 * button (64x64 at screen 690,45), the coin shop it opens, the settings tab's name field and the
 * portrait keyboard GameEngine.keyboardScreen (740x544 centred at 370,1008).
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/**
	 * Looked up through the static Engine.viewListener on each call, not kept in a field, so it
	 * follows whichever GameApp the listener holds.
	 */
	private static LobbyPage lobby() {
		return ((GameApp) Engine.viewListener).app.lobbyPage;
	}

	/** Opens the coin shop as a user does: the add-coin button on the top bar. */
	private static IapDialog openShop(GameDriver game) {
		game.tap(690, 45);
		return lobby().iapDialog;
	}

	@Test
	public void tapFiresTheButtonOnlyInsideItsBox() {
		GameDriver game = new GameDriver().toLobby();
		// 8 units left of the add-coin box: on the bar, but not on the button.
		game.tap(650, 45);
		game.frames(5);
		assertFalse(lobby().iapDialog.active);
		// Pressed inside, released outside: no click either.
		game.touch(MotionEvent.ACTION_DOWN, 690, 45);
		game.frames(2);
		// Still pressed, the finger moves to y 200, far below the button's 13..77 span (45 ± 32).
		game.touch(MotionEvent.ACTION_MOVE, 690, 200);
		game.frames(2);
		game.touch(MotionEvent.ACTION_UP, 690, 200);
		game.frames(5);
		assertFalse(lobby().iapDialog.active);
		// An ordinary tap at the same spot does open it, so the two misses above come from where
		// the tap and the release fell.
		assertTrue(openShop(game).active);
	}

	@Test
	public void shopZoomsInAndEndsAtFullSize() {
		GameDriver game = new GameDriver().toLobby();
		IapDialog shop = openShop(game);
		// Zoom code 5 runs 0 -> 10 (scale 1) over 500 ms; it has just begun.
		assertEquals(5, shop.upperAnim);
		assertTrue(shop.upperTween.value() < 10.0F);
		// 25 frames of 25 ms are 625 ms, past the 500 ms zoom, so the value must sit exactly on
		// 10.
		game.frames(25);
		assertEquals(10.0F, shop.upperTween.value(), 0.0F);
		assertTrue(shop.active);
	}

	@Test
	public void typingOnTheKeyboardFillsTheNameField() {
		GameDriver game = new GameDriver().toLobby();
		SettingsScreen settings = lobby().profilePage;
		game.tap(123, 1234); // SETTING tab
		game.frames(5);
		assertEquals(1, GameState.phase);
		assertTrue(settings.active);
		// A short name (the default is "User" and a random number), so what is typed fits the box.
		settings.nameField.inputText = "Ann";
		// The name box (150x30 at page 0,-307, drawn twice as large): tap near its right end so
		// the caret goes after the name.
		game.tap(500, 332);
		assertTrue(GameEngine.keyboardScreen.active);
		assertTrue(GameEngine.keyboardScreen.textField == settings.nameField);
		game.frames(25);
		// Key rows lie about 106 apart within the keyboard's span 736..1280 (1008 ± 272).
		game.tap(37, 898);   // "q": top letter row, first key
		game.tap(75, 1004);  // "a": middle row, first key
		game.tap(680, 1110); // backspace
		game.tap(37, 795);   // "1": number row, first key
		// Traced: Ann, q gives Annq, a gives Annqa, backspace gives Annq, 1 gives Annq1; this
		// holds only with the caret after the name.
		assertEquals("Annq1", settings.nameField.inputText);
		game.tap(680, 1220); // Enter
		game.frames(3);
		assertFalse(GameEngine.keyboardScreen.active);
		assertEquals("Annq1", settings.nameField.inputText);
		assertEquals("Annq1", SaveData.playerName);
		// Enter sits over the HIGH SCORE tab; the keyboard took that tap.
		assertEquals(1, GameState.phase);
	}

	@Test
	public void backClosesTheShopAndStaysInTheLobby() {
		GameDriver game = new GameDriver().toLobby();
		IapDialog shop = openShop(game);
		game.frames(25);
		CerberusGame activity = game.controller.get();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		game.frames(3);
		assertFalse(shop.active);
		// The 998 went to the shop only: the lobby did not take it as "leave the game".
		assertFalse(lobby().permissionDialog.active);
		assertFalse(GameState.showPermissionDialog);
		assertTrue(lobby().active);
	}
}
