/*
 * Runs the inherited setup and returns the same instance so a caller can chain further calls on
 * it.
 */
package com.ixdero.game;

class ChainedSetup extends BaseSetup {

    public final ChainedSetup setupAndReturn() {
        super.setup();
        return this;
    }
}
