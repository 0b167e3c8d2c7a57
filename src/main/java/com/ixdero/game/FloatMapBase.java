/*
 * Maps String keys to floats through a red-black tree ordered by the subclass's compare. put
 * descends from the root to a leaf, hangs a red node there and calls fixAfterInsert, which
 * recolours and rotates to restore balance; find, contains and get only descend.
 */
package com.ixdero.game;

/**
 * Red-black tree over String keys, the same algorithm as RedBlackTree. right holds the greater
 * subtree, left the smaller one, and colour the node colour: -1 is red, 1 is black.
 */
abstract class FloatMapBase {
    FloatMapNode root = null;

    /**
     * Empties the map and returns this for chaining.
     */
    public final FloatMapBase init() {
        this.root = null;
        return this;
    }

    /**
     * When the key is already present its value is replaced; otherwise a new node is inserted.
     */
    public final void put(String key, float value) {
        FloatMapNode node = this.root;
        FloatMapNode parent = null;
        // cmp keeps the last comparison so the new node goes to the side the descent was heading.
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
            // Equal key: only the value changes, so the tree's shape and colours stay as they are.
            node.value = value;
            return;
        }
        // New nodes start red (-1). Example: putting "b" and then "a" makes "a" the left child of
        // "b".
        FloatMapNode created = new FloatMapNode().init(key, value, -1, parent);
        if (parent != null) {
            if (cmp > 0) {
                parent.right = created;
            } else {
                parent.left = created;
            }
            this.fixAfterInsert(created);
        } else {
            // A first node becomes root without a fix and stays red until the next insert's fix
            // ends by making the root black; lookups ignore colour.
            this.root = created;
        }
    }

    /**
     * Returns the node holding key, or null.
     */
    public final FloatMapNode find(String key) {
        FloatMapNode node = this.root;
        while (node != null) {
            int cmp = this.compare(key, node.key);
            if (cmp == 0) {
                return node;
            }
            node = cmp > 0 ? node.right : node.left;
        }
        return null;
    }

    public final boolean contains(String key) {
        return this.find(key) != null;
    }

    /**
     * Returns 0.0F when the key is absent.
     */
    public final float get(String key) {
        FloatMapNode node = this.find(key);
        return node == null ? 0.0F : node.value;
    }
    public final int fixAfterInsert(FloatMapNode node) {
        // The loop runs while the parent is red and has a parent of its own; a black parent, or a
        // red parent that is the root, ends it.
        while (node.parent != null && node.parent.colour == -1 && node.parent.parent != null) {
            if (node.parent == node.parent.parent.left) {
                // Red uncle: the parent and uncle turn black, the grandparent red, and the check
                // repeats two levels up.
                if (node.parent.parent.right != null && node.parent.parent.right.colour == -1) {
                    node.parent.colour = 1;
                    node.parent.parent.right.colour = 1;
                    node.parent.parent.colour = -1;
                    node = node.parent.parent;
                    continue;
                }
                // Inner child: rotating the parent first turns this into the outer case handled
                // next.
                if (node == node.parent.right) {
                    node = node.parent;
                    this.rotateLeft(node);
                }
                // Outer child: the parent turns black and takes the grandparent's place in one
                // rotation, so the next check ends the loop.
                node.parent.colour = 1;
                node.parent.parent.colour = -1;
                this.rotateRight(node.parent.parent);
                continue;
            }
            // Mirror of the branch above, with left and right swapped.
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
        // Always returns 0; the return value carries nothing.
        this.root.colour = 1;
        return 0;
    }

    /**
     * Needs node.right non-null: the right child moves up into node's place, node becomes its left
     * child, and the child's old left subtree becomes node's right. Key order is unchanged.
     */
    public final int rotateLeft(FloatMapNode node) {
        FloatMapNode pivot = node.right;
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
     * Mirror of rotateLeft: needs node.left non-null, and the left child moves up.
     */
    public final int rotateRight(FloatMapNode node) {
        FloatMapNode pivot = node.left;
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
     * Positive means first sorts after second, negative means before, and zero means the same key.
     */
    public abstract int compare(String first, String second);
}
