package com.ixdero.game;

/**
 * Tree node holding a float array. values starts as the shared StringUtil.emptyFloatArray; init
 * stores the given array reference.
 */
class ArrayNode {
String key = "";
ArrayNode left = null;
ArrayNode right = null;
float[] values = StringUtil.emptyFloatArray;
int colour = 0;
ArrayNode parent = null;

public final ArrayNode init(String key, float[] values, int colour, ArrayNode parent) {
	this.key = key;
	this.values = values;
	this.colour = colour;
	this.parent = parent;
	return this;
}
}
