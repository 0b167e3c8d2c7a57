/*
 * Chat bar screen. draw paints a background, the emojis from GameState.topEmojis and two buttons,
 * dimming everything while the choice is locked. update positions the bar by machinePhase and sets
 * the lock length. It returns -1 when a button opens a picker dialog, the emoji value plus one for
 * a tapped icon, and otherwise whatever endUpdate returns. beginDraw and endDraw, and beginUpdate
 * and endUpdate, bracket every path.
 */
package com.ixdero.game;

/**
 * Shows seven slot icons and two buttons that ignore taps until choiceDelay ms have passed since
 * GameState.lastChatTime.
 */
class TalkInput extends BaseScreen {

	/**
	 * The flag is static, so one assignment makes the next update of any TalkInput reload its
	 * labels; refreshLabels clears it again.
	 */
	static boolean resetPending;
	UiElement messageButton = null;
	UiElement emojiButton = null;
	int choiceDelay = 0;

	public final TalkInput setup(float x, float y, int w, int h, boolean shown, float viewWidth, float viewHeight, String name) {
		super.setup(x, y, w, h, shown, viewWidth, viewHeight, name);
		this.messageButton = UiElement.newButton(RaceTexts.activeLabels[74], 295.0f, 0.0f, 108.0f, 70.0f, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0f, true, "");
		this.emojiButton = UiElement.newButton(RaceTexts.activeLabels[75], 185.0f, 0.0f, 108.0f, 70.0f, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0f, true, "");
		return this;
	}

	public final int refreshLabels() {
		// Copies the current entries 74 and 75 of RaceTexts.activeLabels into the buttons.
		this.messageButton.text = RaceTexts.activeLabels[74];
		this.emojiButton.text = RaceTexts.activeLabels[75];
		resetPending = false;
		return 0;
	}

	public final int reset() {
		return 0;
	}

	public final int draw() {
		super.beginDraw();
		if (this.active) {
			GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
			GameEngine.graphics.setAlpha(1.0f);
			// left and top place the quad so it is centred on the screen's origin.
			float left = -this.width / 2.0f;
			float top = -this.height / 2.0f;
			GameEngine.graphics.drawQuad(left, top, this.width, this.height, null, 0.0f, 0.0f, 1.0f, 1.0f);

			GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
			// Slots holding -1 are empty and get no icon; each icon sits 70 units right of the
			// previous one.
			for (int r = 0; r < 7; r++) {
				int emoji = GameState.topEmojis[r];
				if (emoji == -1) {
					continue;
				}
				// x is left + 42 + r*70; with width 600, slot 3 is drawn at -300 + 42 + 210 = -48.
				GameEngine.graphics.drawRegion(GameState.emojiFrames[emoji], left + 10.0f + 32.0f + r * 70, 0.0f);
			}

			this.messageButton.drawElement();
			this.emojiButton.drawElement();
			// Dim the screen while the choice is still locked.
			if (Engine.getTimeMillis() - GameState.lastChatTime < this.choiceDelay) {
				GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
				GameEngine.graphics.setAlpha(0.5f);
				GameEngine.graphics.drawQuad(left, top, this.width, this.height, null, 0.0f, 0.0f, 1.0f, 1.0f);
			}
		}
		super.endDraw();
		return 0;
	}

	public final int update() {
		super.beginUpdate();
		if (resetPending) {
			this.refreshLabels();
		}
		if (this.active) {
			// Phases 0 and 1 both use y 396 and phase 2 uses y 236; any other phase leaves the
			// position unchanged.
			if (GameState.machinePhase == 0) {
				this.setPosition(0.0f, 396.0f);
			} else if (GameState.machinePhase == 1) {
				this.setPosition(0.0f, 396.0f);
			} else if (GameState.machinePhase == 2) {
				this.setPosition(0.0f, 236.0f);
			}
			// The lock lasts 2000 ms when machinePhase is 1 and 5000 ms otherwise; it is recomputed on
			// every update.
			if (GameState.machinePhase == 1) {
				this.choiceDelay = 2000;
			} else {
				this.choiceDelay = 5000;
			}
			// Taps are read only after the lock ends, so buttons and icons can't fire while
			// draw shows the dim overlay.
			if (Engine.getTimeMillis() - GameState.lastChatTime >= this.choiceDelay) {
				// The message button is checked first, so if both buttons report in one update
				// only the message dialog opens.
				if (this.messageButton.tick() != 0) {
					// The picker opens with an empty recipient id and name.
					PickMessageDialog.recipientId = "";
					PickMessageDialog.recipientName = "";
					GameState.openPickMessage = true;
					GameState.selectedPage = -1;
					// endUpdate runs before each early return, so it stays paired with
					// beginUpdate. The -1 result cannot clash with icon results, which are at
					// least 1 for emoji values of 0 or more.
					super.endUpdate();
					return -1;
				}
				if (this.emojiButton.tick() != 0) {
					PickEmojiDialog.recipientId = "";
					PickEmojiDialog.recipientName = "";
					GameState.openPickEmoji = true;
					super.endUpdate();
					return -1;
				}
				for (int i = 0; i < 7; i++) {
					// The 64x64 hit box is centred on the icon drawn in draw: with width
					// 600, slot 0 is drawn at x -258 and the box starts at -290.
					if (GameState.topEmojis[i] != -1 && this.hitTest((int) (-this.width / 2.0f + 10.0f + 32.0f + i * 70 - 32.0f), -32, 64, 64) != 0) {
						// The click sound plays before the result is returned.
						GameEngine.playSound(GameEngine.clickEffect, 1, 999.0f);
						super.endUpdate();
						// Returns the slot value plus one, so slot value 0 returns 1 rather than
						// 0.
						return GameState.topEmojis[i] + 1;
					}
				}
			}
		}
		// When nothing was tapped, or the screen is inactive, the result comes from endUpdate.
		return super.endUpdate();
	}

	@Override
	public final int load() {
		// The buttons are created in setup, so setup must run before load.
		super.load();
		this.messageButton.load();
		this.emojiButton.load();
		return 0;
	}
}
