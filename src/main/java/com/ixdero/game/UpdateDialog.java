/*
 * Shows a panel with a title, two lines of text and one button. setup builds the button, load
 * loads it, and each frame draw paints the panel while update polls the button and then the close
 * box. Pressing the button opens a fixed web address, calls close(false) and returns 1. A hit on
 * the close box plays the click sound and returns -1 without calling close. The static
 * resetPending flag asks for the button label to be re-read on the next update.
 */
package com.ixdero.game;

/**
 * Dialog with one button and a close glyph. update() returns 1 when the button fires, -1 when the
 * close glyph is hit, and otherwise the base result.
 */
class UpdateDialog extends BaseScreen {
	/**
	 * Checked at the start of each update; resetButton clears it.
	 */
	static boolean resetPending;
	UiElement button = null;

	public final UpdateDialog setup(float x, float y, int w, int h, boolean shown, float viewWidth, float viewHeight, String name)
	{
		super.setup(x, y, w, h, shown, viewWidth, viewHeight,name);
		// The button is 240x60, centred 100 below the dialog centre, with the red images for its
		// normal and pressed states. Its label is copied from activeLabels now, so a later change
		// to that array shows only after resetButton runs.
		button = UiElement.newButton(RaceTexts.activeLabels[0], 0.0F, 100.0F, 240.0F, 60.0F, "","mbuttonRed.png","mbuttonRed_push.png",10.0F,true, "");
		return this;
	}

	/**
	 * Copies label 0 into the button again and clears the pending flag; always returns 0.
	 */
	public final int resetButton()
	{
		this.button.text = RaceTexts.activeLabels[0];
		resetPending = false;
		return 0;
	}

	public final int reset()
	{
		return 0;
	}

	public final int draw()
	{
		// beginDraw and endDraw bracket the body whether or not the dialog is active, so nothing
		// is painted while it is inactive.
		super.beginDraw();
		if(this.active) {
			// The frame colour is entry 8 of the shared colour tables; this full-size quad becomes
			// the border around the inner panel drawn next.
			GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
			GameEngine.graphics.setAlpha(1.0F);
			GameEngine.graphics.drawQuad(-this.width / 2.0F, -this.height / 2.0F, this.width, this.height, null, 0.0F, 0.0F, 1.0F, 1.0F);
			GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
			// Inner black panel is inset 10 on the sides and bottom and 46 at the top, leaving a
			// title strip. A 300-high dialog gets a 244-high panel.
			GameEngine.graphics.drawQuad(-this.width / 2.0F + 10.0F, -this.height / 2.0F + 46.0F, this.width - 20.0F, this.height - 46.0F - 10.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
			GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
			// The close glyph sits 30 left of the right edge. update() tests a 60x60 box centred
			// on this same point, so moving one means moving the other.
			GameEngine.drawTextTransformed("-", this.width / 2.0F - 30.0F, -this.height / 2.0F + 24.0F, 2.0F, 2.0F, 0.5F, 0.5F);
			// Labels 93 to 95 give the title, left-aligned in the top strip, then two centred
			// lines at 38 above the centre and at the centre.
			GameEngine.drawTextTransformed(RaceTexts.activeLabels[93], -this.width / 2.0F + 10.0F, -this.height / 2.0F + 24.0F, 2.0F, 2.0F, 0.0F, 0.5F);
			GameEngine.graphics.drawText(RaceTexts.activeLabels[94], 0.0F, -38.0F, 0.5F, 0.5F);
			GameEngine.graphics.drawText(RaceTexts.activeLabels[95], 0.0F, 0.0F, 0.5F, 0.5F);
			this.button.drawElement();
		}
		super.endDraw();
		return 0;
	}

	public final int update()
	{
		super.beginUpdate();
		// The static flag is consumed by the next update of any instance, which restores the
		// button label.
		if(resetPending) {
			this.resetButton();
		}

		if(this.active) {
			// A non-zero tick means the button fired.
			if(this.button.tick() != 0) {
				GameState.appUtil.openUrl("https://play.google.com/store/apps/details?id=com.ixdero.kuda2");
				close(false);
				// endUpdate must run before each early return so it stays paired with beginUpdate.
				super.endUpdate();
				return 1;
			}

			// Close button in the top-right corner
			if(hitTest((int)(this.width / 2.0F - 30.0F - 30.0F), (int)(-this.height / 2.0F + 24.0F - 30.0F), 60, 60) != 0) {
				GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
				super.endUpdate();
				return -1;
			}
		}

		return super.endUpdate();
	}

	@Override
	public final int load()
	{
		super.load();
		this.button.load();
		return 0;
	}
}
