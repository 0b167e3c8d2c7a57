/*
 * Holds one UiElement for an ElementList; init returns this for chaining.
 */
package com.ixdero.game;

class ElementNode {
    UiElement element = null;

    public final ElementNode init() {
        return this;
    }
}
