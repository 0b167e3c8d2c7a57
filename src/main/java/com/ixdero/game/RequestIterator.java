/*
 * Walks a RequestQueue backwards along prev links, starting from head.prev and stopping at the
 * sentinel head. Because add inserts right after head, this visits requests oldest first. hasNext
 * must be called before each next, since it is what steps past nodes unlinked during the walk.
 * next does no end check of its own.
 */
package com.ixdero.game;

class RequestIterator {
    RequestQueue list = null;
    RequestLink current = null;

    public final RequestIterator start(RequestQueue list) {
        this.list = list;
        // Iteration starts at head.prev and follows prev links until it is back at head.
        this.current = list.head.prev;
        return this;
    }

    public final boolean hasNext() {
        // Skip nodes that were unlinked while iterating
        while (true) {
            RequestLink node = this.current;
            // This relies on an unlinked node keeping its own prev pointer, which is the path the
            // walk takes to get past it.
            RequestLink prev = node.prev;
            // A node whose prev no longer points back to it was unlinked, so the walk steps past
            // it instead of returning it.
            if (prev.next == node) {
                return node != this.list.head;
            }
            this.current = prev;
        }
    }

    public final LoadRequest next() {
        // next assumes hasNext just returned true; called at head, it returns head's data and
        // moves on around the ring.
        RequestLink node = this.current;
        LoadRequest data = node.data;
        this.current = node.prev;
        return data;
    }
}
