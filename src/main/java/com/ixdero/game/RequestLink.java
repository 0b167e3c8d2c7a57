/*
 * One node of a circular doubly linked list holding a LoadRequest. link splices it in by pointing
 * it at both neighbours and then pointing them back at it. self simply returns the node.
 */
package com.ixdero.game;

class RequestLink {

    RequestLink prev = null;
    RequestLink next = null;
    LoadRequest data     = null;

    /**
     * Splices this node between prev and next; neither may be null.
     */
    public final RequestLink link(RequestLink prev, RequestLink next, LoadRequest data) {
        this.prev = prev;
        this.next = next;
        // These two stores must follow the two above, since they go through the fields just set.
        this.prev.next = this;
        this.next.prev = this;
        this.data = data;
        return this;
    }

    public final RequestLink self() {
        return this;
    }
}
