/*
 * Holds a boolean rendered as true or false; of returns the static trueValue or falseValue field
 * as it stands, so it yields null until those are assigned.
 */
package com.ixdero.game;

class JsonBoolean extends JsonValue {
static JsonBoolean trueValue;
static JsonBoolean falseValue;
boolean value = false;

public static JsonBoolean of(boolean value) {
	if (value) {
		return JsonBoolean.trueValue;
	} else {
		return JsonBoolean.falseValue;
	}
}

@Override
public final String stringify() {
	if (value) {
		return "true";
	} else {
		return "false";
	}
}

public final JsonBoolean setValue(boolean value) {
	super.init();
	this.value = value;
	return this;
}
}
