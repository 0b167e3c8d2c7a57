/*
 * JSON string node plus the escaping routine that string values and object keys both use.
 */
package com.ixdero.game;

class JsonString extends JsonValue {
static JsonString emptyValue;
String value = "";

/**
 * Writes the value in double quotes; quote, backslash and control characters are escaped.
 */
@Override
public final void write(TextWriter writer) {
	writeQuoted(writer, value);
}

public final JsonString setValue(String value) {
	super.init();
	this.value = value;
	return this;
}

/**
 * Shared with the object node, which writes its keys the same way. For example a"b\ gives
 * "a\"b\\" and a newline gives \n.
 */
static void writeQuoted(TextWriter writer, String text) {
	// Sized for the text plus two quotes; escapes may grow the builder past that.
	StringBuilder out = new StringBuilder(text.length() + 2);
	out.append('"');
	for (int i = 0; i < text.length(); i++) {
		char c = text.charAt(i);
		if (c == '"') {
			out.append("\\\"");
		} else if (c == '\\') {
			out.append("\\\\");
		} else if (c == '\n') {
			out.append("\\n");
		} else if (c == '\r') {
			out.append("\\r");
		} else if (c == '\t') {
			out.append("\\t");
		} else if (c == '\b') {
			out.append("\\b");
		} else if (c == '\f') {
			out.append("\\f");
		} else if (c < 32) {
			// other control characters as a backslash, u and four hex digits (1 gives 0001)
			String hex = Integer.toHexString(c);
			out.append("\\u").append("0000", hex.length(), 4).append(hex);
		} else {
			// Everything else, '/' and non-ASCII included, is written unescaped, and the parser
			// reads both back as they are.
			out.append(c);
		}
	}
	out.append('"');
	writer.append(out.toString());
}
}
