/*
 * Writes an array of JSON values as a bracketed, comma-separated list, printing null for null
 * slots; setItems reinitializes the base and stores the array.
 */
package com.ixdero.game;

class JsonArray extends JsonValue {
JsonValue[] items = new JsonValue[0];

@Override
public final void write(TextWriter writer) {
	boolean needsComma;
	writer.append("[");
	int index = 0;
	needsComma = false;
	while (index < StringUtil.lengthOf(items)) {
		JsonValue child = items[index];
		index++;
		// needsComma turns true after the first element, so commas go only between items.
		if (needsComma) {
			writer.append(",");
		}
		if (child != null) {
			child.write(writer);
		} else {
			writer.append("null");
		}
		needsComma = true;
	}
	writer.append("]");
}

public final JsonArray setItems(JsonValue[] items) {
	super.init();
	this.items = items;
	return this;
}
}
