/*
 * Keeps the game's socket link to the race server and moves data both ways through the shared
 * static fields of GameState and SaveData. Outgoing requests are built as JSON by joining strings,
 * then sent. Incoming text arrives in onMessage, which branches on its "method" field and writes
 * the decoded values into GameState; most machine messages are dropped unless their "mach" value
 * equals GameState.selectedIndex. tick() is meant to run every frame: it reconnects when asked,
 * closes a connection that has not opened in time, polls the lobby, flushes pending bets and sends
 * heartbeats. connect() must run before tick() or any send method, because they all use connection
 * without checking it.
 */
package com.ixdero.game;

/**
 * Gets server text through the MessageListener callback onMessage; connect() registers this
 * instance as the listener of each new SocketConnection.
 */
class GameClient implements MessageListener {

/**
 * Stays null until connect() runs, and every send method and tick() use it directly, so connect()
 * has to come first. Each connect() call replaces the reference with a new connection.
 */
SocketConnection connection = null;
/**
 * The same port is used for both the local and the remote branch of connect().
 */
int port = 49200;
/**
 * Time from Engine.getTimeMillis() when connect() last ran; tick() measures the 5000 ms open
 * timeout from it.
 */
int connectStartTime = 0;
/**
 * Joined in this fixed order from seven GameState text parts, and used only as the host in the
 * remote branch of connect().
 */
String serverUrl = GameState.textL1 + GameState.textM1 + GameState.textN1 + GameState.textO1 + GameState.textP1 + GameState.textQ1 + GameState.textR1;
/**
 * Holds the "cID" value from the server's "connect" message; it stays empty until that message is
 * handled.
 */
String connectionId = "";


	
/**
 * Returns this same instance; connect() passes it to SocketConnection.open as the listener.
 */
public final GameClient self() {
return this;
}

/**
 * Returns the smallest StringUtil.lengthOf among the given arrays, so loops over parallel
 * pipe-split lists stop at the shortest one. Example: lists of length 5, 5, 4, 5, 5, 5 give 4, and
 * the fifth player entry is ignored. With no arrays passed it returns Integer.MAX_VALUE.
 */
private static int commonLength(String[]... parts) {
	// Starts at the largest int so the first Math.min takes the first array's length.
	int n = Integer.MAX_VALUE;
	for (int k = 0; k < parts.length; k++) {
		n = Math.min(n, StringUtil.lengthOf(parts[k]));
	}
	return n;
}

/**
 * Sends a bare {"method": "ForceEndRace"} message and always returns 0. It refreshes
 * lastInputTime, which restarts tick()'s 57000 ms heartbeat timer.
 */
public final int forceEndRace() {
	GameState.lastInputTime=Engine.getTimeMillis();
	String messageStr="";
	messageStr += "{";
	messageStr += "\"method\": \"" + "ForceEndRace" + "\"";

	messageStr += " }";
	// The joined text is parsed into a JsonObject and written back with toText, so what goes on
	// the wire is the parser's output, not the raw joined string.
	JsonValue message = new JsonObject().parse(messageStr);
	connection.send(message.toText());
	// Whatever connectionState was before, a state of 2 right after sending sets it to -1 and
	// raises showSocketWarning. Every send method ends with this same check.
	if (connection.getState()==2){
		if (GameState.connectionState==0) {GameState.connectionState=-1;GameState.showSocketWarning=true;} else {GameState.connectionState=-1;GameState.showSocketWarning=true;}
	}
	return 0;
}
/**
 * Sends ForceNewOdd with the player's current coins. It also resets lastCheckTime, which delays
 * tick()'s 3000 ms bet flush.
 */
public final int forceNewOdd() {
	GameState.lastInputTime = Engine.getTimeMillis();
GameState.lastCheckTime = Engine.getTimeMillis();
	String messageStr="";
	messageStr += "{";
	messageStr += "\"method\": \"" + "ForceNewOdd" + "\"";

	messageStr += ", ";
	// Numbers go out as quoted strings; a score of 1500 becomes "coin": "1500".
	messageStr += "\"coin\": \"" + String.valueOf(SaveData.score) + "\"";

	messageStr += " }";
	JsonValue message = new JsonObject().parse(messageStr);
	connection.send(message.toText());
	if (connection.getState()==2){
		if (GameState.connectionState==0) {GameState.connectionState=-1;GameState.showSocketWarning=true;} else {GameState.connectionState=-1;GameState.showSocketWarning=true;}
	}
	return 0;
}

/**
 * Opens a new SocketConnection with this instance as listener. Local mode passes an empty host and
 * mode 0; remote mode passes serverUrl and mode 1. Both branches reset connectStartTime and set
 * connectionState to 0, which starts tick()'s open timeout. connectionState becomes 1 only when
 * onMessage handles the server's "connect" message.
 */
public final void connect() {
if(GameState.localServer){
		connection = new SocketConnection().open("", port, 0, this.self());
		connectStartTime = Engine.getTimeMillis();
		GameState.connectionState = 0;
	} else {
connection = new SocketConnection().open(serverUrl, port, 1, this.self());
connectStartTime = Engine.getTimeMillis();
GameState.connectionState = 0;
	}
}

/**
 * Runs once per frame and always returns 0. The steps go in this order: a reconnect if one was
 * requested, the link-status check on screens 2 and 3, the open timeout, then the timed work for
 * the current screen.
 */
public final int tick() {
	if (GameState.reconnectRequested) {
		// The flag is cleared before connect() runs, so one request gives exactly one connection
		// attempt.
		GameState.reconnectRequested=false;
		connect();
	}
	switch(GameState.activeScreen) {
	case 2:
	case 3:
		// Only link status 2 has an effect. On screen 2 or 3, when not in local play, it sends the
		// player back to the lobby; every other positive status falls through and does nothing.
		if (connection.linkStatus.status > 0) {
			switch(connection.linkStatus.status) {
			case 1:
				break;
			case 2:
				if (!GameState.isLocalPlay) {
					GameState.returnToLobby();
				}
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				break;
			case 6:
				break;
			case 7:
				break;
			case 8:
				break;
			default:
				break;
			}
		}
		break;
	default:
		break;
	}
	// Give up when the connection has not opened within 5 seconds
	if (GameState.connectionState == 0) {
		// Example: connect() at t=1000 and a tick at t=6001 gives 5001 > 5000. If the connection
		// still reports state 0, it is closed and connectionState becomes -1. If it reports any
		// other state, nothing changes, so connectionState stays 0 until the server's "connect"
		// message arrives.
		if (Engine.getTimeMillis() - connectStartTime > 5000) {
			if (connection.getState()==0) {
				connection.close();
				GameState.connectionState = -1;GameState.showSocketWarning=true;
			}
		}
	}
	// Timed work for each screen: screen 1 polls the lobby, and screen 2 flushes bets and keeps
	// the link alive.
	switch(GameState.activeScreen) {
	case 1:
		// bonusTime works as the timestamp of the lobby poll here. Once more than 10000 ms have
		// passed, a ReqLobby is sent; the server's UpdateLobby reply then refreshes seats and
		// machine states.
		if (Engine.getTimeMillis() - GameState.bonusTime > 10000){
			GameState.bonusTime = Engine.getTimeMillis();
			requestLobby();
		}
		break;
	case 2:
		// lastCheckTime moves forward only when pending bets are flushed, or when enterMachine,
		// leaveMachine, forceNewOdd or requestNewOdd reset it. So once 3000 ms have passed with
		// nothing pending, this check runs on every tick until a bet marks betsUnsent.
		if (Engine.getTimeMillis() - GameState.lastCheckTime > 3000){
			
			if (GameState.betsUnsent) {
				// The flag is cleared even in local play, where nothing is sent and unsentBets
				// keep their values.
				GameState.betsUnsent=false;
			GameState.lastCheckTime = Engine.getTimeMillis();
			if (!GameState.isLocalPlay) {
				sendUpdateBet();
			}
			}
			
		}
		// Keep the connection alive when nothing was sent for a while
		if (Engine.getTimeMillis() - GameState.lastInputTime > 57000) {
			// The timer resets even when no heartbeat goes out because connectionState is not 1,
			// so the next try waits another full 57000 ms.
			GameState.lastInputTime = Engine.getTimeMillis();
			if (GameState.connectionState==1) {
			sendHeartbeat();
			}
		}
		break;
	default:
		break;
	}
	return 0;
}

/**
 * Parses the text into a JsonObject and compares "method" exactly against each known name; a
 * message with an unknown or missing method matches no branch and is ignored. Most branches go on
 * only when "mach" equals selectedIndex, so updates for other machines never touch GameState.
 */
@Override
public final void onMessage(String jsonString) {
	// Scratch value that each branch reuses, as a coin count or as the loop bound for the social
	// lists.
	int l = 0;
	
	// Scratch value that branches reuse for an elapsed time, a race result or a win amount.
	int ae = 0;
	
	JsonObject message = new JsonObject().parse(jsonString);
	String method = message.getString("method", "");
	// Handshake: records the connection id and replies at once with "Connected", carrying the
	// player's identity, coins, version and the connection's encryptionMode().
	if (method.compareTo("connect") == 0) {
		connectionId = message.getString("cID", "");

		if (GameState.localServer) {
			// In local-server mode the identity is made fresh on every connect: the int cast
			// truncates each random float, so 42731.8 becomes device id 42731 and a draw of 57.3
			// becomes the name "User57". The icon is reset to 0.
			SaveData.deviceId = String.valueOf((int) RandomUtil.nextFloatUpTo(1.0E8f));
			SaveData.playerName = "User" + String.valueOf((int) RandomUtil.nextFloatUpTo(99.0f));
			SaveData.playerIcon = 0;
		}
		String messageStr="";
		messageStr += "{";
		messageStr += "\"method\": \"" + "Connected" + "\"";

messageStr += ", ";
messageStr += "\"androidID\": \"" + SaveData.deviceId + "\"";

messageStr += ", ";
messageStr += "\"name\": \"" + SaveData.playerName + "\"";

messageStr += ", ";
messageStr += "\"icon\": \"" + String.valueOf(SaveData.playerIcon) + "\"";

messageStr += ", ";
messageStr += "\"coin\": \"" + String.valueOf(SaveData.score) + "\"";

messageStr += ", ";
messageStr += "\"version\": \"" + String.valueOf(GameState.version) + "\"";

messageStr += ", ";
// Sends the value of connection.encryptionMode() as text.
messageStr += "\"AES\": \"" + String.valueOf(connection.encryptionMode()) + "\"";

		messageStr += " }";

		JsonValue reply = new JsonObject().parse(messageStr);
		connection.send(reply.toText());
		// Unlike the send methods, this path does not read getState after sending, so
		// connectionState becomes 1 here without condition. That value turns on the heartbeat in
		// tick().
		GameState.connectionState = 1;
	} else if (method.compareTo("UpdateLobby") == 0) {
// Lobby fields are pipe-separated parallel lists; index i in aID, name, icon, coin, mach and sit
// all describe the same player.
String[] aID=StringUtil.split(message.getString("aID",""),"|");

String[] names=StringUtil.split(message.getString("name",""),"|");

String[] icons=StringUtil.split(message.getString("icon",""),"|");

String[] coins=StringUtil.split(message.getString("coin",""),"|");

String[] mach=StringUtil.split(message.getString("mach",""),"|");

String[] sit=StringUtil.split(message.getString("sit",""),"|");

		
        
		GameState.resetEffects();
		// commonLength keeps every index within all six lists. Entries whose mach is exactly "-1"
		// are skipped and do not call setSeat.
		for (int i = 0; i < commonLength(aID, mach, names, icons, coins, sit); i++) {
			if (mach[i].compareTo("-1") != 0)
				GameState.setSeat(GameState.appUtil.parseInt(mach[i]), names[i], GameState.appUtil.parseInt(icons[i]), GameState.appUtil.parseInt(coins[i]), GameState.appUtil.parseInt(sit[i]));
		}
        
String[] msta=StringUtil.split(message.getString("msta",""),"|");

        
		// Fills machineStates up to the shorter of the two lengths; extra values are ignored, and
		// slots past the list keep their old values.
		for (int i = 0; i < StringUtil.lengthOf(msta) && i < GameState.machineStates.length; i++) {
			GameState.machineStates[i] = GameState.appUtil.parseInt(msta[i]);
		}

	} else if (method.compareTo("MachineFull") == 0) {

		// Goes back to the lobby first, then applies the same seat and machine-state refresh as
		// UpdateLobby, then flags the index given in "full".
		GameState.returnToLobby();
		

String[] aID=StringUtil.split(message.getString("aID",""),"|");

String[] names=StringUtil.split(message.getString("name",""),"|");

String[] icons=StringUtil.split(message.getString("icon",""),"|");

String[] coins=StringUtil.split(message.getString("coin",""),"|");

String[] mach=StringUtil.split(message.getString("mach",""),"|");

String[] sit=StringUtil.split(message.getString("sit",""),"|");

		// Parsed before the refresh but used only after it, to mark newItemFlags.
		int idx = GameState.appUtil.parseInt(message.getString("full", ""));
		GameState.resetEffects();
		for (int i = 0; i < commonLength(aID, mach, names, icons, coins, sit); i++) {
			if (mach[i].compareTo("-1") != 0)
				GameState.setSeat(GameState.appUtil.parseInt(mach[i]), names[i], GameState.appUtil.parseInt(icons[i]), GameState.appUtil.parseInt(coins[i]), GameState.appUtil.parseInt(sit[i]));
		}
        
String[] msta=StringUtil.split(message.getString("msta",""),"|");

        
		for (int i = 0; i < StringUtil.lengthOf(msta) && i < GameState.machineStates.length; i++) {
			GameState.machineStates[i] = GameState.appUtil.parseInt(msta[i]);
		}

		// The bounds check means an out-of-range "full" index changes nothing except newItemTime.
		if (idx >= 0 && idx < GameState.newItemFlags.length) {
			GameState.newItemFlags[idx] = true;
		}
		GameState.newItemTime=Engine.getTimeMillis();
		
	} else if (method.compareTo("MachineInit") == 0) {
		// Full snapshot of the selected machine. Unlike MachineResume, it also zeroes creditsLeft,
		// the player's own lane bets and unsent bets, plus tickZ, stateG3 and stateV2.
		if (GameState.appUtil.parseInt(message.getString("mach", "")) == GameState.selectedIndex) {

			GameState.seatedPlayers = GameState.appUtil.parseInt(message.getString("total", ""));
			GameState.stateE0 = GameState.appUtil.parseInt(message.getString("sit", ""));
			GameState.machinePhase = GameState.appUtil.parseInt(message.getString("phase", ""));	

			

// The MPay value is cut with substringFrom(…, 1) and substringRange(…, 0, -1) and then split on
// commas. The loop below reads exactly 15 entries, so the list needs at least that many.
String[] MPay=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("MPay",""),1),0,-1),",");


			for (int i=0;i < 15;i++) {
				GameState.slotValues[i] = GameState.appUtil.parseInt(MPay[i]);
			}
			

String[] MBet=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("MBet",""),1),0,-1),",");

			// creditsLeft is zeroed only in this branch; MachineResume leaves it as it was.
			GameState.machineBetTotal = 0;
            GameState.creditsLeft = 0;
			// Copies each lane's total and sums them. Example: lanes 10, 0, 5 and the rest 0 give
			// machineBetTotal 15. Own and unsent lane bets go back to 0 for the new snapshot.
			for (int i=0;i < 15;i++) {
				GameState.slotBets[i] = GameState.appUtil.parseInt(MBet[i]); 
				GameState.machineBetTotal = GameState.machineBetTotal + GameState.slotBets[i];
				GameState.ownLaneBets[i] = 0; 
				GameState.unsentBets[i] = 0;
			}
			// The chained assignment gives both fields MWin. In phase 2 a non-zero CoinDrop then
			// replaces pendingPayout only. Example: MWin 40 and CoinDrop 25 leave freeCoinCount 40
			// and pendingPayout 25.
			GameState.freeCoinCount = GameState.pendingPayout = GameState.appUtil.parseInt(message.getString("MWin",""));

			if (GameState.machinePhase == 2) {
				int newCoin=GameState.appUtil.parseInt(message.getString("CoinDrop", ""));
				if (newCoin != 0) {
					GameState.pendingPayout=newCoin;
					
				}
			}

			// tickZ is later read by sendOnSuspend to choose the resume delay for phase 2.
			GameState.tickZ = 0;
			GameState.stateG3 = 0;
			GameState.stateV2 = 0;
			GameState.jackpot = GameState.appUtil.parseInt(message.getString("MStarter", "")); 
			GameState.bonus = GameState.appUtil.parseInt(message.getString("MFinisher", "")); 
			GameState.prize = GameState.appUtil.parseInt(message.getString("MSprinter", ""));

			

// The three position lists are always parsed, but they are read only in phase 1, where each must
// hold at least 6 entries.
String[] EndPos=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("EndPos",""),1),0,-1),",");

String[] MidPos=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("MidPos",""),1),0,-1),",");

String[] ElyPos=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("ElyPos",""),1),0,-1),",");
GameState.dropSpeed = GameState.appUtil.parseInt(message.getString("coinspeed", ""));

String[] newsItems=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("News",""),1),0,-1),",");

			// Only the first three news items are used. Each has its quotes removed and is split
			// on "|" into a name and a coin count. Example: "Racer|250" at index 0 becomes "L1
			// Racer WIN 250 COINS". A wrong column count or a count of 0 or less leaves that line
			// empty. When fewer than three items arrive, the rest keep their previous text.
			for (int i = 0; i < StringUtil.lengthOf(newsItems);i++) {
				if (i<3) GameState.winnerLines[i]= "";
				if (i<3) {
					newsItems[i] = StringUtil.replaceAll(newsItems[i], "\"", "");
					String[] cols=StringUtil.split(newsItems[i],"|");
					if (StringUtil.lengthOf(cols)==2) {
						String winnerName=cols[0].trim();
						int winCoins=GameState.appUtil.parseInt(cols[1].trim());
						if (winCoins>0) {
							GameState.winnerLines[i] = "L" + String.valueOf((i+1)) + " " + winnerName + " WIN " + String.valueOf(winCoins) + " COINS";
						}
					}
				}
			}
            
// The marquee repeats the three winner lines three times after "RACE STARTED", with dotted spacers
// between them; empty lines still leave their spacers.
GameState.marqueeText="RACE STARTED       .       " + GameState.winnerLines[0] + "       .       " + GameState.winnerLines[1] + "       .       " + GameState.winnerLines[2] + "       .       "
+ GameState.winnerLines[0] + "       .       " + GameState.winnerLines[1] + "       .       " + GameState.winnerLines[2] + "       .       " + GameState.winnerLines[0] + "       .       " + GameState.winnerLines[1] + "       .       " + GameState.winnerLines[2] + "       .       ";

			// Baseline for OtherUserBet, which reports the change in MCoin from this value as
			// unshownCredit.
			GameState.creditBase = GameState.appUtil.parseInt(message.getString("MCoin", ""));
			
String[] LastH1=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("LastH1",""),1),0,-1),",");

			// The LastH1, LastH2 and LastPay lists each need at least 5 entries; exactly five are
			// read from each.
			for (int i=0;i < 5;i++) {
				GameState.recentLowLanes[i] = GameState.appUtil.parseInt(LastH1[i]); 
			}
			
String[] LastH2=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("LastH2",""),1),0,-1),",");

			for (int i=0;i < 5;i++) {
				GameState.recentHighLanes[i] = GameState.appUtil.parseInt(LastH2[i]); 
			}
			
String[] LastPay=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("LastPay",""),1),0,-1),",");

			for (int i=0;i < 5;i++) {
				GameState.recentPayouts[i] = GameState.appUtil.parseInt(LastPay[i]); 
			}

			// Phase 0 restarts the bet and round timers and clears the race flags. Phase 1
			// rebuilds race timing and positions. Phase 2 stamps the payout start. Any other phase
			// sets no timers.
			switch (GameState.machinePhase) {
			case 0:
				GameState.betPhaseStartTime = Engine.getTimeMillis(); 
				GameState.roundStartTime = Engine.getTimeMillis(); 
				GameState.readyToRace = false;
				GameState.raceLaunched = false; 
				GameState.flagD0 = false;
				
				break;
			case 1:
				// "laps" is taken as milliseconds already passed. Example: laps 4200 at now 100000
				// gives roundStartTime 95800. A value of -1 starts the round at the current time.
				ae = GameState.appUtil.parseInt(message.getString("laps", ""));
				if (ae != -1)
					GameState.roundStartTime = Engine.getTimeMillis() - ae;
				else
					GameState.roundStartTime = Engine.getTimeMillis();
				// A lastresult of -1 leaves winningBox as it was.
				ae = GameState.appUtil.parseInt(message.getString("lastresult", ""));
				if (ae != -1)
					GameState.winningBox = ae;
				
				// Both launch flags are set together, and the six finish, second-split and
				// first-split targets are copied from EndPos, MidPos and ElyPos.
				GameState.startRequested = GameState.launchPending = true;
				for (int i = 0; i < 6; i++) {
					GameState.finishTarget[i] = GameState.appUtil.parseInt(EndPos[i]);
					GameState.secondSplit[i] = GameState.appUtil.parseInt(MidPos[i]);
					GameState.firstSplit[i] = GameState.appUtil.parseInt(ElyPos[i]);
				}

				GameState.flagD0 = false;
				
				break;
			case 2:
				ae = GameState.appUtil.parseInt(message.getString("lastresult", ""));
				if (ae != -1)
					GameState.winningBox = ae;
				GameState.payoutPhaseStartTime = Engine.getTimeMillis();
				GameState.flagB0 = false;
				GameState.flagC0 = false;
				
				break;
			default:
				
				break;
			}
			// These flags are cleared for every phase, and the feed is emptied before the Social
			// lists refill it.
			GameState.flagT3 = false;
			GameState.flagO3 = false;
			GameState.flagJ4b = false;
			GameState.clearFeed();
			


// Twelve parallel comma-separated lists; index i in each describes one feed entry. All of them are
// read at every index that SocialaID allows.
String[] SocialaID=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialaID",""),1),0,-1),",");

String[] SocialCoin=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialCoin",""),1),0,-1),",");

String[] SocialName=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialName",""),1),0,-1),",");

String[] SocialIcon=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialIcon",""),1),0,-1),",");

String[] SocialEmojy=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialEmojy",""),1),0,-1),",");

String[] SocialCato=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialCato",""),1),0,-1),",");

String[] SocialAyat=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialAyat",""),1),0,-1),",");

String[] Socialenterquit=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("Socialenterquit",""),1),0,-1),",");

String[] SocialtoID=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialtoID",""),1),0,-1),",");

String[] SocialtoName=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialtoName",""),1),0,-1),",");

String[] SocialReq=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialReq",""),1),0,-1),",");

String[] SocialApp=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialApp",""),1),0,-1),",");

			// The count is capped at queueSize, and the loop runs from the last index down to 0,
			// so entries are pushed in reverse order. Example: 3 entries with queueSize 10 push
			// indices 2, 1, 0.
			l=StringUtil.lengthOf(SocialaID);
			if (l>GameState.queueSize) {
				l=GameState.queueSize;
			}
			l=l-1;
			for (int i=l;i >=0;i--) {
				SocialaID[i]= StringUtil.replaceAll(SocialaID[i], "\"", "").trim();
				// Quotes are removed and whitespace trimmed first. An entry whose aID ends up
				// empty is skipped completely, and its other fields are not read.
				if (SocialaID[i].compareTo("") != 0) {
					SocialCoin[i]= StringUtil.replaceAll(SocialCoin[i], "\"", "").trim();
					SocialName[i]= StringUtil.replaceAll(SocialName[i], "\"", "").trim();
					SocialIcon[i]= StringUtil.replaceAll(SocialIcon[i], "\"", "").trim();
					SocialEmojy[i]= StringUtil.replaceAll(SocialEmojy[i], "\"", "").trim();
					SocialCato[i]= StringUtil.replaceAll(SocialCato[i], "\"", "").trim();
					SocialAyat[i]= StringUtil.replaceAll(SocialAyat[i], "\"", "").trim();
					Socialenterquit[i]= StringUtil.replaceAll(Socialenterquit[i], "\"", "").trim();
					SocialtoID[i]= StringUtil.replaceAll(SocialtoID[i], "\"", "").trim();
					SocialtoName[i]= StringUtil.replaceAll(SocialtoName[i], "\"", "").trim();
					SocialReq[i]= StringUtil.replaceAll(SocialReq[i], "\"", "").trim();
					SocialApp[i]= StringUtil.replaceAll(SocialApp[i], "\"", "").trim();
					
					// Socialenterquit picks the feed type. 1 pushes an enter entry, 2 a leave
					// entry, 3 a win-coin entry with SocialApp as its last value, and any other
					// value a board entry with every field.
					if (GameState.appUtil.parseInt(Socialenterquit[i]) == 1) {
                        GameState.pushEnterEntry(GameState.appUtil.parseInt(SocialCoin[i]), SocialaID[i], SocialName[i], GameState.appUtil.parseInt(SocialIcon[i]));
					}
					else if (GameState.appUtil.parseInt(Socialenterquit[i]) == 2) {
                        GameState.pushLeaveEntry(GameState.appUtil.parseInt(SocialCoin[i]), SocialaID[i], SocialName[i], GameState.appUtil.parseInt(SocialIcon[i]));
					}
					else if (GameState.appUtil.parseInt(Socialenterquit[i]) == 3) {
                        GameState.pushWinCoinEntry(GameState.appUtil.parseInt(SocialCoin[i]), SocialaID[i], SocialName[i], GameState.appUtil.parseInt(SocialIcon[i]), GameState.appUtil.parseInt(SocialApp[i]));
					}
					else {
                        GameState.pushBoardEntry(GameState.appUtil.parseInt(SocialCoin[i]), SocialaID[i], SocialName[i], GameState.appUtil.parseInt(SocialIcon[i]), GameState.appUtil.parseInt(SocialCato[i]), GameState.appUtil.parseInt(SocialAyat[i]), GameState.appUtil.parseInt(SocialEmojy[i]), SocialtoID[i], SocialtoName[i], GameState.appUtil.parseInt(SocialReq[i]), GameState.appUtil.parseInt(SocialApp[i]));
					}
				}
			}
			

		}
	} else if (method.compareTo("MachineResume") == 0) {
		// Same snapshot as MachineInit, but it keeps the player's own, unsent and credit state and
		// the tickZ, stateG3 and stateV2 counters; it also reads WinLeader.
		if (GameState.appUtil.parseInt(message.getString("mach", "")) == GameState.selectedIndex) {

			GameState.seatedPlayers = GameState.appUtil.parseInt(message.getString("total", ""));
			GameState.stateE0 = GameState.appUtil.parseInt(message.getString("sit", ""));
			GameState.machinePhase = GameState.appUtil.parseInt(message.getString("phase", ""));	

			

String[] MPay=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("MPay",""),1),0,-1),",");


			for (int i = 0;i < 15;i++) {
				GameState.slotValues[i] = GameState.appUtil.parseInt(MPay[i]);
			}
			

String[] MBet=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("MBet",""),1),0,-1),",");

			// Only the lane totals are replaced here; ownLaneBets and unsentBets keep their values
			// across a resume.
			GameState.machineBetTotal = 0;
			for (int i = 0;i < 15;i++) {
				GameState.slotBets[i] = GameState.appUtil.parseInt(MBet[i]); 
				GameState.machineBetTotal = GameState.machineBetTotal + GameState.slotBets[i];
			}
			
			// Same pair rule as in MachineInit: a non-zero CoinDrop in phase 2 replaces only
			// pendingPayout.
			GameState.freeCoinCount=GameState.pendingPayout = GameState.appUtil.parseInt(message.getString("MWin",""));

			if (GameState.machinePhase == 2) {
				int newCoin=GameState.appUtil.parseInt(message.getString("CoinDrop", ""));
				if (newCoin != 0) {
					GameState.pendingPayout=newCoin;
					
				}
			}

			GameState.jackpot = GameState.appUtil.parseInt(message.getString("MStarter", "")); 
			GameState.bonus = GameState.appUtil.parseInt(message.getString("MFinisher", "")); 
			GameState.prize = GameState.appUtil.parseInt(message.getString("MSprinter", ""));
			GameState.winLeader = GameState.appUtil.parseInt(message.getString("WinLeader", ""));

			

String[] EndPos=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("EndPos",""),1),0,-1),",");

String[] MidPos=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("MidPos",""),1),0,-1),",");

String[] ElyPos=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("ElyPos",""),1),0,-1),",");
GameState.dropSpeed = GameState.appUtil.parseInt(message.getString("coinspeed", ""));

String[] newsItems=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("News",""),1),0,-1),",");

			for (int i = 0; i < StringUtil.lengthOf(newsItems);i++) {
				if (i<3) GameState.winnerLines[i]= "";
				if (i<3) {
					newsItems[i] = StringUtil.replaceAll(newsItems[i], "\"", "");
					String[] cols=StringUtil.split(newsItems[i],"|");
					if (StringUtil.lengthOf(cols)==2) {
						String winnerName=cols[0].trim();
						int winCoins=GameState.appUtil.parseInt(cols[1].trim());
						if (winCoins>0) {
							GameState.winnerLines[i] = "L" + String.valueOf((i+1)) + " " + winnerName + " WIN " + String.valueOf(winCoins) + " COINS";
						}
					}
				}
			}
            
GameState.marqueeText="RACE STARTED       .       " + GameState.winnerLines[0] + "       .       " + GameState.winnerLines[1] + "       .       " + GameState.winnerLines[2] + "       .       "
+ GameState.winnerLines[0] + "       .       " + GameState.winnerLines[1] + "       .       " + GameState.winnerLines[2] + "       .       " + GameState.winnerLines[0] + "       .       " + GameState.winnerLines[1] + "       .       " + GameState.winnerLines[2] + "       .       ";

			GameState.creditBase = GameState.appUtil.parseInt(message.getString("MCoin", ""));
			
String[] LastH1=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("LastH1",""),1),0,-1),",");

			for (int i=0;i < 5;i++) {
				GameState.recentLowLanes[i] = GameState.appUtil.parseInt(LastH1[i]); 
			}
			
String[] LastH2=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("LastH2",""),1),0,-1),",");

			for (int i=0;i < 5;i++) {
				GameState.recentHighLanes[i] = GameState.appUtil.parseInt(LastH2[i]); 
			}
			
String[] LastPay=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("LastPay",""),1),0,-1),",");

			for (int i=0;i < 5;i++) {
				GameState.recentPayouts[i] = GameState.appUtil.parseInt(LastPay[i]); 
			}

			switch (GameState.machinePhase) {
			case 0:
				GameState.betPhaseStartTime = Engine.getTimeMillis(); 
				GameState.roundStartTime = Engine.getTimeMillis(); 
				GameState.readyToRace = false;
				GameState.raceLaunched = false; 
				GameState.flagD0 = false;
				
				break;
			case 1:
				ae = GameState.appUtil.parseInt(message.getString("laps", ""));
				if (ae != -1)
					GameState.roundStartTime = Engine.getTimeMillis() - ae;
				else
					GameState.roundStartTime = Engine.getTimeMillis();
				ae = GameState.appUtil.parseInt(message.getString("lastresult", ""));
				if (ae != -1)
					GameState.winningBox = ae;
				// flagT3 is cleared here and again after the switch.
				GameState.flagT3 = false;
				GameState.startRequested = GameState.launchPending = true;
				for (int i = 0; i < 6; i++) {
					GameState.finishTarget[i] = GameState.appUtil.parseInt(EndPos[i]);
					GameState.secondSplit[i] = GameState.appUtil.parseInt(MidPos[i]);
					GameState.firstSplit[i] = GameState.appUtil.parseInt(ElyPos[i]);
				}
				
				

				GameState.flagD0 = false;
				
				break;
			case 2:
				ae = GameState.appUtil.parseInt(message.getString("lastresult", ""));
				if (ae != -1)
					GameState.winningBox = ae;
				GameState.payoutPhaseStartTime = Engine.getTimeMillis();
				GameState.flagB0 = false;
				GameState.flagC0 = false;
				
				break;
			default:
				
				break;
			}
			GameState.flagT3 = false;
			GameState.flagO3 = false;
			GameState.flagJ4b = false;
			GameState.clearFeed();
			


String[] SocialaID=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialaID",""),1),0,-1),",");

String[] SocialCoin=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialCoin",""),1),0,-1),",");

String[] SocialName=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialName",""),1),0,-1),",");

String[] SocialIcon=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialIcon",""),1),0,-1),",");

String[] SocialEmojy=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialEmojy",""),1),0,-1),",");

String[] SocialCato=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialCato",""),1),0,-1),",");

String[] SocialAyat=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialAyat",""),1),0,-1),",");

String[] Socialenterquit=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("Socialenterquit",""),1),0,-1),",");

String[] SocialtoID=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialtoID",""),1),0,-1),",");

String[] SocialtoName=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialtoName",""),1),0,-1),",");

String[] SocialReq=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialReq",""),1),0,-1),",");

String[] SocialApp=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("SocialApp",""),1),0,-1),",");

			l=StringUtil.lengthOf(SocialaID);
			if (l>GameState.queueSize) {
				l=GameState.queueSize;
			}
			l=l-1;
			for (int i=l;i >=0;i--) {
				SocialaID[i]= StringUtil.replaceAll(SocialaID[i], "\"", "").trim();
				if (SocialaID[i].compareTo("") != 0) {
					SocialCoin[i]= StringUtil.replaceAll(SocialCoin[i], "\"", "").trim();
					SocialName[i]= StringUtil.replaceAll(SocialName[i], "\"", "").trim();
					SocialIcon[i]= StringUtil.replaceAll(SocialIcon[i], "\"", "").trim();
					SocialEmojy[i]= StringUtil.replaceAll(SocialEmojy[i], "\"", "").trim();
					SocialCato[i]= StringUtil.replaceAll(SocialCato[i], "\"", "").trim();
					SocialAyat[i]= StringUtil.replaceAll(SocialAyat[i], "\"", "").trim();
					Socialenterquit[i]= StringUtil.replaceAll(Socialenterquit[i], "\"", "").trim();
					SocialtoID[i]= StringUtil.replaceAll(SocialtoID[i], "\"", "").trim();
					SocialtoName[i]= StringUtil.replaceAll(SocialtoName[i], "\"", "").trim();
					SocialReq[i]= StringUtil.replaceAll(SocialReq[i], "\"", "").trim();
					SocialApp[i]= StringUtil.replaceAll(SocialApp[i], "\"", "").trim();
					
					if (GameState.appUtil.parseInt(Socialenterquit[i]) == 1) {
                        GameState.pushEnterEntry(GameState.appUtil.parseInt(SocialCoin[i]), SocialaID[i], SocialName[i], GameState.appUtil.parseInt(SocialIcon[i]));
					}
					else if (GameState.appUtil.parseInt(Socialenterquit[i]) == 2) {
                        GameState.pushLeaveEntry(GameState.appUtil.parseInt(SocialCoin[i]), SocialaID[i], SocialName[i], GameState.appUtil.parseInt(SocialIcon[i]));
					}
					else if (GameState.appUtil.parseInt(Socialenterquit[i]) == 3) {
                        GameState.pushWinCoinEntry(GameState.appUtil.parseInt(SocialCoin[i]), SocialaID[i], SocialName[i], GameState.appUtil.parseInt(SocialIcon[i]), GameState.appUtil.parseInt(SocialApp[i]));
					}
					else {
                        GameState.pushBoardEntry(GameState.appUtil.parseInt(SocialCoin[i]), SocialaID[i], SocialName[i], GameState.appUtil.parseInt(SocialIcon[i]), GameState.appUtil.parseInt(SocialCato[i]), GameState.appUtil.parseInt(SocialAyat[i]), GameState.appUtil.parseInt(SocialEmojy[i]), SocialtoID[i], SocialtoName[i], GameState.appUtil.parseInt(SocialReq[i]), GameState.appUtil.parseInt(SocialApp[i]));
					}
				}
			}
		}
	} else if (method.compareTo("OtherUserBet") == 0) {
		// Live bet update from other players at the selected machine; it also updates the seat
		// count and phase.
		if (GameState.appUtil.parseInt(message.getString("mach", "")) == GameState.selectedIndex) {
			GameState.seatedPlayers = GameState.appUtil.parseInt(message.getString("total", ""));
			GameState.machinePhase = GameState.appUtil.parseInt(message.getString("phase", ""));

			

String[] MBet=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("MBet",""),1),0,-1),",");

			// Bets added by other players since the last update
			for (int i=0;i < 15;i++) {
				// Works out other players' new bets per lane: new total minus the previous total
				// minus what this client last sent. Example: new 120, old 100 and sent 15 give 5.
				// sentBets is zeroed so each send is subtracted only once. This must run before
				// slotBets is overwritten below.
				GameState.scoreTable[i] = GameState.appUtil.parseInt(MBet[i])-GameState.slotBets[i]-GameState.sentBets[i]; 
				GameState.sentBets[i] = 0;
			}

			// Only after the difference is taken are the lane totals replaced and summed again.
			GameState.machineBetTotal = 0;
			for (int i=0;i < 15;i++) {
				GameState.slotBets[i] = GameState.appUtil.parseInt(MBet[i]); 
				GameState.machineBetTotal = GameState.machineBetTotal + GameState.slotBets[i];
			}
			
			

			// The difference must be taken before creditBase is updated. Example: base 500 and
			// MCoin 560 give unshownCredit 60, and the new base becomes 560.
			GameState.unshownCredit = GameState.appUtil.parseInt(message.getString("MCoin", ""))-GameState.creditBase;
			GameState.creditBase = GameState.appUtil.parseInt(message.getString("MCoin", ""));

		}
	} else if (method.compareTo("OtherSocial") == 0) {
		// Adds one board entry to the feed; its final value is always 0, unlike entries rebuilt
		// from SocialApp during init or resume.
		if (GameState.appUtil.parseInt(message.getString("mach", "")) == GameState.selectedIndex) {
			l=GameState.appUtil.parseInt(message.getString("coin", ""));
			
			String aID=message.getString("aID","");
			String toID=message.getString("toID","");
			String toName=message.getString("toName","");
			String name=message.getString("name","");
			int icon=GameState.appUtil.parseInt(message.getString("icon", ""));
			int emojy=GameState.appUtil.parseInt(message.getString("emojy", ""));
			
            
			GameState.pushBoardEntry(l, aID, name, icon, GameState.appUtil.parseInt(message.getString("cato", "")), GameState.appUtil.parseInt(message.getString("ayat", "")), emojy, toID, toName, GameState.appUtil.parseInt(message.getString("Req", "")), 0);
				
		}
	} else if (method.compareTo("TransCoin") == 0) {
		// Passes the names, ids and amounts of a coin-transfer answer to applyTransferAnswer,
		// which may change the player's score.
		if (GameState.appUtil.parseInt(message.getString("mach", "")) == GameState.selectedIndex) {
			
			
			String hisName=message.getString("hisname","");
			String hisID=message.getString("hisID","");
			String approveName=message.getString("approvename","");
			String approveID=message.getString("approveID","");
			
			int req=GameState.appUtil.parseInt(message.getString("Req", ""));
			int app=GameState.appUtil.parseInt(message.getString("App", ""));
                
            applyTransferAnswer(hisName, hisID, approveName, approveID, req, app);
                
		}
	} else if (method.compareTo("SocialEnterMachine") == 0) {
		// Another player joined the selected machine; updates the seat count and pushes an enter
		// entry.
		if (GameState.appUtil.parseInt(message.getString("mach", "")) == GameState.selectedIndex) {
			GameState.seatedPlayers = GameState.appUtil.parseInt(message.getString("total", ""));
			l=GameState.appUtil.parseInt(message.getString("coin", ""));
			String aID=message.getString("aID","");
			String name=message.getString("name","");
			int icon=GameState.appUtil.parseInt(message.getString("icon", ""));
			GameState.pushEnterEntry(l, aID, name, icon);
		}
	} else if (method.compareTo("OtherLeaveMachine") == 0) {
		// Another player left; updates the seat count, pushes a leave entry and takes the new
		// WinLeader.
		if (GameState.appUtil.parseInt(message.getString("mach", "")) == GameState.selectedIndex) {
			GameState.seatedPlayers = GameState.appUtil.parseInt(message.getString("total", ""));
			l=GameState.appUtil.parseInt(message.getString("coin", ""));
			String aID=message.getString("aID","");
			String name=message.getString("name","");
			int icon=GameState.appUtil.parseInt(message.getString("icon", ""));
			GameState.pushLeaveEntry(l, aID, name, icon);

			GameState.winLeader = GameState.appUtil.parseInt(message.getString("WinLeader", ""));

		}
	} else if (method.compareTo("OtherWinner") == 0) {
		// "coin" is the winner's balance and "amount" the win; both go into a win-coin feed entry.
		if (GameState.appUtil.parseInt(message.getString("mach", "")) == GameState.selectedIndex) {
			l=GameState.appUtil.parseInt(message.getString("coin", ""));
			String aID=message.getString("aID","");
			
			String name=message.getString("name","");
			
			int icon=GameState.appUtil.parseInt(message.getString("icon", ""));

			ae=GameState.appUtil.parseInt(message.getString("amount", ""));
                
			GameState.pushWinCoinEntry(l, aID, name, icon, ae);
		}
	} else if (method.compareTo("ReWinLeader") == 0) {
		// Only WinLeader is replaced; nothing else changes.
		if (GameState.appUtil.parseInt(message.getString("mach", "")) == GameState.selectedIndex) {

			GameState.winLeader = GameState.appUtil.parseInt(message.getString("WinLeader", ""));

			
		}
	} else if (method.compareTo("lost") == 0) {
		// Handled without a "mach" check, so any lost message marks the link down and shows the
		// warning.
		GameState.connectionState = -1;
		GameState.showSocketWarning = true;
	} else if (method.compareTo("StartRace") == 0) {
		// Race start for the selected machine: sets the result, leader, drop speed and positions,
		// and refreshes tables only when they are present.
		if (GameState.appUtil.parseInt(message.getString("mach", "")) == GameState.selectedIndex) {
			GameState.roundStartTime = Engine.getTimeMillis();
			GameState.machinePhase = GameState.appUtil.parseInt(message.getString("phase", ""));
			GameState.winningBox = GameState.appUtil.parseInt(message.getString("result", ""));
			GameState.winLeader = GameState.appUtil.parseInt(message.getString("WinLeader", ""));

			

String[] EndPos=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("EndPos",""),1),0,-1),",");

String[] MidPos=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("MidPos",""),1),0,-1),",");

String[] ElyPos=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("ElyPos",""),1),0,-1),",");

String[] newsItems=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("News",""),1),0,-1),",");
GameState.dropSpeed = GameState.appUtil.parseInt(message.getString("coinspeed", ""));
// The KalihKuda and KudaJatuh values are used as they stand. When KudaJatuh is missing,
// fallingHorse becomes -1 and fallPosition keeps its previous value.
GameState.swapTopTwo = GameState.appUtil.parseInt(message.getString("KalihKuda", ""));
if (message.getString("KudaJatuh", "").compareTo("") != 0) {
GameState.fallingHorse = GameState.appUtil.parseInt(message.getString("KudaJatuh", ""));
GameState.fallPosition = GameState.appUtil.parseInt(message.getString("KudaJatuhAt", ""));
} else {
GameState.fallingHorse = -1;
}

// Here MPay and MBet are optional; an empty or missing field leaves slotValues or slotBets and
// machineBetTotal as they were.
if (message.getString("MPay", "").compareTo("") != 0) {
			

String[] MPay=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("MPay",""),1),0,-1),",");


			for (int i=0;i < 15;i++) {
				GameState.slotValues[i] = GameState.appUtil.parseInt(MPay[i]);
			}
}
			if (message.getString("MBet", "").compareTo("") != 0) {

String[] MBet=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("MBet",""),1),0,-1),",");

			GameState.machineBetTotal = 0;
			for (int i=0;i < 15;i++) {
				GameState.slotBets[i] = GameState.appUtil.parseInt(MBet[i]); 
				GameState.machineBetTotal = GameState.machineBetTotal + GameState.slotBets[i];
			}
}

			for (int i = 0; i < StringUtil.lengthOf(newsItems);i++) {
				if (i<3) GameState.winnerLines[i]= "";
				if (i<3) {
					newsItems[i] = StringUtil.replaceAll(newsItems[i], "\"", "");
					String[] cols=StringUtil.split(newsItems[i],"|");
					if (StringUtil.lengthOf(cols)==2) {
						String winnerName=cols[0].trim();
						int winCoins=GameState.appUtil.parseInt(cols[1].trim());
						if (winCoins>0) {
							GameState.winnerLines[i] = "L" + String.valueOf((i+1)) + " " + winnerName + " WIN " + String.valueOf(winCoins) + " COINS";
						}
					}
				}
			}
            
GameState.marqueeText="RACE STARTED       .       " + GameState.winnerLines[0] + "       .       " + GameState.winnerLines[1] + "       .       " + GameState.winnerLines[2] + "       .       "
+ GameState.winnerLines[0] + "       .       " + GameState.winnerLines[1] + "       .       " + GameState.winnerLines[2] + "       .       " + GameState.winnerLines[0] + "       .       " + GameState.winnerLines[1] + "       .       " + GameState.winnerLines[2] + "       .       ";

			

			// roundStartTime was set above too; setting it again here measures the race from after
			// all parsing.
			GameState.roundStartTime = Engine.getTimeMillis();
			GameState.betPhaseStartTime = Engine.getTimeMillis();
			GameState.readyToRace = false;
			GameState.raceLaunched = false;
			
			// Clearing betsUnsent stops tick() from flushing bets during the race; unsentBets
			// themselves are left as they are.
			GameState.betsUnsent = false;
			GameState.flagO3 = false;
			GameState.startRequested = GameState.launchPending = true;
			for (int i = 0; i < 6; i++) {
				GameState.finishTarget[i] = GameState.appUtil.parseInt(EndPos[i]);
				GameState.secondSplit[i] = GameState.appUtil.parseInt(MidPos[i]);
				GameState.firstSplit[i] = GameState.appUtil.parseInt(ElyPos[i]);
			}
			GameState.stateP3 = 0;

		}
	} else if (method.compareTo("EndRace") == 0) {
		// Race end for the selected machine: sets phase, payout and history, refreshes the
		// optional tables, then sets raceResultReady.
		if (GameState.appUtil.parseInt(message.getString("mach", "")) == GameState.selectedIndex) {

			GameState.machinePhase = GameState.appUtil.parseInt(message.getString("phase", "")); 
			// Both fields get MWin; unlike init and resume, CoinDrop is not read here.
			GameState.freeCoinCount=GameState.pendingPayout = GameState.appUtil.parseInt(message.getString("MWin",""));


			

String[] LastH1=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("LastH1",""),1),0,-1),",");

			for (int i=0;i < 5;i++) {
				GameState.recentLowLanes[i] = GameState.appUtil.parseInt(LastH1[i]); 
			}
			
String[] LastH2=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("LastH2",""),1),0,-1),",");

			for (int i=0;i < 5;i++) {
				GameState.recentHighLanes[i] = GameState.appUtil.parseInt(LastH2[i]); 
			}
			
String[] LastPay=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("LastPay",""),1),0,-1),",");

			for (int i=0;i < 5;i++) {
				GameState.recentPayouts[i] = GameState.appUtil.parseInt(LastPay[i]); 
			}
if (message.getString("MPay", "").compareTo("") != 0) {
			

String[] MPay=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("MPay",""),1),0,-1),",");


			for (int i = 0;i < 15;i++) {
				GameState.slotValues[i] = GameState.appUtil.parseInt(MPay[i]);
			}
}
			if (message.getString("MBet", "").compareTo("") != 0) {

String[] MBet=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("MBet",""),1),0,-1),",");

			GameState.machineBetTotal = 0;
			for (int i = 0;i < 15;i++) {
				GameState.slotBets[i] = GameState.appUtil.parseInt(MBet[i]); 
				GameState.machineBetTotal = GameState.machineBetTotal + GameState.slotBets[i];
			}
}
			// Set last, after every table has been updated, so anything that waits on this flag
			// sees the full result.
			GameState.raceResultReady = true;

		}
	} else if (method.compareTo("OtherCoinSpeed") == 0) {
		// Another player's drop-speed change: updates dropSpeed and plays a tap effect at a random
		// point within x -136 to 153 and y -200 to -101, truncated to int.
		if (GameState.appUtil.parseInt(message.getString("mach", "")) == GameState.selectedIndex) {

			GameState.dropSpeed = GameState.appUtil.parseInt(message.getString("coinspeed", ""));
			GameState.tapTime= Engine.getTimeMillis();
			GameState.tapX=(int) RandomUtil.nextFloatRange(-136.0f, 153.0f);
			GameState.tapY=(int) RandomUtil.nextFloatRange(-200.0f, -101.0f);
			// Plays hitSound, with the second argument drawn between 10 and 15 and truncated.
			GameEngine.playSound(GameState.hitSound, (int) RandomUtil.nextFloatRange(10.0f, 15.0f),999.0f);
			GameState.winLeader = GameState.appUtil.parseInt(message.getString("WinLeader", ""));
			
		}
	} else if (method.compareTo("NewOdd") == 0) {
		// New odds are only staged: the payout and bet lists stay as strings, and the pending
		// values wait beside the live slotValues and slotBets, which this branch does not change.
		if (GameState.appUtil.parseInt(message.getString("mach", "")) == GameState.selectedIndex) {

			

GameState.nextPayoutTexts=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("MPay",""),1),0,-1),",");


GameState.nextBetTexts=StringUtil.split(StringUtil.substringRange(StringUtil.substringFrom(message.getString("MBet",""),1),0,-1),",");

GameState.pendingJackpot = GameState.appUtil.parseInt(message.getString("MStarter", ""));
GameState.pendingBonus = GameState.appUtil.parseInt(message.getString("MFinisher", ""));
GameState.pendingPrize = GameState.appUtil.parseInt(message.getString("MSprinter", ""));
GameState.pendingCredit = GameState.appUtil.parseInt(message.getString("MCoin", ""));
// Both flags become true in one chained assignment.
GameState.flagO3 = GameState.payoutReady = true;

		}
	}
}



/**
 * Sends EnterMachine for selectedIndex with the player's name, icon and coins. Resetting
 * lastCheckTime delays the first bet flush by 3000 ms.
 */
public final int enterMachine() {
	GameState.lastInputTime = Engine.getTimeMillis();
GameState.lastCheckTime = Engine.getTimeMillis();
GameState.lastInputTime = Engine.getTimeMillis();
	String messageStr="";
	messageStr += "{";
	messageStr += "\"method\": \"" + "EnterMachine" + "\"";

	messageStr += ", ";
	messageStr += "\"name\": \"" + SaveData.playerName + "\"";

	messageStr += ", ";
	messageStr += "\"icon\": \"" + String.valueOf(SaveData.playerIcon) + "\"";

	messageStr += ", ";
	messageStr += "\"coin\": \"" + String.valueOf(SaveData.score) + "\"";

	messageStr += ", ";
	messageStr += "\"mach\": \"" + String.valueOf(GameState.selectedIndex) + "\"";

	messageStr += " }";
	JsonValue message = new JsonObject().parse(messageStr);
	connection.send(message.toText());
	if (connection.getState()==2){
		if (GameState.connectionState==0) {GameState.connectionState=-1;GameState.showSocketWarning=true;} else {GameState.connectionState=-1;GameState.showSocketWarning=true;}
	}
	return 0;
}

/**
 * Sends LeaveMachine with the current coins. Unlike most senders it leaves lastInputTime alone, so
 * the heartbeat timer keeps running.
 */
public final int leaveMachine() {
	GameState.lastCheckTime = Engine.getTimeMillis();
	String messageStr="";
	messageStr += "{";
	messageStr += "\"method\": \"" + "LeaveMachine" + "\"";

	messageStr += ", ";
	messageStr += "\"coin\": \"" + String.valueOf(SaveData.score) + "\"";

	messageStr += " }";
	JsonValue message = new JsonObject().parse(messageStr);
	connection.send(message.toText());
	if (connection.getState()==2){
		if (GameState.connectionState==0) {GameState.connectionState=-1;GameState.showSocketWarning=true;} else {GameState.connectionState=-1;GameState.showSocketWarning=true;}
	}
	return 0;
}

/**
 * Settles an answer to a transfer. When app is 1, a positive req adds |req| to the score and plays
 * a sound, a negative req takes |req| away, and 0 does nothing. It then looks for a queue entry
 * matching all four names and ids and req, and records app on the first unanswered one. It always
 * returns 0.
 */
public final int applyTransferAnswer(String hisName, String hisID, String approveName, String approveID, int req, int app) {
	
	if (app==1) {
		if (req > 0) {
			// The score changes before any matching, so it changes even when no queue entry
			// matches.
			SaveData.score=SaveData.score + MathUtil.abs(req);
			GameEngine.playSound(GameState.getCoinSound,1,999.0f);
		} else {
			if (req < 0) {
				SaveData.score=SaveData.score - MathUtil.abs(req);
			}
		}
	}
	
	// Mark the matching pending request as answered and record an approved transfer
	for (int i = 0; i < GameState.queueSize; i++) {
		// All five fields must match; approveID and approveName are compared with queueNames and
		// queueLabels, and hisID and hisName with queueExtras and queueNotes.
		if (GameState.queueNames[i].compareTo(approveID) == 0 && GameState.queueLabels[i].compareTo(approveName) == 0 && GameState.queueExtras[i].compareTo(hisID) == 0 && GameState.queueNotes[i].compareTo(hisName) == 0 && GameState.queueLevels[i]== req) {
			// A rank of 0 marks an unanswered entry. A matching entry that is already answered
			// does not stop the loop, so a later matching entry can still take this answer.
			if (GameState.queueRanks[i]==0) {
				GameState.queueRanks[i]=app;
				if (app==1){
					// Record format is the other party's id, "^", and the elapsed seconds.
					// Example: id X at 3600 gives "X^3600". Records are joined with "|".
					String transferRecord= GameState.queueExtras[i] + "^" + String.valueOf(GameState.appUtil.getElapsedSeconds());

					
                    // Older records are pruned before the new one is appended, and then the save
                    // is written.
                    GameState.pruneRecentTransfers();
						if (SaveData.recentTransfers.compareTo("")==0){
							SaveData.recentTransfers = transferRecord;
						}else {
							SaveData.recentTransfers = SaveData.recentTransfers + "|" + transferRecord;
						}
						SaveData.saveGame("Trans done",false);
				}
                
				return 0;
            }
		}
	}
	return 0;
}

/**
 * Applies the player's own answer, with the signs flipped from applyTransferAnswer, then always
 * sends AcceptTrans. When app is not -1, a positive req is taken from the score only if the score
 * covers it, and a negative req is added with a sound. Example: score 100 and req 150 leave the
 * score unchanged, but the message is still sent.
 */
public final int answerTransfer(String toID, String toName, int req, int app) {
	
	
	if (app!=-1) {
		if (req > 0) {
			if (SaveData.score >= req) {
				SaveData.score=SaveData.score - MathUtil.abs(req);
			}
		} else {
			if (req < 0) {
				SaveData.score=SaveData.score + MathUtil.abs(req);
				GameEngine.playSound(GameState.getCoinSound,1,999.0f);
			}
		}
	}
	
	GameState.lastInputTime=Engine.getTimeMillis();
	String messageStr="";
	messageStr += "{";
	messageStr += "\"method\": \"" + "AcceptTrans" + "\"";

messageStr += ", ";
messageStr += "\"mach\": \"" + String.valueOf(GameState.selectedIndex) + "\"";

messageStr += ", ";
messageStr += "\"aID\": \"" + SaveData.deviceId + "\"";

messageStr += ", ";
messageStr += "\"Name\": \"" + SaveData.playerName + "\"";

messageStr += ", ";
messageStr += "\"toID\": \"" + toID + "\"";

messageStr += ", ";
messageStr += "\"toName\": \"" + toName + "\"";

messageStr += ", ";
messageStr += "\"Req\": \"" + String.valueOf(req) + "\"";

messageStr += ", ";
messageStr += "\"App\": \"" + String.valueOf(app) + "\"";

	messageStr += " }";
	JsonValue message = new JsonObject().parse(messageStr);
	connection.send(message.toText());
	if (connection.getState()==2){
		if (GameState.connectionState==0) {GameState.connectionState=-1;GameState.showSocketWarning=true;} else {GameState.connectionState=-1;GameState.showSocketWarning=true;}
	}
	return 0;
}

/**
 * Reports pendingPayout as "coindrop" for the selected machine.
 */
public final int sendCoinDrop() {
	GameState.lastInputTime=Engine.getTimeMillis();
	String messageStr="";
	messageStr += "{";
	messageStr += "\"method\": \"" + "Coindrop" + "\"";

messageStr += ", ";
messageStr += "\"coindrop\": \"" + String.valueOf(GameState.pendingPayout) + "\"";
messageStr += ", ";
messageStr += "\"mach\": \"" + String.valueOf(GameState.selectedIndex) + "\"";

	messageStr += " }";
	JsonValue message = new JsonObject().parse(messageStr);
	connection.send(message.toText());
	if (connection.getState()==2){
		if (GameState.connectionState==0) {GameState.connectionState=-1;GameState.showSocketWarning=true;} else {GameState.connectionState=-1;GameState.showSocketWarning=true;}
	}
return 0;
}

/**
 * Sends a bare ReqEndRace message and always returns 0.
 */
public final int requestEndRace() {
	GameState.lastInputTime=Engine.getTimeMillis();
	String messageStr="";
	messageStr += "{";
	messageStr += "\"method\": \"" + "ReqEndRace" + "\"";

	messageStr += " }";
	JsonValue message = new JsonObject().parse(messageStr);
	connection.send(message.toText());
	if (connection.getState()==2){
		if (GameState.connectionState==0) {GameState.connectionState=-1;GameState.showSocketWarning=true;} else {GameState.connectionState=-1;GameState.showSocketWarning=true;}
	}
	return 0;
}

/**
 * Sends a social action for the selected machine. "Coin" always carries SaveData.score, not a
 * parameter. The keys here start with capitals, unlike the lowercase keys in the incoming
 * OtherSocial message.
 */
public final int sendSocial(String aID, String name, int icon, int emojy, int cato, int ayat, String toID, String toName, int req) {
	GameState.lastInputTime=Engine.getTimeMillis();
	String messageStr="";
	messageStr += "{";
	messageStr += "\"method\": \"" + "Social" + "\"";

messageStr += ", ";
messageStr += "\"mach\": \"" + String.valueOf(GameState.selectedIndex) + "\"";

messageStr += ", ";
messageStr += "\"aID\": \"" + aID + "\"";

messageStr += ", ";
messageStr += "\"toID\": \"" + toID + "\"";

messageStr += ", ";
messageStr += "\"toName\": \"" + toName + "\"";

messageStr += ", ";
messageStr += "\"Coin\": \"" + String.valueOf(SaveData.score) + "\"";

messageStr += ", ";
messageStr += "\"Name\": \"" + name + "\"";

messageStr += ", ";
messageStr += "\"Icon\": \"" + String.valueOf(icon) + "\"";

messageStr += ", ";
messageStr += "\"Emojy\": \"" + String.valueOf(emojy) + "\"";

messageStr += ", ";
messageStr += "\"Cato\": \"" + String.valueOf(cato) + "\"";

messageStr += ", ";
messageStr += "\"Ayat\": \"" + String.valueOf(ayat) + "\"";

messageStr += ", ";
messageStr += "\"Req\": \"" + String.valueOf(req) + "\"";

	messageStr += " }";
	JsonValue message = new JsonObject().parse(messageStr);
	connection.send(message.toText());
	if (connection.getState()==2){
		if (GameState.connectionState==0) {GameState.connectionState=-1;GameState.showSocketWarning=true;} else {GameState.connectionState=-1;GameState.showSocketWarning=true;}
	}
	return 0;
}

/**
 * Sends ReqNewOdd with the current coins, and resets lastCheckTime and lastInputTime like
 * forceNewOdd.
 */
public final int requestNewOdd() {
	GameState.lastInputTime = Engine.getTimeMillis();
GameState.lastCheckTime = Engine.getTimeMillis();
	String messageStr="";
	messageStr += "{";
	messageStr += "\"method\": \"" + "ReqNewOdd" + "\"";

	messageStr += ", ";
	messageStr += "\"coin\": \"" + String.valueOf(SaveData.score) + "\"";

	messageStr += " }";
	JsonValue message = new JsonObject().parse(messageStr);
	connection.send(message.toText());
	if (connection.getState()==2){
		if (GameState.connectionState==0) {GameState.connectionState=-1;GameState.showSocketWarning=true;} else {GameState.connectionState=-1;GameState.showSocketWarning=true;}
	}
	return 0;
}

/**
 * Sends ReqRace with the 15 unsent lane bets joined by commas and creditsLeft as MCoin. Unlike
 * sendUpdateBet, it leaves unsentBets and sentBets as they are.
 */
public final int requestRace() {
	GameState.lastInputTime=Engine.getTimeMillis();
	String wins = "";

	// Fourteen values each followed by a comma, then the fifteenth with none. Example: only lane 1
	// at 5 gives "0,5,0,0,0,0,0,0,0,0,0,0,0,0,0".
	for (int i=0;i < 14;i++) {

		wins = wins + String.valueOf(GameState.unsentBets[i]) + ",";

	}

	wins = wins + String.valueOf(GameState.unsentBets[14]);

	String messageStr="";
	messageStr += "{";
	messageStr += "\"method\": \"" + "ReqRace" + "\"";

	messageStr += ", ";
	messageStr += "\"coin\": \"" + String.valueOf(SaveData.score) + "\"";

	messageStr += ", ";
	messageStr += "\"MBet\": \"" + wins + "\"";

	messageStr += ", ";
	messageStr += "\"MCoin\": \"" + String.valueOf(GameState.creditsLeft) + "\"";

	messageStr += " }";
	JsonValue message = new JsonObject().parse(messageStr);
	connection.send(message.toText());
	if (connection.getState()==2){
		if (GameState.connectionState==0) {GameState.connectionState=-1;GameState.showSocketWarning=true;} else {GameState.connectionState=-1;GameState.showSocketWarning=true;}
	}
	return 0;
}

/**
 * Sends the local dropSpeed for the selected machine.
 */
public final int sendCoinSpeed() {
	GameState.lastInputTime=Engine.getTimeMillis();
	String messageStr="";
	messageStr += "{";
	messageStr += "\"method\": \"" + "CoinSpeed" + "\"";

	messageStr += ", ";
	messageStr += "\"coinspeed\": \"" + String.valueOf(GameState.dropSpeed) + "\"";

	messageStr += ", ";
	messageStr += "\"mach\": \"" + String.valueOf(GameState.selectedIndex) + "\"";

	messageStr += " }";
	JsonValue message = new JsonObject().parse(messageStr);
	connection.send(message.toText());
	// Right after sending, winLeader is set locally to stateE0, the seat value taken from "sit" in
	// init or resume.
	GameState.winLeader = GameState.stateE0;
	if (connection.getState()==2){
		if (GameState.connectionState==0) {GameState.connectionState=-1;GameState.showSocketWarning=true;} else {GameState.connectionState=-1;GameState.showSocketWarning=true;}
	}
	return 0;
}

/**
 * Sends WinNews only when lastWinAmount is positive; otherwise it sends nothing and does not touch
 * lastInputTime.
 */
public final int sendWinNews() {
	if (GameState.lastWinAmount > 0) {
		GameState.lastInputTime=Engine.getTimeMillis();
		String messageStr="";
		messageStr += "{";
		messageStr += "\"method\": \"" + "WinNews" + "\"";

		messageStr += ", ";
		messageStr += "\"mach\": \"" + String.valueOf(GameState.selectedIndex) + "\"";

		messageStr += ", ";
		messageStr += "\"name\": \"" + SaveData.playerName + "\"";

		messageStr += ", ";
		messageStr += "\"winning\": \"" + String.valueOf(GameState.lastWinAmount) + "\"";

		messageStr += " }";
		JsonValue message = new JsonObject().parse(messageStr);
		connection.send(message.toText());
		if (connection.getState()==2){
			if (GameState.connectionState==0) {GameState.connectionState=-1;GameState.showSocketWarning=true;} else {GameState.connectionState=-1;GameState.showSocketWarning=true;}
		}
	}
	return 0;
}

/**
 * Sends the "Heardbit" keep-alive. It does not update lastInputTime itself; tick() resets it
 * before calling.
 */
public final int sendHeartbeat() {
	String messageStr="";
	messageStr += "{";
	messageStr += "\"method\": \"" + "Heardbit" + "\"";

	messageStr += " }";
	JsonValue message = new JsonObject().parse(messageStr);
	connection.send(message.toText());
	if (connection.getState()==2){
		if (GameState.connectionState==0) {GameState.connectionState=-1;GameState.showSocketWarning=true;} else {GameState.connectionState=-1;GameState.showSocketWarning=true;}
	}
	return 0;
}

/**
 * Sends ReqLobby with the player's name, icon and coins; tick() calls it every 10000 ms on screen
 * 1.
 */
public final int requestLobby() {
	String messageStr="";
	messageStr += "{";
	messageStr += "\"method\": \"" + "ReqLobby" + "\"";

	messageStr += ", ";
	messageStr += "\"name\": \"" + SaveData.playerName + "\"";

	messageStr += ", ";
	messageStr += "\"icon\": \"" + String.valueOf(SaveData.playerIcon) + "\"";

	messageStr += ", ";
	messageStr += "\"coin\": \"" + String.valueOf(SaveData.score) + "\"";

	messageStr += " }";
	JsonValue message = new JsonObject().parse(messageStr);
	connection.send(message.toText());
	if (connection.getState()==2){
		if (GameState.connectionState==0) {GameState.connectionState=-1;GameState.showSocketWarning=true;} else {GameState.connectionState=-1;GameState.showSocketWarning=true;}
	}
	return 0;
}

/**
 * Flushes pending lane bets as UpdateBet. The message text is built before the arrays change, so
 * it carries the pending values. Those values then move into sentBets, which OtherUserBet
 * subtracts so the player's own bets are not counted as other players' bets.
 */
public final int sendUpdateBet() {
	GameState.lastInputTime=Engine.getTimeMillis();
	String wins = "";

	for (int i=0;i < 14;i++) {

		wins = wins + String.valueOf(GameState.unsentBets[i]) + ",";

	}

	wins = wins + String.valueOf(GameState.unsentBets[14]);

	String messageStr="";
	messageStr += "{";
	messageStr += "\"method\": \"" + "UpdateBet" + "\"";

	messageStr += ", ";
	messageStr += "\"coin\": \"" + String.valueOf(SaveData.score) + "\"";

	messageStr += ", ";
	messageStr += "\"MBet\": \"" + wins + "\"";

	messageStr += ", ";
	messageStr += "\"MCoin\": \"" + String.valueOf(GameState.creditsLeft) + "\"";

	messageStr += " }";
	// Remember the bets just sent and clear the pending ones
	for (int i=0;i < 15;i++) {
		// sentBets is overwritten, not added to, and unsentBets goes back to 0 for new bets.
		GameState.sentBets[i] = GameState.unsentBets[i];
		GameState.unsentBets[i] = 0;		
	}
	
	JsonValue message = new JsonObject().parse(messageStr);
	connection.send(message.toText());
	if (connection.getState()==2){
		if (GameState.connectionState==0) {GameState.connectionState=-1;GameState.showSocketWarning=true;} else {GameState.connectionState=-1;GameState.showSocketWarning=true;}
	}
	return 0;
}

/**
 * Sends OnResume with the current machine phase as preStage.
 */
public final int sendOnResume() {
GameState.lastInputTime=Engine.getTimeMillis();
		String messageStr="";
		messageStr += "{";
		messageStr += "\"method\": \"" + "OnResume" + "\"";

		messageStr += ", ";
		messageStr += "\"preStage\": \"" + String.valueOf(GameState.machinePhase) + "\"";

		messageStr += " }";
		JsonValue message = new JsonObject().parse(messageStr);
		connection.send(message.toText());
	if (connection.getState()==2){
		if (GameState.connectionState==0) {GameState.connectionState=-1;GameState.showSocketWarning=true;} else {GameState.connectionState=-1;GameState.showSocketWarning=true;}
	}
	return 0;
}

/**
 * Sends OnSuspend with the phase and a number of seconds. By default that is secondsLeft. In phase
 * 2 it is 5 when tickZ is 0 and 20 otherwise. A negative value is raised to 0, and 999999 becomes
 * 20. Example: secondsLeft -3 in phase 0 sends 0.
 */
public final int sendOnSuspend() {
	GameState.lastInputTime=Engine.getTimeMillis();
	int suspendSec=GameState.secondsLeft;
	switch(GameState.machinePhase){
	case 0:

	break;
	case 1:

	break;
	case 2:
		if (GameState.tickZ==0){
			suspendSec=5;
		} else {
		suspendSec=20;
		}
	break;
	default:
	break;
	}
	if (suspendSec < 0) {
		suspendSec=0;
	}
	// Checked after the negative clamp; only a secondsLeft of exactly 999999 outside phase 2
	// reaches it.
	if (suspendSec==999999) {
		suspendSec=20;
	}
	String messageStr="";
	messageStr += "{";
	messageStr += "\"method\": \"" + "OnSuspend" + "\"";

	messageStr += ", ";
    messageStr += "\"preStage\": \"" + String.valueOf(GameState.machinePhase) + "\"";

	messageStr += ", ";
	messageStr += "\"preApproved\": \"" + String.valueOf(suspendSec )+ "\"";

	messageStr += " }";
	JsonValue message = new JsonObject().parse(messageStr);
	connection.send(message.toText());
	if (connection.getState()==2){
		if (GameState.connectionState==0) {GameState.connectionState=-1;GameState.showSocketWarning=true;} else {GameState.connectionState=-1;GameState.showSocketWarning=true;}
	}
	return 0;
}

}
