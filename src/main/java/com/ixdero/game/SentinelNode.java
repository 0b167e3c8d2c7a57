/*
 * Makes an empty circular list head whose prev and next both point to itself.
 */
package com.ixdero.game;

class SentinelNode extends RequestLink {
    public final SentinelNode initSentinel() {
        super.self();

        prev = this;
        next = this;

        return this;
    }
}
