/*
 * Keeps a growable array plus a count of used slots. append writes at count, and getPieces trims
 * the result to that count.
 */
package com.ixdero.game;

/**
 * Collects text pieces in order; getPieces gives them back as an array for StringUtil.join.
 */
class TextPieceList {

	String[] pieces = new String[0];
	int count = 0;

	public final TextPieceList initLabel() {
		// Resets to an empty array, so earlier pieces are dropped.
		this.pieces = new String[0];
		this.count = 0;
		return this;
	}

	public final TextPieceList append(String text) {
		// Grows only when full: the first append grows the empty array to 10 slots, and the
		// eleventh grows it to 10*2+10 = 30.
		if (this.count == StringUtil.lengthOf(this.pieces)) {
			// Grows to count*2+10, like ObjectList.
			this.pieces = (String[]) StringUtil.resizeArray(this.pieces, this.count * 2 + 10, String.class);
		}
		this.pieces[this.count++] = text;
		return this;
	}

	/**
	 * Returns a copy holding only the appended pieces, e.g. ["[", "1", "]"].
	 */
	public final String[] getPieces() {
		// For example, 3 pieces in a 10-slot array give an array of length 3.
		return (String[]) StringUtil.resizeArray(this.pieces, this.count, String.class);
	}
}
