package com.ixdero.game;

class SpriteList {
    ChainLinkB nodes = new SpriteListHead().create();

    public final SpriteList configure() {
        return this;
    }

    /**
     * A new node goes right after the sentinel, so an iterator walking prev from nodes.prev
     * reaches it last.
     */
    public final ChainLinkB add(ElementNode element) {
        ChainLinkB node = new ChainLinkB();
        return node.link(this.nodes, this.nodes.next, element);
    }

    public final SparkIterator iterator() {
        return (new SparkIterator()).start(this);
    }
}
