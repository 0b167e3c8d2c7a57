/*
 * Holds one key and float value of a FloatMapBase tree; colour stays 0 until init sets it, and put
 * always passes -1.
 */
package com.ixdero.game;

/**
 * Tree node. init sets key, value, colour and parent, and leaves left and right unchanged.
 */
class FloatMapNode {
String key = "";
FloatMapNode left = null;
FloatMapNode right = null;
float value = 0.0F;
int colour = 0;
FloatMapNode parent = null;

public final FloatMapNode init(String key, float value, int colour, FloatMapNode parent) {
	this.key = key;
	this.value = value;
	this.colour = colour;
	this.parent = parent;
	return this;
}
}
