/*
 * Walks a circular ParticleList backwards from head.prev to the head, and copes with nodes removed
 * during the walk.
 */
package com.ixdero.game;

class ParticleCursor {
    ParticleList list = null;
    ParticleNode current = null;

    public final ParticleCursor start(ParticleList list) {
        this.list = list;
        // Iteration starts at head.prev and follows prev links until it is back at head.
        this.current = list.head.prev;
        return this;
    }

    public final boolean hasNext() {
        // Skip nodes that were unlinked while iterating
        while (true) {
            ParticleNode node = this.current;
            ParticleNode prev = node.prev;
            // An unlinked node keeps its links, but its old neighbour no longer points back at it.
            // The cursor therefore steps on through prev links until it reaches a node that is
            // still linked.
            if (prev.next == node) {
                return node != this.list.head;
            }
            this.current = prev;
        }
    }

    public final Particle next() {
        ParticleNode node = this.current;
        Particle payload = node.payload;
        this.current = node.prev;
        return payload;
    }
}
