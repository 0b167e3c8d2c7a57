package com.ixdero.game;

/**
 * Tree node holding a float array. values starts as the shared StringUtil.emptyFloatArray; init stores
 * the given array reference.
 */
class ArrayNode {
String label = "";
ArrayNode left = null;
ArrayNode right = null;
float[] values = StringUtil.emptyFloatArray;
int index = 0;
ArrayNode parent = null;

public final ArrayNode init(String label, float[] values, int index, ArrayNode parent) {
	this.label = label;
	this.values = values;
	this.index = index;
	this.parent = parent;
	return this;
}
}
