/*
 * This dialog completes the purchase itself. update takes the coins, records the event, marks the
 * icon unlocked and makes it the player's icon, then closes, clears selectedIndex, saves and
 * reports 1. render picks the icon sprite from either sheet by selectedIndex and shows its
 * iconPrices entry. resetPending makes the next update restore the button caption before input is
 * read.
 */
package com.ixdero.game;

class UnlockIconDialog extends BaseScreen {
/**
 * -1 means nothing is selected. Below 80 it indexes iconSet1Sprites, otherwise iconSet2Sprites
 * minus 80, so 83 maps to iconSet2Sprites[3]. iconPrices uses the raw index.
 */
static int selectedIndex;
static boolean resetPending;
UiElement buyButton = null;

public final UnlockIconDialog setup(float x, float y, int width, int height, boolean resetScrollX, float baseWidth, float baseHeight, String cropMode) {
	// All parameters pass straight to BaseScreen.setup; the buy button is then placed 140 below
	// centre with the caption activeLabels[0] holds at that moment.
	super.setup(x, y, width, height, resetScrollX, baseWidth, baseHeight, cropMode);
	buyButton = UiElement.newButton(RaceTexts.activeLabels[0], 0.0F, 140.0F, 200.0F, 60.0F, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0F, true, "");
	return this;
}

public final int resetSelection() {
	buyButton.text = RaceTexts.activeLabels[0];
	resetPending = false;
	return 0;
}

public final int reset() {
	return 0;
}

public final int render() {
	super.beginDraw();
	if (active) {
		GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
		GameEngine.graphics.setAlpha(1.0F);
		GameEngine.graphics.drawRect(-this.width / 2.0F, -this.height / 2.0F, this.width, this.height, null, 0.0F, 0.0F, 1.0F, 1.0F);
		GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
		GameEngine.graphics.drawRect(-this.width / 2.0F + 10.0F, -this.height / 2.0F + 46.0F, this.width - 20.0F, this.height - 46.0F - 10.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
		GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
		GameEngine.drawTextTransformed("-", this.width / 2.0F - 30.0F, -this.height / 2.0F + 24.0F, 2.0F, 2.0F, 0.5F, 0.5F);
		GameEngine.drawTextTransformed(RaceTexts.activeLabels[79], -this.width / 2.0F + 10.0F, -this.height / 2.0F + 24.0F, 2.0F, 2.0F, 0.0F, 0.5F);
		if (selectedIndex != -1) {
			// Example: 12 draws iconSet1Sprites[12] and 80 draws iconSet2Sprites[0], both at
			// double size 55 above centre.
			if (selectedIndex < 80) {
				GameEngine.graphics.drawImageTransformed(GameState.iconSet1Sprites[selectedIndex], 0.0F, -55.0F, 0.0F, 2.0F, 2.0F);
			} else {
				GameEngine.graphics.drawImageTransformed(GameState.iconSet2Sprites[(selectedIndex - 80)], 0.0F, -55.0F, 0.0F, 2.0F, 2.0F);
			}
		}
		GameEngine.graphics.drawText(RaceTexts.activeLabels[80], 0.0F, 50.0F, 0.5F, 0.5F);
		if (selectedIndex != -1) {
			GameEngine.graphics.drawText(RaceTexts.activeLabels[81] + String.valueOf(GameState.iconPrices[selectedIndex]) + RaceTexts.activeLabels[82], 0.0F, 80.0F, 0.5F, 0.5F);
		}
		buyButton.drawElement();
	}
	super.endDraw();
	return 0;
}

public final int update() {
	super.beginUpdate();
	if (resetPending) {
		resetSelection();
	}
	if (active) {
		// Returns 1 after a purchase, -1 on close, otherwise the endUpdate result.
		if (buyButton.tick() != 0) {
			// Buys only when the score covers the price. It deducts the price, queues
			// "BuyIcon_<index>", sets weight 1 and saves after closing. Otherwise the dialog plays
			// the no-coin sound and stays open.
			if (SaveData.score >= GameState.iconPrices[selectedIndex]) {
				// selectedIndex must be a valid index whenever the buy button can be hit, since
				// the price, unlock and icon fields are indexed with it directly.
				SaveData.score -= GameState.iconPrices[selectedIndex];
				GameState.cloudManager.logEvent("BuyIcon_" + String.valueOf(selectedIndex));
				GameState.iconUnlocked[selectedIndex] = 1;
				// Everything that reads selectedIndex runs before it is cleared to -1 two lines
				// below.
				SaveData.playerIcon = selectedIndex;
				close(false);
				selectedIndex = -1;
				// The save comes last, after the score, the unlock flag and the player icon have
				// all changed.
				SaveData.saveGame("Buy icon", false);
				super.endUpdate();
				return 1;
			}
			// No return after the sound, so the close test below still runs this frame.
			GameEngine.playSound(GameState.noCoinSound, 1, 999.0F);
		}
		// close button in the top right corner
		if (hitTest((int) (width / 2.0F - 30.0F - 30.0F), (int) (-height / 2.0F + 24.0F - 30.0F), 60, 60) != 0) {
			GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
			super.endUpdate();
			return -1;
		}
	}
	return super.endUpdate();
}

@Override
public final int load() {
	super.load();
	buyButton.load();
	return 0;
}
}
