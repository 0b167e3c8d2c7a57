package com.ixdero.game;

class SpriteListHead extends ChainLinkB {
    /**
     * The head links to itself both ways, forming an empty circular list.
     */
    public final SpriteListHead create() {
        prev = this;
        next = this;
        return this;
    }
}
