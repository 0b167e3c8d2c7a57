/*
 * Plain JUnit tests of the game's ordered containers and of its JSON message parser. They build
 * FrameList and the string-keyed maps directly and check key order by walking their nodes. They
 * parse server-style text with JsonObject and compare fields and compact output. The JSON test
 * first sets the shared JsonBoolean and JsonNull instances.
 */
package com.ixdero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class ContainersTest {

	/**
	 * The walk visits left, then key, then right, so a valid search tree yields ascending keys.
	 */
	private static void inOrder(FrameListNode node, List<Integer> out) {
		if (node == null) {
			return;
		}
		inOrder(node.left, out);
		out.add(node.key);
		inOrder(node.right, out);
	}

	@Test
	public void frameListKeepsKeysOrderedOnZigZagInsertsAndReplaces() {
		FrameList frames = new FrameList().init();
		Piece old = new Piece().set(0, 7, 0, 0, 1, 1, 1);
		Piece replacement = new Piece().set(0, 7, 2, 2, 1, 1, 1);
		// Keys arrive out of order, going up and down, so new nodes land on both sides of their
		// parents.
		int[] keys = {10, 5, 7, 15, 12, 3, 4, 20, 18};
		for (int key : keys) {
			frames.put(key, key == 7 ? old : new Piece().set(0, key, 0, 0, 1, 1, 1));
		}
		// Putting an existing key must replace the item and not add a second node; the ordered
		// list below would show a duplicate 7.
		frames.put(7, replacement);
		List<Integer> seen = new ArrayList<>();
		inOrder(frames.root, seen);
		assertEquals(List.of(3, 4, 5, 7, 10, 12, 15, 18, 20), seen);
		FrameListNode node = frames.root;
		// Descends by key as a lookup would, so this also checks that 7 sits where the ordering
		// puts it.
		while (node.key != 7) {
			node = 7 > node.key ? node.right : node.left;
		}
		assertTrue(node.item == replacement);
	}

	@Test
	public void stringMapsLookUpReplaceAndWalkInKeyOrder() {
		FloatMap floats = new FloatMap().reset();
		floats.put("Sharpness", 1.0F);
		floats.put("Alpha", 0.5F);
		floats.put("Sharpness", 3.0F);
		assertEquals(3.0F, floats.get("Sharpness"), 0F);
		assertTrue(floats.contains("Alpha"));
		assertFalse(floats.contains("Mask"));

		JsonObjectMap members = new JsonObjectMap().reset();
		List<String> keys = new ArrayList<>();
		Random random = new Random(7);
		// A seeded Random makes runs repeatable. A repeated key is put again but recorded once, so
		// the expected list holds distinct keys in String order, which firstNode and next must
		// match.
		for (int i = 0; i < 200; i++) {
			String key = "k" + random.nextInt(100000);
			if (!keys.contains(key)) {
				keys.add(key);
			}
			members.put(key, new JsonString().setValue(key));
		}
		Collections.sort(keys);
		List<String> walked = new ArrayList<>();
		for (TreeNode node = members.firstNode(); node != null; node = node.next()) {
			walked.add(node.getName());
		}
		assertEquals(keys, walked);
		assertEquals(keys.get(3), ((JsonString) members.get(keys.get(3))).value);
		assertNull(members.get("missing"));
	}

	@Test
	public void serverMessageParsesToFieldsAndCompactText() {
		JsonBoolean.trueValue = new JsonBoolean().setValue(true);
		JsonNull.instance = new JsonNull().build();
		JsonObject message = new JsonObject().parse(
			"{\"method\": \"MachineInit\", \"coin\": 25, \"names\": [\"a\", \"b\"], \"open\": true, \"seat\": null, \"text\": \"say \\\"hi\\\"\"}");
		assertEquals("MachineInit", message.getString("method", ""));
		// Values that are not strings come back as compact JSON text: numbers and true unquoted,
		// arrays without spaces.
		assertEquals("25", message.getString("coin", ""));
		assertEquals("[\"a\",\"b\"]", message.getString("names", ""));
		assertEquals("true", message.getString("open", ""));
		assertEquals("say \"hi\"", message.getString("text", ""));
		assertEquals("-", message.getString("absent", "-"));
		JsonObject sent = new JsonObject().parse("{\"method\": \"ForceEndRace\" }");
		assertEquals("{\"method\":\"ForceEndRace\"}", sent.toText());
	}

	@Test(expected = RuntimeException.class)
	public void brokenServerMessageFails() {
		new JsonObject().parse("{\"method\": \"Chat\"");
	}
}
