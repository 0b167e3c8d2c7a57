/*
 * Request queue subtype whose create() returns itself for chaining.
 */
package com.ixdero.game;

class LoadQueue extends RequestQueue {
    public final LoadQueue create() {
        return this;
    }
}
