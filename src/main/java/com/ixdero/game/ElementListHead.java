/*
 * Sentinel link of an ElementList; create must run before any link is spliced next to it.
 */
package com.ixdero.game;

class ElementListHead extends ElementLink {
    /**
     * The head links to itself both ways, forming an empty circular list.
     */
    public final ElementListHead create() {
        prev = this;
        next = this;
        return this;
    }
}
