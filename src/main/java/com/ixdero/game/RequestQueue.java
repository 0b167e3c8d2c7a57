package com.ixdero.game;

class RequestQueue {
    ChainLinkA head = new SentinelNode().initSentinel();

    /**
     * A new node goes right after the sentinel, so the iterator reaches it last.
     */
    public final ChainLinkA add(Sprite request) {
        return new ChainLinkA().link(this.head, this.head.next, request);
    }

    public final ParticleIterator iterator() {
        return new ParticleIterator().start(this);
    }

    public final int size() {
        ChainLinkA node = this.head.prev;
        int count;
        for (count = 0; node != this.head; ++count) {
            node = node.prev;
        }
        return count;
    }

    public final void clear() {
        this.head.prev = this.head;
        this.head.next = this.head;
    }
}
