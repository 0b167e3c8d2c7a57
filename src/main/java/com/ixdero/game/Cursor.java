/*
 * Visits the nodes of a TextureMapBase from the smallest key upwards: start descends to the
 * leftmost node, and each next returns it and steps on through TextureNode.next until that yields
 * null.
 */
package com.ixdero.game;

/**
 * Walks a TextureMap in key order.
 */
class Cursor {
    TextureNode current = null;

    public final Cursor start(TextureMapBase map) {
        // The smallest key is reached by following the smaller side from the root.
        TextureNode node = map.root;
        if (node != null) {
            while (node.left != null) {
                node = node.left;
            }
        }
        this.current = node;
        return this;
    }

    public final boolean hasNext() {
        return this.current != null;
    }

    /**
     * Call only after hasNext is true; on an exhausted cursor current is null and this throws
     * NullPointerException.
     */
    public final TextureNode next() {
        TextureNode node = this.current;
        this.current = node.next();
        return node;
    }
}
