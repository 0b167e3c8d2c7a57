package com.ixdero.game;

class FrameListNode {

    int index = 0;
    FrameListNode next = null;
    FrameListNode prev = null;
    Piece item = null;
    int count = 0;
    FrameListNode parent = null;

    /**
     * Sets index, item, count and parent and leaves next and prev untouched. Returns this for
     * chaining.
     */
    public final FrameListNode init(int key, Piece piece, int count, FrameListNode parentNode) {
        this.index = key;
        this.item = piece;
        this.count = count;
        this.parent = parentNode;
        return this;
    }

}
