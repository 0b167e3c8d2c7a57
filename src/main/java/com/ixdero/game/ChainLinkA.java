package com.ixdero.game;

class ChainLinkA {

    ChainLinkA prev = null;
    ChainLinkA next = null;
    Sprite data     = null;

    /**
     * Splices this node between prev and next; neither may be null.
     */
    public final ChainLinkA link(ChainLinkA prev, ChainLinkA next, Sprite data) {
        this.prev = prev;
        this.next = next;
        this.prev.next = this;
        this.next.prev = this;
        this.data = data;
        return this;
    }

    public final ChainLinkA self() {
        return this;
    }
}
