package com.ixdero.game;

class SparkCursor {
    CircularLinkedList list = null;
    ListNode2 current = null;

    public final SparkCursor start(CircularLinkedList list) {
        this.list = list;
        // Iteration starts at head.prev and follows prev links until it is back at head.
        this.current = list.head.prev;
        return this;
    }

    public final boolean hasNext() {
        // Skip nodes that were unlinked while iterating
        while (true) {
            ListNode2 node = this.current;
            ListNode2 prev = node.prev;
            if (prev.next == node) {
                return node != this.list.head;
            }
            this.current = prev;
        }
    }

    public final Spark next() {
        ListNode2 node = this.current;
        Spark payload = node.payload;
        this.current = node.prev;
        return payload;
    }
}
