/*
 * Stores a key, a value, a colour and a parent link for StringTreeSet. nextNode walks the tree in
 * key order through parent links, with no stack.
 */
package com.ixdero.game;

/**
 * Tree node of StringTreeSet: right holds the greater subtree, left the smaller one.
 */
class StringNode {
    String key = "";
    StringNode right = null;
    StringNode left = null;
    Object value = null;
    int colour = 0;
    StringNode parent = null;

    public final StringNode init(String key, Object value, int colour, StringNode parent) {
        this.key = key;
        this.value = value;
        this.colour = colour;
        this.parent = parent;
        return this;
    }

    /**
     * Returns the in-order successor, or null after the last node.
     */
    public final StringNode nextNode() {
        // With a right subtree, the successor is the leftmost node of that subtree.
        if (this.right != null) {
            StringNode node = this.right;
            while (node.left != null) {
                node = node.left;
            }
            return node;
        }
        StringNode child = this;
        StringNode ancestor = this.parent;
        // Otherwise climb while arriving from a right child. The first ancestor reached from its
        // left side is the successor; running off the root means this was the largest key.
        while (ancestor != null && child == ancestor.right) {
            child = ancestor;
            ancestor = ancestor.parent;
        }
        return ancestor;
    }
}
