// Stand-in for the game's highscore server, which is outside code this project does not have: a
// small HTTP server on this machine's loopback that keeps the scores it is sent and answers the
// ranking from them. The game reaches it when the system property "highscore.server" is its
// address (host:port), e.g. -Dhighscore.server=127.0.0.1:8631 beside `java server.LocalHighscoreServer 8631`.
//
// A request (any path) uploads when its query has ic (icon), id, name and score, score written as
// GameState.buildHighscoreUrl writes it: each digit as three characters, then Base64. Each id keeps
// its best score. Every request is answered with the ranking, best first, at most 100 rows, one per
// line: "id,icon,name,score".
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single daemon thread accepts one connection at a time. It takes the request target from the
 * first line and skips the headers. Any query goes to store before the ranking is written back.
 * Any failure while serving that connection drops it. store, ranking and scoreOf all lock the
 * instance, so scoreOf can be called from another thread while the server runs.
 */
public final class LocalHighscoreServer implements AutoCloseable {
	/** The three characters each digit 0-9 becomes in the uploaded score. */
	private static final String[] DIGITS = { "654", "513", "7,9", "298", "44,", "915", "354", "9,1", "362", "764" };

	/** One player's best: id, icon, name, score. */
	private static final class Entry {
		String id;
		int icon;
		String name;
		int score;
	}

	private final ServerSocket socket;
	private final Map<String, Entry> entries = new HashMap<>();

	/** Listens on loopback at port (0 picks a free one) and serves until closed. */
	public LocalHighscoreServer(int port) throws IOException {
		socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread acceptor = new Thread(this::serve, "highscore-server");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** "host:port", as the "highscore.server" property takes it. */
	public String address() {
		return socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort();
	}

	/** The best score kept for id, or -1. */
	public synchronized int scoreOf(String id) {
		Entry entry = entries.get(id);
		return entry == null ? -1 : entry.score;
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}

	private void serve() {
		while (!socket.isClosed()) {
			try (Socket client = socket.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
				String requestLine = in.readLine();
				for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
				}
				String target = requestLine == null ? "" : requestLine.split(" ")[1];
				int query = target.indexOf('?');
				if (query >= 0) {
					store(target.substring(query + 1));
				}
				byte[] body = ranking().getBytes(StandardCharsets.UTF_8);
				OutputStream out = client.getOutputStream();
				out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: " + body.length
						+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
				out.write(body);
				out.flush();
			} catch (IOException | RuntimeException e) {
				// a broken request gets no answer; the next one is served
			}
		}
	}

	private synchronized void store(String query) {
		Map<String, String> params = new HashMap<>();
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		if (!params.keySet().containsAll(List.of("ic", "id", "name", "score"))) {
			return;
		}
		String id = URLDecoder.decode(params.get("id"), StandardCharsets.UTF_8);
		// The score is Base64 text, sent without percent-encoding.
		String digits = new String(Base64.getDecoder().decode(params.get("score")), StandardCharsets.ISO_8859_1);
		StringBuilder number = new StringBuilder();
		for (int i = 0; i + 3 <= digits.length(); i += 3) {
			number.append(List.of(DIGITS).indexOf(digits.substring(i, i + 3)));
		}
		int score = Integer.parseInt(number.toString());
		Entry entry = entries.get(id);
		if (entry == null) {
			entry = new Entry();
			entry.id = id;
			entry.score = -1;
			entries.put(id, entry);
		}
		entry.icon = Integer.parseInt(params.get("ic"));
		// A comma or line break would split the reply's fields, so it becomes a dot, as the game's
		// own name field does.
		entry.name = URLDecoder.decode(params.get("name"), StandardCharsets.UTF_8).replaceAll("[,\r\n]", ".");
		entry.score = Math.max(entry.score, score);
	}

	private synchronized String ranking() {
		List<Entry> sorted = new ArrayList<>(entries.values());
		sorted.sort((a, b) -> Integer.compare(b.score, a.score));
		StringBuilder reply = new StringBuilder();
		for (int i = 0; i < sorted.size() && i < 100; i++) {
			Entry e = sorted.get(i);
			reply.append(e.id).append(',').append(e.icon).append(',').append(e.name).append(',').append(e.score).append('\n');
		}
		return reply.toString();
	}

	/** Runs the server on the port given (8631 when none) until the process ends. */
	public static void main(String[] args) throws IOException, InterruptedException {
		LocalHighscoreServer server = new LocalHighscoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 8631);
		System.out.println("highscore server at " + server.address());
		Thread.currentThread().join();
	}
}
