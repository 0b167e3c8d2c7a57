/*
 * Walks a circular list of SparkNodes backwards, from the node before the head round to the head,
 * returning each payload.
 */
package com.ixdero.game;

class SparkCursor {
    CircularLinkedList list = null;
    SparkNode current = null;

    public final SparkCursor start(CircularLinkedList list) {
        this.list = list;
        // Iteration starts at head.prev and follows prev links until it is back at head.
        this.current = list.head.prev;
        return this;
    }

    public final boolean hasNext() {
        // Skip nodes that were unlinked while iterating
        while (true) {
            SparkNode node = this.current;
            SparkNode prev = node.prev;
            // An unlinked node keeps its old prev, so stepping back from it reaches a node whose
            // prev still points forward to it.
            if (prev.next == node) {
                return node != this.list.head;
            }
            this.current = prev;
        }
    }

    public final Spark next() {
        SparkNode node = this.current;
        Spark payload = node.payload;
        // next reads current without checking, so it must follow a hasNext that returned true.
        this.current = node.prev;
        return payload;
    }
}
