/*
 * Maps int keys to Piece values in a RedBlackTree ordered by numeric key; put replaces a value in
 * place or hands a new key to insert.
 */
package com.ixdero.game;

/**
 * Int-keyed map of frames.
 */
class FrameList extends RedBlackTree {
    @Override
    public final int compare(int first, int second) {
        // Integer.compare gives the sign without the overflow that first - second would have for
        // keys far apart.
        return Integer.compare(first, second);
    }

    public final FrameList init() {
        return this;
    }

    /**
     * Replaces the value of an existing key, otherwise inserts it.
     */
    public final void put(int key, Piece value) {
        FrameListNode node = this.root;
        while (node != null) {
            int cmp = this.compare(key, node.key);
            if (cmp == 0) {
                node.item = value;
                return;
            }
            node = cmp > 0 ? node.right : node.left;
        }
        this.insert(key, value);
    }
}
