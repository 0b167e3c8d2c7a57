/*
 * Gives subclasses a final, argument-free setup that only hands back the same object.
 */
package com.ixdero.game;

/**
 * Base of objects made in two steps: construct, then setup, which returns the object for
 * chaining.
 */
class BaseSetup {

	public final BaseSetup setup() {
		return this;
	}
}
