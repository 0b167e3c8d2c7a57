/*
 * Animates a row of seven bet sprites that slide right across a display panel, with a help button
 * drawn on top. update moves the shared GameState.spinCounter by one and steps a frame counter,
 * and render reads both to place every sprite, so the motion only shows when both run each frame.
 * setup must come before load, render and update, because it creates the help button they all use.
 * load must run before render draws the images.
 */
package com.ixdero.game;

class BetDisplayPage extends BaseScreen {
/**
 * Created in setup; load, render and update all call it without a null check.
 */
UiElement helpButton = null;
/**
 * Advances 0.1 per update and is truncated to pick one of four frames. Resetting above 3.95 keeps
 * the index at most 3.
 */
float gallopFrame = 0.0F;
TextureRegion displaySprite = null;
/**
 * Both four-image arrays are indexed by (int) gallopFrame, so betBodySprites[i] and betSprites[i]
 * together make one animation frame.
 */
TextureRegion[] betBodySprites = new TextureRegion[4];
TextureRegion[] betSprites = new TextureRegion[4];
/**
 * Index 0 is the usual label; index 1 replaces it when a sprite is near the centre of the display.
 */
TextureRegion[] betLabelSprites = new TextureRegion[2];
/**
 * Drawn over each trailing sprite but never over the lead.
 */
TextureRegion noBetSprite = null;

public final BetDisplayPage setup(float x, float y, int width, int height, boolean active, float viewWidth, float viewHeight, String name) {
	super.setup(x, y, width, height, active, viewWidth, viewHeight, name);
	helpButton = UiElement.newImage("", originX + 700.0F, this.originY + 25.0F, "help_but.png", "", true, "");
	return this;
}

/**
 * Colours for indices 0-5; any other index keeps the current colour.
 */
public final void setHorseColor(int index) {
	if (index == 0) {
		GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
	} else if (index == 1) {
		GameEngine.graphics.setColor(0.96F, 0.337F, 0.976F);
	} else if (index == 2) {
		GameEngine.graphics.setColor(0.941F, 0.196F, 0.156F);
	} else if (index == 3) {
		GameEngine.graphics.setColor(0.117F, 0.203F, 0.968F);
	} else if (index == 4) {
		GameEngine.graphics.setColor(0.972F, 0.929F, 0.278F);
	} else if (index == 5) {
		GameEngine.graphics.setColor(0.16F, 0.505F, 0.345F);
	}
}

public final int reset() {
	return 0;
}

public final int render() {
	super.beginDraw();
	if (active) {
		// Fills the page's full width and height, centred on the origin, with palette entry 1
		// before the display image goes on top.
		GameEngine.graphics.setColor(GameState.colorR[1], GameState.colorG[1], GameState.colorB[1]);
		GameEngine.graphics.setAlpha(1.0F);
		GameEngine.graphics.drawRect(-this.width / 2.0F, -this.height / 2.0F, this.width, this.height, null, 0.0F, 0.0F, 1.0F, 1.0F);
		GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
		GameEngine.graphics.drawImage(displaySprite, 0.0F, 0.0F);
		// The counter box is drawn only while not running.
		if (!GameState.isLocalPlay) {
			GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
			GameEngine.graphics.drawRect(-345.0F, -77.0F, 30.0F, 35.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
			GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
			GameEngine.graphics.drawText(String.valueOf(GameState.displayCounter), -332.0F, -57.0F, 0.5F, 0.5F);
		}
		GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
		// The lead bet sits at spinCounter. Six more trail it 250 apart, so position 0 is at
		// spinCounter-250 and position 5 at spinCounter-1500.
		GameEngine.graphics.drawImage(betBodySprites[(int) gallopFrame], GameState.spinCounter, 20.0F);
		// The lead is drawn untinted, with no number and no noBetSprite overlay.
		GameEngine.graphics.drawImage(betSprites[(int) gallopFrame], GameState.spinCounter, 20.0F);
		int position;
		for (position = 0; position < 6; position++) {
			// Tints only the body image; the colour goes back to white before the overlay, so the
			// overlay keeps its own colours.
			setHorseColor(position);
			// With spinCounter at 1000, position 2 is at 1000 - 250 - 500 = 250.
			GameEngine.graphics.drawImage(betBodySprites[(int) gallopFrame], GameState.spinCounter - 250 - 250 * position, 20.0F);
			GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
			GameEngine.graphics.drawImage(betSprites[(int) gallopFrame], GameState.spinCounter - 250 - 250 * position, 20.0F);
			// Trailing bets use the highlighted label within 70 of centre; the lead uses 100.
			if (GameState.spinCounter - 250 - 250 * position > -70 && GameState.spinCounter - 250 - 250 * position < 70) {
				GameEngine.graphics.drawImage(betLabelSprites[1], GameState.spinCounter - 250 - 250 * position, 20.0F);
			} else {
				GameEngine.graphics.drawImage(betLabelSprites[0], GameState.spinCounter - 250 - 250 * position, 20.0F);
			}
			GameEngine.graphics.drawImage(noBetSprite, GameState.spinCounter - 250 - 250 * position, 20.0F);
			GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
			// Numbers 1-6 are drawn 29 left of each sprite's centre.
			GameEngine.graphics.drawText(String.valueOf(position + 1), GameState.spinCounter - 250 - 250 * position - 29, 2.0F, 0.0F, 0.0F);
		}
		GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
		if (GameState.spinCounter > -100 && GameState.spinCounter < 100) {
			GameEngine.graphics.drawImage(betLabelSprites[1], GameState.spinCounter, 20.0F);
		} else {
			GameEngine.graphics.drawImage(betLabelSprites[0], GameState.spinCounter, 20.0F);
		}
		// The help button is drawn last, above all the sprites.
		helpButton.drawElement();
	}
	super.endDraw();
	return 0;
}

public final int update() {
	super.beginUpdate();
	if (active) {
		// The sum first passes 3.95 near the fortieth update, so a full four-frame cycle takes
		// about 40 updates.
		gallopFrame += 0.1F;
		if (gallopFrame > 3.95F) {
			gallopFrame = 0.0F;
		}
		// Wraps from 2221 back to -470, one step per visible update.
		if (++GameState.spinCounter > 2220) {
			// At -470 the last trailing sprite is at -1970; by 2220 it has reached 720.
			GameState.spinCounter = -470;
		}
		// On every active update the button is stopped during local play and started otherwise,
		// before tick reads it.
		if (GameState.isLocalPlay) {
			helpButton.stop(false);
		} else {
			helpButton.start(false);
		}
		// A nonzero tick sets openHelpScreen and returns the button's value.
		int pressed = helpButton.tick();
		if (pressed != 0) {
			GameState.openHelpScreen = true;
			// endUpdate still runs on this early exit, but its result is dropped in favour of the
			// button's value.
			super.endUpdate();
			return pressed;
		}
	}
	return super.endUpdate();
}

@Override
public final int load() {
	super.load();
	// Images are reloaded on every show, all anchored at their centre.
	displaySprite = GameEngine.loadImage("machine/display1.png", 0.5F, 0.5F, 3, null);
	// Frames 1 to 4 fill indices 0 to 3 in both arrays, which keeps each body image paired with
	// its overlay.
	betSprites[0] = GameEngine.loadImage("machine/kudaBet_1.png", 0.5F, 0.5F, 3, null);
	betSprites[1] = GameEngine.loadImage("machine/kudaBet_2.png", 0.5F, 0.5F, 3, null);
	betSprites[2] = GameEngine.loadImage("machine/kudaBet_3.png", 0.5F, 0.5F, 3, null);
	betSprites[3] = GameEngine.loadImage("machine/kudaBet_4.png", 0.5F, 0.5F, 3, null);
	betBodySprites[0] = GameEngine.loadImage("machine/kudaBet_1_c.png", 0.5F, 0.5F, 3, null);
	betBodySprites[1] = GameEngine.loadImage("machine/kudaBet_2_c.png", 0.5F, 0.5F, 3, null);
	betBodySprites[2] = GameEngine.loadImage("machine/kudaBet_3_c.png", 0.5F, 0.5F, 3, null);
	betBodySprites[3] = GameEngine.loadImage("machine/kudaBet_4_c.png", 0.5F, 0.5F, 3, null);
	noBetSprite = GameEngine.loadImage("machine/kudaBet_no.png", 0.5F, 0.5F, 3, null);
	// The a image is label 0 and the b image is label 1, the one render uses near the centre.
	betLabelSprites[0] = GameEngine.loadImage("machine/kudaBet_a.png", 0.5F, 0.5F, 3, null);
	betLabelSprites[1] = GameEngine.loadImage("machine/kudaBet_b.png", 0.5F, 0.5F, 3, null);
	helpButton.load();
	return 0;
}
}
