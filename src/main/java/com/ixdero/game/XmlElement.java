/*
 * One node of a parsed XML tree. The name, the text value and the child array all default to empty
 * rather than null, so a fresh node has no children. getPayload reads the first child, which suits
 * simple text elements, and getChildren starts a NodeIterator over this node.
 */
package com.ixdero.game;

/**
 * XML node. An element has a name and child nodes; a text node has an empty name and its text in
 * value. The payload of an element is its first child, so for <gold>1.5</gold>
 * getPayload().getValue() is "1.5".
 */
class XmlElement {

    String name = "";
    String value = "";
    XmlElement[] children = new XmlElement[0];

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Returns the first child, or null when there is none.
     */
    public final XmlElement getPayload() {
        return (StringUtil.lengthOf(this.children) > 0) ? this.children[0] : null;
    }

    public final NodeIterator getChildren() {
        return new NodeIterator().start(this);
    }
}
