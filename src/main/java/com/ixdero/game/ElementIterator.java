/*
 * Walks an ElementList from nodes.prev back through prev links to the sentinel, returning each
 * node's data in insertion order and stepping past nodes unlinked during the walk.
 */
package com.ixdero.game;

class ElementIterator {
    ElementList list = null;
    ElementLink current = null;

    public final ElementIterator start(ElementList list) {
        this.list = list;
        this.current = list.nodes.prev;
        return this;
    }

    public final boolean hasNext() {
        // Skip nodes that were unlinked while iterating
        while (true) {
            ElementLink node = this.current;
            ElementLink prev = node.prev;
            // A node whose prev no longer points back to it was unlinked, so the walk steps past
            // it instead of returning it.
            if (prev.next == node) {
                return node != this.list.nodes;
            }
            this.current = prev;
        }
    }

    /**
     * Assumes hasNext returned true; it then moves current one step back along prev.
     */
    public final ElementNode next() {
        ElementLink node = this.current;
        ElementNode data = node.data;
        this.current = node.prev;
        return data;
    }
}
