package com.ixdero.game;

class JsonArray extends JsonMessage {
JsonMessage[] items = new JsonMessage[0];

/**
 * Items are comma-separated, and null entries are written as null, e.g. [1,null].
 */
@Override
public final void write(LabelView writer) {
	boolean first;
	writer.append("[");
	JsonMessage[] items = this.items;
	int index = 0;
	first = false;
	while (index < StringUtil.lengthOf(items)) {
		JsonMessage child = items[index];
		index++;
		if (first) {
			writer.append(",");
		}
		if (child != null) {
			child.write(writer);
		} else {
			writer.append("null");
		}
		first = true;
	}
	writer.append("]");
}

public final JsonArray setItems(JsonMessage[] items) {
	super.init();
	this.items = items;
	return this;
}
}
