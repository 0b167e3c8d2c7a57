/*
 * Rating prompt drawn as a coloured frame around a black panel, with a title, a close mark, three
 * lines of text, two icons and one button. setup must run before load and update, because it
 * creates the button they use, and load fetches the images that draw places. update returns 1 for
 * the rate button, after saving, opening a link through GameState.appUtil and hiding the dialog.
 * It returns -1 for the close mark after saving only. Both paths write SaveData.rateDialogCount
 * before saving.
 */
package com.ixdero.game;

/**
 * A rating prompt. update() returns 1 after the rate button and -1 from the close box, and the
 * lobby hides the dialog on -1.
 */
class RateUsDialog extends BaseScreen
{
	/**
	 * Static, so one flag serves every instance; whichever instance updates first clears it
	 * through refresh.
	 */
	static boolean resetPending;
	UiElement rateButton;
	TextureRegion rateIcon;
	TextureRegion hostGirlIcon;

	public RateUsDialog()
	{
		// All three stay null until setup creates the button and load fetches the icons, so draw
		// and update need both to have run.
		this.rateButton = null;
		this.rateIcon = null;
		this.hostGirlIcon = null;
	}

	public final RateUsDialog setup(float x, float y, int w, int h, boolean shown, float viewWidth, float viewHeight, String name)
	{
		super.setup(x, y, w, h, shown, viewWidth, viewHeight, name);
		// The button's position is relative to the dialog centre; its caption is label 102, which
		// refresh reapplies.
		this.rateButton = UiElement.newButton(RaceTexts.activeLabels[102], 125.0F, 150.0F, 240.0F, 60.0F, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0F, true, "");
		return this;
	}

	/**
	 * Called from update() while the static resetPending is set. It reapplies the button text and
	 * clears the flag.
	 */
	public final int refresh()
	{
		this.rateButton.text = RaceTexts.activeLabels[102];
		resetPending = false;
		return 0;
	}

	public final int reset()
	{
		return 0;
	}

	public final int draw()
	{
		super.beginDraw();
		// begin and end calls stay paired even when the dialog is inactive and nothing is drawn.
		if(this.active)
		{
			GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
			GameEngine.graphics.setAlpha(1.0F);
			GameEngine.graphics.fillRect(-this.width / 2.0F, -this.height / 2.0F, this.width, this.height, null, 0.0F, 0.0F, 1.0F, 1.0F);
			GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
			// The black panel is inset by 10 on three sides and by 46 at the top for the title
			// row, so a 550 x 420 dialog gets a 530 x 364 panel.
			GameEngine.graphics.fillRect(-this.width / 2.0F + 10.0F, -this.height / 2.0F + 46.0F, this.width - 20.0F, (this.height - 46.0F) - 10.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
			GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
			// The close mark sits 30 units in from the right edge and 24 below the top, the same
			// point update's hit square is centred on.
			GameEngine.drawTextTransformed("-", (this.width / 2.0F - 30.0F), -this.height / 2.0F + 24.0F, 2.0F, 2.0F, 0.5F, 0.5F);
			GameEngine.drawTextTransformed(RaceTexts.activeLabels[104], -this.width / 2.0F + 10.0F, -this.height / 2.0F + 24.0F, 2.0F, 2.0F, 0.0F, 0.5F);
			GameEngine.graphics.drawImage(this.rateIcon, -100.0F, -103.0F);
			GameEngine.graphics.drawImage(this.hostGirlIcon, 170.0F, 97.0F);
			GameEngine.graphics.drawString(RaceTexts.activeLabels[105], -240.0F, 2.0F, 0.0F, 0.5F);
			GameEngine.graphics.drawString(RaceTexts.activeLabels[106], -240.0F, 40.0F, 0.0F, 0.5F);
			GameEngine.graphics.drawString(RaceTexts.activeLabels[107], -240.0F, 78.0F, 0.0F, 0.5F);
			this.rateButton.drawElement();
		}
		super.endDraw();
		return 0;
	}

	public final int update()
	{
		super.beginUpdate();
		if(resetPending)
		{
			this.refresh();
		}
		if(this.active)
		{
			// The rate button is checked first, so if both it and the close mark register in one
			// tick, rating wins.
			if(this.rateButton.tick() != 0)
			{
				// Rating sets rateDialogCount straight to 5, whereas closing only adds one.
				SaveData.rateDialogCount = 5;
				SaveData.saveGame("Ask rate", false);
				GameState.appUtil.openUrl("https://play.google.com/store/apps/details?id=com.example.app");
				this.hide(false);
				// endUpdate must still run before the early return to pair with beginUpdate; its
				// result is discarded here.
				super.endUpdate();
				return 1;
			}
			// close button in the top right corner
			if(this.hitTest((int)(this.width / 2.0F - 30.0F - 30.0F), (int)(-this.height / 2.0F + 24.0F - 30.0F), 60, 60) != 0)
			{
				GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
				SaveData.rateDialogCount++;
				SaveData.saveGame("Ask rate", false);
				super.endUpdate();
				return -1;
			}
		}
		// Reached when the dialog is inactive or nothing was pressed.
		return super.endUpdate();
	}

	@Override
	public final int load()
	{
		// The button's own images are loaded here too, so load must follow setup.
		super.load();
		this.rateButton.load();
		this.rateIcon = GameEngine.loadImage("rate.png", 0.5F, 0.5F, 0x3, null);
		this.hostGirlIcon = GameEngine.loadImage("hostgirl.png", 0.5F, 0.5F, 0x3, null);
		return 0;
	}
}
