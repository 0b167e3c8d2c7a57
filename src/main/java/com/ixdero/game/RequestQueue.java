/*
 * Circular doubly linked list of LoadRequests around a sentinel head. add inserts after head, and
 * the iterator and size walk prev links from head.prev, so both see the oldest request first.
 * clear points head at itself, which size and the iterator read as empty.
 */
package com.ixdero.game;

class RequestQueue {
    RequestLink head = new SentinelNode().initSentinel();

    /**
     * A new node goes right after the sentinel, so the iterator reaches it last.
     */
    public final RequestLink add(LoadRequest request) {
        return new RequestLink().link(this.head, this.head.next, request);
    }

    public final RequestIterator iterator() {
        return new RequestIterator().start(this);
    }

    public final int size() {
        // Counting walks the whole ring, so it costs one step per request.
        RequestLink node = this.head.prev;
        int count;
        for (count = 0; node != this.head; ++count) {
            node = node.prev;
        }
        return count;
    }

    public final void clear() {
        // The old nodes keep their links but can no longer be reached from head.
        this.head.prev = this.head;
        this.head.next = this.head;
    }
}
