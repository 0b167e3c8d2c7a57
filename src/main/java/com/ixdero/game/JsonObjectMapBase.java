package com.ixdero.game;

/**
 * Red-black tree over String keys, the same algorithm as RedBlackTree. firstChild holds the greater
 * subtree, nextSibling the smaller one, and depth the colour: -1 is red, 1 is black.
 */
abstract class JsonObjectMapBase {
    TreeNode root = null;

    /**
     * Empties the map and returns this for chaining.
     */
    public final JsonObjectMapBase init() {
        this.root = null;
        return this;
    }

    /**
     * When the key is already present its value is replaced; otherwise a new node is inserted.
     */
    public final void put(String key, JsonValue value) {
        TreeNode node = this.root;
        TreeNode parent = null;
        int cmp = 0;
        while (node != null) {
            cmp = this.compare(key, node.name);
            if (cmp > 0) {
                parent = node;
                node = node.firstChild;
                continue;
            }
            if (cmp < 0) {
                parent = node;
                node = node.nextSibling;
                continue;
            }
            node.payload = value;
            return;
        }
        TreeNode created = new TreeNode().init(key, value, -1, parent);
        if (parent != null) {
            if (cmp > 0) {
                parent.firstChild = created;
            } else {
                parent.nextSibling = created;
            }
            this.fixAfterInsert(created);
        } else {
            this.root = created;
        }
    }

    /**
     * Returns the node holding key, or null.
     */
    public final TreeNode find(String key) {
        TreeNode node = this.root;
        while (node != null) {
            int cmp = this.compare(key, node.name);
            if (cmp == 0) {
                return node;
            }
            node = cmp > 0 ? node.firstChild : node.nextSibling;
        }
        return null;
    }
    /**
     * Returns null when the key is absent.
     */
    public final JsonValue get(String key) {
        TreeNode node = this.find(key);
        return node == null ? null : node.payload;
    }

    /**
     * Returns the node with the smallest key, or null when the map is empty. Step on with
     * TreeNode.next().
     */
    public final TreeNode firstNode() {
        TreeNode node = this.root;
        if (node != null) {
            while (node.nextSibling != null) {
                node = node.nextSibling;
            }
        }
        return node;
    }
    public final int fixAfterInsert(TreeNode node) {
        while (node.parent != null && node.parent.depth == -1 && node.parent.parent != null) {
            if (node.parent == node.parent.parent.nextSibling) {
                if (node.parent.parent.firstChild != null && node.parent.parent.firstChild.depth == -1) {
                    node.parent.depth = 1;
                    node.parent.parent.firstChild.depth = 1;
                    node.parent.parent.depth = -1;
                    node = node.parent.parent;
                    continue;
                }
                if (node == node.parent.firstChild) {
                    node = node.parent;
                    this.rotateLeft(node);
                }
                node.parent.depth = 1;
                node.parent.parent.depth = -1;
                this.rotateRight(node.parent.parent);
                continue;
            }
            if (node.parent.parent.nextSibling != null && node.parent.parent.nextSibling.depth == -1) {
                node.parent.depth = 1;
                node.parent.parent.nextSibling.depth = 1;
                node.parent.parent.depth = -1;
                node = node.parent.parent;
                continue;
            }
            if (node == node.parent.nextSibling) {
                node = node.parent;
                this.rotateRight(node);
            }
            node.parent.depth = 1;
            node.parent.parent.depth = -1;
            this.rotateLeft(node.parent.parent);
        }
        this.root.depth = 1;
        return 0;
    }

    public final int rotateLeft(TreeNode node) {
        TreeNode pivot = node.firstChild;
        node.firstChild = pivot.nextSibling;
        if (pivot.nextSibling != null) {
            pivot.nextSibling.parent = node;
        }
        pivot.parent = node.parent;
        if (node.parent != null) {
            if (node == node.parent.nextSibling) {
                node.parent.nextSibling = pivot;
            } else {
                node.parent.firstChild = pivot;
            }
        } else {
            this.root = pivot;
        }
        pivot.nextSibling = node;
        node.parent = pivot;
        return 0;
    }

    public final int rotateRight(TreeNode node) {
        TreeNode pivot = node.nextSibling;
        node.nextSibling = pivot.firstChild;
        if (pivot.firstChild != null) {
            pivot.firstChild.parent = node;
        }
        pivot.parent = node.parent;
        if (node.parent != null) {
            if (node == node.parent.firstChild) {
                node.parent.firstChild = pivot;
            } else {
                node.parent.nextSibling = pivot;
            }
        } else {
            this.root = pivot;
        }
        pivot.firstChild = node;
        node.parent = pivot;
        return 0;
    }

    /**
     * Positive means first sorts after second, negative means before, and zero means the same key.
     */
    public abstract int compare(String first, String second);
}
