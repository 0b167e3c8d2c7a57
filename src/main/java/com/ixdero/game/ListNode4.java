package com.ixdero.game;

class ListNode4 {

    int index = 0;
    ListNode4 next = null;
    ListNode4 prev = null;
    Piece item = null;
    int count = 0;
    ListNode4 parent = null;

    /**
     * Sets index, item, count and parent and leaves next and prev untouched. Returns this for
     * chaining.
     */
    public final ListNode4 init(int key, Piece piece, int count, ListNode4 parentNode) {
        this.index = key;
        this.item = piece;
        this.count = count;
        this.parent = parentNode;
        return this;
    }

}
