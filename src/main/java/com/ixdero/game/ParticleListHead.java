/*
 * Sentinel of a circular particle list; create must run before any node links in.
 */
package com.ixdero.game;

class ParticleListHead extends ParticleNode {
    /**
     * The head links to itself both ways, forming an empty circular list.
     */
    public final ParticleListHead create() {
        prev = this;
        next = this;
        return this;
    }
}
