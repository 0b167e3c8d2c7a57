package com.ixdero.game;

/**
 * Tree node of JsonObjectMap: right holds the greater subtree, left the smaller one.
 */
class TreeNode {

	String name = "";
	TreeNode right = null;
	TreeNode left = null;
	JsonValue payload = null;
	int colour = 0;
	TreeNode parent = null;

	public final TreeNode init(String name, JsonValue payload, int colour, TreeNode parent) {
		this.name = name;
		this.payload = payload;
		this.colour = colour;
		this.parent = parent;
		return this;
	}

	public final String getName() {
		return this.name;
	}

	/**
	 * Returns the in-order successor, or null after the last node.
	 */
	public final TreeNode next() {
		if (this.right != null) {
			TreeNode node = this.right;
			while (true) {
				TreeNode sibling = node.left;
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
		while (ancestor != null && child == ancestor.right) {
			child = ancestor;
			ancestor = ancestor.parent;
		}
		return ancestor;
	}

	public final JsonValue getPayload() {
		return this.payload;
	}
}
