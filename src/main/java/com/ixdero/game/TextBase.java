/*
 * getText returns the stored string and setText replaces it, returning this so calls can chain.
 */
package com.ixdero.game;

/**
 * Holds one string.
 */
class TextBase {
	String text = "";

	public final String getText() {
		return text;
	}

	public final TextBase setText(String text) {
		this.text = text;
		return this;
	}
}
