/*
 * Cursor over a parent's children array: start resets the index to 0, hasNext compares it with the
 * array length, and next returns the element and advances.
 */
package com.ixdero.game;

/**
 * Walks the children of one element in document order.
 */
class NodeIterator {

    XmlElement[] nodes = new XmlElement[0];
    int index = 0;

    public final NodeIterator start(XmlElement parent) {
        this.nodes = parent.children;
        this.index = 0;
        return this;
    }

    public final boolean hasNext() {
        return this.index < StringUtil.lengthOf(this.nodes);
    }

    public final XmlElement next() {
        return this.nodes[this.index++];
    }
}
