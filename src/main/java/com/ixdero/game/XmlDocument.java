package com.ixdero.game;

/**
 * A parsed XML document; root is its document element.
 */
class XmlDocument {

    XmlElement root = null;

    public final XmlElement getDocument() {
        return this.root;
    }
}
