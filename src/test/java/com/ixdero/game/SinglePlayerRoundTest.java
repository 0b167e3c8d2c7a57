/*
 * Plays whole single-player rounds through a GameDriver, from the lobby floor's PLAY through
 * coins, bets, the race and the paid win, and checks GameState and SaveData after each step. Every
 * tap point is a sum over the page geometry in the class comment, so a layout change there means
 * changing these sums. Some tests set GameState fields directly, such as credit or the falling
 * lane, to reach a case sooner, and long waits idle Robolectric's main looper instead of stepping
 * 25 ms frames.
 */
package com.ixdero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The single-player round, driven by taps at the buttons' places. The machine page is centred at
 * (370,640); upright its action bar sits at page y 539 (insert -300, START 280), the box grid
 * (BetPage at page y 129) has box (row r, col c) with its top-left at (-316+94c, -145+49r),
 * the result bar sits at page y 479 (chute box -136..153 x -200..-101, START at 280,-100). The
 * lobby floor holds 10 machine units and the PLAY unit, 740 apart; it opens at the first one.
 */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerRoundTest {

	private static MachinePage machine() {
		return ((GameApp) Engine.viewListener).app.machinePage;
	}

	/** Drags the lobby floor to its last unit and taps PLAY (the unit's button at its centre). */
	private static GameDriver enterMachine() {
		return play(new GameDriver().toLobby());
	}

	private static GameDriver play(GameDriver game) {
		// Sixteen drags of 500 units, 8000 in all, cover more than the 7400 (10 gaps of 740) from
		// the first unit to PLAY; play is also reused on a driver that has come back to the lobby.
		for (int i = 0; i < 16; i++) {
			game.touch(MotionEvent.ACTION_DOWN, 650, 640);
			game.frames(1);
			for (int x = 550; x >= 150; x -= 100) {
				game.touch(MotionEvent.ACTION_MOVE, x, 640);
				game.frames(1);
			}
			game.touch(MotionEvent.ACTION_UP, 150, 640);
			game.frames(2);
		}
		game.tap(370, 639);
		game.frames(5);
		return game;
	}

	/** Taps a box, then waits 0.75 s so the next tap is not taken as a hold. */
	private static void bet(GameDriver game, int box) {
		int row = 0;
		// Boxes run by row, 5 in row 0, then 4, 3, 2 and 1; the loop subtracts each full row. Box
		// 7: 7 ≥ 5 leaves 2 in row 1, and 2 < 4 stops there, so column 2.
		while (box >= 5 - row) {
			box -= 5 - row;
			row++;
		}
		// +47 and +24 aim at the middle of a 94x49 box; box 7 gives (289, 697).
		game.tap(370 - 316 + 47 + 94 * box, 640 + 129 - 145 + 24 + 49 * row);
		game.frames(30);
	}

	/** The clock runs on by whole seconds, as when no frame is drawn; then one frame. */
	private static void idle(GameDriver game, int seconds) {
		// Robolectric moves the main looper's clock by the whole span without drawing, so a 150 s
		// wait costs one step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		game.frames(1);
	}

	/**
	 * The finger stays down for frames × 25 ms, so 40 frames hold for 1 s.
	 */
	private static void hold(GameDriver game, float x, float y, int frames) {
		game.touch(MotionEvent.ACTION_DOWN, x, y);
		game.frames(frames);
		game.touch(MotionEvent.ACTION_UP, x, y);
		game.frames(2);
	}

	@Test
	public void playOnTheSinglePlayerUnitOpensTheMachine() {
		enterMachine();
		assertEquals(2, GameState.activeScreen);
		// machinePhase is 0 while betting, 1 while racing and 2 on the result page, as the later
		// tests show.
		assertTrue(GameState.isLocalPlay && GameState.selectedIndex == -1 && GameState.machinePhase == 0);
		assertTrue(machine().active && machine().actionBetPage.active && machine().betPage.active);
		assertFalse(((GameApp) Engine.viewListener).app.lobbyPage.active);
		assertEquals(0, GameState.creditsLeft);
	}

	@Test
	public void insertingMovesCoinsIntoCreditUntilNoneAreLeft() {
		GameDriver game = enterMachine();
		SaveData.score = 12;
		// Insert sits at page (-300,539): 370 - 300 = 70, 640 + 539 = 1179.
		game.tap(70, 1179);
		assertEquals(11, SaveData.score);
		assertEquals(1, GameState.creditsLeft);
		// Held: nothing for 500 ms, then at most one coin per 100 ms.
		hold(game, 70, 1179, 40);
		// After the tap's coin, the 1 s hold leaves 500 ms for repeats at one per 100 ms at most;
		// the range allows for where the frame ticks fall.
		assertTrue(GameState.creditsLeft >= 5 && GameState.creditsLeft <= 7);
		// Coins only move between score and credit, so their sum stays 12.
		assertEquals(12, SaveData.score + GameState.creditsLeft);
		hold(game, 70, 1179, 80);
		assertEquals(0, SaveData.score);
		assertEquals(12, GameState.creditsLeft);
		assertTrue(GameState.isHighlighted);
		// No coins: the insert button does nothing.
		game.tap(70, 1179);
		assertEquals(0, SaveData.score);
		assertEquals(12, GameState.creditsLeft);
	}

	@Test
	@Config(shadows = LobbySettingsTest.DrawnText.class)
	public void betsTakeOneCreditEachUpToOneHundredPerBox() {
		GameDriver game = enterMachine();
		// No credit: a tap bets nothing; the first such tap shows "Insert your Coin" for 3 s.
		List<String> tip = List.of(RaceTexts.activeLabels[58], RaceTexts.activeLabels[59]);
		// DrawnText, shadowed in by the Config above, collects drawn strings; clearing it first
		// keeps only what this tap brings.
		LobbySettingsTest.DrawnText.drawn.clear();
		bet(game, 7);
		assertEquals(0, GameState.ownLaneBets[7]);
		assertTrue(LobbySettingsTest.DrawnText.drawn.containsAll(tip));
		idle(game, 3);
		bet(game, 7); // the second stamps nothing: only every fifth does
		LobbySettingsTest.DrawnText.drawn.clear();
		game.frames(1);
		assertFalse(LobbySettingsTest.DrawnText.drawn.contains(tip.get(0)));
		// 110 credits exceed the 101 bets placed here, so the 100-per-box cap, not credit, stops
		// the hold: 110 - 1 - 100 leaves 9.
		GameState.creditsLeft = 110;
		bet(game, 7);
		assertEquals(1, GameState.ownLaneBets[7]);
		assertEquals(109, GameState.creditsLeft);
		// Box 3 held 15 s: repeats after 500 ms, at most one per 100 ms, stops at 100.
		float x = 370 - 316 + 47 + 94 * 3;
		hold(game, x, 640 + 129 - 145 + 24, 600);
		assertEquals(100, GameState.ownLaneBets[3]);
		assertEquals(100, GameState.unsentBets[3]);
		assertEquals(9, GameState.creditsLeft);
		assertEquals(3, GameState.maxedSlot); // the blinking "Max"
		assertEquals(101, GameState.roundBetCount);
		bet(game, 3);
		assertEquals(100, GameState.ownLaneBets[3]);
		assertEquals(9, GameState.creditsLeft);
	}

	@Test
	public void afterAHoldASingleTapBetsOnce() {
		GameDriver game = enterMachine();
		GameState.creditsLeft = 20;
		hold(game, 370 - 316 + 47, 640 + 129 - 145 + 24, 40);
		int credits = GameState.creditsLeft;
		// Below 19 means the hold repeated; the single taps after it must each take exactly one
		// credit.
		assertTrue(credits < 19);
		bet(game, 12);
		assertEquals(credits - 1, GameState.creditsLeft);
		bet(game, 1);
		assertEquals(credits - 2, GameState.creditsLeft);
		assertEquals(1, GameState.ownLaneBets[12]);
		assertEquals(1, GameState.ownLaneBets[1]);
	}

	@Test
	public void startOrTheCountdownStartsTheDealtRace() {
		GameDriver game = enterMachine();
		// No bets: START only shows the tip; 150 s after the round began, and 3 s more, the race
		// starts by itself, and START then skips the empty race. Again in the next round.
		for (int round = 0; round < 2; round++) {
			// START on the bar: page (280,539) gives 650, 1179.
			game.tap(650, 1179);
			assertEquals(0, GameState.machinePhase);
			idle(game, 150);
			// 130 frames (3.25 s) cover the 3 s after the 150 s; the loop's second pass checks
			// that the countdown is armed again.
			game.frames(130);
			assertEquals(1, GameState.machinePhase);
			game.tap(650, 1179);
			assertEquals(2, GameState.machinePhase);
			// The result bar's START: 640 + 479 - 100 = 1019.
			game.tap(650, 1019);
			assertEquals(0, GameState.machinePhase);
		}
		for (int i = 0; i < 2; i++) {
			game.tap(70, 1179);
		}
		bet(game, 0);
		bet(game, 14);
		// START's release taken by one frame: the race is dealt, the race page not yet run.
		game.touch(MotionEvent.ACTION_DOWN, 650, 1179);
		game.frames(2);
		game.touch(MotionEvent.ACTION_UP, 650, 1179);
		game.frames(1);
		assertEquals(1, GameState.machinePhase);
		for (int lane = 0; lane < 6; lane++) {
			assertEquals(RaceSetup.finishTargets[lane], GameState.finishTarget[lane], 0.0F);
		}
		// A faller as RaceSetup deals one a round in ten: a lane outside the winning pair.
		int faller = 0;
		// Lanes with a target of 1043 or more are the winning pair, so the first lane below it is
		// taken.
		while (GameState.finishTarget[faller] >= 1043) {
			faller++;
		}
		GameState.fallingHorse = faller;
		GameState.fallPosition = 950;
		// 60 frames are 1.5 s; lane 0 should then be on its way, between 0 and 100.
		game.frames(60);
		HorseRaceScreen track = machine().racePage.track;
		assertNotEquals(0, track.laneXPositions[0][500]);
		assertTrue(track.lanePositions[0] > 0 && track.lanePositions[0] < 100);
		bet(game, 5);
		assertEquals(0, GameState.ownLaneBets[5]);
		// The 28 s countdown ends the race; the first two lanes make the winning box.
		game.frames(1100);
		assertEquals(2, GameState.machinePhase);
		assertTrue(GameState.fallState >= 2);
		assertTrue(track.lanePositions[faller] < 1000);
		int[] top = new int[2];
		for (int lane = 0; lane < 6; lane++) {
			if (track.lanePositions[lane] >= 1043) {
				// Lanes are stored 1-based so that 0 marks an empty top[0]; scanning in lane order
				// gives top[0] < top[1].
				top[top[0] == 0 ? 0 : 1] = lane + 1;
			}
		}
		// Boxes: 0 = 1-6, 1 = 1-5, ... 4 = 1-2, 5 = 2-6, ... 14 = 5-6.
		assertEquals(GameState.winningBox, new int[] { 0, 0, 5, 9, 12, 14 }[top[0]] + 6 - top[1]);
	}

	/** 15 coins in, one bet on every box (so one wins), START, the race to its result page. */
	private static GameDriver raceWithABetOnEveryBox() {
		GameDriver game = enterMachine();
		// 15 coins pay for the 15 bets, so each box gets one and the winning box has a bet on it.
		for (int i = 0; i < 15; i++) {
			game.tap(70, 1179);
		}
		for (int box = 0; box < 15; box++) {
			bet(game, box);
		}
		game.tap(650, 1179);
		game.frames(1160);
		assertEquals(2, GameState.machinePhase);
		return game;
	}

	@Test
	public void aWinIsPaidThroughTheBurstAndTheNextRoundStarts() {
		GameDriver game = raceWithABetOnEveryBox();
		int win = GameState.slotValues[GameState.winningBox] * GameState.ownLaneBets[GameState.winningBox];
		assertEquals(win, GameState.pendingWin);
		// Taps on the chute: the drop runs at 20, 30 or 50 units an update, the next wait armed.
		for (int i = 0; i < 20 && GameState.dropSpeed == 20; i++) {
			// The chute box's middle: x 370 + (-136+153)/2 ≈ 378, y 640 + 479 - 151 = 968.
			game.tap(378, 968);
		}
		assertTrue(GameState.dropSpeed == 30 || GameState.dropSpeed == 50);
		assertTrue(GameState.insertPending);
		int score = SaveData.score;
		game.tap(650, 1019);
		// START drops what is left as one pile, then the burst runs; the coins come after it.
		for (int i = 0; i < 100 && GameState.winCounter.burstState != -1; i++) {
			game.frames(1);
		}
		assertEquals(-1, GameState.winCounter.burstState);
		// The score is still the old one once the burst ends; 100 more frames are needed for the
		// coins.
		assertEquals(score, SaveData.score);
		game.frames(100);
		// Only the winning box paid: price times the own bet on it.
		assertEquals(score + win, SaveData.score);
		assertEquals(0, GameState.machinePhase);
		assertTrue(machine().actionBetPage.active);
		assertEquals(0, GameState.ownLaneBets[GameState.winningBox]);
	}

	@Test
	public void leavingWithAWinPendingWarnsAndPaysItOnceOnReturn() {
		GameDriver game = raceWithABetOnEveryBox();
		int win = GameState.pendingWin;
		int score = SaveData.score;
		// Back: the warning; its close mark (page 285,-101) cancels and stays in the machine.
		game.tap(55, 45);
		game.frames(25);
		assertTrue(machine().lostCoinWarning.active);
		assertEquals(RaceTexts.activeLabels[55], SimpleDialog.titleText);
		assertEquals(RaceTexts.activeLabels[56], SimpleDialog.messageText);
		// The close mark: 370 + 285 = 655, 640 - 101 = 539.
		game.tap(655, 539);
		game.frames(25);
		assertFalse(machine().lostCoinWarning.active);
		assertEquals(2, GameState.activeScreen);
		// Back again and Ok: the lobby, the win still pending; PLAY pays it once.
		game.tap(55, 45);
		game.frames(25);
		game.tap(370, 700);
		game.frames(40);
		assertEquals(1, GameState.activeScreen);
		assertEquals(score, SaveData.score);
		game.tap(370, 700); // Ok on the lobby's warning that no game server answers
		play(game);
		assertEquals(2, GameState.activeScreen);
		// Added a single time on entering, and pendingWin is cleared with it.
		assertEquals(score + win, SaveData.score);
		assertEquals(0, GameState.pendingWin);
	}

	@Test
	public void zoomHelpAndLeaveWorkFromTheirButtons() {
		GameDriver game = enterMachine();
		MachinePage machine = machine();
		game.tap(31, 958); // zoom in: page (-339,318)
		assertTrue(GameState.rotatedLayout);
		assertEquals(-90.0F, machine.betPage.rotation, 0.0F);
		// Turned -90: local (x,y) -> (-y,x). Insert at bar (2,283); box 0 at 1.4x about (-50,-100).
		game.tap(370 - 283, 1179 + 2);
		assertEquals(1, GameState.creditsLeft);
		// 120 and 269 are box 0's middle in BetPage, (-316+47, -145+24) = (-269,-121), turned to
		// about (121,-269) and scaled 1.4.
		game.tap(370 - 50 + 1.4F * 120, 640 - 100 - 1.4F * 269);
		assertEquals(1, GameState.ownLaneBets[0]);
		game.tap(45, 58); // zoom out: page (-325,-582)
		assertFalse(GameState.rotatedLayout);
		assertEquals(0.0F, machine.betPage.rotation, 0.0F);
		// Help (page 323,-389), its pages (> at 320,546, < at 236,546 on a page at 0,50), close.
		HelpScreen help = machine.helpDialog;
		game.tap(693, 251);
		game.frames(25);
		assertTrue(help.active);
		assertEquals(1, help.page);
		// > at page (320, 50+546) is 690, 1236; three taps from page 1 stop on 3, so > does not go
		// past page 3.
		game.tap(690, 1236);
		game.tap(690, 1236);
		game.tap(690, 1236);
		assertEquals(3, help.page);
		game.tap(606, 1236);
		assertEquals(2, help.page);
		game.tap(691, 139);
		game.frames(25);
		assertFalse(help.active);
		// Back with a bet in: the warning, and its Ok leaves for the lobby.
		game.tap(55, 45);
		game.frames(25);
		assertTrue(machine.lostCoinWarning.active);
		assertEquals(RaceTexts.activeLabels[55], SimpleDialog.titleText);
		game.tap(370, 700);
		game.frames(5);
		assertEquals(1, GameState.activeScreen);
		assertEquals(2, GameState.phase);
		assertTrue(((GameApp) Engine.viewListener).app.lobbyPage.active && !GameState.isLocalPlay);
	}
}
