/*
 * Draws the same start and insert buttons as the betting panel, but update runs a fixed 28 s
 * countdown from roundStartTime, after which the race is finished through RaceSetup in local play
 * or ended through the session. The start button can end it early when no bets are placed, or
 * after 28 s when they are. All three launch paths set raceLaunched and clear launchPending and
 * launchArmed, and this class never clears raceLaunched, so only the first of them acts. setup
 * must run before load, draw and update.
 */
package com.ixdero.game;

/**
 * Variant with a 28 s countdown before the race launches. Here the insert button has no long-hold
 * or score check.
 */
class ActionRacePage extends BaseScreen {

	/**
	 * Its tick in update decides an early or late launch; resetButtons restores its
	 * activeLabels[76] text.
	 */
	UiElement startButton = null;

	UiElement insertButton = null;

	/**
	 * Null until load; drawn at 70,-321 next to the score in the rotated layout.
	 */
	TextureRegion coinIcon = null;

	public final int reset() {
		return 0;
	}

	public final ActionRacePage setup(float x, float y, int w, int h, boolean enabled, float viewWidth, float viewHeight, String name) {
		super.setup(x, y, w, h, enabled, viewWidth, viewHeight, name);
		this.startButton = UiElement.newButton(RaceTexts.activeLabels[76], 280.0F, 0.0F, 140.0F, 150.0F, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0F, true, "");
		this.insertButton = UiElement.newImage("", -300.0F, 0.0F, "buttonInsert.png", "buttonInsert_push.png", true, "");
		return this;
	}

	/**
	 * Unlike the betting panel, the overlays come before the insert button, and there is no
	 * countdown text or held-coin row. Always returns 0.
	 */
	public final int draw() {
		super.beginDraw();
		if(active) {
			GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
			GameEngine.graphics.setAlpha(1.0F);
			GameEngine.graphics.drawQuad(-this.width / 2.0F, -this.height / 2.0F, this.width, this.height, null, 0.0F, 0.0F, 1.0F, 1.0F);
			this.startButton.drawElement();
			// While the countdown runs, the button area is dimmed. After launch, the text is shown
			// as well.
			if(GameState.roundBetCount != 0) {
				if(Engine.getTimeMillis() - GameState.roundStartTime <= 28000) {
					if(GameState.rotatedLayout) {
						GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
						GameEngine.graphics.setAlpha(0.5F);
						GameEngine.graphics.drawQuad(-79.0F, -8.0F, 159.0F, 172.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
						GameEngine.graphics.setAlpha(1.0F);
					} else {
						GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
						GameEngine.graphics.setAlpha(0.5F);
						GameEngine.graphics.drawQuad(202.0F, -83.0F, 151.0F, 164.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
						GameEngine.graphics.setAlpha(1.0F);
					}
				} else if(GameState.raceLaunched) {
					if(GameState.rotatedLayout) {
						GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
						// The activeLabels[114] text appears only in session play.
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
				}
			}

			// The insert button is drawn after the overlays.
			this.insertButton.drawElement();
			if(GameState.unshownCredit > 0 && (int)RandomUtil.nextFloatUpTo(5.0F) == 3) {
				GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
				GameEngine.graphics.drawImage(GameState.insertHighlight, this.insertButton.posX, this.insertButton.posY);
			}

			// Outside the rotated layout, this white colour and half alpha stay set when draw
			// ends.
			GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
			GameEngine.graphics.setAlpha(0.5F);
			if(GameState.rotatedLayout) {
				GameEngine.graphics.setAlpha(1.0F);
				GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
				GameEngine.graphics.drawQuad(-90.0F, -360.0F, 180.0F, 80.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
				GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
				// Sizing as in the betting panel: a width of 90 doubles to 180, over 150, so the
				// score is drawn at scale 1.
				int textWidth = (int)GameEngine.font.measureWidth(String.valueOf(SaveData.score));
				if(GameState.scoreShake.sparkArrived) {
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
	 * Returns the start tick on any press, the insert tick when a credit is spent, 4 for a rotated
	 * score-area tap, and otherwise endUpdate's result.
	 */
	public final int update() {
		super.beginUpdate();
		// This reads ActionRacePage's own static flag, which is separate from ActionBetPage's.
		if(resetPending) {
			this.resetButtons();
		}

		// 10 s elapsed gives 18. After expiry the value goes negative.
		GameState.secondsLeft = (28000 - (Engine.getTimeMillis() - GameState.roundStartTime)) / 1000;
		// the race starts on its own once the 28 second countdown runs out
		if(Engine.getTimeMillis() - GameState.roundStartTime > 28000 && !GameState.raceLaunched && GameState.launchPending) {
			// raceLaunched is set and launchPending and launchArmed are cleared. The automatic
			// path and the button paths each launch only while raceLaunched is false.
			GameState.raceLaunched = true;
			GameState.launchPending = false;
			GameState.launchArmed = false;
			// With no own bets, the session is asked through requestEndRace and raceBegun is set;
			// with bets, the session path uses forceEndRace and raceBegun is left unchanged.
			if(GameState.roundBetCount == 0) {
				if(GameState.isLocalPlay) {
					RaceSetup.finishRace();
				} else {
					GameState.session.requestEndRace();
				}

				GameState.raceBegun = true;
			} else if(GameState.isLocalPlay) {
				RaceSetup.finishRace();
			} else {
				GameState.session.forceEndRace();
			}
		}

		if(active && !BaseScreen.inputBlocked) {
			// The start button is ticked on every active, unblocked update, before the insert
			// button, whose tick runs only when no start press came.
			int pressed = this.startButton.tick();
			int insertResult;
			// With no own bets the main button launches immediately, ignoring the countdown, and
			// stops the sound channels.
			if(GameState.roundBetCount == 0) {
				if(pressed != 0) {
					if(!GameState.raceLaunched) {
						GameState.raceLaunched = true;
						GameState.launchPending = false;
						GameState.launchArmed = false;
						if(GameState.isLocalPlay) {
							RaceSetup.finishRace();
						} else {
							GameState.session.requestEndRace();
						}

						GameState.raceBegun = true;
						GameEngine.stopChannels();
					}

					// A press after launch still returns the tick value, only without side
					// effects.
					super.endUpdate();
					return pressed;
				}
			} else if(pressed != 0) {
				// Before 28 s have passed, a press in other modes is returned without launching
				// anything.
				if(Engine.getTimeMillis() - GameState.roundStartTime > 28000 && !GameState.raceLaunched) {
					GameState.raceLaunched = true;
					GameState.launchPending = false;
					GameState.launchArmed = false;
					if(GameState.isLocalPlay) {
						RaceSetup.finishRace();
					} else {
						GameState.session.forceEndRace();
					}
				}

				super.endUpdate();
				return pressed;
			}

			// Every press spends a credit through useCredit. Score is not checked here.
			insertResult = this.insertButton.tick();
			if(insertResult != 0) {
				GameState.useCredit();
				super.endUpdate();
				return insertResult;
			}

			if(GameState.rotatedLayout) {
				// As in the betting panel, a hit in the rotated score area returns 4 rather than
				// the hit-test value.
				insertResult = hitTest(21, -365, 71, 95);
				if(insertResult != 0) {
					super.endUpdate();
					return 4;
				}
			}
		}

		return super.endUpdate();
	}

	/**
	 * Static and shared by all instances of this class.
	 */
	static boolean resetPending = false;

	/**
	 * Restores activeLabels[76] and clears this class's own resetPending; returns 0.
	 */
	public final int resetButtons() {
		this.startButton.text = RaceTexts.activeLabels[76];
		resetPending = false;
		return 0;
	}

	@Override
	public final int load() {
		// Loads base screen, buttons and coin icon after setup has built the buttons, and sets the
		// start text scale to 1.5. Returns 0.
		super.load();
		this.startButton.load();
		this.startButton.textScaleX = 1.5F;
		this.startButton.textScaleY = 1.5F;
		this.insertButton.load();
		this.coinIcon = GameEngine.loadImage("addCoin.png", 0.5F, 0.5F, 3, null);
		return 0;
	}

	/**
	 * Leaves every field at its default; setup supplies geometry and buttons.
	 */
	ActionRacePage() {
	}
}
