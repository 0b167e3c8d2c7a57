package com.ixdero.game;

class JsonArray extends JsonMessage {
JsonMessage[] items = new JsonMessage[0];

/**
 * Items are comma-separated, and null entries are written as null, e.g. [1,null].
 */
@Override
public final void write(LabelView writer) {
	boolean needsComma;
	writer.append("[");
	int index = 0;
	needsComma = false;
	while (index < StringUtil.lengthOf(items)) {
		JsonMessage child = items[index];
		index++;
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

public final JsonArray setItems(JsonMessage[] items) {
	super.init();
	this.items = items;
	return this;
}
}
