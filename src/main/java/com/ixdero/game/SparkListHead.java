/*
 * Serves as the sentinel node that starts an empty circular list of SparkNodes.
 */
package com.ixdero.game;

class SparkListHead extends SparkNode {
    /**
     * The head links to itself both ways, forming an empty circular list.
     */
    public final SparkListHead createHead() {
        prev = this;
        next = this;
        return this;
    }
}
