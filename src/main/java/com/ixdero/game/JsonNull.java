/*
 * JSON null node, whose text is always the four letters null.
 */
package com.ixdero.game;

class JsonNull extends JsonValue {
static JsonNull instance;

@Override
public final String stringify() {
	return "null";
}

public final JsonNull build() {
	super.init();
	return this;
}
}
