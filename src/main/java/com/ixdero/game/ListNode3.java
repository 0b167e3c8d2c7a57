package com.ixdero.game;

/**
 * Tree node. init sets label, weight, index and parent, and leaves left and right unchanged.
 */
class ListNode3 {
String label = "";
ListNode3 left = null;
ListNode3 right = null;
float weight = 0.0F;
int index = 0;
ListNode3 parent = null;

public final ListNode3 init(String label, float weight, int index, ListNode3 parent) {
	this.label = label;
	this.weight = weight;
	this.index = index;
	this.parent = parent;
	return this;
}
}
