package com.ixdero.game;

/**
 * Children are linked through firstChild and nextSibling; parent is null at the root.
 */
class TreeNode {

	String name = "";
	TreeNode firstChild = null;
	TreeNode nextSibling = null;
	JsonValue payload = null;
	int depth = 0;
	TreeNode parent = null;

	public final TreeNode init(String name, JsonValue payload, int depth, TreeNode parent) {
		this.name = name;
		this.payload = payload;
		this.depth = depth;
		this.parent = parent;
		return this;
	}

	public final String getName() {
		return this.name;
	}

	/**
	 * Returns the last child when there is one; otherwise returns the first ancestor entered from
	 * a non-first child, or null.
	 */
	public final TreeNode next() {
		if (this.firstChild != null) {
			TreeNode node = this.firstChild;
			while (true) {
				TreeNode sibling = node.nextSibling;
				if (sibling == null) {
					break;
				}
				node = sibling;
			}
			return node;
		}
		// Climb while the current node is its parent's first child.
		TreeNode child = this;
		TreeNode ancestor = this.parent;
		while (ancestor != null && child == ancestor.firstChild) {
			child = ancestor;
			ancestor = ancestor.parent;
		}
		return ancestor;
	}

	public final JsonValue getPayload() {
		return this.payload;
	}
}
