/*
 * Runs the payout stage after a race. When raceResultReady is set, update computes roundWin from
 * the winning box's payout and the player's lane bets and resets the drop state; coins then fall
 * one at a time while pendingPayout is positive, counting roundWin down and growing a coin stack,
 * until payoutReady dumps any rest as one falling pile. pendingWin is then shown through
 * winCounter and, once its burstState reaches 1, added to SaveData.score and saved before the next
 * round starts; with no win a 20 s countdown raises roundOver, which requests new odds once. draw
 * mirrors this state, and setup loads all assets and must precede load.
 */
package com.ixdero.game;

/**
 * Coin machine: drops pendingPayout coins one at a time onto a growing stack, then moves
 * pendingWin into SaveData.score.
 */
class ActionResultPage extends BaseScreen {

	/**
	 * Separate from the other pages' flags of the same name; refreshLabels clears it after
	 * restoring the start label.
	 */
	static boolean resetPending;

	/**
	 * Sits at -300,-100, offset by -100 on y from the other pages, like the start button.
	 */
	UiElement insertButton = null;
	/**
	 * Index 1 plays after a big pile lands, index 0 after a small one.
	 */
	Sound[] pileDropSounds = new Sound[2];
	/**
	 * Picked for the first nine coins and, half the time, for coins 10 to 39.
	 */
	Sound[] emptySounds = new Sound[2];
	/**
	 * Picked for coins 40 onward and for the other half of coins 10 to 39.
	 */
	Sound[] fullSounds = new Sound[3];
	/**
	 * Empty until setup loads the frames of Coin.png; coinFrameIndex picks one per spawned coin.
	 */
	TextureRegion[] coinFrames = new TextureRegion[0];
	/**
	 * Indexed by stackLevel minus one; level 0 draws no stack.
	 */
	TextureRegion[] coinStacks = new TextureRegion[5];
	/**
	 * Index 1 when bigDrop is set, index 0 otherwise.
	 */
	TextureRegion[] pileImages = new TextureRegion[2];
	UiElement startButton = null;
	/**
	 * Starts above 20, so the first pending coin spawns on the first active update.
	 */
	int dropY = 1000;
	/**
	 * Set when more than 40 coins remained at the payoutReady dump; picks the pile image and its
	 * landing sound.
	 */
	boolean bigDrop = false;
	/**
	 * Whole-unit horizontal offset drawn between -20 and 20, rerolled for each coin or pile.
	 */
	int dropOffsetX = 0;
	/**
	 * Either 1 or -1, rerolled per coin or pile; a single coin is scaled by it on both axes, which
	 * turns it half a turn.
	 */
	float dropFlip = 0.0f;
	int coinFrameIndex = 0;
	/**
	 * Null until load; drawn beside the score in the rotated layout.
	 */
	TextureRegion addCoinImage = null;

	/**
	 * Loads every sound and image up front, unlike load, which handles only the buttons and the
	 * add-coin icon; returns this for chaining.
	 */
	public final ActionResultPage setup(float x, float y, int width, int height, boolean active, float viewWidth, float viewHeight, String name) {
		super.setup(x, y, width, height, active, viewWidth, viewHeight, name);
		this.insertButton = UiElement.newImage("", -300.0f, -100.0f, "buttonInsert.png", "buttonInsert_push.png", true, "");
		this.pileDropSounds[0] = GameEngine.loadSound("machine/coin_drop_all_1.mp3");
		this.pileDropSounds[1] = GameEngine.loadSound("machine/coin_drop_all_2.mp3");
		this.emptySounds[0] = GameEngine.loadSound("machine/coin_drop_empty_1.mp3");
		this.emptySounds[1] = GameEngine.loadSound("machine/coin_drop_empty_2.mp3");
		this.fullSounds[0] = GameEngine.loadSound("machine/coin_drop_full_1.mp3");
		this.fullSounds[1] = GameEngine.loadSound("machine/coin_drop_full_2.mp3");
		this.coinFrames = GameEngine.loadImageFrames("Coin.png", 3, 1, 0.5f, 0.5f, 3, null);
		this.coinStacks[0] = GameEngine.loadImage("CoinStack0.png", 0.5f, 1.0f, 3, null);
		this.coinStacks[1] = GameEngine.loadImage("CoinStack1.png", 0.5f, 1.0f, 3, null);
		this.coinStacks[2] = GameEngine.loadImage("CoinStack2.png", 0.5f, 1.0f, 3, null);
		this.coinStacks[3] = GameEngine.loadImage("CoinStack3.png", 0.5f, 1.0f, 3, null);
		this.coinStacks[4] = GameEngine.loadImage("CoinStack4.png", 0.5f, 1.0f, 3, null);
		this.pileImages[0] = GameEngine.loadImage("CoinAll_1.png", 0.5f, 1.0f, 3, null);
		this.pileImages[1] = GameEngine.loadImage("CoinAll_2.png", 0.5f, 1.0f, 3, null);
		this.startButton = UiElement.newButton(RaceTexts.activeLabels[76], 280.0f, -100.0f, 140.0f, 150.0f, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0f, true, "");
		return this;
	}

	/**
	 * Restores activeLabels[76] on the start button and clears resetPending; returns 0.
	 */
	public final int refreshLabels() {
		this.startButton.text = RaceTexts.activeLabels[76];
		resetPending = false;
		return 0;
	}

	public final int reset() {
		return 0;
	}

	/**
	 * In the non-rotated layout, draws the coin box scaled 1.5 by 1.3 and shifted 20 on y, then
	 * the buttons, the round-over overlay, the highlight and, in the rotated layout, the score
	 * box. Always returns 0.
	 */
	public final int draw() {
		super.beginDraw();
		if (this.active) {
			GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
			GameEngine.graphics.setAlpha(1.0f);
			GameEngine.graphics.drawQuad(-this.width / 2.0f, -this.height / 2.0f, this.width, this.height, null, 0.0f, 0.0f, 1.0f, 1.0f);
			if (!GameState.rotatedLayout) {
				// The falling pile image is drawn only once pendingPayout is 0; the other branch
				// draws single coins.
				if (GameState.coinsDropping) {
					GameEngine.graphics.pushMatrix();
					GameEngine.graphics.scale(1.5f, 1.3f);
					GameEngine.graphics.translate(0.0f, 20.0f);
					GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
					GameEngine.graphics.drawQuad(-100.0f, -100.0f, 200.0f, 200.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
					if (GameState.pendingPayout == 0) {
						GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
						GameEngine.graphics.pushMatrix();
						// The pile is drawn at dropY, so each update's +10 in the coinsDropping
						// step moves it through the box until it passes 60.
						GameEngine.graphics.translate(this.dropOffsetX, this.dropY);
						// A dropFlip of 1 or -1 mirrors the pile horizontally without changing its
						// height.
						GameEngine.graphics.scale(this.dropFlip, 1.0f);
						if (this.bigDrop) {
							GameEngine.graphics.drawRegion(this.pileImages[1], 0.0f, 0.0f);
						} else {
							GameEngine.graphics.drawRegion(this.pileImages[0], 0.0f, 0.0f);
						}
						GameEngine.graphics.popMatrix();
					}
					// stackLevel 1 to 5 selects coinStacks[stackLevel - 1]; levels 4 and 5 use an
					// offset of 20 instead of 15.
					if (GameState.stackLevel != 0) {
						if (GameState.stackLevel == 1) {
							GameEngine.graphics.drawRegion(this.coinStacks[0], 0.0f, GameState.stackOffset + 15);
						} else if (GameState.stackLevel == 2) {
							GameEngine.graphics.drawRegion(this.coinStacks[1], 0.0f, GameState.stackOffset + 15);
						} else if (GameState.stackLevel == 3) {
							GameEngine.graphics.drawRegion(this.coinStacks[2], 0.0f, GameState.stackOffset + 15);
						} else if (GameState.stackLevel == 4) {
							GameEngine.graphics.drawRegion(this.coinStacks[3], 0.0f, GameState.stackOffset + 20);
						} else if (GameState.stackLevel == 5) {
							GameEngine.graphics.drawRegion(this.coinStacks[4], 0.0f, GameState.stackOffset + 20);
						}
					}
					// These quads are painted after the coin so that a coin spawned near y -160
					// stays hidden until it passes -100.
					GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
					// The top quad spans y -180 to -100; the second, 80 high, starts at
					// stackOffset + 10 and so moves with the stack offset.
					GameEngine.graphics.drawQuad(-100.0f, -180.0f, 200.0f, 80.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
					GameEngine.graphics.drawQuad(-97.0f, GameState.stackOffset + 10, 194.0f, 80.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
					GameEngine.graphics.popMatrix();
				} else {
					// Single-coin branch: same box, stack and covering quads, but one coin frame
					// is drawn at dropY whatever pendingPayout is.
					GameEngine.graphics.pushMatrix();
					GameEngine.graphics.scale(1.5f, 1.3f);
					GameEngine.graphics.translate(0.0f, 20.0f);
					GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
					GameEngine.graphics.drawQuad(-100.0f, -100.0f, 200.0f, 200.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
					GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
					GameEngine.graphics.pushMatrix();
					GameEngine.graphics.translate(this.dropOffsetX, this.dropY);
					GameEngine.graphics.scale(this.dropFlip, this.dropFlip);
					GameEngine.graphics.drawRegion(this.coinFrames[this.coinFrameIndex], 0.0f, 0.0f);
					GameEngine.graphics.popMatrix();
					if (GameState.stackLevel != 0) {
						if (GameState.stackLevel == 1) {
							GameEngine.graphics.drawRegion(this.coinStacks[0], 0.0f, GameState.stackOffset + 15);
						} else if (GameState.stackLevel == 2) {
							GameEngine.graphics.drawRegion(this.coinStacks[1], 0.0f, GameState.stackOffset + 15);
						} else if (GameState.stackLevel == 3) {
							GameEngine.graphics.drawRegion(this.coinStacks[2], 0.0f, GameState.stackOffset + 15);
						} else if (GameState.stackLevel == 4) {
							GameEngine.graphics.drawRegion(this.coinStacks[3], 0.0f, GameState.stackOffset + 20);
						} else if (GameState.stackLevel == 5) {
							GameEngine.graphics.drawRegion(this.coinStacks[4], 0.0f, GameState.stackOffset + 20);
						}
					}
					GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
					GameEngine.graphics.drawQuad(-100.0f, -180.0f, 200.0f, 80.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
					GameEngine.graphics.drawQuad(-97.0f, GameState.stackOffset + 10, 194.0f, 80.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
					GameEngine.graphics.popMatrix();
				}
			}
			GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
			this.startButton.drawElement();
			// roundOver dims the start button and, in session play, shows activeLabels[114]; in
			// the non-rotated layout both sit 100 lower on y than on the other pages, matching the
			// buttons placed at y -100.
			if (GameState.roundOver) {
				GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
				if (GameState.rotatedLayout) {
					GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
					if (!GameState.isLocalPlay) {
						GameEngine.drawTextSized(RaceTexts.activeLabels[114], 0.0f, 100.0f, 0.7f, 0.5f, 0.5f);
					}
					GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
					GameEngine.graphics.setAlpha(0.5f);
					GameEngine.graphics.drawQuad(-79.0f, -8.0f, 159.0f, 172.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
					GameEngine.graphics.setAlpha(1.0f);
				} else {
					GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
					if (!GameState.isLocalPlay) {
						GameEngine.drawTextSized(RaceTexts.activeLabels[114], 280.0f, -75.0f, 0.7f, 0.5f, 0.5f);
					}
					GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
					GameEngine.graphics.setAlpha(0.5f);
					GameEngine.graphics.drawQuad(202.0f, -183.0f, 151.0f, 164.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
					GameEngine.graphics.setAlpha(1.0f);
				}
			} else {
				// With the round still open and no win, white at half alpha is set just before the
				// insert button is drawn.
				if (GameState.roundWin == 0) {
					GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
					GameEngine.graphics.setAlpha(0.5f);
				}
			}
			this.insertButton.drawElement();
			// The highlight shows only on frames where the truncated random value is 3, so it
			// flickers.
			if (GameState.unshownCredit > 0 && (int) RandomUtil.nextFloatUpTo(5.0f) == 3) {
				GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
				GameEngine.graphics.drawRegion(GameState.insertHighlight, this.insertButton.posX, this.insertButton.posY);
			}
			// Alpha is reset to 1 because the overlay and roundWin branches above can leave it at
			// 0.5.
			if (GameState.rotatedLayout) {
				GameEngine.graphics.setAlpha(1.0f);
				GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
				GameEngine.graphics.drawQuad(-90.0f, -360.0f, 180.0f, 80.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);

				GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
				int textWidth = (int) GameEngine.font.getTextWidth(String.valueOf(SaveData.score));
				if (GameState.winCounter.sparkArrived) {
					int offsetX = (int) RandomUtil.nextFloatRange(-5.0f, 5.0f);
					int offsetY = (int) RandomUtil.nextFloatRange(-10.0f, 10.0f);
					// A score wider than 75 units is drawn at scale 1 instead of 2 so it stays
					// inside the 180-wide box.
					if (textWidth * 2 > 150) {
						GameEngine.drawTextSized(String.valueOf(SaveData.score), offsetX + 50, offsetY + -315, 1.0f, 1.0f, 0.5f);
					} else {
						GameEngine.drawTextSized(String.valueOf(SaveData.score), offsetX + 50, offsetY + -315, 2.0f, 1.0f, 0.5f);
					}
				} else {
					if (textWidth * 2 > 150) {
						GameEngine.drawTextSized(String.valueOf(SaveData.score), 50.0f, -315.0f, 1.0f, 1.0f, 0.5f);
					} else {
						GameEngine.drawTextSized(String.valueOf(SaveData.score), 50.0f, -315.0f, 2.0f, 1.0f, 0.5f);
					}
				}
				// The add-coin icon sits 20 units past the score's x anchor.
				GameEngine.graphics.drawRegion(this.addCoinImage, 70.0f, -321.0f);
			}
		}
		super.endDraw();
		return 0;
	}

	/**
	 * Returns the start tick on a press, the insert tick when a credit is spent, 4 for a rotated
	 * score-area tap, and otherwise endUpdate's value. Everything before the active check, from
	 * the win transfer to the odds requests, runs even when the screen is inactive.
	 */
	public final int update() {
		super.beginUpdate();
		if (resetPending) {
			this.refreshLabels();
		}
		// Waits for winCounter to reach frame 1; resetting it and transferPending makes the
		// transfer run once.
		if (GameState.transferPending && GameState.winCounter.burstState == 1) {
			GameState.winCounter.burstState = 0;
			GameState.winCounter.score = 0;
			GameState.transferPending = false;
			int winAmount = GameState.pendingWin;
			if (winAmount > 0) {
				// Wins above hitTotal stamp minTime, and wins above three times hitTotal also
				// reset frameIndex.
				if (winAmount > GameState.hitTotal) {
					GameState.minTime = Engine.getTimeMillis();
				}
				if (winAmount > GameState.hitTotal * 3) {
					GameState.frameIndex = 0;
				}
				// The score is saved before pendingWin is cleared and the next round begins.
				SaveData.score += winAmount;
				GameState.lastWinAmount = winAmount;
				SaveData.saveGame("Transfer Win MOney", false);
				GameState.pendingWin = 0;
				// startRound runs here only for a positive pendingWin; otherwise the flags are
				// just cleared.
				GameState.startRound();
			}
		}
		if (GameState.coinsDropping) {
			// The pile falls 10 units per update; once past 60 it is hidden again, its sound
			// plays, and either the win transfer or the next round starts.
			this.dropY += 10;
			if (this.dropY > 60) {
				// The pile is parked between -160 and about -170, inside the band hidden by the
				// top quad, so it is out of sight until the next drop.
				this.dropY = -160 - (int) RandomUtil.nextFloatUpTo(10.0f);
				GameState.coinsDropping = false;
				if (this.bigDrop) {
					GameEngine.playSound(this.pileDropSounds[1], 1, 999.0f);
				} else {
					GameEngine.playSound(this.pileDropSounds[0], 1, 999.0f);
				}
				int winAmount = GameState.pendingWin;
				if (winAmount > 0) {
					GameState.transferPending = true;
					// The win goes to winCounter.startBomb, and transferPending makes the first
					// step add it to the score once burstState reaches 1.
					GameState.winCounter.startBomb(0, (int) (GameEngine.designHeight / 2.0f - 100.0f), winAmount, 200, 200, 1, 0, 1.0f);
				} else {
					// With no win, lastWinAmount is cleared and the next round starts at once.
					GameState.lastWinAmount = 0;
					GameState.startRound();
				}
			}
		}
		// The remaining payout is dumped as one pile. Clearing pendingPayout stops the per-coin
		// drop below, and more than 40 coins selects the larger pile.
		if (GameState.payoutReady) {
			GameState.payoutReady = false;
			if (GameState.pendingPayout > 0) {
				if (GameState.pendingPayout > 40) {
					this.bigDrop = true;
				} else {
					this.bigDrop = false;
				}
				GameState.pendingPayout = 0;
				if (GameState.roundWin > 0) {
					GameState.roundWin = 0;
				}
				GameState.coinsDropping = true;
				// Like a single coin, the pile starts in the hidden band with a random offset and
				// flip, and 5% of the time bumps stackOffset, capped at 7.
				this.dropY = -160 - (int) RandomUtil.nextFloatUpTo(10.0f);
				this.dropOffsetX = (int) RandomUtil.nextFloatRange(-20.0f, 20.0f);
				if (RandomUtil.nextFloat() < 0.5f) {
					this.dropFlip = 1.0f;
				} else {
					this.dropFlip = -1.0f;
				}
				if (RandomUtil.nextFloat() < 0.05f) {
					GameState.stackOffset += (int) RandomUtil.nextFloatUpTo(3.0f);
					if (GameState.stackOffset > 7) {
						GameState.stackOffset = 7;
					}
				}
			} else {
				// With nothing left to drop, go straight to the transfer or the next round.
				int winAmount = GameState.pendingWin;
				if (winAmount > 0) {
					GameState.transferPending = true;
					GameState.winCounter.startBomb(0, (int) (GameEngine.designHeight / 2.0f - 100.0f), winAmount, 200, 200, 1, 0, 1.0f);
				} else {
					GameState.lastWinAmount = 0;
					GameState.startRound();
				}
			}
		}
		if (GameState.insertPending) {
			// The game starts 3000 ms after the last tap on the slot; each tap resets insertTime
			// and so restarts the wait.
			if (Engine.getTimeMillis() - GameState.insertTime > 3000) {
				GameState.insertPending = false;
				if (!GameState.isLocalPlay) {
					// Only session play sends the coin speed; local play just clears the flag.
					GameState.session.sendCoinSpeed();
				}
			}
		}
		if (GameState.screenState == GameState.idleState) {
			// Idle is triggered at most once every 5000 ms.
			if (Engine.getTimeMillis() - GameState.lastIdleTime > 5000) {
				GameState.lastIdleTime = Engine.getTimeMillis();
				if (!GameState.isLocalPlay) {
					GameState.session.sendCoinDrop();
				}
			}
		}
		// Handled once per setting: stops sound, computes the round's win, totals the bets and
		// resets the drop, stack and countdown state for the payout.
		if (GameState.raceResultReady) {
			GameState.raceResultReady = false;
			GameEngine.stopChannels();
			// Both branches give recentPayouts[0] times the current slot's hits; for example 5 × 3 = 15.
			if (GameState.recentPayouts[0] == GameState.slotValues[GameState.winningBox]) {
				GameState.roundWin = GameState.slotValues[GameState.winningBox] * GameState.ownLaneBets[GameState.winningBox];
			} else {
				GameState.roundWin = GameState.recentPayouts[0] * GameState.ownLaneBets[GameState.winningBox];
			}
			// hitTotal sums the first 15 lane bets; the transfer compares the win against it and
			// three times it, so a win of 50 over bets of 12 passes both.
			GameState.hitTotal = 0;
			// ownLaneBets must hold at least 15 entries.
			for (int slot = 0; slot < 15; slot++) {
				GameState.hitTotal += GameState.ownLaneBets[slot];
			}
			GameState.pendingWin = GameState.roundWin;
			GameState.stackOffset = 0;
			// Each payout starts at dropSpeed 20 until a slot tap rerolls it.
			GameState.dropSpeed = 20;
			GameState.coinsDropped = 0;
			GameState.dropFinished = false;
			GameState.stackLevel = 0;
			GameState.roundStartTime = Engine.getTimeMillis();
			GameState.roundOver = false;
			GameState.roundEndHandled = false;
			if (GameState.roundWin == 0) {
				GameState.roundStartTime = Engine.getTimeMillis();
			}
		}
		// roundEndHandled makes requestNewOdd fire once per round. loseRequested sets it too, so a
		// later roundOver won't call requestNewOdd.
		if (GameState.roundOver && !GameState.roundEndHandled) {
			GameState.roundEndHandled = true;
			if (!GameState.isLocalPlay) {
				GameState.session.requestNewOdd();
			}
		}
		// Local play deals new odds through RaceSetup; session play uses forceNewOdd instead of
		// requestNewOdd.
		if (GameState.loseRequested) {
			GameState.loseRequested = false;
			GameState.roundEndHandled = true;
			if (GameState.isLocalPlay) {
				RaceSetup.dealNewOdds();
			} else {
				GameState.session.forceNewOdd();
			}
		}
		if (this.active) {
			if (GameState.roundWin == 0) {
				// The countdown runs only when there is no win; for example 7500 ms elapsed leaves
				// 12 seconds.
				GameState.secondsLeft = (20000 - (Engine.getTimeMillis() - GameState.roundStartTime)) / 1000;
				// Only session play sets roundOver on timeout; local play leaves it to a start
				// press.
				if (Engine.getTimeMillis() - GameState.roundStartTime > 20000 && !GameState.roundOver && !GameState.isLocalPlay) {
					GameState.roundOver = true;
				}
			} else {
				// A large value keeps the countdown paused while win coins remain.
				GameState.secondsLeft = 999999;
			}
			if (!BaseScreen.inputBlocked) {
				int pressed = this.startButton.tick();
				// In local play the press deals new odds and keeps roundOver false; in session
				// play it sets roundOver, which the step above turns into one requestNewOdd on the
				// next update unless roundEndHandled is already set.
				if (pressed != 0) {
					if (GameState.isLocalPlay) {
						GameState.roundOver = false;
						RaceSetup.dealNewOdds();
					} else {
						GameState.roundOver = true;
					}
					super.endUpdate();
					return pressed;
				}
			}
			if (GameState.pendingPayout > 0) {
				// A new coin spawns only after the previous one passes y 20. At dropSpeed 20 that
				// takes about ten updates per coin.
				if (this.dropY > 20) {
					// The new coin starts between -160 and about -160 minus dropSpeed, so faster
					// speeds spread the start positions more.
					this.dropY = -160 - (int) RandomUtil.nextFloatUpTo(GameState.dropSpeed);
					GameState.pendingPayout--;
					if (GameState.roundWin > 0) {
						// Only coins dropped while roundWin is positive count it down; later coins
						// leave it at 0.
						GameState.roundWin--;
						if (GameState.roundWin == 0) {
							// When the last win coin drops, the clock is set back 15 s, so about 5
							// s of the 20 s countdown remain.
							GameState.roundStartTime = Engine.getTimeMillis() - 15000;
						}
					}
					this.dropOffsetX = (int) RandomUtil.nextFloatRange(-20.0f, 20.0f);
					// Each coin gets a random frame and, below, a random flip and a 5% chance to
					// nudge stackOffset up, capped at 7.
					this.coinFrameIndex = (int) RandomUtil.nextFloatUpTo(3.0f);
					GameState.coinsDropped++;
					// The thresholds are checked in ascending order, so the highest one passed
					// sets the level: 101 coins give level 1 and 801 give level 5.
					if (GameState.coinsDropped > 100) {
						GameState.stackLevel = 1;
					}
					if (GameState.coinsDropped > 200) {
						GameState.stackLevel = 2;
					}
					if (GameState.coinsDropped > 300) {
						GameState.stackLevel = 3;
					}
					if (GameState.coinsDropped > 500) {
						GameState.stackLevel = 4;
					}
					if (GameState.coinsDropped > 800) {
						GameState.stackLevel = 5;
					}
					if (RandomUtil.nextFloat() < 0.5f) {
						this.dropFlip = 1.0f;
					} else {
						this.dropFlip = -1.0f;
					}
					if (RandomUtil.nextFloat() < 0.05f) {
						GameState.stackOffset += (int) RandomUtil.nextFloatUpTo(3.0f);
						if (GameState.stackOffset > 7) {
							GameState.stackOffset = 7;
						}
					}
					// Under 10 coins play empty sounds, 10 to 39 mix empty and full at random, and
					// 40 or more play full sounds.
					if (GameState.coinsDropped < 10) {
						GameEngine.playSound(this.emptySounds[(int) RandomUtil.nextFloatUpTo(2.0f)], (int) RandomUtil.nextFloatRange(2.0f, 5.0f), 999.0f);
					} else if (GameState.coinsDropped >= 10 && GameState.coinsDropped < 40) {
						if (RandomUtil.nextFloat() < 0.5f) {
							GameEngine.playSound(this.emptySounds[(int) RandomUtil.nextFloatUpTo(2.0f)], (int) RandomUtil.nextFloatRange(2.0f, 5.0f), 999.0f);
						} else {
							GameEngine.playSound(this.fullSounds[(int) RandomUtil.nextFloatUpTo(2.0f)], (int) RandomUtil.nextFloatRange(2.0f, 5.0f), 999.0f);
						}
					} else {
						GameEngine.playSound(this.fullSounds[(int) RandomUtil.nextFloatUpTo(2.0f)], (int) RandomUtil.nextFloatRange(2.0f, 5.0f), 999.0f);
					}
				}
				// dropY advances on every active update while coins remain, spawn or not, so the
				// speed sets how soon the next coin passes 20.
				this.dropY += GameState.dropSpeed;
			} else {
				// dropFinished is set on each update once pendingPayout is 0.
				GameState.dropFinished = true;
			}
			if (!BaseScreen.inputBlocked) {
				// A tap on the slot area sets dropSpeed to 30 about 20% of the time, 50 about 20%,
				// and 20 otherwise, then arms the delayed game start.
				if (!GameState.rotatedLayout && this.hitTest(-136, -200, 289, 99) != 0) {
					GameState.tapTime = Engine.getTimeMillis();
					GameState.tapX = (int) GameEngine.projectX(0);
					GameState.tapY = (int) GameEngine.projectY(0);
					float roll = RandomUtil.nextFloat();
					if (roll < 0.2f) {
						GameState.dropSpeed = 30;
					} else if (roll > 0.8f) {
						GameState.dropSpeed = 50;
					} else {
						GameState.dropSpeed = 20;
					}
					GameState.insertPending = true;
					GameState.insertTime = Engine.getTimeMillis();
					GameEngine.playSound(GameState.insertSound, (int) RandomUtil.nextFloatRange(2.0f, 5.0f), 999.0f);
				}
				// The insert button uses a credit and closes the screen with the button's tick
				// value.
				int pressed = this.insertButton.tick();
				if (pressed != 0) {
					GameState.useCredit();
					super.endUpdate();
					return pressed;
				}
				// A tap on the score box while bets are open closes the screen and returns 4.
				if (GameState.rotatedLayout && this.hitTest(21, -365, 71, 95) != 0) {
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
		this.startButton.textScaleX = 1.5f;
		this.startButton.textScaleY = 1.5f;
		this.insertButton.load();
		this.addCoinImage = GameEngine.loadImage("addCoin.png", 0.5f, 0.5f, 3, null);
		return 0;
	}
}
