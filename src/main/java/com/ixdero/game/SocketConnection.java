/*
 * Opens the link on a background thread that reads lines into a concurrent queue. Outgoing lines
 * go through a single-thread executor, so they leave in call order without blocking the caller.
 * state moves from 0 to 1 once the input stream is ready, and to 2 when the link ends; send drops
 * text unless state is 1. complete, called by EventPump, hands queued lines to the listener and
 * tears everything down once state is 2 and nothing is left queued.
 */
package com.ixdero.game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * TCP link to the game server, one JSON message per line. A reader thread queues what arrives;
 * EventPump hands each message to the listener on the game thread. The system property
 * "game.server" (host or host:port) replaces the address the game gives, and an empty host is
 * this machine.
 */
class SocketConnection implements EventSource {

	/** status 2 means a connection that was open has been lost. */
	static class LinkStatus {
		int status = 0;
	}

	LinkStatus linkStatus = new LinkStatus();
	volatile int state = 0;
	Socket socket = new Socket();
	MessageListener listener = null;
	ConcurrentLinkedQueue<String> inbox = new ConcurrentLinkedQueue<>();
	ExecutorService writer = Executors.newSingleThreadExecutor();

	public final SocketConnection open(String host, int port, int mode, MessageListener listener) {
		this.listener = listener;
		String address = System.getProperty("game.server", host);
		// The port is whatever follows the last colon, so ":7000" gives port 7000 with an empty
		// host, which becomes localhost. A non-numeric port makes parseInt throw out of open.
		int colon = address.lastIndexOf(':');
		if (colon != -1) {
			port = Integer.parseInt(address.substring(colon + 1));
			address = address.substring(0, colon);
		}
		InetSocketAddress target = address.isEmpty() ? new InetSocketAddress("localhost", port) : new InetSocketAddress(address, port);
		// Registration comes before the thread starts, so even a failed connect reaches complete,
		// which then unregisters.
		EventPump.register(this);
		new Thread(() -> {
			try {
				socket.connect(target, 5000);
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				state = 1;
				String line;
				while ((line = in.readLine()) != null) {
					inbox.add(line);
				}
				linkStatus.status = 2;
			} catch (IOException e) {
				// A connect failure leaves state at 0 and linkStatus at 0, so status 2 marks only
				// the loss of a link that had opened.
				if (state == 1) {
					linkStatus.status = 2;
				}
			}
			state = 2;
		}).start();
		return this;
	}

	public final void send(String text) {
		if (state != 1) {
			return;
		}
		writer.execute(() -> {
			try {
				OutputStream out = socket.getOutputStream();
				out.write((text + "\n").getBytes(StandardCharsets.UTF_8));
				out.flush();
			} catch (IOException e) {
				// close sets state to 2 and closes the socket, which also ends the reader thread's
				// blocking read.
				close();
			}
		});
	}

	/** 0 while connecting, 1 open, 2 closed or failed. */
	public final int getState() {
		return state;
	}

	/** Messages travel as plain text. */
	public final int encryptionMode() {
		return 0;
	}

	public final void close() {
		state = 2;
		try {
			socket.close();
		} catch (IOException e) {
		}
	}

	@Override
	public final void complete() {
		String line;
		while ((line = inbox.poll()) != null) {
			listener.onMessage(line);
		}
		if (state == 2 && inbox.isEmpty()) {
			EventPump.unregister(this);
			writer.shutdown();
		}
	}
}
