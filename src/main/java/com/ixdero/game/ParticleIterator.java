package com.ixdero.game;

class ParticleIterator {
    RequestQueue list = null;
    ChainLinkA current = null;

    public final ParticleIterator start(RequestQueue list) {
        this.list = list;
        // Iteration starts at head.prev and follows prev links until it is back at head.
        this.current = list.head.prev;
        return this;
    }

    public final boolean hasNext() {
        // Skip nodes that were unlinked while iterating
        while (true) {
            ChainLinkA node = this.current;
            ChainLinkA prev = node.prev;
            // A node whose prev no longer points back to it was unlinked, so the walk steps past
            // it instead of returning it.
            if (prev.next == node) {
                return node != this.list.head;
            }
            this.current = prev;
        }
    }

    public final Sprite next() {
        ChainLinkA node = this.current;
        Sprite data = node.data;
        this.current = node.prev;
        return data;
    }
}
