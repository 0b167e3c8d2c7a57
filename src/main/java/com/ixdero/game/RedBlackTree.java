/*
 * A red-black tree whose key order comes from the abstract compare. insert walks down from root to
 * a free child position and refuses duplicates. It links the new node there and rebalances with
 * fixAfterInsert, which recolours nodes and calls the rotations. Each rotation keeps the parent
 * links consistent.
 */
package com.ixdero.game;

/**
 * Red-black tree over int keys. right holds the greater subtree, left the smaller one, and
 * colour the node colour.
 */
abstract class RedBlackTree {
    FrameListNode root;

    public RedBlackTree() {
        this.root = null;
    }

    public final RedBlackTree self() {
        return this;
    }

    /**
     * Returns false and leaves the tree unchanged when compare reports 0 against an existing key;
     * otherwise returns true.
     */
    public final boolean insert(int key, Piece value) {
        FrameListNode node = this.root;
        FrameListNode parent = null;
        int cmp = 0;
        while (node != null) {
            cmp = this.compare(key, node.key);
            if (cmp > 0) {
                parent = node;
                node = node.right;
                continue;
            }
            if (cmp < 0) {
                parent = node;
                node = node.left;
                continue;
            }
            return false;
        }
        // cmp still holds the last comparison, which picks the side of parent the new node joins.
        // The -1 passed here is the value fixAfterInsert treats as red.
        FrameListNode created = new FrameListNode().init(key, value, -1, parent);
        if (parent != null) {
            if (cmp > 0) {
                parent.right = created;
            } else {
                parent.left = created;
            }
            this.fixAfterInsert(created);
        } else {
            this.root = created;
        }
        return true;
    }

    public final int fixAfterInsert(FrameListNode node) {
        // colour holds the node colour: -1 is red, 1 is black.
        while (node.parent != null && node.parent.colour == -1 && node.parent.parent != null) {
            if (node.parent == node.parent.parent.left) {
                // A red uncle means recolouring and moving two levels up, since the grandparent
                // may now clash with its own parent.
                if (node.parent.parent.right != null && node.parent.parent.right.colour == -1) {
                    node.parent.colour = 1;
                    node.parent.parent.right.colour = 1;
                    node.parent.parent.colour = -1;
                    node = node.parent.parent;
                    continue;
                }
                // An inner child is first rotated into an outer position, so that one rotation at
                // the grandparent finishes the fix.
                if (node == node.parent.right) {
                    node = node.parent;
                    this.rotateLeft(node);
                }
                node.parent.colour = 1;
                node.parent.parent.colour = -1;
                this.rotateRight(node.parent.parent);
                continue;
            }
            if (node.parent.parent.left != null && node.parent.parent.left.colour == -1) {
                node.parent.colour = 1;
                node.parent.parent.left.colour = 1;
                node.parent.parent.colour = -1;
                node = node.parent.parent;
                continue;
            }
            if (node == node.parent.left) {
                node = node.parent;
                this.rotateRight(node);
            }
            node.parent.colour = 1;
            node.parent.parent.colour = -1;
            this.rotateLeft(node.parent.parent);
        }
        this.root.colour = 1;
        return 0;
    }

    /**
     * node.right must be non-null. It becomes node's parent and takes node's place under node's old
     * parent, or as root.
     */
    public final int rotateLeft(FrameListNode node) {
        FrameListNode pivot = node.right;
        node.right = pivot.left;
        if (pivot.left != null) {
            pivot.left.parent = node;
        }
        pivot.parent = node.parent;
        if (node.parent != null) {
            if (node == node.parent.left) {
                node.parent.left = pivot;
            } else {
                node.parent.right = pivot;
            }
        } else {
            this.root = pivot;
        }
        pivot.left = node;
        node.parent = pivot;
        return 0;
    }

    /**
     * Mirror of rotateLeft. node.left must be non-null.
     */
    public final int rotateRight(FrameListNode node) {
        FrameListNode pivot = node.left;
        node.left = pivot.right;
        if (pivot.right != null) {
            pivot.right.parent = node;
        }
        pivot.parent = node.parent;
        if (node.parent != null) {
            if (node == node.parent.right) {
                node.parent.right = pivot;
            } else {
                node.parent.left = pivot;
            }
        } else {
            this.root = pivot;
        }
        pivot.right = node;
        node.parent = pivot;
        return 0;
    }

    /**
     * insert reads a positive result as first sorting after second, a negative one as before, and
     * 0 as equal keys.
     */
    public abstract int compare(int first, int second);
}
