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
    public final ListNode4 init(int index_1, Piece piece, int count, ListNode4 parent_1) {
        this.index = index_1;
        this.item = piece;
        this.count = count;
        this.parent = parent_1;
        return this;
    }

}
