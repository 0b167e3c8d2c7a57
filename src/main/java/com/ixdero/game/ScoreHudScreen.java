package com.ixdero.game;

/**
 * Pantalla de selección de casillas.
 *
 * Responsabilidades:
 *  - Atenuar todo el área del widget y dibujar el panel del tablero
 *  - Mostrar durante un instante el valor y el saldo de la casilla elegida
 *  - Atender las pulsaciones sobre la rejilla de 15 casillas
 */
class ScoreHudScreen extends UiWidget {

    /**
     * Time of the last successful slot play; draw2 shows the slot popup for 700 ms after it.
     */
    int m_lastActionTime  = 0;
    /**
     * Zone 0 to 14 that was played last. Only the grid loop writes it, so it always matches one of
     * the fifteen branches in draw2.
     */
    int m_lastAdjZoneIndex = 0;

    /**
     * Returns this so the call can be chained.
     */
    public final ScoreHudScreen setup(float tx, float ty, int imgW, int imgH, boolean useFrame, String label) {
        super.setup(tx, ty, imgW, imgH, useFrame, label);
        return this;
    }

    /**
     * Calls the parent for its side effects, but always reports kind 0.
     */
    @Override public final int getKind()   { super.getKind(); return 0; }
    public final int getStatus() { return 0; }

    /**
     * Runs the parent update and, when active, tests each of the 15 cells. Returns whatever
     * renderFront returns.
     */
    public final int handleInput() {
        super.update();
        if (this.active) {

            // Refreshes the idle clock whenever a finger is down, whether or not any cell is
            // hit; with no finger down, a hold's repeat betting ends.
            if (Input.isTouchDown(0) != 0) {
                GameState.lastInputTime = Engine.getTimeMillis();
            } else {
                GameState.autoBetActive = false;
            }

            // Rejilla triangular: 5, 4, 3, 2 y 1 casillas por fila
            final int slotW   = 94;
            // Cell size equals the strides, so neighbouring cells touch without overlapping and
            // one touch lands in at most one cell.
            final int slotH   = 49;
            final int gridX0  = -316;  // X de la primera columna
            final int y0      = -145;  // primera fila
            final int stride  =  49;   // paso vertical
            final int xStride =  94;   // paso horizontal

            // Row starts run 0, 5, 9, 12, 14, so row 2 col 1 is zone 10. draw2 relies on this
            // numbering.
            int rowStart = 0;  // índice de la primera casilla de la fila
            for (int row = 0; row <= 4; row++) {
                // Row tops are -145, -96, -47, 2 and 51.
                int py = y0 + row * stride;
                // Row r holds 5 - r cells, which gives 15 in all.
                for (int col = 0; col <= 4 - row; col++) {
                    int px = gridX0 + col * xStride;
                    int zoneIdx = rowStart + col;

                    boolean hitPressed = isPressedIn(px, py, slotW, slotH) != 0;
                    // A press wins over a hold: a cell is tested for a hold only when it was not
                    // pressed this frame.
                    boolean held = !hitPressed && isTouchedIn(px, py, slotW, slotH) != 0;

                    if (hitPressed) {
                        // Nothing changes unless playSlot reports success, so a rejected press
                        // neither moves the popup nor restarts its timer.
                        if (GameState.playSlot(zoneIdx) != 0) {
                            // Only a press resets the idle clock and the repeat betting; a
                            // successful hold does not.
                            GameState.lastInputTime = Engine.getTimeMillis();
                            GameState.autoBetActive = false;
                            GameState.refreshTimer(true);
                            m_lastActionTime     = Engine.getTimeMillis();
                            GameState.lastSelectTime = Engine.getTimeMillis();
                            // A successful play clears both bet flags.
                            GameState.betActive     = false;
                            GameState.betPending = false;
                            m_lastAdjZoneIndex   = zoneIdx;
                        }
                    } else if (held) {
                        // A hold goes through playSlotTimed instead, with the same bookkeeping
                        // except the idle reset.
                        if (GameState.playSlotTimed(zoneIdx) != 0) {
                            GameState.refreshTimer(true);
                            m_lastActionTime     = Engine.getTimeMillis();
                            GameState.lastSelectTime = Engine.getTimeMillis();
                            GameState.betActive     = false;
                            GameState.betPending = false;
                            m_lastAdjZoneIndex   = zoneIdx;
                        }
                    }
                }
                // Advances by this row's cell count so the next row's indices follow on without a
                // gap.
                rowStart += 5 - row;
            }
        }
        return super.renderFront();
    }

    /**
     * Draw order matters: backdrop, images, credit indicator, HUD, then the popup on top and the
     * overlay last.
     */
    public final int draw2() {
        super.render();
        if (this.active) {
            // This full-size black quad is centred on the origin and covers the whole widget
            // before anything else is drawn.
            GameEngine.graphics.setColor(0f, 0f, 0f);
            GameEngine.graphics.setAlpha(1f);
            GameEngine.graphics.drawQuad(-width / 2.0F, -height / 2.0F, width, height, null, 0, 0, 1f, 1f);
            // Colour is sticky, so it goes back to white here; otherwise the images would be drawn
            // tinted black.
            GameEngine.graphics.setColor(1,1,1);
            GameEngine.graphics.drawImage(GameState.backgroundImage,  0,  0);
            GameEngine.graphics.drawImage(GameState.panelImage, -108, -207);
            // Indicador de créditos durante 500 ms tras el último tick
            boolean showMega500 = (Engine.getTimeMillis() - GameState.lastTickTime) < 500;
            if (showMega500 == true) {
                 // Zero net credits picks the empty image, for example 3 + 2 - 5 = 0. Any other
                 // result, including a negative one, shows the normal image.
                 if ((GameState.creditBase + GameState.creditsLeft - GameState.bonusCoins) == 0) {
                     GameEngine.graphics.drawImage(GameState.noCreditsImage, 0, 188);
                 } else {
                     GameEngine.graphics.drawImage(GameState.creditsImage, 0, 188);
                 }
            }
            // The HUD is drawn before the popup so the popup stays on top of it.
            GameState.drawHud(-1);
           // =====================================================================
            boolean m_lastActionTime250 = (Engine.getTimeMillis() - m_lastActionTime) < 700;
            if (m_lastActionTime250 == true && GameState.isBetOpen == false) {

                // The outer box is 141 by 106. The inner black box is inset by 3 on each side,
                // leaving a 3 px frame in colour 2 and a 135 by 100 interior.
                final int sw  = 141;
                final int sh  = 106;
                final int s   = 6;   // reducción del rectángulo interior
                final int cv  = 94;  // paso horizontal entre casillas

                // =====================================================================

                final float fontR = GameState.colorR[3];
                final float fontG = GameState.colorG[3];
                final float fontB = GameState.colorB[3];
                final float fontSx = 2.24f, fontSy = 1.84f;

                // Each branch draws the box for one zone. Its left edge is -341 + col * 94, and
                // its top steps by 49 per row: -350, -301, -252, -203, -154. The value sits 8
                // below the top and the balance 50 below, both at x = -218 + col * 94.
                if (m_lastAdjZoneIndex == 0) {
                    // slot0
                    int col = 0;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    GameEngine.graphics.drawQuad(-341 + col * cv, -350, sw, sh, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * cv, -347, sw-s, sh-s, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    // For col 0 this gives x = -218; for col 4 it gives 158.
                    int xValEff = -218 + col * cv;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[0]), xValEff, -342, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    // The balance is bet plus win minus the score table entry, shown only when
                    // above zero. For example, 10 + 5 - 12 shows 3, while 10 + 5 - 15 shows
                    // nothing.
                    boolean total1 = (GameState.slotBets[0] + GameState.slotWins[0]  - GameState.scoreTable[0])  > 0;
                    if (total1) {
                        String val1 = String.valueOf((GameState.slotBets[0]  + GameState.slotWins[0] - GameState.scoreTable[0] ));
                        GameEngine.drawTextTransformed(val1,xValEff, -300,fontSx,fontSy, 1f, 0);
                    }
                }
                if (m_lastAdjZoneIndex == 1) {
                    // slot1
                    int col = 1;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    GameEngine.graphics.drawQuad(-341 + col * cv, -350, sw, sh, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * cv, -347, sw-s, sh-s, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int xValEff = -218 + col * cv;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[1]), xValEff, -342, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    boolean total1 = (GameState.slotBets[1] + GameState.slotWins[1]  - GameState.scoreTable[1] )  > 0;
                    if (total1) {
                        String val1 = String.valueOf((GameState.slotBets[1]  + GameState.slotWins[1] - GameState.scoreTable[1] ));
                        GameEngine.drawTextTransformed(val1,xValEff, -300,fontSx,fontSy, 1f, 0);
                    }
                }
                if (m_lastAdjZoneIndex == 2) {
                    // slot2
                    int col = 2;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    GameEngine.graphics.drawQuad(-341 + col * cv, -350, sw, sh, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * cv, -347, sw-s, sh-s, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int xValEff = -218 + col * cv;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[2]), xValEff, -342, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    boolean total1 = (GameState.slotBets[2] + GameState.slotWins[2]  - GameState.scoreTable[2] )  > 0;
                    if (total1) {
                        String val1 = String.valueOf((GameState.slotBets[2]  + GameState.slotWins[2] - GameState.scoreTable[2] ));
                        GameEngine.drawTextTransformed(val1,xValEff, -300,fontSx,fontSy, 1f, 0);
                    }
                }
                if (m_lastAdjZoneIndex == 3) {
                    // slot3
                    int col = 3;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    GameEngine.graphics.drawQuad(-341 + col * cv, -350, sw, sh, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * cv, -347, sw-s, sh-s, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int xValEff = -218 + col * cv;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[3]), xValEff, -342, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    boolean total1 = (GameState.slotBets[3] + GameState.slotWins[3]  - GameState.scoreTable[3] )  > 0;
                    if (total1) {
                        String val1 = String.valueOf((GameState.slotBets[3]  + GameState.slotWins[3] - GameState.scoreTable[3] ));
                        GameEngine.drawTextTransformed(val1,xValEff, -300,fontSx,fontSy, 1f, 0);
                    }
                }
                if (m_lastAdjZoneIndex == 4) {
                    // slot4
                    int col = 4;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    GameEngine.graphics.drawQuad(-341 + col * cv, -350, sw, sh, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * cv, -347, sw-s, sh-s, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int xValEff = -218 + col * cv;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[4]), xValEff, -342, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    boolean total1 = (GameState.slotBets[4] + GameState.slotWins[4]  - GameState.scoreTable[4] )  > 0;
                    if (total1) {
                        String val1 = String.valueOf((GameState.slotBets[4]  + GameState.slotWins[4] - GameState.scoreTable[4] ));
                        GameEngine.drawTextTransformed(val1,xValEff, -300,fontSx,fontSy, 1f, 0);
                    }
                }
                // Zone 5 starts the second row, so col falls back to 0 and the box moves down 49.
                if (m_lastAdjZoneIndex == 5) {
                    // slot5
                    int col = 0;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    GameEngine.graphics.drawQuad(-341 + col * cv, -301, sw, sh, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * cv, -298, sw-s, sh-s, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int xValEff = -218 + col * cv;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[5]), xValEff, -293, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    boolean total1 = (GameState.slotBets[5] + GameState.slotWins[5]  - GameState.scoreTable[5] )  > 0;
                    if (total1) {
                        String val1 = String.valueOf((GameState.slotBets[5]  + GameState.slotWins[5] - GameState.scoreTable[5] ));
                        GameEngine.drawTextTransformed(val1,xValEff, -251,fontSx,fontSy, 1f, 0);
                    }
                }
                if (m_lastAdjZoneIndex == 6) {
                    // slot6
                    int col = 1;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    GameEngine.graphics.drawQuad(-341 + col * cv, -301, sw, sh, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * cv, -298, sw-s, sh-s, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int xValEff = -218 + col * cv;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[6]), xValEff, -293, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    boolean total1 = (GameState.slotBets[6] + GameState.slotWins[6]  - GameState.scoreTable[6] )  > 0;
                    if (total1) {
                        String val1 = String.valueOf((GameState.slotBets[6]  + GameState.slotWins[6] - GameState.scoreTable[6] ));
                        GameEngine.drawTextTransformed(val1,xValEff, -251,fontSx,fontSy, 1f, 0);
                    }
                }
                if (m_lastAdjZoneIndex == 7) {
                    // slot7
                    int col = 2;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    GameEngine.graphics.drawQuad(-341 + col * cv, -301, sw, sh, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * cv, -298, sw-s, sh-s, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int xValEff = -218 + col * cv;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[7]), xValEff, -293, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    boolean total1 = (GameState.slotBets[7] + GameState.slotWins[7]  - GameState.scoreTable[7] )  > 0;
                    if (total1) {
                        String val1 = String.valueOf((GameState.slotBets[7]  + GameState.slotWins[7] - GameState.scoreTable[7] ));
                        GameEngine.drawTextTransformed(val1,xValEff, -251,fontSx,fontSy, 1f, 0);
                    }
                }
                if (m_lastAdjZoneIndex == 8) {
                    // slot8
                    int col = 3;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    GameEngine.graphics.drawQuad(-341 + col * cv, -301, sw, sh, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * cv, -298, sw-s, sh-s, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int xValEff = -218 + col * cv;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[8]), xValEff, -293, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    boolean total1 = (GameState.slotBets[8] + GameState.slotWins[8]  - GameState.scoreTable[8] )  > 0;
                    if (total1) {
                        String val1 = String.valueOf((GameState.slotBets[8]  + GameState.slotWins[8] - GameState.scoreTable[8] ));
                        GameEngine.drawTextTransformed(val1,xValEff, -251,fontSx,fontSy, 1f, 0);
                    }
                }
                // Zone 9 starts the third row at col 0.
                if (m_lastAdjZoneIndex == 9) {
                    // slot9
                    int col = 0;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    GameEngine.graphics.drawQuad(-341 + col * cv, -252, sw, sh, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * cv, -249, sw-s, sh-s, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int xValEff = -218 + col * cv;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[9]), xValEff, -244, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    boolean total1 = (GameState.slotBets[9] + GameState.slotWins[9]  - GameState.scoreTable[9] )  > 0;
                    if (total1) {
                        String val1 = String.valueOf((GameState.slotBets[9]  + GameState.slotWins[9] - GameState.scoreTable[9] ));
                        GameEngine.drawTextTransformed(val1,xValEff, -202,fontSx,fontSy, 1f, 0);
                    }
                }
                if (m_lastAdjZoneIndex == 10) {
                    // slot10
                    int col = 1;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    GameEngine.graphics.drawQuad(-341 + col * cv, -252, sw, sh, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * cv, -249, sw-s, sh-s, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int xValEff = -218 + col * cv;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[10]), xValEff, -244, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    boolean total1 = (GameState.slotBets[10] + GameState.slotWins[10]  - GameState.scoreTable[10] )  > 0;
                    if (total1) {
                        String val1 = String.valueOf((GameState.slotBets[10]  + GameState.slotWins[10] - GameState.scoreTable[10] ));
                        GameEngine.drawTextTransformed(val1,xValEff, -202,fontSx,fontSy, 1f, 0);
                    }
                }
                if (m_lastAdjZoneIndex == 11) {
                    // slot11
                    int col = 2;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    GameEngine.graphics.drawQuad(-341 + col * cv, -252, sw, sh, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * cv, -249, sw-s, sh-s, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int xValEff = -218 + col * cv;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[11]), xValEff, -244, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    boolean total1 = (GameState.slotBets[11] + GameState.slotWins[11]  - GameState.scoreTable[11] )  > 0;
                    if (total1) {
                        String val1 = String.valueOf((GameState.slotBets[11]  + GameState.slotWins[11] - GameState.scoreTable[11] ));
                        GameEngine.drawTextTransformed(val1,xValEff, -202,fontSx,fontSy, 1f, 0);
                    }
                }
                // Zone 12 starts the fourth row at col 0.
                if (m_lastAdjZoneIndex == 12) {
                    // slot12
                    int col = 0;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    GameEngine.graphics.drawQuad(-341 + col * cv, -203, sw, sh, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * cv, -200, sw-s, sh-s, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int xValEff = -218 + col * cv;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[12]), xValEff, -195, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    boolean total1 = (GameState.slotBets[12] + GameState.slotWins[12]  - GameState.scoreTable[12] )  > 0;
                    if (total1) {
                        String val1 = String.valueOf((GameState.slotBets[12]  + GameState.slotWins[12] - GameState.scoreTable[12] ));
                        GameEngine.drawTextTransformed(val1,xValEff, -153,fontSx,fontSy, 1f, 0);
                    }
                }
                if (m_lastAdjZoneIndex == 13) {
                    // slot13
                    int col = 1;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    GameEngine.graphics.drawQuad(-341 + col * cv, -203, sw, sh, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * cv, -200, sw-s, sh-s, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int xValEff = -218 + col * cv;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[13]), xValEff, -195, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    boolean total1 = (GameState.slotBets[13] + GameState.slotWins[13]  - GameState.scoreTable[13] )  > 0;
                    if (total1) {
                        String val1 = String.valueOf((GameState.slotBets[13]  + GameState.slotWins[13] - GameState.scoreTable[13] ));
                        GameEngine.drawTextTransformed(val1,xValEff, -153,fontSx,fontSy, 1f, 0);
                    }
                }
                // Zone 14 is the single cell of the last row.
                if (m_lastAdjZoneIndex == 14) {
                    // slot14
                    int col = 0;
                    GameEngine.graphics.setColor(GameState.colorR[2], GameState.colorG[2], GameState.colorB[2]);
                    GameEngine.graphics.drawQuad(-341 + col * cv, -154, sw, sh, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(0, 0, 0);
                    GameEngine.graphics.drawQuad(-338 + col * cv, -151, sw-s, sh-s, null, 0, 0, 1f, 1f);
                    GameEngine.graphics.setColor(fontR, fontG, fontB);
                    int xValEff = -218 + col * cv;
                    GameEngine.drawTextTransformed(String.valueOf(GameState.slotValues[14]), xValEff, -146, fontSx, fontSy, 1.0f, 0);

                    GameEngine.graphics.setColor(GameState.colorR[0],GameState.colorG[0],GameState.colorB[0]);
                    boolean total1 = (GameState.slotBets[14] + GameState.slotWins[14]  - GameState.scoreTable[14] )  > 0;
                    if (total1) {
                        String val1 = String.valueOf((GameState.slotBets[14]  + GameState.slotWins[14] - GameState.scoreTable[14] ));
                        GameEngine.drawTextTransformed(val1,xValEff, -104,fontSx,fontSy, 1f, 0);
                    }
                }
            }
        }
        // The overlay is drawn even when the widget is inactive, and the method always returns 0.
        super.renderOverlay();
        return 0;
    }
}
