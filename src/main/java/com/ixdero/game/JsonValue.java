/*
 * Abstract JSON node whose text output always passes through write into a TextWriter. A subclass
 * must override stringify or write, because the default stringify calls toText, which calls write,
 * which calls stringify.
 */
package com.ixdero.game;

/**
 * Base of the JSON value nodes. Scalars override stringify, containers override write; the text
 * is always compact, e.g. {"a":[1,null]}.
 */
abstract class JsonValue {

public final JsonValue init() {
	return this;
}

public String stringify() {
	return toText();
}

public void write(TextWriter writer) {
	writer.append(stringify());
}

/**
 * Writes this node into a fresh TextWriter and joins the pieces with no separator.
 */
public final String toText() {
	TextWriter writer = new TextWriter().reset();
	write(writer);
	return writer.joinWith("");
}
}
