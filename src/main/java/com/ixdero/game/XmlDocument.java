/*
 * Holds a parsed document's root element, read through getRoot.
 */
package com.ixdero.game;

/**
 * A parsed XML document; root is its document element.
 */
class XmlDocument {

    XmlElement root = null;

    public final XmlElement getRoot() {
        return this.root;
    }
}
