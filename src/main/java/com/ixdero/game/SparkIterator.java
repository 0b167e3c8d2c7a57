package com.ixdero.game;

class SparkIterator {
    SpriteList list = null;
    ChainLinkB current = null;

    public final SparkIterator start(SpriteList list) {
        this.list = list;
        this.current = list.nodes.prev;
        return this;
    }

    public final boolean hasNext() {
        // Skip nodes that were unlinked while iterating
        while (true) {
            ChainLinkB node = this.current;
            ChainLinkB prev = node.prev;
            // A node whose prev no longer points back to it was unlinked, so the walk steps past
            // it instead of returning it.
            if (prev.next == node) {
                return node != this.list.nodes;
            }
            this.current = prev;
        }
    }

    public final ElementNode next() {
        ChainLinkB node = this.current;
        ElementNode data = node.data;
        this.current = node.prev;
        return data;
    }
}
