/*
 * One link of the circular, doubly linked ElementList, carrying an ElementNode.
 */
package com.ixdero.game;

class ElementLink {

    ElementLink prev      = null;
    ElementLink next      = null;
    ElementNode data     = null;

    /**
     * Splices this node between prev and next; both must be non-null.
     */
    public final ElementLink link(ElementLink prev, ElementLink next, ElementNode data) {
        // prev and next should be neighbours in the ring, as ElementList.add passes the sentinel
        // and its next.
        this.prev = prev;
        this.next = next;
        this.prev.next = this;
        this.next.prev = this;
        this.data = data;
        return this;
    }

    public final ElementLink self() {
        return this;
    }
}
