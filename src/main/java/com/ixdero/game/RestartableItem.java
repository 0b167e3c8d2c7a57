/*
 * Adds a chainable reset that runs the inherited self() step.
 */
package com.ixdero.game;

class RestartableItem extends ComponentHolder {

	public final RestartableItem reset() {
		// Whatever self() returns is dropped; reset always returns this.
		super.self();
		return this;
	}
}
