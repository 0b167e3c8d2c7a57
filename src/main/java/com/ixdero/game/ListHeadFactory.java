package com.ixdero.game;

class ListHeadFactory extends ListNode2 {
    /**
     * The head links to itself both ways, forming an empty circular list.
     */
    public final ListHeadFactory createHead() {
        prev = this;
        next = this;
        return this;
    }
}
