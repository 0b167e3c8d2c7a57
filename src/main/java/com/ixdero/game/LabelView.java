package com.ixdero.game;

class LabelView extends LabelBase {

	public final LabelView reset() {
		super.initLabel();
		return this;
	}

	/**
	 * Joins the appended pieces with separator between them (StringUtil.join).
	 */
	public final String formatText(String separator) {
		return StringUtil.join(separator, getText());
	}
}
