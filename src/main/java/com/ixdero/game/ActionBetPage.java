/*
 * Draws a betting panel with a red start button, a coin insert button and, in the rotated layout,
 * a black score box, and turns taps on them into race starts and credit use. On each call update
 * consumes the static resetPending flag, moves any pendingWin into SaveData.score, recomputes
 * GameState.secondsLeft and, once readyToRace is set, requests a race after 3 s without input.
 * draw reads the same GameState fields to choose between countdown text and a dimming quad over
 * the start button. setup must run before load, draw and update, since all three use the buttons
 * it creates.
 */
package com.ixdero.game;

/**
 * Screen with a main red button and a coin insert button. Draw shows bet overlays, the round
 * countdown and the score panel; update turns button presses into game actions.
 */
class ActionBetPage extends BaseScreen {

	UiElement startButton = null;

	/**
	 * Its posX and posY anchor the flashing highlight and the coin row in draw, and its longHeld
	 * flag drives timed credit use in update.
	 */
	UiElement insertButton = null;

	TextureRegion coinIcon = null;

	public final int reset() {
		return 0;
	}

	/**
	 * Hands the geometry to BaseScreen, then builds both buttons, and returns this so the call can
	 * follow the constructor directly.
	 */
	public final ActionBetPage setup(float x, float y, int w, int h, boolean enabled, float viewWidth, float viewHeight, String name) {
		super.setup(x, y, w, h, enabled, viewWidth, viewHeight, name);
		// The main button sits at x 280. When bets are not open, the half-alpha quad at 202,-83
		// (151 by 164) is drawn over it.
		this.startButton = UiElement.newButton(RaceTexts.activeLabels[76], 280.0F, 0.0F, 140.0F, 150.0F, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0F, true, "");
		this.insertButton = UiElement.newImage("", -300.0F, 0.0F, "buttonInsert.png", "buttonInsert_push.png", true, "");
		return this;
	}

	/**
	 * Paints nothing between beginDraw and endDraw when inactive; otherwise it layers background,
	 * buttons, flash, held coins, overlays and score box in that order, each covering the ones
	 * before. Always returns 0.
	 */
	public final int draw() {
		super.beginDraw();
		if(active) {
			GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
			GameEngine.graphics.setAlpha(1.0F);
			// The quad's corner is at minus half the width and height, so it fills the screen
			// rectangle centred on the origin.
			GameEngine.graphics.drawQuad(-this.width / 2.0F, -this.height / 2.0F, this.width, this.height, null, 0.0F, 0.0F, 1.0F, 1.0F);
			this.startButton.drawElement();
			this.insertButton.drawElement();
			// The flash shows only when the truncated random value equals 3, so it flickers
			// instead of staying on.
			if(GameState.unshownCredit > 0 && (int)RandomUtil.nextFloatUpTo(5.0F) == 3) {
				GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
				GameEngine.graphics.drawImage(GameState.insertHighlight, this.insertButton.posX, this.insertButton.posY);
			}

			// While the insert button is long held, coinRepeatCount sets both the bob phase of the
			// first coin and how many more coins follow it.
			if(this.insertButton.longHeld) {
				GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
				// the first coin bobs up and down while the button is held
				if(GameState.coinRepeatCount % 2 > 0) {
					GameEngine.graphics.drawImage(GameState.coinFrames[0], this.insertButton.posX - 15.0F, this.insertButton.posY - 8.0F);
				} else {
					// Even counts, including 0, shift the first coin by +10 on y; odd counts leave
					// it at posY - 8.
					GameEngine.graphics.drawImage(GameState.coinFrames[0], this.insertButton.posX - 15.0F, this.insertButton.posY - 8.0F + 10.0F);
				}

				// Coins from the second onward run rightward, 12 units apart, starting at posX -
				// 3. For example, coin 4 is drawn at posX + 21. A count of 1 or less draws only
				// the first coin.
				for(int coin = 2; coin <= GameState.coinRepeatCount; ++coin) {
					GameEngine.graphics.drawImage(GameState.coinFrames[0], this.insertButton.posX - 3.0F + (coin - 2) * 12.0F, this.insertButton.posY - 8.0F);
				}
			}

			// The text and counter positions (0,100 with bets open, 280,25 otherwise) are shared
			// with the countdown branches below.
			if(GameState.readyToRace) {
				if(GameState.rotatedLayout) {
					GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
					// The activeLabels[114] text is skipped in local play, but the dimming quad is
					// drawn in both modes.
					if(!GameState.isLocalPlay) {
						GameEngine.drawTextSized(RaceTexts.activeLabels[114], 0.0F, 100.0F, 0.7F, 0.5F, 0.5F);
					}

					GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
					GameEngine.graphics.setAlpha(0.5F);
					GameEngine.graphics.drawQuad(-79.0F, -8.0F, 159.0F, 172.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
					GameEngine.graphics.setAlpha(1.0F);
				} else {
					GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
					if(!GameState.isLocalPlay) {
						GameEngine.drawTextSized(RaceTexts.activeLabels[114], 280.0F, 25.0F, 0.7F, 0.5F, 0.5F);
					}

					GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
					GameEngine.graphics.setAlpha(0.5F);
					GameEngine.graphics.drawQuad(202.0F, -83.0F, 151.0F, 164.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
					GameEngine.graphics.setAlpha(1.0F);
				}
			} else if(GameState.roundBetCount == 0) {
				GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
				GameEngine.graphics.setAlpha(0.5F);
				if(GameState.rotatedLayout) {
					GameEngine.graphics.drawText(String.valueOf(GameState.secondsLeft), 0.0F, 100.0F, 0.5F, 0.5F);
				} else {
					GameEngine.graphics.drawText(String.valueOf(GameState.secondsLeft), 280.0F, 25.0F, 0.5F, 0.5F);
				}
			} else if(GameState.seatedPlayers > 1) {
				GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
				GameEngine.graphics.setAlpha(0.5F);
				if(GameState.rotatedLayout) {
					GameEngine.graphics.drawText(String.valueOf(GameState.secondsLeft), 0.0F, 100.0F, 0.5F, 0.5F);
				} else {
					GameEngine.graphics.drawText(String.valueOf(GameState.secondsLeft), 280.0F, 25.0F, 0.5F, 0.5F);
				}
			}

			// Alpha is forced back to 1 because the countdown branches above can leave it at 0.5.
			if(GameState.rotatedLayout) {
				GameEngine.graphics.setAlpha(1.0F);
				GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
				GameEngine.graphics.drawQuad(-90.0F, -360.0F, 180.0F, 80.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
				GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
				// If the doubled text width exceeds 150, the score drops to scale 1 to stay inside
				// the 180-wide black panel. For example, width 80 gives 160, so it is drawn at
				// scale 1.
				int textWidth = (int)GameEngine.font.measureWidth(String.valueOf(SaveData.score));
				if(GameState.scoreShake.sparkArrived) {
					// The jitter is re-rolled every frame while scoreShake is active.
					int shakeX = (int)RandomUtil.nextFloatRange(-5.0F, 5.0F);
					int shakeY = (int)RandomUtil.nextFloatRange(-10.0F, 10.0F);
					if(textWidth * 2 > 150) {
						GameEngine.drawTextSized(String.valueOf(SaveData.score), shakeX + 50, shakeY - 315, 1.0F, 1.0F, 0.5F);
					} else {
						GameEngine.drawTextSized(String.valueOf(SaveData.score), shakeX + 50, shakeY - 315, 2.0F, 1.0F, 0.5F);
					}
				} else if(textWidth * 2 > 150) {
					GameEngine.drawTextSized(String.valueOf(SaveData.score), 50.0F, -315.0F, 1.0F, 1.0F, 0.5F);
				} else {
					GameEngine.drawTextSized(String.valueOf(SaveData.score), 50.0F, -315.0F, 2.0F, 1.0F, 0.5F);
				}

				GameEngine.graphics.drawImage(this.coinIcon, 70.0F, -321.0F);
			}
		}

		super.endDraw();
		return 0;
	}

	/**
	 * This flag is static and shared by all instances of this class. Update consumes it through
	 * resetButtons, which clears it.
	 */
	static boolean resetPending = false;

	/**
	 * Clearing resetPending here means update calls this at most once per time the flag is set;
	 * returns 0.
	 */
	public final int resetButtons() {
		this.startButton.text = RaceTexts.activeLabels[76];
		resetPending = false;
		return 0;
	}

	/**
	 * Returns the start button's tick value on a press, the insert tick value when a credit is
	 * spent, 4 for a rotated score-area tap, and otherwise endUpdate's result; each early return
	 * calls endUpdate first.
	 */
	public final int update() {
		super.beginUpdate();
		if(resetPending) {
			this.resetButtons();
		}

		// A pending win moves into the score once. pendingWin is zeroed and the game is saved so the
		// win cannot be added again. With hitTotal 10, a win of 35 sets minTime and also resets
		// frameIndex.
		if(GameState.machinePhase == 0 && GameState.pendingWin > 0) {
			if(GameState.pendingWin > GameState.hitTotal) {
				GameState.minTime = Engine.getTimeMillis();
			}

			int winAmount = GameState.pendingWin;
			if(winAmount > GameState.hitTotal * 3) {
				GameState.frameIndex = 0;
			}

			SaveData.score += winAmount;
			GameState.lastWinAmount = winAmount;
			GameState.pendingWin = 0;
			SaveData.saveGame("Transfer Past Win MOney", false);
		}

		// Clearing longHeld here keeps the long-hold branch below from calling useCreditTimed
		// while inserting is locked or the screen is inactive.
		if(BaseScreen.inputBlocked || !active) {
			this.insertButton.longHeld = false;
		}

		// Once betting is active, 3 s without input starts it automatically. raceRequested limits
		// this to one start a round.
		if(GameState.readyToRace && !GameState.raceRequested && Engine.getTimeMillis() - GameState.lastInputTime > 3000) {
			GameState.lastInputTime = Engine.getTimeMillis();
			GameState.raceRequested = true;
			// Local play starts the race through RaceSetup; session play asks the session for it.
			if(GameState.isLocalPlay) {
				RaceSetup.beginRace();
			} else {
				GameState.session.requestRace();
			}
		}

		if(GameState.roundBetCount == 0) {
			// Rounds without own bets run 150 s; 30000 ms elapsed gives 120. After expiry the value
			// reaches 0 and then goes negative.
			GameState.secondsLeft = (150000 - (Engine.getTimeMillis() - GameState.roundStartTime)) / 1000;
			// Expiry sets readyToRace once and stamps lastInputTime, so the idle check above can
			// fire on a later update about 3 s after the 150 s mark.
			if(Engine.getTimeMillis() - GameState.roundStartTime > 150000 && !GameState.readyToRace) {
				GameState.readyToRace = true;
				GameState.lastInputTime = Engine.getTimeMillis();
			}
		} else if(GameState.seatedPlayers > 1) {
			// Later rounds in other modes run 20 s.
			GameState.secondsLeft = (20000 - (Engine.getTimeMillis() - GameState.roundStartTime)) / 1000;
			// Same as above with a 20 s limit, so the automatic start can land about 23 s after
			// roundStartTime.
			if(Engine.getTimeMillis() - GameState.roundStartTime > 20000 && !GameState.readyToRace) {
				GameState.readyToRace = true;
				GameState.lastInputTime = Engine.getTimeMillis();
			}
		} else {
			// With bets and at most one seated player there is no countdown; 999999 keeps the
			// value far from expiry, and draw shows no count in this case.
			GameState.secondsLeft = 999999;
		}

		// The main button is checked first. A press returns before the insert button is ticked, so
		// one update never handles both.
		if(active && !BaseScreen.inputBlocked) {
			int pressed = this.startButton.tick();
			if(pressed != 0) {
				// With several seated players and bets, a press only arms readyToRace, leaving the
				// start to the 3 s idle check; without bets it records skipRequestTime instead.
				if(GameState.seatedPlayers > 1) {
					if(GameState.roundBetCount > 0) {
						GameState.readyToRace = true;
						GameState.lastInputTime = Engine.getTimeMillis();
					} else {
						GameState.skipRequestTime = Engine.getTimeMillis();
					}
				} else if(GameState.roundBetCount > 0) {
					GameState.lastInputTime = Engine.getTimeMillis();
					if(GameState.isLocalPlay) {
						RaceSetup.beginRace();
					} else {
						GameState.session.requestRace();
					}
				} else {
					GameState.skipRequestTime = Engine.getTimeMillis();
				}

				super.endUpdate();
				return pressed;
			}

			int insertResult;
			// Inserting needs a positive score. A long hold uses the timed credit and returns
			// before the single-press path.
			if(SaveData.score > 0) {
				insertResult = this.insertButton.tick();
				if(this.insertButton.longHeld) {
					GameState.useCreditTimed();
					super.endUpdate();
					return insertResult;
				}

				// Neither held nor pressed: control falls through to the score-area check.
				if(insertResult != 0) {
					GameState.useCredit();
					super.endUpdate();
					return insertResult;
				}
			}

			if(GameState.rotatedLayout) {
				// A hit here returns 4, not the hit-test result.
				insertResult = hitTest(21, -365, 71, 95);
				if(insertResult != 0) {
					super.endUpdate();
					return 4;
				}
			}
		}

		return super.endUpdate();
	}

	@Override
	public final int load() {
		super.load();
		this.startButton.load();
		// The 1.5 scale is applied after load on every load.
		this.startButton.textScaleX = 1.5F;
		this.startButton.textScaleY = 1.5F;
		this.insertButton.load();
		this.coinIcon = GameEngine.loadImage("addCoin.png", 0.5F, 0.5F, 3, null);
		return 0;
	}

	ActionBetPage() {
	}
}
