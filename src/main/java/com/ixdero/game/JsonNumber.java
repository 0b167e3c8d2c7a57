/*
 * JSON number node that stores the number as a string and writes that string back verbatim.
 */
package com.ixdero.game;

/**
 * Keeps the number as its source text, so "007" or "1.50" are written back unchanged.
 */
class JsonNumber extends JsonValue {
static JsonNumber zeroValue;
String text = "0";

@Override
public final String stringify() {
	return text;
}

public final JsonNumber setValue(String text) {
	super.init();
	this.text = text;
	return this;
}
}
