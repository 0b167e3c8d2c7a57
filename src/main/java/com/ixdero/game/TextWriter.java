/*
 * Joins the pieces held by its TextPieceList base into one string, with reset calling the base's
 * initLabel and returning this so calls chain.
 */
package com.ixdero.game;

class TextWriter extends TextPieceList {

	public final TextWriter reset() {
		super.initLabel();
		return this;
	}

	/**
	 * Joins the appended pieces with separator between them (StringUtil.join).
	 */
	public final String joinWith(String separator) {
		return StringUtil.join(separator, getPieces());
	}
}
