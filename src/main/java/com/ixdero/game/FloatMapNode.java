package com.ixdero.game;

/**
 * Tree node. init sets label, weight, index and parent, and leaves left and right unchanged.
 */
class FloatMapNode {
String label = "";
FloatMapNode left = null;
FloatMapNode right = null;
float weight = 0.0F;
int index = 0;
FloatMapNode parent = null;

public final FloatMapNode init(String label, float weight, int index, FloatMapNode parent) {
	this.label = label;
	this.weight = weight;
	this.index = index;
	this.parent = parent;
	return this;
}
}
