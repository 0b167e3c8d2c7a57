/*
 * Runs a betting board. handleInput turns touches on a flush-left triangular grid of 15 cells into
 * zone numbers and asks GameState to play them. drawPage paints the backdrop, panel, credit
 * indicator and HUD, then, for 700 ms after a successful play, a popup for that zone. The two
 * methods share only lastPlayTime and lastPlayedZone; every other value lives in GameState
 * statics. The zone numbering runs from 0 to 4 on the first row down to 14 on the last, and it
 * must stay the same in both methods, because drawPage picks the popup position by that number
 * alone.
 */
package com.ixdero.game;

/**
 * Cell selection screen.
 *
 * Responsibilities:
 *  - Dim the whole widget area and draw the board panel
 *  - Briefly show the value and balance of the chosen cell
 *  - Handle presses on the 15-cell grid
 */
class BetPage extends UiWidget {

    /**
     * Time of the last successful slot play; drawPage shows the slot popup for 700 ms after it.
     */
    int lastPlayTime  = 0;
    /**
     * Zone 0 to 14 that was played last. Only the grid loop writes it, so it always matches one of
     * the fifteen branches in drawPage.
     */
    int lastPlayedZone = 0;

    /**
     * Returns this so the call can be chained.
     */
    public final BetPage setup(float tx, float ty, int imgW, int imgH, boolean useFrame, String label) {
        // Only the parent setup runs; both fields keep their starting value of 0.
        super.setup(tx, ty, imgW, imgH, useFrame, label);
        return this;
    }

    /**
     * Loads through the parent and returns 0.
     */
    @Override public final int load()   { super.load(); return 0; }
    /**
     * Nothing is cleared here: lastPlayTime and lastPlayedZone keep their values.
     */
    public final int reset() { return 0; }

    /**
     * Runs the parent update and, when active, tests each of the 15 cells. Returns whatever
     * endUpdate returns.
     */
    public final int handleInput() {
        // beginUpdate runs even when inactive, and the single return below closes it with
        // endUpdate, so the two always pair up.
        super.beginUpdate();
        // When inactive, no touch is read, and neither the idle clock nor the repeat flag changes.
        if (this.active) {

            // Refreshes the idle clock whenever a finger is down, whether or not any cell is
            // hit; with no finger down, a hold's repeat betting ends.
            if (Input.isTouchDown(0) != 0) {
                GameState.lastInputTime = Engine.getTimeMillis();
            } else {
                GameState.autoBetActive = false;
            }

            // Triangular grid: 5, 4, 3, 2 and 1 cells per row
            final int slotW   = 94;
            // Cell size equals the strides, so neighbouring cells touch without overlapping and
            // one touch lands in at most one cell.
            final int slotH   = 49;
            // Cells start at x -316, -222, -128, -34 and 60, so the widest row ends at 60 + 94 =
            // 154.
            final int gridX0  = -316;  // x of the first column
            final int gridY0  = -145;  // first row
            final int yStride =  49;   // vertical step
            final int xStride =  94;   // horizontal step

            // Row starts run 0, 5, 9, 12, 14, so row 2 col 1 is zone 10. drawPage relies on this
            // numbering.
            int rowStart = 0;  // index of the row's first cell
            // Every row starts at column 0, so each shorter row loses its rightmost cell and the
            // grid stays flush left.
            for (int row = 0; row <= 4; row++) {
                // Row tops are -145, -96, -47, 2 and 51.
                int py = gridY0 + row * yStride;
                // Row r holds 5 - r cells, which gives 15 in all.
                for (int col = 0; col <= 4 - row; col++) {
                    // For example, zone 7 is row 1 col 2: px = -316 + 188 = -128, py = -96 and
                    // zoneIdx = 5 + 2.
                    int px = gridX0 + col * xStride;
                    int zoneIdx = rowStart + col;

                    // Any nonzero result from isPressedIn or isTouchedIn counts as a hit.
                    boolean hitPressed = isPressedIn(px, py, slotW, slotH) != 0;
                    // A press wins over a hold: a cell is tested for a hold only when it was not
                    // pressed this frame.
                    boolean held = !hitPressed && isTouchedIn(px, py, slotW, slotH) != 0;

                    // The loop never stops after a hit, so all 15 cells are tested every frame; if
                    // several cells play in one frame, lastPlayedZone keeps the highest zone
                    // number.
                    if (hitPressed) {
                        // Nothing changes unless playSlot reports success, so a rejected press
                        // neither moves the popup nor restarts its timer.
                        if (GameState.playSlot(zoneIdx) != 0) {
                            // Only a press resets the idle clock and the repeat betting; a
                            // successful hold does not.
                            GameState.lastInputTime = Engine.getTimeMillis();
                            // Cleared together with lastInputTime, so a press ends any repeat
                            // betting even while the finger is still down.
                            GameState.autoBetActive = false;
                            // refreshTimer(true) comes after the idle fields, and it runs on both
                            // the press path and the hold path.
                            GameState.refreshTimer(true);
                            // Starts the 700 ms popup window that drawPage measures from this
                            // time.
                            lastPlayTime     = Engine.getTimeMillis();
                            // getTimeMillis is read again for each field, so lastPlayTime and
                            // lastSelectTime can differ by one clock step within a frame.
                            GameState.lastSelectTime = Engine.getTimeMillis();
                            // A successful play clears both bet flags.
                            GameState.readyToRace     = false;
                            GameState.betPending = false;
                            // Written only after playSlot succeeds, so a refused press leaves the
                            // popup on the previous zone.
                            lastPlayedZone   = zoneIdx;
                        }
                    } else if (held) {
                        // A hold goes through playSlotTimed instead, with the same bookkeeping
                        // except the idle reset.
                        if (GameState.playSlotTimed(zoneIdx) != 0) {
                            // Nothing here limits how often a held cell plays: every frame of a
                            // hold calls playSlotTimed again, and any pacing is left to GameState.
                            GameState.refreshTimer(true);
                            lastPlayTime     = Engine.getTimeMillis();
                            GameState.lastSelectTime = Engine.getTimeMillis();
                            GameState.readyToRace     = false;
                            GameState.betPending = false;
                            // A hold affects the popup the same way a press does: its zone and
                            // timer follow the last successful hold.
                            lastPlayedZone   = zoneIdx;
                        }
                    }
                }
                // Advances by this row's cell count so the next row's indices follow on without a
                // gap.
                rowStart += 5 - row;
            }
        }
        // After the loops rowStart is 15, one past the last zone, and it is not used again.
        return super.endUpdate();
    }

    /**
     * Draw order matters: backdrop, images, credit indicator, HUD, then the popup on top and the
     * overlay last.
     */
    public final int drawPage() {
        // beginRender runs whether or not the widget is active, and endRender is reached on every
        // path.
        super.beginRender();
        if (this.active) {
            // This full-size black quad is centred on the origin and covers the whole widget
            // before anything else is drawn.
            GameEngine.graphics.setColor(0f, 0f, 0f);
            // Full opacity, so the quad hides everything beneath it.
            GameEngine.graphics.setAlpha(1f);
            GameEngine.graphics.drawQuad(-width / 2.0F, -height / 2.0F, width, height, null, 0, 0, 1f, 1f);
            // Colour is sticky, so it goes back to white here; otherwise the images would be drawn
            // tinted black.
            GameEngine.graphics.setColor(1,1,1);
            // Background at the origin, then the panel at (-108, -207) over it.
            GameEngine.graphics.drawImage(GameState.backgroundImage,  0,  0);
            // The panel is drawn second, so it lies over the background.
            GameEngine.graphics.drawImage(GameState.panelImage, -108, -207);
            // Credit indicator for 500 ms after the last tick
            boolean showCredits = (Engine.getTimeMillis() - GameState.lastTickTime) < 500;
            if (showCredits == true) {
                 // Zero net credits picks the empty image, for example 3 + 2 - 5 = 0. Any other
                 // result, including a negative one, shows the normal image.
                 if ((GameState.creditBase + GameState.creditsLeft - GameState.unshownCredit) == 0) {
                     // Both credit images share the spot (0, 188); the test picks one of them per
                     // frame.
                     GameEngine.graphics.drawImage(GameState.noCreditsImage, 0, 188);
                 } else {
                     GameEngine.graphics.drawImage(GameState.creditsImage, 0, 188);
                 }
            }
            // The HUD is drawn before the popup so the popup stays on top of it.
            GameState.drawHud(-1);
           // =====================================================================
            boolean showPopup = (Engine.getTimeMillis() - lastPlayTime) < 700;
            // lastPlayTime starts at 0, so before any play this compares the raw clock with 700.
            // In the rotated layout the popup is skipped, although a play still updates
            // lastPlayTime and lastPlayedZone.
            if (showPopup == true && GameState.rotatedLayout == false) {

                // The outer box is 141 by 106. The inner black box is inset by 3 on each side,
                // leaving a 3 px frame in colour 2 and a 135 by 100 interior.
                final int boxW  = 141;
                final int boxH  = 106;
                final int shrink = 6;   // shrink of the inner rectangle
                // This is the same 94 as xStride in handleInput; a 141-wide box is wider than the
                // step, so popups for neighbouring cells would overlap, though only one is drawn
                // at a time.
                final int colStride = 94;  // horizontal step between cells

                // =====================================================================

                final float fontR = GameState.colorR[3];
                // Value text uses palette entry 3, the balance uses entry 0 and the frame uses
                // entry 2, all read from GameState each frame.
                final float fontG = GameState.colorG[3];
                final float fontB = GameState.colorB[3];
                // One pair of scale factors serves both the value and the balance text.
                final float fontSx = 2.24f, fontSy = 1.84f;

                // Each branch draws the box for one zone. Its left edge is -341 + col * 94, and
                // its top steps by 49 per row: -350, -301, -252, -203, -154. The value sits 8
                // below the top and the balance 50 below, both at x = -218 + col * 94.
                if (lastPlayedZone == 0) {
                    // slot0
                    int col = 0;
                    // The coloured quad must come first; drawn after the black one, it would cover
                    // the interior.
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    GameEngine.graphics.drawQuad(-341 + col * colStride, -350, boxW, boxH, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    // For zone 0 the interior spans x -338 to -203 and y -347 to -247.
                    GameEngine.graphics.drawQuad(-338 + col * colStride, -347, boxW-shrink, boxH-shrink, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    // For col 0 this gives x = -218; for col 4 it gives 158.
                    int valueX = -218 + col * colStride;
                    // slotValues, slotBets, unsentBets and scoreTable are all indexed by zone, the
                    // same number handleInput passed to playSlot or playSlotTimed.
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[0]), valueX, -342, fontSx, fontSy, 1.0f, 0);

                    // The balance colour is set before the test, so it is in place whichever way
                    // the test goes.
                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    // The balance is bet plus win minus the score table entry, shown only when
                    // above zero. For example, 10 + 5 - 12 shows 3, while 10 + 5 - 15 shows
                    // nothing.
                    boolean hasBalance = (GameState.slotBets[0] + GameState.unsentBets[0]  - GameState.scoreTable[0])  > 0;
                    if (hasBalance) {
                        // The same sum is worked out a second time for the text.
                        String balanceText = String.valueOf((GameState.slotBets[0]  + GameState.unsentBets[0] - GameState.scoreTable[0] ));
                        // The balance sits 42 below the value, at y -300 against -342.
                        GameEngine.drawTextTransformed(balanceText,valueX, -300,fontSx,fontSy, 1f, 0);
                    }
                }
                // Each zone has its own if rather than an else-if, but the field holds one value,
                // so at most one branch draws; a value outside 0 to 14 would draw no popup.
                if (lastPlayedZone == 1) {
                    // slot1
                    int col = 1;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    // Col 1 puts the box at x -247 to -106, overlapping zone 0's box by 47.
                    GameEngine.graphics.drawQuad(-341 + col * colStride, -350, boxW, boxH, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * colStride, -347, boxW-shrink, boxH-shrink, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    // valueX = -218 + 94 = -124, which is 18 left of the box's right edge; the
                    // same gap of 18 holds for every column.
                    int valueX = -218 + col * colStride;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[1]), valueX, -342, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    // For example, bet 4, unsent 0 and table 4 gives 0, so no balance shows.
                    boolean hasBalance = (GameState.slotBets[1] + GameState.unsentBets[1]  - GameState.scoreTable[1] )  > 0;
                    if (hasBalance) {
                        String balanceText = String.valueOf((GameState.slotBets[1]  + GameState.unsentBets[1] - GameState.scoreTable[1] ));
                        GameEngine.drawTextTransformed(balanceText,valueX, -300,fontSx,fontSy, 1f, 0);
                    }
                }
                if (lastPlayedZone == 2) {
                    // slot2
                    int col = 2;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    // Col 2 puts the box at x -153 to -12 and the interior at -150 to -15.
                    GameEngine.graphics.drawQuad(-341 + col * colStride, -350, boxW, boxH, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * colStride, -347, boxW-shrink, boxH-shrink, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    // Here valueX is -218 + 188 = -30.
                    int valueX = -218 + col * colStride;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[2]), valueX, -342, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    // Unsent bets count as bet: 2 bet plus 3 unsent against a table entry of 4
                    // shows 1.
                    boolean hasBalance = (GameState.slotBets[2] + GameState.unsentBets[2]  - GameState.scoreTable[2] )  > 0;
                    if (hasBalance) {
                        String balanceText = String.valueOf((GameState.slotBets[2]  + GameState.unsentBets[2] - GameState.scoreTable[2] ));
                        GameEngine.drawTextTransformed(balanceText,valueX, -300,fontSx,fontSy, 1f, 0);
                    }
                }
                if (lastPlayedZone == 3) {
                    // slot3
                    int col = 3;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    // Col 3 puts the box at x -59 to 82 and the interior at -56 to 79.
                    GameEngine.graphics.drawQuad(-341 + col * colStride, -350, boxW, boxH, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * colStride, -347, boxW-shrink, boxH-shrink, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    // valueX = -218 + 282 = 64.
                    int valueX = -218 + col * colStride;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[3]), valueX, -342, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    // Any positive result shows, even a small one: 7 + 1 - 7 shows 1.
                    boolean hasBalance = (GameState.slotBets[3] + GameState.unsentBets[3]  - GameState.scoreTable[3] )  > 0;
                    if (hasBalance) {
                        String balanceText = String.valueOf((GameState.slotBets[3]  + GameState.unsentBets[3] - GameState.scoreTable[3] ));
                        GameEngine.drawTextTransformed(balanceText,valueX, -300,fontSx,fontSy, 1f, 0);
                    }
                }
                if (lastPlayedZone == 4) {
                    // slot4
                    int col = 4;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    // Col 4, from x 35 to 176, is used only by zone 4, since only the first row
                    // has five cells.
                    GameEngine.graphics.drawQuad(-341 + col * colStride, -350, boxW, boxH, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * colStride, -347, boxW-shrink, boxH-shrink, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    // valueX is 158, the largest x that any popup text uses.
                    int valueX = -218 + col * colStride;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[4]), valueX, -342, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    // For example, 5 + 0 - 5 gives 0 and hides the balance.
                    boolean hasBalance = (GameState.slotBets[4] + GameState.unsentBets[4]  - GameState.scoreTable[4] )  > 0;
                    if (hasBalance) {
                        String balanceText = String.valueOf((GameState.slotBets[4]  + GameState.unsentBets[4] - GameState.scoreTable[4] ));
                        GameEngine.drawTextTransformed(balanceText,valueX, -300,fontSx,fontSy, 1f, 0);
                    }
                }
                // Zone 5 starts the second row, so col falls back to 0 and the box moves down 49.
                if (lastPlayedZone == 5) {
                    // slot5
                    int col = 0;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    // Row 1 moves the top to -301, 49 below row 0, matching yStride in
                    // handleInput.
                    GameEngine.graphics.drawQuad(-341 + col * colStride, -301, boxW, boxH, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * colStride, -298, boxW-shrink, boxH-shrink, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int valueX = -218 + col * colStride;
                    // The value stays 8 below the box top: -301 + 8 = -293.
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[5]), valueX, -293, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    boolean hasBalance = (GameState.slotBets[5] + GameState.unsentBets[5]  - GameState.scoreTable[5] )  > 0;
                    if (hasBalance) {
                        String balanceText = String.valueOf((GameState.slotBets[5]  + GameState.unsentBets[5] - GameState.scoreTable[5] ));
                        // The balance stays 50 below the box top, at -251.
                        GameEngine.drawTextTransformed(balanceText,valueX, -251,fontSx,fontSy, 1f, 0);
                    }
                }
                if (lastPlayedZone == 6) {
                    // slot6
                    int col = 1;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    // Row 1 col 1: box at x -247, y -301.
                    GameEngine.graphics.drawQuad(-341 + col * colStride, -301, boxW, boxH, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * colStride, -298, boxW-shrink, boxH-shrink, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int valueX = -218 + col * colStride;
                    // Zone 6 is rowStart 5 plus col 1 in handleInput.
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[6]), valueX, -293, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    // A table entry larger than the bets, such as 3 + 0 - 6, gives -3 and shows
                    // nothing.
                    boolean hasBalance = (GameState.slotBets[6] + GameState.unsentBets[6]  - GameState.scoreTable[6] )  > 0;
                    if (hasBalance) {
                        String balanceText = String.valueOf((GameState.slotBets[6]  + GameState.unsentBets[6] - GameState.scoreTable[6] ));
                        GameEngine.drawTextTransformed(balanceText,valueX, -251,fontSx,fontSy, 1f, 0);
                    }
                }
                if (lastPlayedZone == 7) {
                    // slot7
                    int col = 2;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    // Row 1 col 2: box at x -153, y -301.
                    GameEngine.graphics.drawQuad(-341 + col * colStride, -301, boxW, boxH, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * colStride, -298, boxW-shrink, boxH-shrink, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int valueX = -218 + col * colStride;
                    // Zone 7 is 5 + 2, the third cell of row 1.
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[7]), valueX, -293, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    // For example, 9 + 1 - 4 shows 6 at y -251.
                    boolean hasBalance = (GameState.slotBets[7] + GameState.unsentBets[7]  - GameState.scoreTable[7] )  > 0;
                    if (hasBalance) {
                        String balanceText = String.valueOf((GameState.slotBets[7]  + GameState.unsentBets[7] - GameState.scoreTable[7] ));
                        GameEngine.drawTextTransformed(balanceText,valueX, -251,fontSx,fontSy, 1f, 0);
                    }
                }
                if (lastPlayedZone == 8) {
                    // slot8
                    int col = 3;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    // Row 1 ends at col 3, with the box at x -59; no branch draws row 1 at col 4,
                    // which matches the four cells handleInput tests on that row.
                    GameEngine.graphics.drawQuad(-341 + col * colStride, -301, boxW, boxH, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * colStride, -298, boxW-shrink, boxH-shrink, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int valueX = -218 + col * colStride;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[8]), valueX, -293, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    // With 20 bet, 0 unsent and 5 in the table, the box shows 15 at y -251.
                    boolean hasBalance = (GameState.slotBets[8] + GameState.unsentBets[8]  - GameState.scoreTable[8] )  > 0;
                    if (hasBalance) {
                        String balanceText = String.valueOf((GameState.slotBets[8]  + GameState.unsentBets[8] - GameState.scoreTable[8] ));
                        GameEngine.drawTextTransformed(balanceText,valueX, -251,fontSx,fontSy, 1f, 0);
                    }
                }
                // Zone 9 starts the third row at col 0.
                if (lastPlayedZone == 9) {
                    // slot9
                    int col = 0;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    // Row 2 puts the box top at -252, so the interior spans y -249 to -149.
                    GameEngine.graphics.drawQuad(-341 + col * colStride, -252, boxW, boxH, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * colStride, -249, boxW-shrink, boxH-shrink, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int valueX = -218 + col * colStride;
                    // The value is drawn even when it is zero; only the balance line depends on a
                    // test.
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[9]), valueX, -244, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    boolean hasBalance = (GameState.slotBets[9] + GameState.unsentBets[9]  - GameState.scoreTable[9] )  > 0;
                    if (hasBalance) {
                        String balanceText = String.valueOf((GameState.slotBets[9]  + GameState.unsentBets[9] - GameState.scoreTable[9] ));
                        // Balance at -202, 50 below the box top.
                        GameEngine.drawTextTransformed(balanceText,valueX, -202,fontSx,fontSy, 1f, 0);
                    }
                }
                if (lastPlayedZone == 10) {
                    // slot10
                    int col = 1;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    // Row 2 col 1: box at x -247; zone 10 is 9 + 1.
                    GameEngine.graphics.drawQuad(-341 + col * colStride, -252, boxW, boxH, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * colStride, -249, boxW-shrink, boxH-shrink, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int valueX = -218 + col * colStride;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[10]), valueX, -244, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    // For example, 6 + 6 - 10 shows 2 at y -202.
                    boolean hasBalance = (GameState.slotBets[10] + GameState.unsentBets[10]  - GameState.scoreTable[10] )  > 0;
                    if (hasBalance) {
                        String balanceText = String.valueOf((GameState.slotBets[10]  + GameState.unsentBets[10] - GameState.scoreTable[10] ));
                        GameEngine.drawTextTransformed(balanceText,valueX, -202,fontSx,fontSy, 1f, 0);
                    }
                }
                if (lastPlayedZone == 11) {
                    // slot11
                    int col = 2;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    // Last cell of row 2, col 2, with the box from x -153 to -12.
                    GameEngine.graphics.drawQuad(-341 + col * colStride, -252, boxW, boxH, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * colStride, -249, boxW-shrink, boxH-shrink, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int valueX = -218 + col * colStride;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[11]), valueX, -244, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    boolean hasBalance = (GameState.slotBets[11] + GameState.unsentBets[11]  - GameState.scoreTable[11] )  > 0;
                    if (hasBalance) {
                        String balanceText = String.valueOf((GameState.slotBets[11]  + GameState.unsentBets[11] - GameState.scoreTable[11] ));
                        GameEngine.drawTextTransformed(balanceText,valueX, -202,fontSx,fontSy, 1f, 0);
                    }
                }
                // Zone 12 starts the fourth row at col 0.
                if (lastPlayedZone == 12) {
                    // slot12
                    int col = 0;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    // Row 3 puts the box top at -203 and the interior top at -200.
                    GameEngine.graphics.drawQuad(-341 + col * colStride, -203, boxW, boxH, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * colStride, -200, boxW-shrink, boxH-shrink, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int valueX = -218 + col * colStride;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[12]), valueX, -195, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    // A hidden balance leaves the frame and the value in place; only the second
                    // line of text is missing.
                    boolean hasBalance = (GameState.slotBets[12] + GameState.unsentBets[12]  - GameState.scoreTable[12] )  > 0;
                    if (hasBalance) {
                        String balanceText = String.valueOf((GameState.slotBets[12]  + GameState.unsentBets[12] - GameState.scoreTable[12] ));
                        // Balance at -153, 42 below the value at -195.
                        GameEngine.drawTextTransformed(balanceText,valueX, -153,fontSx,fontSy, 1f, 0);
                    }
                }
                if (lastPlayedZone == 13) {
                    // slot13
                    int col = 1;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    // Row 3 col 1, box at x -247; zone 13 is 12 + 1, the last cell of that row.
                    GameEngine.graphics.drawQuad(-341 + col * colStride, -203, boxW, boxH, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * colStride, -200, boxW-shrink, boxH-shrink, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int valueX = -218 + col * colStride;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[13]), valueX, -195, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    // For example, 3 + 4 - 2 shows 5 at y -153.
                    boolean hasBalance = (GameState.slotBets[13] + GameState.unsentBets[13]  - GameState.scoreTable[13] )  > 0;
                    if (hasBalance) {
                        String balanceText = String.valueOf((GameState.slotBets[13]  + GameState.unsentBets[13] - GameState.scoreTable[13] ));
                        GameEngine.drawTextTransformed(balanceText,valueX, -153,fontSx,fontSy, 1f, 0);
                    }
                }
                // Zone 14 is the single cell of the last row.
                if (lastPlayedZone == 14) {
                    // slot14
                    int col = 0;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    // The box top is -154, four rows of 49 below row 0, and its bottom edge is at
                    // -154 + 106 = -48.
                    GameEngine.graphics.drawQuad(-341 + col * colStride, -154, boxW, boxH, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * colStride, -151, boxW-shrink, boxH-shrink, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int valueX = -218 + col * colStride;
                    // Value at y -146 and, when positive, the balance at -104.
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[14]), valueX, -146, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    // For example, 1 + 0 - 0 shows 1 at y -104.
                    boolean hasBalance = (GameState.slotBets[14] + GameState.unsentBets[14]  - GameState.scoreTable[14] )  > 0;
                    if (hasBalance) {
                        String balanceText = String.valueOf((GameState.slotBets[14]  + GameState.unsentBets[14] - GameState.scoreTable[14] ));
                        GameEngine.drawTextTransformed(balanceText,valueX, -104,fontSx,fontSy, 1f, 0);
                    }
                }
            }
        }
        // The overlay is drawn even when the widget is inactive, and the method always returns 0.
        super.endRender();
        return 0;
    }
}
