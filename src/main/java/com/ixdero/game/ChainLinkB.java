package com.ixdero.game;

class ChainLinkB {

    ChainLinkB prev      = null;
    ChainLinkB next      = null;
    ElementNode data     = null;

    /**
     * Splices this node between prev and next; both must be non-null.
     */
    public final ChainLinkB link(ChainLinkB prev, ChainLinkB next, ElementNode data) {
        this.prev = prev;
        this.next = next;
        this.prev.next = this;
        this.next.prev = this;
        this.data = data;
        return this;
    }

    public final ChainLinkB self() {
        return this;
    }
}
