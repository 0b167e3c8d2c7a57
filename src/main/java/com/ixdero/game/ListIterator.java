package com.ixdero.game;

class ListIterator {
    CircularLinkedList list = null;

    public final ListIterator attach(CircularLinkedList list) {
        this.list = list;
        return this;
    }

    public final SparkCursor cursor() {
        return new SparkCursor().start(this.list);
    }
}
