package com.ixdero.game;

class LabelView extends LabelBase {

	public final LabelView reset() {
		super.initLabel();
		return this;
	}

	/**
	 * Passes text first and the current label text second to StringUtil.join.
	 */
	public final String formatText(String text) {
		String[] current = getText();
		return StringUtil.join(text, current);
	}
}
