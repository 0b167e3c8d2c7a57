/*
 * Wraps a CircularLinkedList and hands out a fresh SparkCursor over it on every cursor call.
 */
package com.ixdero.game;

class SparkCollection {
    CircularLinkedList list = null;

    public final SparkCollection attach(CircularLinkedList list) {
        this.list = list;
        return this;
    }

    public final SparkCursor cursor() {
        return new SparkCursor().start(this.list);
    }
}
