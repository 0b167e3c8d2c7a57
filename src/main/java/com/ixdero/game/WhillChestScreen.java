package com.ixdero.game;

/**
 * Chest wheel screen: the slots spin and the player collects the value of the selected slot.
 */
class WhillChestScreen extends BaseScreen {
    // labels dirty flag
    static boolean labelsDirty;

    // images
    TextureRegion outlineImage = null;

    // background images
    TextureRegion slotHighlightImage = null;

    // UI elements
    UiElement stopButton = null;
    UiElement collectButton = null;
    UiElement leaveButton = null;

    // item images
    TextureRegion liveChestImage = null;
    TextureRegion bombChestImage = null;
    TextureRegion findChestImage = null;
    TextureRegion clueChestImage = null;
    TextureRegion goldChestImage = null;
    TextureRegion pointChestImage = null;

    // girl image
    TextureRegion girlImage = null;

    // sound effects
    Sound scrollSound = null;
    Sound scrollEndSound = null;

    // spin process
    // 0 = idle spin, 1 = slowing spin, 3 = trails catching up, 4 = stopped
    int phase = 0;

    // slot data
    int selectedSlot = 0;
    float stepDelay = 0;
    int speedStepCount = 0;
    int lastStepTime = 0;
    int[] slotTypes = new int[22];
    int[] slotValues = new int[22];

    // trail following selected item
    int trailOneSlot = 0;
    int trailTwoSlot = 0;
    int trailThreeSlot = 0;

    // offset in world for effects, based on reward slot
    int rewardX = 0;
    int rewardY = 0;

    /**
     * Sets up the screen
     *
     * @param posX   float x position
     * @param posY   float y position
     * @param width  int width
     * @param height int height
     * @param shown  whether it starts active
     * @param viewWidth float viewWidth
     * @param viewHeight float viewHeight
     * @param name   name
     */
    public final WhillChestScreen setup(float posX, float posY, int width, int height, boolean shown, float viewWidth, float viewHeight, String name) {
        // parent setup
        super.setup(posX, posY, width, height, shown, viewWidth, viewHeight, name);

        setAsMain();

        // images
        outlineImage = GameEngine.loadImage("whill_outline.png", 0.5f, 0.5f, 3, null);

        // background images
        slotHighlightImage = GameEngine.loadImage("whill_bg.png", 0.5f, 0.5f, 3, null);

        // UI elements
        stopButton = UiElement.newButton(RaceTexts.activeLabels[124], 0.0f, 100.0f, 240.0f, 80.0f, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0f, true, "");
        // Text indices 124 to 126 here must match those in refreshLabels, which reapplies them
        // whenever labelsDirty is set.
        collectButton = UiElement.newButton(RaceTexts.activeLabels[125], 0.0f, 100.0f, 240.0f, 80.0f, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0f, true, "");
        leaveButton = UiElement.newButton(RaceTexts.activeLabels[126], 0.0f, 100.0f, 240.0f, 80.0f, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0f, true, "");

        // item images
        liveChestImage = GameEngine.loadImage("chest_live.png", 0.5f, 0.5f, 3, null);
        bombChestImage = GameEngine.loadImage("chest_bomb.png", 0.5f, 0.5f, 3, null);
        findChestImage = GameEngine.loadImage("chest_find.png", 0.5f, 0.5f, 3, null);
        clueChestImage = GameEngine.loadImage("chest_clue.png", 0.5f, 0.5f, 3, null);
        goldChestImage = GameEngine.loadImage("chest_gold.png", 0.5f, 0.5f, 3, null);
        pointChestImage = GameEngine.loadImage("chest_point.png", 0.5f, 0.5f, 3, null);

        // sound effects
        scrollSound = GameEngine.loadSound("scrollFree.mp3");
        scrollEndSound = GameEngine.loadSound("scrollFreeEnd.mp3");

        // girl
        girlImage = GameEngine.loadImage("hostgirl.png", 0.5f, 0.5f, 3, null);

        // return
        return this;
    }

    // refresh the labels
    public final int refreshLabels() {
        // value A
        stopButton.text = RaceTexts.activeLabels[124];

        // value B
        collectButton.text = RaceTexts.activeLabels[125];

        // value C
        leaveButton.text = RaceTexts.activeLabels[126];

        // clear the dirty flag
        labelsDirty = false;

        // return
        return 0;
    }

    // draw the slot item
    public final int drawSlotItem(int x, int y, int slot) {
        // set color
        GameEngine.graphics.setAlpha(1.0f);

        // what type of item is it
        if (slotTypes[slot] == 0) {
            // live chest
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            // Types 0 to 5 are the ones startSpin assigns; a slot with any other type draws
            // nothing.
            GameEngine.graphics.drawRegion(liveChestImage, x, y, 0.0f, 2.0f, 2.0f);

            // number on image
            GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
            // Four black copies offset 2 px diagonally, then a white copy on top, give the number
            // an outline.
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x + 2, y + 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x - 2, y - 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x + 2, y - 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x - 2, y + 2, 1.0f, 0.5f, 0.5f);
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x, y, 1.0f, 0.5f, 0.5f);
        } else if (slotTypes[slot] == 1) {
            // bomb chest
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            GameEngine.graphics.drawRegion(bombChestImage, x, y, 0.0f, 2.0f, 2.0f);

            // number on image
            GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x + 2, y + 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x - 2, y - 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x + 2, y - 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x - 2, y + 2, 1.0f, 0.5f, 0.5f);
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x, y, 1.0f, 0.5f, 0.5f);
        } else if (slotTypes[slot] == 2) {
            // find chest
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            GameEngine.graphics.drawRegion(findChestImage, x, y, 0.0f, 2.0f, 2.0f);

            // number on image
            GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x + 2, y + 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x - 2, y - 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x + 2, y - 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x - 2, y + 2, 1.0f, 0.5f, 0.5f);
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x, y, 1.0f, 0.5f, 0.5f);
        } else if (slotTypes[slot] == 3) {
            // clue chest
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            GameEngine.graphics.drawRegion(clueChestImage, x, y, 0.0f, 2.0f, 2.0f);

            // number on image
            GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x + 2, y + 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x - 2, y - 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x + 2, y - 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x - 2, y + 2, 1.0f, 0.5f, 0.5f);
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x, y, 1.0f, 0.5f, 0.5f);
        } else if (slotTypes[slot] == 4) {
            // gold chest
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            GameEngine.graphics.drawRegion(goldChestImage, x, y, 0.0f, 2.0f, 2.0f);

            // number on image
            GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x + 2, y + 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x - 2, y - 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x + 2, y - 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x - 2, y + 2, 1.0f, 0.5f, 0.5f);
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x, y, 1.0f, 0.5f, 0.5f);
        } else if (slotTypes[slot] == 5) {
            // point chest
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            GameEngine.graphics.drawRegion(pointChestImage, x, y, 0.0f, 2.0f, 2.0f);

            // number on image
            GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x + 2, y + 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x - 2, y - 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x + 2, y - 2, 1.0f, 0.5f, 0.5f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x - 2, y + 2, 1.0f, 0.5f, 0.5f);
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            GameEngine.drawTextSized(String.valueOf(slotValues[slot]), x, y, 1.0f, 0.5f, 0.5f);
        }
        // return
        return 0;
    }

    // enlarge buttons
    public final int enlargeButtons() {
        // enlarge the buttons
        stopButton.textScaleX = 1.2f;
        stopButton.textScaleY = 1.2f;
        collectButton.textScaleX = 1.2f;
        collectButton.textScaleY = 1.2f;
        leaveButton.textScaleX = 1.2f;
        leaveButton.textScaleY = 1.2f;

        // return
        return 0;
    }

    // draw the wheel of fortune screen
    public final int drawWheel() {
        // draw the back layer
        super.beginDraw();

        // if showing
        if (active) {
            // set color
            GameEngine.graphics.setAlpha(1.0f);

            // clear the screen
            GameEngine.graphics.setColor(0.2f, 0.2f, 0.294f);
            // This fill covers a width × height rectangle centred on the origin.
            GameEngine.graphics.fillRect(-this.width / 2.0f, -this.height / 2.0f, this.width, this.height, null, 0.0f, 0.0f, 1.0f, 1.0f);

            // set color
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);

            // for each top slot in turn
            for (int i = 0; i < 5; i++) {
                // start with the top slots
                GameEngine.graphics.setAlpha(0.0f);

                // The red background tile is invisible by default. The selection shows it fully
                // and the trails at 0.75, 0.5 and 0.25. A trail on the selected slot is skipped,
                // so the selection keeps full alpha.
                if (selectedSlot == i) {
                    GameEngine.graphics.setAlpha(1.0f);
                    // rewardX and rewardY are captured while drawing, so they hold the position of
                    // the selected slot as of the last drawn frame. The collect handler reads them
                    // for the reward effect.
                    rewardX = originX + 94 + i * 138;
                    rewardY = originY + 100;
                }

                if (trailOneSlot == i && trailOneSlot != selectedSlot) {
                    GameEngine.graphics.setAlpha(0.75f);
                }

                if (trailTwoSlot == i && trailTwoSlot != selectedSlot) {
                    GameEngine.graphics.setAlpha(0.5f);
                }

                if (trailThreeSlot == i && trailThreeSlot != selectedSlot) {
                    GameEngine.graphics.setAlpha(0.25f);
                }

                GameEngine.graphics.setColor(1.0f, 0.0f, 0.0f);
                GameEngine.graphics.drawImage(slotHighlightImage, originX + 94 + i * 138, originY + 100);

                // Alpha is reset here so only the background tile fades; the outline and the item
                // are always drawn opaque.
                GameEngine.graphics.setAlpha(1.0f);

                GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                GameEngine.graphics.drawImage(outlineImage, originX + 94 + i * 138, originY + 100);

                drawSlotItem(originX + 94 + i * 138, originY + 100, i);

                // do the opposite side in the same pass
                int bottomSlot = 15 - i;

                // selection
                GameEngine.graphics.setAlpha(0.0f);
                // The bottom row runs right to left: i = 0 draws slot 15 at the far left and i = 4
                // draws slot 11, 910 px below slot 4. The top row holds slots 0..4 left to right.
                if (selectedSlot == bottomSlot) {
                    GameEngine.graphics.setAlpha(1.0f);
                    rewardX = originX + 94 + i * 138;
                    rewardY = (int) (originY + 100 + 910.0f);
                }

                if (trailOneSlot == bottomSlot && trailOneSlot != selectedSlot) {
                    GameEngine.graphics.setAlpha(0.75f);
                }

                if (trailTwoSlot == bottomSlot && trailTwoSlot != selectedSlot) {
                    GameEngine.graphics.setAlpha(0.5f);
                }

                if (trailThreeSlot == bottomSlot && trailThreeSlot != selectedSlot) {
                    GameEngine.graphics.setAlpha(0.25f);
                }

                GameEngine.graphics.setColor(1.0f, 0.0f, 0.0f);
                GameEngine.graphics.drawImage(slotHighlightImage, originX + 94 + i * 138, originY + 100 + 910.0f);

                GameEngine.graphics.setAlpha(1.0f);

                GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                GameEngine.graphics.drawImage(outlineImage, originX + 94 + i * 138, originY + 100 + 910.0f);

                drawSlotItem(originX + 94 + i * 138, (int) (originY + 100 + 910.0f), bottomSlot);
            }

            // for each pair of side slots in turn
            for (int i = 0; i < 6; i++) {
                // The left column counts upward from the bottom: i = 0 is slot 21 at originY + 230
                // and i = 5 is slot 16 at originY + 880. Together with the rows, the 22 slots form a
                // clockwise ring in index order.
                int leftSlot = 21 - i;

                GameEngine.graphics.setAlpha(0.0f);
                if (selectedSlot == leftSlot) {
                    GameEngine.graphics.setAlpha(1.0f);
                    rewardX = originX + 94;
                    rewardY = originY + 230 + i * 130;
                }

                if (trailOneSlot == leftSlot && trailOneSlot != selectedSlot) {
                    GameEngine.graphics.setAlpha(0.75f);
                }

                if (trailTwoSlot == leftSlot && trailTwoSlot != selectedSlot) {
                    GameEngine.graphics.setAlpha(0.5f);
                }

                if (trailThreeSlot == leftSlot && trailThreeSlot != selectedSlot) {
                    GameEngine.graphics.setAlpha(0.25f);
                }

                GameEngine.graphics.setColor(1.0f, 0.0f, 0.0f);
                GameEngine.graphics.drawImage(slotHighlightImage, originX + 94, originY + 230 + i * 130);

                GameEngine.graphics.setAlpha(1.0f);

                GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                GameEngine.graphics.drawImage(outlineImage, originX + 94, originY + 230 + i * 130);

                drawSlotItem(originX + 94, originY + 230 + i * 130, leftSlot);

                // The right column holds slots 5 to 10 from top to bottom. It is placed 552 px
                // right, the same x as the last top-row slot (4 × 138).
                int rightSlot = i + 5;
                // draw the matching other side
                GameEngine.graphics.setAlpha(0.0f);
                if (selectedSlot == rightSlot) {
                    GameEngine.graphics.setAlpha(1.0f);
                    rewardX = (int) (originX + 94 + 552.0f);
                    rewardY = originY + 230 + i * 130;
                }

                if (trailOneSlot == rightSlot && trailOneSlot != selectedSlot) {
                    GameEngine.graphics.setAlpha(0.75f);
                }

                if (trailTwoSlot == rightSlot && trailTwoSlot != selectedSlot) {
                    GameEngine.graphics.setAlpha(0.5f);
                }

                if (trailThreeSlot == rightSlot && trailThreeSlot != selectedSlot) {
                    GameEngine.graphics.setAlpha(0.25f);
                }

                GameEngine.graphics.setColor(1.0f, 0.0f, 0.0f);
                GameEngine.graphics.drawImage(slotHighlightImage, originX + 94 + 552.0f, originY + 230 + i * 130);

                GameEngine.graphics.setAlpha(1.0f);

                GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                GameEngine.graphics.drawImage(outlineImage, originX + 94 + 552.0f, originY + 230 + i * 130);

                drawSlotItem((int) (originX + 94 + 552.0f), originY + 230 + i * 130, rightSlot);
            }

            // draw the girl
            GameEngine.graphics.drawImage(girlImage, 0.0f, -160.0f);

            // info
            GameEngine.drawTextSized("GOOD", 0.0f, 266.0f, 3.0f, 0.5f, 1.0f);

            GameEngine.drawTextSized("LUCK", 0.0f, 326.0f, 3.0f, 0.5f, 1.0f);

            // draw the UI
            stopButton.drawElement();
            collectButton.drawElement();
            leaveButton.drawElement();
        }

        // draw the front layer
        super.endDraw();

        // return
        return 0;
    }

    // start
    public final int startSpin() {
        // random generator - set it to the current time
        RandomUtil.seed = Engine.getTimeMillis();

        phase = 0;
        // The starting slot is drawn from the time-based seed, which is replaced before the slot
        // types are drawn. The cast index must stay within 0..21 to match the 22-entry arrays.
        selectedSlot = (int) RandomUtil.nextFloatUpTo(22.0f);
        stepDelay = 0;
        speedStepCount = 0;
        lastStepTime = Engine.getTimeMillis();

        // random generator - update seed
        RandomUtil.seed = GameState.appUtil.getElapsedMillis();

        // start the spin button
        stopButton.start(false);

        // disable the collect button
        collectButton.stop(false);

        // disable the leave button
        leaveButton.stop(false);

        // assign slot items
        for (int i = 0; i < 22; i++) {
            // The cast truncates the random float to a whole type. The value set for each type is
            // what collecting adds to the score.
            slotTypes[i] = (int) RandomUtil.nextFloatUpTo(6.0f);
            if (slotTypes[i] == 0) {
                slotValues[i] = 400;
            } else if (slotTypes[i] == 1) {
                slotValues[i] = 1000;
            } else if (slotTypes[i] == 2) {
                slotValues[i] = 600;
            } else if (slotTypes[i] == 3) {
                slotValues[i] = 400;
            } else if (slotTypes[i] == 4) {
                slotValues[i] = 500;
            } else if (slotTypes[i] == 5) {
                slotValues[i] = 700;
            }
        }

        // play the sound
        GameEngine.loopSound(scrollSound, 10, 999.0f);

        // return
        return 0;
    }

    // spin
    public final int updateSpin() {
        super.beginUpdate();

        // if labels are dirty, refresh
        if (labelsDirty) {
            // refresh the labels
            refreshLabels();
        }

        // if showing
        if (active) {
            if (phase == 0) { // idle spin
                // stepDelay is the minimum gap in milliseconds between steps. startSpin leaves it
                // at 0, so the idle spin steps on every update where the clock has moved at least
                // 1 ms.
                if (Engine.getTimeMillis() - lastStepTime > stepDelay) {
                    lastStepTime = Engine.getTimeMillis();

                    // Compound assignment on an int casts the sum back to int, truncating it, so
                    // adding 3.5f moves the selection three slots (7 becomes 10). A three-slot
                    // jump means the idle spin passes over most slots without landing on them.
                    selectedSlot += 3.5f;
                    // Any overshoot past 21 restarts at 0 instead of wrapping by the remainder, so
                    // 20 + 3 = 23 becomes 0, not 1. This keeps selectedSlot within 0..21, which
                    // every array index and trail calculation here relies on.
                    if (selectedSlot > 21) {
                        selectedSlot = 0;
                    }
                    // The trails are the one, two and three slots behind the selection, wrapped
                    // into 0..21. With selectedSlot 1 they are 0, 21 and 20.
                    trailOneSlot = selectedSlot - 1;
                    if (trailOneSlot < 0) {
                        trailOneSlot += 22;
                    }
                    trailTwoSlot = selectedSlot - 2;
                    if (trailTwoSlot < 0) {
                        trailTwoSlot += 22;
                    }
                    trailThreeSlot = selectedSlot - 3;
                    if (trailThreeSlot < 0) {
                        trailThreeSlot += 22;
                    }
                }
            } else if (phase == 1) { // slowing spin
                // This runs on every update call, not only on steps, once the stepped stages have
                // raised stepDelay to 2. Each call adds 1% plus 1 ms: 2 becomes 3.02, then about
                // 4.05. It passes 500 after roughly 180 calls.
                if (stepDelay >= 2.0f) {
                    stepDelay += (stepDelay / 100.0f) + 1.0f;
                    if (stepDelay > 500) {
                        // The step block below still runs on this same call, so the selection may
                        // advance once more after the switch to phase 3.
                        phase = 3;
                    }
                }

                if (Engine.getTimeMillis() - lastStepTime > stepDelay) {
                    lastStepTime = Engine.getTimeMillis();

                    // step size depends on the current speed stage
                    if (stepDelay == 0) {
                        // These exact float comparisons hold only because stepDelay is set to the
                        // whole values 0, 1 and 2 before the growth above takes over. This first
                        // stage moves two slots per step until the 30th step.
                        speedStepCount++;
                        if (speedStepCount == 30) {
                            stepDelay = 1;
                        }
                        selectedSlot += 2;
                    } else if (stepDelay == 1) {
                        // The count carries on from 30, so this stage runs 20 one-slot steps
                        // before stepDelay becomes 2 and the per-update growth starts.
                        speedStepCount++;
                        if (speedStepCount == 50) {
                            stepDelay = 2;
                        }
                        // Truncated like the idle step, so 1.5f adds one slot, the same as the
                        // plain increment in the last stage.
                        selectedSlot += 1.5f;
                    } else {
                        selectedSlot++;
                    }

                    // wrap
                    if (selectedSlot > 21) {
                        // Same reset as the idle spin: with two-slot steps, both 20 + 2 and 21 + 2
                        // land on 0.
                        selectedSlot = 0;
                    }

                    trailOneSlot = selectedSlot - 1;
                    if (trailOneSlot < 0) {
                        trailOneSlot += 22;
                    }

                    trailTwoSlot = selectedSlot - 2;
                    if (trailTwoSlot < 0) {
                        trailTwoSlot += 22;
                    }

                    trailThreeSlot = selectedSlot - 3;
                    if (trailThreeSlot < 0) {
                        trailThreeSlot += 22;
                    }
                }
            } else if (phase == 3) { // if a stop
                // wait for the last steps
                if (Engine.getTimeMillis() - lastStepTime > stepDelay) {
                    lastStepTime = Engine.getTimeMillis();

                    // increment the trails
                    if (trailOneSlot != selectedSlot) {
                        // stepDelay is above 500 here, so each trail moves one slot per step, at
                        // least half a second apart, and stops once it reaches the selection.
                        // trailThreeSlot starts three behind, so the catch-up takes three steps.
                        trailOneSlot++;
                        if (trailOneSlot > 21) {
                            trailOneSlot = 0;
                        }
                    }

                    if (trailTwoSlot != selectedSlot) {
                        trailTwoSlot++;
                        if (trailTwoSlot > 21) {
                            trailTwoSlot = 0;
                        }
                    }

                    if (trailThreeSlot != selectedSlot) {
                        trailThreeSlot++;
                        if (trailThreeSlot > 21) {
                            trailThreeSlot = 0;
                        }
                    }

                    // all trails are here ?
                    if (trailOneSlot == selectedSlot && trailTwoSlot == selectedSlot && trailThreeSlot == selectedSlot) {
                        // Collecting becomes possible only after all three trails have merged into
                        // the selected slot.
                        phase = 4;
                        collectButton.start(false);
                    }
                }
            }

            // spin button
            if (stopButton.active) {
                // process action
                int buttonAnswer = stopButton.tick();
                // if selected
                if (buttonAnswer != 0) {
                    // update the phase
                    phase = 1;

                    // stop the spin button
                    stopButton.stop(false);

                    // stop the playing sounds
                    GameEngine.stopChannels();

                    // play another sound
                    GameEngine.playSound(scrollEndSound, 1, 999.0f);

                    // exit
                    super.endUpdate();

                    // success
                    return buttonAnswer;
                }
            }

            // leave button
            if (leaveButton.active) {
                // process action
                int buttonAnswer = leaveButton.tick();
                // if selected
                if (buttonAnswer != 0) {
                    // toggle
                    GameState.hideLastCoinPage = true;

                    // Each handled button returns at once, so at most one button acts per update,
                    // checked in the order spin, leave, collect.
                    super.endUpdate();

                    // success
                    return buttonAnswer;
                }
            }

            // collect button
            if (collectButton.active) {
                // process action
                int buttonAnswer = collectButton.tick();
                // if selected
                if (buttonAnswer != 0) {
                    // update the score
                    SaveData.score += slotValues[selectedSlot];
                    SaveData.wheelTimerStart = 0;
                    SaveData.saveGame("After Whill", true);

                    // update a toggle
                    GameState.wheelRewardTaken = true;

                    // show the reward effect
                    GameState.effectLayer.startBomb(rewardX, rewardY, slotValues[selectedSlot], 200, 200, 1, 0, 1.0f);

                    // The slot value has already been read for the score and the effect above, and
                    // it is zeroed below, so a repeat collect on this slot adds nothing. Collect
                    // closes and leave opens, so after collecting only leaving remains.
                    collectButton.stop(false);

                    leaveButton.start(false);

                    // clear the score
                    slotValues[selectedSlot] = 0;

                    // update the phase
                    phase = 4;

                    super.endUpdate();

                    // success
                    return buttonAnswer;
                }
            }

            // if checking exit
            if (touched() != 0) {
                // exit
                super.endUpdate();

                // success
                return 999;
            }
        }

        // return
        return super.endUpdate();
    }

    // dispose
    @Override
    public final int load() {
        // parent load
        super.load();

        // elements
        stopButton.load();

        collectButton.load();

        leaveButton.load();

        // return
        return 0;
    }
}
