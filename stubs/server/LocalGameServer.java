// A plain stand-in for the game server, not the real one (that server is outside code this project
// does not have). It listens on this machine's loopback and speaks what GameClient speaks: TCP, one
// JSON object per line, keyed by "method", values as strings. It answers what the client needs to
// play online: connect → Connected, ReqLobby → UpdateLobby, EnterMachine → MachineInit (or
// MachineFull), the round (UpdateBet/ReqRace → OtherUserBet/StartRace, ReqEndRace → EndRace,
// ReqNewOdd → NewOdd), and it relays chat, emoji, messages, coin asks and gifts, coin-speed taps and
// win news between the players in a machine; AcceptTrans goes to the asker as TransCoin.
// The race outcome is its own simple rule (a random box, mostly a low-priced one), not the real
// server's.
//
// Start: `java server.LocalGameServer [port]` (49200 by default, 0 = any free port); it runs until
// stopped. Tests call LocalGameServer.start(0) and point the game at it with the system property
// game.server = "localhost:" + port().
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalGameServer implements AutoCloseable {
	public static final int PORT = 49200;
	static final int MACHINES = 10;
	static final int SEATS = 6;
	static final int[] PRICES = { 3, 4, 5, 8, 10, 20, 30, 60, 80, 100, 125, 175, 250, 500, 1000 };
	/** Box i is the lane pair LOW[i]-HIGH[i] (1-based), as the client's bet grid orders them. */
	static final int[] LOW = { 1, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 4, 4, 5 };
	static final int[] HIGH = { 6, 5, 4, 3, 2, 6, 5, 4, 3, 6, 5, 4, 6, 5, 6 };

	/** One connected player. */
	static final class Client {
		final Socket socket;
		final OutputStream out;
		String cid = "";
		String aid = "";
		String name = "";
		String icon = "0";
		int coin;
		int credit;
		int mach = -1;
		int sit = -1;
		int[] bets = new int[15];
		int win;

		Client(Socket socket) throws IOException {
			this.socket = socket;
			this.out = socket.getOutputStream();
		}
	}

	/** One machine: six seats, the deal, the bets, the race and what was said in it. */
	static final class Machine {
		int index;
		int phase;
		int[] pay = new int[15];
		int[] bet = new int[15];
		int starter, finisher, sprinter;
		int result = -1;
		long raceStart;
		int[] endPos = new int[6], midPos = new int[6], elyPos = new int[6];
		int swap = 1, fall = -1, fallAt;
		int[] lastH1 = new int[5], lastH2 = new int[5], lastPay = new int[5];
		List<String> news = new ArrayList<>();
		/** Newest first: aID, coin, name, icon, emojy, cato, ayat, enterquit, toID, toName, Req, App. */
		List<String[]> social = new ArrayList<>();
		Client[] seats = new Client[SEATS];
	}

	final ServerSocket listener;
	final List<Client> clients = new CopyOnWriteArrayList<>();
	final Machine[] machines = new Machine[MACHINES];
	final Random random = new Random();
	int nextId = 1;

	LocalGameServer(int port) throws IOException {
		listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		for (int m = 0; m < MACHINES; m++) {
			machines[m] = new Machine();
			machines[m].index = m;
			deal(machines[m]);
			for (int i = 0; i < 5; i++) {
				machines[m].lastH1[i] = 1 + random.nextInt(5);
				machines[m].lastH2[i] = machines[m].lastH1[i] + 1;
				machines[m].lastPay[i] = PRICES[random.nextInt(6)];
			}
		}
	}

	/** Listens on loopback at port (0 = any free port) on a background thread. */
	public static LocalGameServer start(int port) throws IOException {
		LocalGameServer server = new LocalGameServer(port);
		Thread accept = new Thread(server::acceptLoop, "LocalGameServer");
		accept.setDaemon(true);
		accept.start();
		return server;
	}

	public int port() {
		return listener.getLocalPort();
	}

	@Override
	public void close() {
		try {
			listener.close();
		} catch (IOException e) {
		}
		for (Client c : clients) {
			try {
				c.socket.close();
			} catch (IOException e) {
			}
		}
	}

	public static void main(String[] args) throws Exception {
		LocalGameServer server = new LocalGameServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
		System.out.println("Stand-in game server on " + server.listener.getInetAddress().getHostAddress() + ":" + server.port() + " (not the real server); stop with Ctrl-C");
		server.acceptLoop();
	}

	void acceptLoop() {
		while (!listener.isClosed()) {
			try {
				Socket socket = listener.accept();
				Client c = new Client(socket);
				Thread reader = new Thread(() -> readLoop(c), "LocalGameServer client");
				reader.setDaemon(true);
				reader.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	void readLoop(Client c) {
		synchronized (this) {
			c.cid = String.valueOf(nextId++);
			clients.add(c);
			send(c, msg("connect").with("cID", c.cid));
		}
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8));
			String line;
			while ((line = in.readLine()) != null) {
				if (!line.isBlank()) {
					synchronized (this) {
						handle(c, parse(line));
					}
				}
			}
		} catch (IOException | RuntimeException e) {
		}
		synchronized (this) {
			leave(c);
			clients.remove(c);
		}
		try {
			c.socket.close();
		} catch (IOException e) {
		}
	}

	void handle(Client c, Map<String, String> m) {
		String method = m.getOrDefault("method", "");
		if (m.containsKey("coin")) {
			c.coin = toInt(m.get("coin"));
		}
		Machine mc = c.mach >= 0 ? machines[c.mach] : null;
		switch (method) {
		case "Connected":
			c.aid = m.getOrDefault("androidID", "");
			c.name = m.getOrDefault("name", "");
			c.icon = m.getOrDefault("icon", "0");
			send(c, lobby("UpdateLobby"));
			break;
		case "ReqLobby":
			c.name = m.getOrDefault("name", c.name);
			c.icon = m.getOrDefault("icon", c.icon);
			send(c, lobby("UpdateLobby"));
			break;
		case "EnterMachine":
			enter(c, toInt(m.get("mach")));
			break;
		case "LeaveMachine":
			leave(c);
			break;
		case "UpdateBet":
		case "ReqRace":
			if (mc == null) {
				break;
			}
			String[] wins = m.getOrDefault("MBet", "").split(",");
			for (int i = 0; i < 15 && i < wins.length; i++) {
				int n = toInt(wins[i]);
				c.bets[i] += n;
				mc.bet[i] += n;
			}
			c.credit = toInt(m.get("MCoin"));
			for (Client o : others(mc, c)) {
				send(o, msg("OtherUserBet").with("mach", mc.index).with("total", seated(mc)).with("phase", mc.phase).with("MBet", mc.bet).with("MCoin", machineCoin(mc)));
			}
			if (method.equals("ReqRace") && mc.phase == 0) {
				startRace(mc, c);
			}
			break;
		case "ReqEndRace":
		case "ForceEndRace":
			if (mc == null) {
				break;
			}
			if (mc.phase == 1) {
				endRace(mc);
			}
			if (mc.phase == 2) {
				send(c, msg("EndRace").with("mach", mc.index).with("phase", 2).with("MWin", c.win).with("LastH1", mc.lastH1).with("LastH2", mc.lastH2).with("LastPay", mc.lastPay).with("MPay", mc.pay).with("MBet", mc.bet));
			}
			break;
		case "ReqNewOdd":
		case "ForceNewOdd":
			if (mc == null) {
				break;
			}
			if (mc.phase == 2) {
				deal(mc);
			}
			send(c, msg("NewOdd").with("mach", mc.index).with("MPay", mc.pay).with("MBet", mc.bet).with("MStarter", mc.starter).with("MFinisher", mc.finisher).with("MSprinter", mc.sprinter).with("MCoin", machineCoin(mc)));
			break;
		case "Social":
			if (mc == null) {
				break;
			}
			remember(mc, m.get("aID"), m.get("Coin"), m.get("Name"), m.get("Icon"), m.get("Emojy"), m.get("Cato"), m.get("Ayat"), "0", m.get("toID"), m.get("toName"), m.get("Req"), "0");
			for (Client o : others(mc, c)) {
				send(o, msg("OtherSocial").with("mach", mc.index).with("coin", m.get("Coin")).with("name", m.get("Name")).with("icon", m.get("Icon")).with("emojy", m.get("Emojy")).with("cato", m.get("Cato")).with("ayat", m.get("Ayat")).with("aID", m.get("aID")).with("toID", m.get("toID")).with("toName", m.get("toName")).with("Req", m.get("Req")));
			}
			break;
		case "AcceptTrans":
			for (Client o : clients) {
				if (o != c && o.aid.equals(m.get("toID"))) {
					send(o, msg("TransCoin").with("mach", m.get("mach")).with("hisID", m.get("aID")).with("hisname", m.get("Name")).with("approveID", m.get("toID")).with("approvename", m.get("toName")).with("Req", m.get("Req")).with("App", m.get("App")));
				}
			}
			break;
		case "CoinSpeed":
			if (mc == null) {
				break;
			}
			for (Client o : others(mc, c)) {
				send(o, msg("OtherCoinSpeed").with("mach", mc.index).with("coinspeed", m.get("coinspeed")).with("WinLeader", c.sit));
			}
			break;
		case "WinNews":
			if (mc == null) {
				break;
			}
			mc.news.add(0, c.name + "|" + toInt(m.get("winning")));
			if (mc.news.size() > 3) {
				mc.news.remove(3);
			}
			remember(mc, c.aid, String.valueOf(c.coin), c.name, c.icon, "0", "0", "0", "3", "", "", "0", m.get("winning"));
			for (Client o : others(mc, c)) {
				send(o, msg("OtherWinner").with("mach", mc.index).with("coin", c.coin).with("aID", c.aid).with("name", c.name).with("icon", c.icon).with("amount", m.get("winning")));
			}
			break;
		case "OnResume":
			if (mc != null) {
				send(c, machineState(msg("MachineResume"), mc, c).with("WinLeader", c.sit));
			}
			break;
		default:
			// Heardbit, Coindrop and OnSuspend need no answer.
			break;
		}
	}

	void enter(Client c, int m) {
		leave(c);
		if (m < 0 || m >= MACHINES) {
			return;
		}
		Machine mc = machines[m];
		int sit = -1;
		for (int s = SEATS - 1; s >= 0; s--) {
			if (mc.seats[s] == null) {
				sit = s;
			}
		}
		if (sit == -1) {
			send(c, lobby("MachineFull").with("full", m));
			return;
		}
		mc.seats[sit] = c;
		c.mach = m;
		c.sit = sit;
		c.bets = new int[15];
		c.win = 0;
		c.credit = 0;
		send(c, machineState(msg("MachineInit"), mc, c));
		remember(mc, c.aid, String.valueOf(c.coin), c.name, c.icon, "0", "0", "0", "1", "", "", "0", "0");
		for (Client o : others(mc, c)) {
			send(o, msg("SocialEnterMachine").with("mach", m).with("total", seated(mc)).with("coin", c.coin).with("aID", c.aid).with("name", c.name).with("icon", c.icon));
		}
	}

	void leave(Client c) {
		if (c.mach < 0) {
			return;
		}
		Machine mc = machines[c.mach];
		mc.seats[c.sit] = null;
		c.mach = -1;
		c.sit = -1;
		remember(mc, c.aid, String.valueOf(c.coin), c.name, c.icon, "0", "0", "0", "2", "", "", "0", "0");
		for (Client o : others(mc, c)) {
			send(o, msg("OtherLeaveMachine").with("mach", mc.index).with("total", seated(mc)).with("coin", c.coin).with("aID", c.aid).with("name", c.name).with("icon", c.icon).with("WinLeader", -1));
		}
	}

	Json machineState(Json j, Machine mc, Client c) {
		j.with("mach", mc.index).with("total", seated(mc)).with("sit", c.sit).with("phase", mc.phase);
		j.with("MPay", mc.pay).with("MBet", mc.bet).with("MWin", mc.phase == 2 ? c.win : 0).with("CoinDrop", 0);
		j.with("MStarter", mc.starter).with("MFinisher", mc.finisher).with("MSprinter", mc.sprinter);
		j.with("EndPos", mc.endPos).with("MidPos", mc.midPos).with("ElyPos", mc.elyPos).with("coinspeed", 20);
		j.with("News", mc.news).with("MCoin", machineCoin(mc));
		j.with("LastH1", mc.lastH1).with("LastH2", mc.lastH2).with("LastPay", mc.lastPay);
		j.with("laps", mc.phase == 1 ? (int) (System.currentTimeMillis() - mc.raceStart) : -1).with("lastresult", mc.result);
		String[] keys = { "SocialaID", "SocialCoin", "SocialName", "SocialIcon", "SocialEmojy", "SocialCato", "SocialAyat", "Socialenterquit", "SocialtoID", "SocialtoName", "SocialReq", "SocialApp" };
		for (int k = 0; k < keys.length; k++) {
			List<String> column = new ArrayList<>();
			for (String[] row : mc.social) {
				column.add(row[k]);
			}
			j.with(keys[k], column);
		}
		return j;
	}

	/** A new deal: shuffled prices, three dice with neighbours differing, no bets, betting phase. */
	void deal(Machine mc) {
		mc.pay = PRICES.clone();
		for (int i = 14; i > 0; i--) {
			int k = random.nextInt(i + 1);
			int t = mc.pay[i];
			mc.pay[i] = mc.pay[k];
			mc.pay[k] = t;
		}
		do {
			mc.starter = 1 + random.nextInt(6);
			mc.finisher = 1 + random.nextInt(6);
			mc.sprinter = 1 + random.nextInt(6);
		} while (mc.starter == mc.finisher || mc.finisher == mc.sprinter);
		mc.bet = new int[15];
		for (Client o : seatedClients(mc)) {
			o.bets = new int[15];
			o.win = 0;
		}
		mc.phase = 0;
	}

	/** Picks the winning box (a price of 20 or less four times in five) and where each lane ends. */
	void startRace(Machine mc, Client by) {
		List<Integer> boxes = new ArrayList<>();
		boolean low = random.nextInt(5) != 0;
		for (int i = 0; i < 15; i++) {
			if (!low || mc.pay[i] <= 20) {
				boxes.add(i);
			}
		}
		mc.result = boxes.get(random.nextInt(boxes.size()));
		int first = LOW[mc.result] - 1;
		int second = HIGH[mc.result] - 1;
		for (int lane = 0; lane < 6; lane++) {
			mc.endPos[lane] = lane == first ? 1044 + random.nextInt(18) : lane == second ? 1043 : 1020 + random.nextInt(18);
			mc.midPos[lane] = 740 + random.nextInt(40);
			mc.elyPos[lane] = 320 + random.nextInt(40);
		}
		mc.swap = random.nextBoolean() ? 1 : -1;
		mc.fall = -1;
		mc.fallAt = 0;
		if (random.nextInt(10) == 0) {
			do {
				mc.fall = random.nextInt(6);
			} while (mc.fall == first || mc.fall == second);
			mc.fallAt = 900 + random.nextInt(103);
		}
		mc.phase = 1;
		mc.raceStart = System.currentTimeMillis();
		for (Client o : seatedClients(mc)) {
			Json j = msg("StartRace").with("mach", mc.index).with("phase", 1).with("result", mc.result).with("WinLeader", by.sit);
			j.with("EndPos", mc.endPos).with("MidPos", mc.midPos).with("ElyPos", mc.elyPos).with("News", mc.news).with("coinspeed", 20).with("KalihKuda", mc.swap);
			if (mc.fall != -1) {
				j.with("KudaJatuh", mc.fall).with("KudaJatuhAt", mc.fallAt);
			}
			send(o, j.with("MPay", mc.pay).with("MBet", mc.bet));
		}
	}

	/** Pays each seated player price × own bets on the winning box, and moves the result history on. */
	void endRace(Machine mc) {
		for (Client o : seatedClients(mc)) {
			o.win = mc.pay[mc.result] * o.bets[mc.result];
		}
		for (int i = 4; i > 0; i--) {
			mc.lastH1[i] = mc.lastH1[i - 1];
			mc.lastH2[i] = mc.lastH2[i - 1];
			mc.lastPay[i] = mc.lastPay[i - 1];
		}
		mc.lastH1[0] = LOW[mc.result];
		mc.lastH2[0] = HIGH[mc.result];
		mc.lastPay[0] = mc.pay[mc.result];
		mc.phase = 2;
	}

	void remember(Machine mc, String... row) {
		for (int k = 0; k < row.length; k++) {
			row[k] = row[k] == null ? "" : row[k].replace(",", ".");
		}
		mc.social.add(0, row);
		if (mc.social.size() > 20) {
			mc.social.remove(20);
		}
	}

	Json lobby(String method) {
		List<String> aid = new ArrayList<>(), name = new ArrayList<>(), icon = new ArrayList<>(), coin = new ArrayList<>(), mach = new ArrayList<>(), sit = new ArrayList<>(), msta = new ArrayList<>();
		for (Client o : clients) {
			aid.add(o.aid);
			name.add(o.name);
			icon.add(o.icon);
			coin.add(String.valueOf(o.coin));
			mach.add(String.valueOf(o.mach));
			sit.add(String.valueOf(o.sit));
		}
		for (Machine mc : machines) {
			msta.add(String.valueOf(seated(mc) == 0 ? 0 : mc.phase));
		}
		return msg(method).with("aID", String.join("|", aid)).with("name", String.join("|", name)).with("icon", String.join("|", icon)).with("coin", String.join("|", coin)).with("mach", String.join("|", mach)).with("sit", String.join("|", sit)).with("msta", String.join("|", msta));
	}

	List<Client> seatedClients(Machine mc) {
		List<Client> list = new ArrayList<>();
		for (Client o : mc.seats) {
			if (o != null) {
				list.add(o);
			}
		}
		return list;
	}

	List<Client> others(Machine mc, Client c) {
		List<Client> list = seatedClients(mc);
		list.remove(c);
		return list;
	}

	int seated(Machine mc) {
		return seatedClients(mc).size();
	}

	int machineCoin(Machine mc) {
		int sum = 0;
		for (Client o : seatedClients(mc)) {
			sum += o.credit;
		}
		return sum;
	}

	void send(Client c, Json j) {
		try {
			synchronized (c) {
				c.out.write((j.text() + "\n").getBytes(StandardCharsets.UTF_8));
				c.out.flush();
			}
		} catch (IOException e) {
		}
	}

	static int toInt(String s) {
		try {
			return Integer.parseInt(s == null ? "" : s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static Json msg(String method) {
		return new Json().with("method", method);
	}

	/** One JSON object written in insertion order: strings, numbers, int arrays and string lists. */
	static final class Json {
		final Map<String, Object> members = new LinkedHashMap<>();

		Json with(String key, Object value) {
			members.put(key, value == null ? "" : value);
			return this;
		}

		String text() {
			StringBuilder b = new StringBuilder("{");
			for (Map.Entry<String, Object> e : members.entrySet()) {
				if (b.length() > 1) {
					b.append(',');
				}
				quote(b, e.getKey());
				b.append(':');
				Object v = e.getValue();
				if (v instanceof Integer) {
					b.append(v);
				} else if (v instanceof int[]) {
					b.append('[');
					int[] a = (int[]) v;
					for (int i = 0; i < a.length; i++) {
						b.append(i > 0 ? "," : "").append(a[i]);
					}
					b.append(']');
				} else if (v instanceof List) {
					b.append('[');
					List<?> a = (List<?>) v;
					for (int i = 0; i < a.size(); i++) {
						if (i > 0) {
							b.append(',');
						}
						quote(b, String.valueOf(a.get(i)));
					}
					b.append(']');
				} else {
					quote(b, String.valueOf(v));
				}
			}
			return b.append('}').toString();
		}

		static void quote(StringBuilder b, String s) {
			b.append('"');
			for (char ch : s.toCharArray()) {
				if (ch == '"' || ch == '\\') {
					b.append('\\').append(ch);
				} else if (ch < 0x20) {
					b.append(String.format("\\u%04x", (int) ch));
				} else {
					b.append(ch);
				}
			}
			b.append('"');
		}
	}

	/** Reads one flat JSON object (the client sends only string values); other values keep their text. */
	static Map<String, String> parse(String text) {
		Map<String, String> map = new LinkedHashMap<>();
		int[] pos = { text.indexOf('{') + 1 };
		while (true) {
			skip(text, pos);
			if (pos[0] >= text.length() || text.charAt(pos[0]) == '}') {
				return map;
			}
			String key = readString(text, pos);
			skip(text, pos);
			pos[0]++; // ':'
			skip(text, pos);
			String value;
			if (text.charAt(pos[0]) == '"') {
				value = readString(text, pos);
			} else {
				int start = pos[0];
				while (pos[0] < text.length() && ",}".indexOf(text.charAt(pos[0])) == -1) {
					pos[0]++;
				}
				value = text.substring(start, pos[0]).trim();
			}
			map.put(key, value);
			skip(text, pos);
			if (pos[0] < text.length() && text.charAt(pos[0]) == ',') {
				pos[0]++;
			}
		}
	}

	static void skip(String text, int[] pos) {
		while (pos[0] < text.length() && Character.isWhitespace(text.charAt(pos[0]))) {
			pos[0]++;
		}
	}

	static String readString(String text, int[] pos) {
		StringBuilder b = new StringBuilder();
		pos[0]++;
		while (text.charAt(pos[0]) != '"') {
			char ch = text.charAt(pos[0]++);
			if (ch == '\\') {
				char e = text.charAt(pos[0]++);
				if (e == 'u') {
					b.append((char) Integer.parseInt(text.substring(pos[0], pos[0] + 4), 16));
					pos[0] += 4;
				} else {
					b.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
				}
			} else {
				b.append(ch);
			}
		}
		pos[0]++;
		return b.toString();
	}
}
