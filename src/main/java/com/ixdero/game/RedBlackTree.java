package com.ixdero.game;

/**
 * Red-black tree over int keys. next holds the greater subtree, prev the smaller one, and count
 * the colour.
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
     * When the key is already present, this returns false and leaves the tree unchanged, keeping
     * the existing value.
     */
    public final boolean insert(int key, Piece value) {
        FrameListNode node = this.root;
        FrameListNode parent = null;
        int cmp = 0;
        while (node != null) {
            cmp = this.compare(key, node.index);
            if (cmp > 0) {
                parent = node;
                node = node.next;
                continue;
            }
            if (cmp < 0) {
                parent = node;
                node = node.prev;
                continue;
            }
            return false;
        }
        // New nodes start red (-1). cmp from the last comparison decides which side of parent the
        // node goes on.
        FrameListNode created = new FrameListNode().init(key, value, -1, parent);
        if (parent != null) {
            if (cmp > 0) {
                parent.next = created;
            } else {
                parent.prev = created;
            }
            this.fixAfterInsert(created);
        } else {
            this.root = created;
        }
        return true;
    }

    /**
     * Works upward while the parent is red. A red uncle means recolouring and moving up two
     * levels; otherwise one or two rotations make the parent black and end the loop.
     */
    public final int fixAfterInsert(FrameListNode node) {
        // count holds the node colour: -1 is red, 1 is black.
        while (node.parent != null && node.parent.count == -1 && node.parent.parent != null) {
            if (node.parent == node.parent.parent.prev) {
                if (node.parent.parent.next != null && node.parent.parent.next.count == -1) {
                    node.parent.count = 1;
                    node.parent.parent.next.count = 1;
                    node.parent.parent.count = -1;
                    node = node.parent.parent;
                    continue;
                }
                if (node == node.parent.next) {
                    node = node.parent;
                    this.rotateLeft(node);
                }
                node.parent.count = 1;
                node.parent.parent.count = -1;
                this.rotateRight(node.parent.parent);
                continue;
            }
            if (node.parent.parent.prev != null && node.parent.parent.prev.count == -1) {
                node.parent.count = 1;
                node.parent.parent.prev.count = 1;
                node.parent.parent.count = -1;
                node = node.parent.parent;
                continue;
            }
            if (node == node.parent.prev) {
                node = node.parent;
                this.rotateRight(node);
            }
            node.parent.count = 1;
            node.parent.parent.count = -1;
            this.rotateLeft(node.parent.parent);
        }
        this.root.count = 1;
        return 0;
    }

    /**
     * node.next must be non-null. It becomes node's parent and takes node's place under node's old
     * parent, or as root.
     */
    public final int rotateLeft(FrameListNode node) {
        FrameListNode pivot = node.next;
        node.next = pivot.prev;
        if (pivot.prev != null) {
            pivot.prev.parent = node;
        }
        pivot.parent = node.parent;
        if (node.parent != null) {
            if (node == node.parent.prev) {
                node.parent.prev = pivot;
            } else {
                node.parent.next = pivot;
            }
        } else {
            this.root = pivot;
        }
        pivot.prev = node;
        node.parent = pivot;
        return 0;
    }

    /**
     * Mirror of rotateLeft. node.prev must be non-null.
     */
    public final int rotateRight(FrameListNode node) {
        FrameListNode pivot = node.prev;
        node.prev = pivot.next;
        if (pivot.next != null) {
            pivot.next.parent = node;
        }
        pivot.parent = node.parent;
        if (node.parent != null) {
            if (node == node.parent.next) {
                node.parent.next = pivot;
            } else {
                node.parent.prev = pivot;
            }
        } else {
            this.root = pivot;
        }
        pivot.next = node;
        node.parent = pivot;
        return 0;
    }

    /**
     * Positive means first sorts after second, negative means before, and zero means a duplicate.
     */
    public abstract int compare(int first, int second);
}
