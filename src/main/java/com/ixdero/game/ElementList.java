/*
 * Keeps ElementNodes in a ring around an ElementListHead sentinel; add splices new links in, and
 * iterator walks them oldest first.
 */
package com.ixdero.game;

class ElementList {
    /**
     * The sentinel's next and prev are itself while the list is empty.
     */
    ElementLink nodes = new ElementListHead().create();

    public final ElementList configure() {
        return this;
    }

    /**
     * A new node goes right after the sentinel, so an iterator walking prev from nodes.prev
     * reaches it last.
     */
    public final ElementLink add(ElementNode element) {
        ElementLink node = new ElementLink();
        return node.link(this.nodes, this.nodes.next, element);
    }

    public final ElementIterator iterator() {
        return (new ElementIterator()).start(this);
    }
}
