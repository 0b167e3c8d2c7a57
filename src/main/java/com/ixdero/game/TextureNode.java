/*
 * One entry of a TextureMapBase tree, with parent, left and right links and a colour of -1 or 1 (0
 * before init); next walks these links for in-order iteration without a stack.
 */
package com.ixdero.game;

/**
 * Tree node of TextureMap: right holds the greater subtree, left the smaller one.
 */
class TextureNode {
    String key = "";
    TextureNode right = null;
    TextureNode left = null;
    Texture value = null;
    int colour = 0;
    TextureNode parent = null;

    public final TextureNode init(String key, Texture value, int colour, TextureNode parent) {
        this.key = key;
        this.value = value;
        this.colour = colour;
        this.parent = parent;
        return this;
    }

    public final Texture getValue() {
        return this.value;
    }

    /**
     * Returns the in-order successor, or null after the last node.
     */
    public final TextureNode next() {
        if (this.right != null) {
            TextureNode node = this.right;
            while (node.left != null) {
                node = node.left;
            }
            return node;
        }
        // With no right subtree, climb while coming up from a right child; the first ancestor
        // reached from its left side is the successor. Example: in a tree with "b" over "a" and
        // "c", next of "a" is "b", and next of "c" climbs past the root and returns null.
        TextureNode child = this;
        TextureNode ancestor = this.parent;
        while (ancestor != null && child == ancestor.right) {
            child = ancestor;
            ancestor = ancestor.parent;
        }
        return ancestor;
    }
}
