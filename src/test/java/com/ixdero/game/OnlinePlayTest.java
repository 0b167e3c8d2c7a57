/*
 * Drives online play against a LocalGameServer on loopback: each test starts it on a free port,
 * points the "game.server" property at it and waits until GameState.connectionState is 1. A Peer
 * opens its own socket, writes newline-ended JSON objects and queues every line it receives on a
 * reader thread. Its expect polls that queue inside waitFor, so the game keeps running frames
 * while the test waits for a message. Tests tap at screen points and compare GameState and
 * SaveData statics with what the peer sent or received; stop clears the property and closes the
 * server after each test.
 */
package com.ixdero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.LocalGameServer;

/**
 * Online play, from the started game against the stand-in game server on loopback, with real taps
 * at the buttons' places. Bob, the other player, is a plain socket speaking the client's JSON lines.
 * Screen points: the machine page is upright, (0,0) of a page is its centre.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlayTest {
	private LocalGameServer server;
	private GameDriver game;
	private Peer bob;

	@After
	public void stop() {
		System.clearProperty("game.server");
		// Null when a test fails before starting the server, or, in the connection-fail test,
		// before it starts one late.
		if (server != null) {
			server.close();
		}
	}

	@Test
	public void lobbyShowsWhoSitsAtEachMachine() throws Exception {
		online();
		bob = new Peer("2");
		// Bob sits at machine "2" and appears at seat index 12, while seat 0 stays -1 because
		// nobody sat at machine 0.
		waitFor(() -> GameState.seatIcons[2 * 6] == 3);
		assertEquals("Bob", GameState.seatNames[2 * 6]);
		assertEquals(-1, GameState.seatIcons[0]);
	}

	@Test
	public void seatedPlayersInfoOpensFromTheLobby() throws Exception {
		online();
		bob = new Peer("0");
		waitFor(() -> GameState.seatIcons[0] == 3);
		// Tapped at dx −275, dy −455 from the unit's centre.
		tapUnit(0, 95 - 370, -455);
		assertTrue(lobby().lobbySocialInfo.active);
		assertEquals("Bob", LobbySocialInfoDialog.selectedName);
		// 77 is the coin count Bob announced in his Connected and EnterMachine messages.
		assertEquals(77, LobbySocialInfoDialog.selectedCoins);
	}

	@Test
	public void joinsAMachineWithTheServersOdds() throws Exception {
		online();
		bob = new Peer("1");
		// Keeps only the MPay array's contents, for example "1,2,3".
		String odds = bob.expect("MachineInit").replaceAll(".*\"MPay\":\\[([0-9,]*)\\].*", "$1");
		tapUnit(1, 0, 0);
		assertTrue(machine().active);
		bob.expect("SocialEnterMachine");
		// Arrays.toString gives "[1, 2, 3]"; removing brackets and spaces gives "1,2,3",
		// comparable with the server's list.
		waitFor(() -> odds.equals(Arrays.toString(GameState.slotValues).replaceAll("[\\[\\] ]", "")));
		assertEquals(0, GameState.machinePhase);
		// Two seated: Bob and the game.
		assertEquals(2, GameState.seatedPlayers);
		assertEquals("b1", GameState.senderIds[0]);
	}

	@Test
	public void connectionFailWarningThenConnectRetries() throws Exception {
		int port;
		// Binding and closing at once yields a free port that nothing listens on, so the game's
		// connection fails.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		System.setProperty("game.server", "localhost:" + port);
		game = new GameDriver().toLobby();
		waitFor(() -> lobby().noSocketWarning.active);
		assertEquals(-1, GameState.connectionState);
		game.tap(370, 700);
		assertFalse(lobby().noSocketWarning.active);
		// The server starts on that same port, and tapping a unit makes the game try again.
		server = LocalGameServer.start(port);
		tapUnit(0, 0, -455);
		waitFor(() -> GameState.connectionState == 1);
		// Lost later, the link is found closed by the lobby's periodic request, which warns again.
		server.close();
		waitFor(() -> lobby().noSocketWarning.active);
		assertEquals(-1, GameState.connectionState);
	}

	@Test
	public void onlineRoundSendsBetsAndTakesRaceAndResultFromTheServer() throws Exception {
		inMachine();
		for (int i = 0; i < 15; i++) {
			// The 15 taps come before the bets; creditsLeft is asserted to be 0 once all 15 bets
			// are placed.
			game.tap(70, 1179);
		}
		int score = SaveData.score;
		// One bet on each of the 15 boxes (rows of 5, 4, 3, 2, 1), taps apart so none turns into a hold.
		for (int row = 0; row < 5; row++) {
			for (int col = 0; col < 5 - row; col++) {
				// Boxes are 94 apart across and 49 down; the 30 frames between taps keep each one
				// a separate tap.
				game.tap(101 + col * 94, 648 + row * 49);
				game.frames(30);
			}
		}
		assertEquals(0, GameState.creditsLeft);
		// Up to 1000 frames for Bob to see fifteen 1s in MBet, one per box.
		waitFor(1000, () -> bob.received.stream().anyMatch(line -> line.contains("\"MBet\":[1,1,1,1,1,1,1,1,1,1,1,1,1,1,1]")));
		game.tap(650, 1179);
		String race = bob.expect("StartRace");
		waitFor(() -> GameState.machinePhase == 1);
		// The winning box must be the result the server put in StartRace, not one the game drew
		// itself.
		assertEquals(Integer.parseInt(race.replaceAll(".*\"result\":(\\d+).*", "$1")), GameState.winningBox);
		waitFor(() -> GameState.machinePhase == 2);
		waitFor(() -> GameState.machinePhase == 0);
		// Back in phase 0, the score has risen by exactly the newest payout.
		assertEquals(score + GameState.recentPayouts[0], SaveData.score);
	}

	@Test
	public void sendsAnEmojiFromThePickerThenFromTheQuickBar() throws Exception {
		inMachine();
		game.tap(555, 1036);
		assertTrue(machine().pickEmojiDialog.active);
		// Emojis are 64 apart; 83 + 64 × 3 is the fourth cell of the first row, emoji 3.
		game.tap(83 + 64 * 3, 214);
		assertTrue(bob.expect("OtherSocial").contains("\"emojy\":\"3\""));
		assertEquals(3, GameState.topEmojis[0]);
		game.frames(210);
		game.tap(42, 1036);
		assertTrue(bob.expect("OtherSocial").contains("\"emojy\":\"3\""));
		// Two sends of emoji 3, picker and quick bar, give a use count of 2.
		assertEquals(2, GameState.emojiUseCounts[3]);
	}

	@Test
	public void sendsACannedMessage() throws Exception {
		inMachine();
		game.tap(665, 1036);
		// The category tab at 180 + 64 gives cato 1; the frames let its list show before row 238 +
		// 64 × 2, ayat 2, is tapped.
		game.tap(180 + 64, 242);
		game.frames(45);
		game.tap(370, 238 + 64 * 2);
		String said = bob.expect("OtherSocial");
		assertTrue(said, said.contains("\"cato\":\"1\"") && said.contains("\"ayat\":\"2\""));
	}

	@Test
	public void unlocksAnEmojiWithCoins() throws Exception {
		inMachine();
		int score = SaveData.score;
		game.tap(555, 1036);
		// One row down, (83, 278), is emoji 10, which starts locked.
		game.tap(83, 214 + 64);
		assertTrue(machine().unlockEmojiDialog.active);
		game.tap(370, 480);
		assertEquals(score - GameState.emojiPrices[10], SaveData.score);
		assertEquals(1, GameState.emojiUnlocked[10]);
		assertTrue(bob.expect("OtherSocial").contains("\"emojy\":\"10\""));
	}

	@Test
	public void unlocksAMessageWithCoins() throws Exception {
		inMachine();
		int score = SaveData.score;
		game.tap(665, 1036);
		// Category 6; its first message is index 60 in messageUnlocked, costs 10 coins and goes
		// out as cato 6, ayat 0.
		game.tap(180 + 64 * 6, 242);
		game.frames(45);
		game.tap(370, 238);
		assertTrue(machine().unlockMessageDialog.active);
		game.tap(370, 480);
		assertEquals(score - 10, SaveData.score);
		assertEquals(1, GameState.messageUnlocked[60]);
		String said = bob.expect("OtherSocial");
		assertTrue(said, said.contains("\"cato\":\"6\"") && said.contains("\"ayat\":\"0\""));
	}

	@Test
	public void sendsToAnotherPlayerAsksAndGivesCoinsAndTheyAnswer() throws Exception {
		inMachine();
		game.frames(240);
		openBobsInfo();
		// In Bob's info, (215, 310) opens the emoji list; (83, 214) sends emoji 0 addressed to b1.
		game.tap(215, 310);
		game.tap(83, 214);
		String sent = bob.expect("OtherSocial");
		assertTrue(sent, sent.contains("\"toID\":\"b1\"") && sent.contains("\"emojy\":\"0\""));
		openBobsInfo();
		// (215, 380) asks Bob for a coin, sent as Req "1".
		game.tap(215, 380);
		String ask = bob.expect("OtherSocial");
		assertTrue(ask, ask.contains("\"toID\":\"b1\"") && ask.contains("\"Req\":\"1\""));
		game.frames(400);
		openBobsInfo();
		// (425, 450) gives Bob 5 coins, sent as Req "-5".
		game.tap(425, 450);
		assertTrue(bob.expect("OtherSocial").contains("\"Req\":\"-5\""));
		int score = SaveData.score;
		for (String req : new String[] { "1", "-5" }) {
			// Bob accepts both, so the score moves by +1 − 5 = −4.
			bob.send("AcceptTrans", "mach", "0", "aID", "b1", "Name", "Bob", "toID", SaveData.deviceId, "toName", SaveData.playerName, "Req", req, "App", "1");
		}
		waitFor(() -> SaveData.score == score + 1 - 5);
		assertTrue(SaveData.recentTransfers.startsWith("b1^"));
	}

	@Test
	public void answersAnotherPlayersAskAndTheCoinsGoToThem() throws Exception {
		inMachine();
		int score = SaveData.score;
		bobAsksFor(5);
		// Yes on Bob's row pays him: TransCoin with Req 5 and App 1 goes out and the score drops
		// by 5.
		game.tap(395, 348);
		String paid = bob.expect("TransCoin");
		assertTrue(paid, paid.contains("\"Req\":\"5\"") && paid.contains("\"App\":\"1\"") && paid.contains("\"approveID\":\"b1\""));
		assertEquals(score - 5, SaveData.score);
	}

	@Test
	public void mutedAsksCannotBeAnswered() throws Exception {
		inMachine();
		openBobsInfo();
		// Muting stores Bob's id as "#b1#"; (631, 127) then closes the dialog.
		game.tap(585, 380);
		assertTrue(GameState.mutedAskIds.contains("#b1#"));
		game.tap(631, 127);
		bobAsksFor(5);
		game.tap(395, 348);
		game.frames(40);
		// After Yes on a muted ask no TransCoin is sent and responseStates[0] stays 0.
		assertNull(bob.poll("TransCoin"));
		assertEquals(0, GameState.responseStates[0]);
	}

	@Test
	public void leavingWithCoinsInTheMachineWarnsFirst() throws Exception {
		inMachine();
		// One tap leaves credit in the machine, so exit warns; screen 2 stays until (370, 700)
		// confirms and screen 1 shows, and Bob is told the game left.
		game.tap(70, 1179);
		game.tap(55, 45);
		game.frames(2);
		assertTrue(machine().lostCoinWarning.active);
		assertEquals(2, GameState.activeScreen);
		game.tap(370, 700);
		assertEquals(1, GameState.activeScreen);
		bob.expect("OtherLeaveMachine");
	}

	/** Starts the stand-in and the game pointed at it, and waits until they have shaken hands. */
	private void online() throws Exception {
		server = LocalGameServer.start(0);
		System.setProperty("game.server", "localhost:" + server.port());
		game = new GameDriver().toLobby();
		waitFor(() -> GameState.connectionState == 1);
	}

	/** Bob sits at machine 1 (index 0), the game joins it from the lobby, and the talk bar unlocks. */
	private void inMachine() throws Exception {
		online();
		bob = new Peer("0");
		// Waiting for MachineInit makes Bob seated before the game joins the same machine.
		bob.expect("MachineInit");
		tapUnit(0, 0, 0);
		bob.expect("SocialEnterMachine");
		waitFor(() -> "b1".equals(GameState.senderIds[0]));
		game.frames(200);
	}

	/** Bob asks the game for coins; his row, the newest, shows Yes at (395, 348). */
	private void bobAsksFor(int coins) throws Exception {
		// Every value goes as a string; Req is the amount asked, and the wait ends when
		// GameState.amounts[0] shows it.
		bob.send("Social", "mach", "0", "aID", "b1", "Name", "Bob", "Icon", "3", "Coin", "77", "Emojy", "0", "Cato", "-1", "Ayat", "-1", "toID", SaveData.deviceId, "toName", SaveData.playerName, "Req", String.valueOf(coins));
		waitFor(() -> GameState.amounts[0] == coins);
	}

	/** Taps Bob's avatar on his newest chat row (rows are 80 apart, the newest lowest), which opens his info. */
	private void openBobsInfo() throws Exception {
		// Row index 0 is tapped at y 336 and index 1 at 256; if b1 is absent, indexOf gives −1, y
		// 416, and the dialog assertion fails.
		game.tap(40, 336 - 80 * Arrays.asList(GameState.senderIds).indexOf("b1"));
		assertTrue(machine().socialInfoDialog.active);
		assertEquals("b1", SocialInfoDialog.profileId);
	}

	/** Brings a machine unit of the lobby's floor page into view, then taps at dx, dy from its centre. */
	private void tapUnit(int unit, float dx, float dy) {
		LobbyFloorPage floor = lobby().lobbyFloorPage;
		// Scrolls the floor so the unit comes into view before its screen position is worked out.
		floor.moveTo((int) floor.lobbyUnits[unit].posX, 0, true);
		// Screen x is 370 + posX − scrollX + dx; a unit whose posX equals scrollX is tapped at 370
		// + dx, the screen's centre.
		game.tap(370 + floor.lobbyUnits[unit].posX - floor.scrollX + dx, 639 + dy);
	}

	private LobbyPage lobby() {
		return ((GameApp) Engine.viewListener).app.lobbyPage;
	}

	private MachinePage machine() {
		return ((GameApp) Engine.viewListener).app.machinePage;
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		// 12000 frames is 300 s of game clock.
		waitFor(12000, done);
	}

	/** Runs frames (25 ms of game clock each, a little real time for the sockets) until done, at most maxFrames. */
	private void waitFor(int maxFrames, BooleanSupplier done) throws InterruptedException {
		boolean met = done.getAsBoolean();
		for (int i = 0; i < maxFrames && !met; i++) {
			game.frames(1);
			// Sleeps 1 ms every 20th frame, letting socket threads run; the full 12000 frames add
			// about 600 ms.
			Thread.sleep(i % 20 == 0 ? 1 : 0);
			met = done.getAsBoolean();
		}
		assertTrue("timed out", met);
	}

	/** The other player: says who he is, sits at a machine, and keeps what he is sent. */
	private class Peer {
		final Socket socket;
		final OutputStream out;
		/**
		 * Filled by the reader thread and drained by poll on the test thread, which the blocking
		 * queue allows.
		 */
		final BlockingQueue<String> received = new LinkedBlockingQueue<>();

		Peer(String machine) throws IOException {
			socket = new Socket("localhost", server.port());
			out = socket.getOutputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			Thread reader = new Thread(() -> {
				try {
					// readLine returns null when the socket closes, which ends the thread; an
					// IOException ends it silently.
					for (String line; (line = in.readLine()) != null;) {
						received.add(line);
					}
				} catch (IOException e) {
				}
			});
			reader.setDaemon(true);
			reader.start();
			// Connected names Bob as b1 with icon 3 and 77 coins; EnterMachine then seats him at
			// the given machine index.
			send("Connected", "androidID", "b1", "name", "Bob", "icon", "3", "coin", "77");
			send("EnterMachine", "name", "Bob", "icon", "3", "coin", "77", "mach", machine);
		}

		void send(String method, String... pairs) throws IOException {
			StringBuilder line = new StringBuilder("{\"method\":\"" + method + "\"");
			for (int i = 0; i < pairs.length; i += 2) {
				// Pairs must come key then value; send("X", "a", "1") writes
				// {"method":"X","a":"1"} and a newline.
				line.append(",\"").append(pairs[i]).append("\":\"").append(pairs[i + 1]).append('"');
			}
			out.write((line + "}\n").getBytes(StandardCharsets.UTF_8));
			out.flush();
		}

		/** The next message of this method that has arrived (earlier ones of other methods are dropped), or null. */
		String poll(String method) {
			for (String line; (line = received.poll()) != null;) {
				// Matches only lines whose first key is method; lines read before the match are
				// gone from the queue.
				if (line.startsWith("{\"method\":\"" + method + "\"")) {
					return line;
				}
			}
			return null;
		}

		String expect(String method) throws InterruptedException {
			String[] found = new String[1];
			// The one-element array carries the polled line out of the lambda; expect fails
			// through waitFor after 12000 frames.
			waitFor(() -> (found[0] = poll(method)) != null);
			return found[0];
		}
	}
}
