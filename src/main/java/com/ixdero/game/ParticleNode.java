/*
 * Node of a doubly linked circular list carrying one Particle; link splices it between two
 * neighbours and unlink joins them back together.
 */
package com.ixdero.game;

class ParticleNode {

    ParticleNode prev;
    ParticleNode next;
    Particle payload;

    /**
     * Inserts this node between prev and next, both of which must be non-null.
     */
    final public ParticleNode link(ParticleNode prev, ParticleNode next, Particle payload) {
        this.prev = prev;
        this.next = next;
        prev.next = this;
        this.next.prev = this;
        this.payload = payload;
        return this;
    }

    final public ParticleNode asNode() {
        return this;
    }

    /**
     * The node keeps its own prev and next links after removal.
     */
    final public int unlink() {
        // Leaving this node's own links intact lets ParticleCursor detect the removal and step
        // past it.
        this.prev.next = this.next;
        this.next.prev = this.prev;
        return 0;
    }

}
