package com.ixdero.game;

/**
 * Tree node of StringTreeSet: right holds the greater subtree, left the smaller one.
 */
class StringNode {
    String value = "";
    StringNode right = null;
    StringNode left = null;
    Object item = null;
    int colour = 0;
    StringNode parent = null;

    public final StringNode init(String value, Object item, int colour, StringNode parent) {
        this.value = value;
        this.item = item;
        this.colour = colour;
        this.parent = parent;
        return this;
    }

    /**
     * Returns the in-order successor, or null after the last node.
     */
    public final StringNode nextNode() {
        if (this.right != null) {
            StringNode node = this.right;
            while (node.left != null) {
                node = node.left;
            }
            return node;
        }
        StringNode child = this;
        StringNode ancestor = this.parent;
        while (ancestor != null && child == ancestor.right) {
            child = ancestor;
            ancestor = ancestor.parent;
        }
        return ancestor;
    }
}
