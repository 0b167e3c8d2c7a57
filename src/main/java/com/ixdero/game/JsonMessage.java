package com.ixdero.game;

/**
 * Base of the JSON value nodes. Scalars override stringify, containers override write; the text
 * is always compact, e.g. {"a":[1,null]}.
 */
abstract class JsonMessage {

public final JsonMessage init() {
	return this;
}

public String stringify() {
	return toText();
}

public void write(LabelView writer) {
	writer.append(stringify());
}

/**
 * Writes this node into a fresh LabelView and joins the pieces with no separator.
 */
public final String toText() {
	LabelView writer = new LabelView().reset();
	write(writer);
	return writer.formatText("");
}
}
