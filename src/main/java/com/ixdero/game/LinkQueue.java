package com.ixdero.game;

/** Walks a linked list of {@link StringNode}s, yielding their strings. */
class LinkQueue {

    StringNode head = null;

    public final LinkQueue setHead(StringNode node) {
        this.head = node;
        return this;
    }

    public final boolean hasHead() {
        return this.head != null;
    }

    /**
     * Returns the string stored in the front node and advances to the next node.
     */
    public final String pop() {
        // Callers must check hasHead first. On an empty queue front is null, and the next line
        // throws NullPointerException.
        StringNode front = this.head;
        this.head = front.nextNode();
        return front.key;
    }
}
