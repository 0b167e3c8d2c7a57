/*
 * Doubly linked node of a circular list started by a SparkListHead. link splices it in between two
 * neighbours, and unlink takes it out.
 */
package com.ixdero.game;

class SparkNode {

	SparkNode prev = null;

	SparkNode next = null;

	Spark payload = null;

	/**
	 * before and after must be non-null and adjacent; this node is inserted between them.
	 */
	public final SparkNode link(SparkNode before, SparkNode after, Spark value) {
		this.prev = before;
		this.next = after;
		before.next = this;
		// this.next is after, so this line sets after.prev.
		this.next.prev = this;
		this.payload = value;
		return this;
	}

	/**
	 * The node's own prev and next are left pointing at its old neighbours.
	 */
	public final int unlink() {
		// Because prev and next stay set, a SparkCursor parked on this node can still step back to
		// a live neighbour.
		this.prev.next = this.next;
		this.next.prev = this.prev;
		return 0;
	}

	public final SparkNode self() {
		return this;
	}
}
