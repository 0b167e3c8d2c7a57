/*
 * A recursive-descent JSON reader walks source with the cursor pos and builds string, number,
 * boolean, array and object nodes, reusing the shared JsonNull node for null. parse keeps the
 * cursor on the instance it is called on, but the object it returns is a fresh one. That object's
 * members live in a map sorted by key, so writing it out does not keep the input's key order.
 */
package com.ixdero.game;

import java.util.ArrayList;

/**
 * The parser and the JSON object node in one class: parse reads one object and returns it as a
 * new JsonObject whose members are kept in key order.
 */
class JsonObject extends JsonValue {
JsonObjectMap members = new JsonObjectMap().reset();
/**
 * Cursor state used by every private reader; parse resets both before it reads.
 */
String source = "";
int pos = 0;

/**
 * The text must hold exactly one object; anything else fails through StringUtil.fail.
 */
public final JsonObject parse(String text) {
	this.source = text;
	this.pos = 0;
	// Leading whitespace is allowed, and so is trailing whitespace, which is skipped before the
	// end-of-text check, so "  {} " parses.
	skipSpace();
	if (peek() != '{') {
		StringUtil.fail("JSON object expected");
	}
	JsonObject object = readObject();
	skipSpace();
	if (pos < source.length()) {
		StringUtil.fail("Unexpected text after JSON object");
	}
	return object;
}

/**
 * A string member comes back without quotes, any other member as compact JSON text (for example
 * [1,2] or 5), and def when the key is absent.
 */
public final String getString(String key, String def) {
	JsonValue value = members.get(key);
	if (value == null) {
		return def;
	}
	if (value instanceof JsonString) {
		return ((JsonString) value).value;
	}
	// toText gives compact JSON, so a nested object comes back as {"k":1} and a boolean as true.
	return value.toText();
}

/**
 * Members are written in key order, e.g. {"a":1,"b":"x"}; a null value is written as null.
 */
@Override
public final void write(TextWriter writer) {
	writer.append("{");
	boolean first = true;
	for (TreeNode node = members.firstNode(); node != null; node = node.next()) {
		if (!first) {
			writer.append(",");
		}
		JsonString.writeQuoted(writer, node.getName());
		writer.append(":");
		JsonValue value = node.getPayload();
		if (value != null) {
			value.write(writer);
		} else {
			writer.append("null");
		}
		first = false;
	}
	writer.append("}");
}

private char peek() {
	// Every read passes through here, so input that is cut short fails with this one message
	// instead of an index exception.
	if (pos >= source.length()) {
		StringUtil.fail("Unexpected end of JSON");
	}
	return source.charAt(pos);
}

private void expect(char c) {
	if (peek() != c) {
		StringUtil.fail("JSON: '" + c + "' expected at " + pos);
	}
	pos++;
}

private void skipSpace() {
	while (pos < source.length()) {
		char c = source.charAt(pos);
		// Only these four JSON whitespace characters are skipped.
		if (c != ' ' && c != '\t' && c != '\n' && c != '\r') {
			return;
		}
		pos++;
	}
}

private JsonValue readValue() {
	skipSpace();
	char c = peek();
	if (c == '{') {
		return readObject();
	}
	if (c == '[') {
		return readArray();
	}
	if (c == '"') {
		return new JsonString().setValue(readString());
	}
	// A leading '+' or '.' does not start a number here and falls through to the error below.
	if (c == '-' || (c >= '0' && c <= '9')) {
		return new JsonNumber().setValue(readNumber());
	}
	// Literals are matched as prefixes, and the caller then checks the character after them, so
	// "truex" inside an object fails at the expected ',' or '}'.
	if (source.startsWith("true", pos)) {
		pos += 4;
		return JsonBoolean.of(true);
	}
	if (source.startsWith("false", pos)) {
		pos += 5;
		return JsonBoolean.of(false);
	}
	if (source.startsWith("null", pos)) {
		pos += 4;
		return JsonNull.instance;
	}
	StringUtil.fail("JSON: unexpected character at " + pos);
	return null;
}

private JsonObject readObject() {
	// Members go into a new node, and this instance's own members stay untouched.
	JsonObject object = new JsonObject();
	expect('{');
	skipSpace();
	// {} returns at once, while a trailing comma such as {"a":1,} fails because readString then
	// expects a quote.
	if (peek() == '}') {
		pos++;
		return object;
	}
	while (true) {
		skipSpace();
		String key = readString();
		skipSpace();
		expect(':');
		// a repeated key keeps its last value
		object.members.put(key, readValue());
		skipSpace();
		if (peek() == ',') {
			pos++;
			continue;
		}
		expect('}');
		return object;
	}
}

private JsonArray readArray() {
	ArrayList<JsonValue> items = new ArrayList<JsonValue>();
	expect('[');
	skipSpace();
	if (peek() == ']') {
		pos++;
	} else {
		while (true) {
			items.add(readValue());
			skipSpace();
			if (peek() == ',') {
				pos++;
				continue;
			}
			expect(']');
			break;
		}
	}
	// The list becomes an exact-size array, so [] gives an empty array, not null.
	return new JsonArray().setItems(items.toArray(new JsonValue[items.size()]));
}

private String readString() {
	expect('"');
	StringBuilder out = new StringBuilder();
	while (true) {
		char c = peek();
		// The cursor moves past each character before it is judged, so an escape reads its letter
		// at the next position.
		pos++;
		if (c == '"') {
			return out.toString();
		}
		if (c != '\\') {
			out.append(c);
			continue;
		}
		char e = peek();
		pos++;
		if (e == 'n') {
			out.append('\n');
		} else if (e == 'r') {
			out.append('\r');
		} else if (e == 't') {
			out.append('\t');
		} else if (e == 'b') {
			out.append('\b');
		} else if (e == 'f') {
			out.append('\f');
		} else if (e == 'u') {
			if (pos + 4 > source.length()) {
				StringUtil.fail("Unexpected end of JSON");
			}
			out.append((char) Integer.parseInt(source.substring(pos, pos + 4), 16));
			pos += 4;
		} else if (e == '"' || e == '\\' || e == '/') {
			out.append(e);
		} else {
			StringUtil.fail("JSON: bad escape at " + pos);
		}
	}
}

/**
 * Returns the number's text as written: an optional minus, digits, an optional fraction and an
 * optional exponent.
 */
private String readNumber() {
	// For "-12.5e3" the digit runs are 2, 1 and 1, the minimum is 1, and the whole text is kept.
	// For "1." or "1e" one run is 0, so it fails.
	int start = pos;
	if (source.charAt(pos) == '-') {
		pos++;
	}
	int digits = skipDigits();
	if (pos < source.length() && source.charAt(pos) == '.') {
		pos++;
		digits = Math.min(digits, skipDigits());
	}
	if (pos < source.length() && (source.charAt(pos) == 'e' || source.charAt(pos) == 'E')) {
		pos++;
		if (pos < source.length() && (source.charAt(pos) == '+' || source.charAt(pos) == '-')) {
			pos++;
		}
		digits = Math.min(digits, skipDigits());
	}
	if (digits == 0) {
		StringUtil.fail("JSON: bad number at " + start);
	}
	return source.substring(start, pos);
}

private int skipDigits() {
	int start = pos;
	// Returns how many ASCII digits were passed, and 0 when there are none.
	while (pos < source.length() && source.charAt(pos) >= '0' && source.charAt(pos) <= '9') {
		pos++;
	}
	return pos - start;
}
}
