/*
 * Draws and handles taps on the social header strip: a bar with the player's avatar and
 * six-character name, followed by the head of the message queue, which is read from GameState's
 * arrays at index 0. draw picks a layout from queueTypes[0]. Type -3 is a large one-line
 * announcement and -2 a plain two-line notice. Any other type with a non-zero queueLevels[0]
 * becomes an amount request whose text depends on queueRanks[0]. Type -1 is a chat bubble, and 0
 * up to emojiFrames.length - 1 is an emoji bubble. Messages whose sender equals SaveData.deviceId
 * are right-aligned with a mirrored box, while muted senders are dimmed or skipped. handleInput
 * reads the same slot to fill SocialInfoDialog's profile fields and raise
 * GameState.openSocialInfo. It also answers a pending request through
 * GameState.session.answerTransfer, updating queueRanks[0] so the next draw shows the answer.
 */
package com.ixdero.game;

/**
 * Header row that shows the player's own avatar and name, plus the first queued message with its
 * sender, bubble and, for requests addressed to this device, accept and decline buttons.
 */
class MiniSocialPage extends BaseScreen {
    /**
     * Both images are null until setup loads them. draw places the box image at the avatar-side
     * end of every bubble, mirrored for the player's own messages.
     */
    TextureRegion msgBoxImage = null;
    TextureRegion answerButtonsImage = null;
    /**
     * Top of the message row, rewritten on every call. draw sets it to -360 and handleInput to
     * -355, so its value between calls depends on which one ran last.
     */
    int rowY = 0;
    /**
     * Left and top edges of the row, where the avatar column and the name start.
     */
    float rowX = 0.0F;
    /**
     * rowX positions every element in draw and every hit box in handleInput. rowBaseY is used only
     * for the header name's y.
     */
    float rowBaseY = 0.0F;

    /**
     * Loads the bubble and button images after the base init and returns this for chaining.
     */
    public final MiniSocialPage setup(float x, float y, int width, int height, boolean shown, float viewWidth, float viewHeight, String name) {
        // rowX and rowBaseY are copied once after the base setup, so a later change to originX or
        // originY does not move this row.
        super.setup(x, y, width, height, shown, viewWidth, viewHeight, name);
        this.rowX = this.originX;
        this.rowBaseY = this.originY;
        this.msgBoxImage = GameEngine.loadImage("msg_box1.png", 0.0F, 0.0F, 3, null);
        this.answerButtonsImage = GameEngine.loadImage("social_but.png", 0.0F, 0.5F, 3, null);
        return this;
    }

    /**
     * There is no state to reset, and rowY is rewritten by every draw and handleInput anyway.
     */
    public final int reset() {
        return 0;
    }

    /**
     * Always returns 0. Every message element is placed relative to rowX and rowY, and the sender
     * avatar alpha chosen by the message branches is applied near the end.
     */
    public final int draw() {
        super.beginDraw();
        // An inactive page draws nothing between beginDraw and endDraw.
        if(this.active) {
            // The bar is 1080 by 90 from (-730, -370), so it covers x -730 to 350 and y -370 to
            // -280, filled with colour slot 9.
            GameEngine.graphics.setColor(GameState.colorR[9], GameState.colorG[9], GameState.colorB[9]);
            GameEngine.graphics.setAlpha(1.0F);
            GameEngine.graphics.fillRect(-730.0F, -370.0F, 1080.0F, 90.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
            GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
            // Starting value for the sender avatar alpha. Branches that draw a visible message
            // raise it to 1; muted or already handled ones leave or set it at 0.5.
            float alpha = 0.5F;
            GameEngine.graphics.setAlpha(0.5F);
            // Half-alpha 10-high strip directly under the 90-high bar (-370 + 90 = -280) acts as
            // its shadow.
            GameEngine.graphics.fillRect(-730.0F, -280.0F, 1080.0F, 10.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
            GameEngine.graphics.setAlpha(1.0F);
            GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
            // The avatar tile is 90 square and ends at rowX, spanning rowX - 90 to rowX. The
            // avatar and the name are both centred on its middle, rowX - 45.
            GameEngine.graphics.fillRect(this.rowX - 90.0F, -370.0F, 90.0F, 90.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
            // The colour goes back to white before the sprite, after slot 8 was used for the tile.
            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            // Indices below 80 come from the first icon set and higher ones from the second,
            // offset by 80. For example, 85 draws iconSet2Sprites[5].
            int avatarIndex = SaveData.playerIcon;
            // SaveData.playerIcon is used without a range check. It must be 0 to 79 inside
            // iconSet1Sprites, or at least 80 with the offset index inside iconSet2Sprites.
            if(avatarIndex < 80) {
                GameEngine.graphics.drawImage(GameState.iconSet1Sprites[avatarIndex], this.rowX + 45.0F - 90.0F, -325.0F);
            } else {
                GameEngine.graphics.drawImage(GameState.iconSet2Sprites[avatarIndex - 80], this.rowX + 45.0F - 90.0F, -325.0F);
            }

            // The name is drawn twice, black 4 units lower and then white on top, giving a drop
            // shadow. It is cut to the 0–6 range so it fits the 90-wide tile.
            GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
            // Alignment 0.5 centres the name on rowX - 45. The black copy goes at rowBaseY + 94
            // and the white copy at rowBaseY + 90.
            GameEngine.graphics.drawText(StringUtil.substringRange(SaveData.playerName, 0, 6), this.rowX + 45.0F - 90.0F, 4.0F + (this.rowBaseY + 90.0F), 0.5F, 1.0F);
            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            GameEngine.graphics.drawText(StringUtil.substringRange(SaveData.playerName, 0, 6), this.rowX + 45.0F - 90.0F, this.rowBaseY + 90.0F, 0.5F, 1.0F);
            // With the 75-high bubbles drawn below it, the message row spans y -360 to -285,
            // inside the bar's -370 to -280.
            this.rowY = -360;
            // Only the first queue slot is shown. An empty name means there is no message, and
            // only the header bar is drawn.
            if(GameState.queueNames[0].compareTo("") != 0) {
                int messageType = GameState.queueTypes[0];
                // Type -3 takes the final else branch below. Every other type goes through this
                // chain in order: -2, then any non-zero queueLevels[0], then -1, then emoji
                // indices.
                if(messageType != -3) {
                    // Type -2 draws two bare text lines with no bubble.
                    if(messageType == -2) {
                        // Names are matched with '#' on both sides, so a name is not found as part
                        // of a longer one. "#ab#" does not match inside "#xab#". The muted,
                        // handled-positive and handled-negative lists all rely on this delimited
                        // form.
                        if(GameState.mutedChatIds.indexOf("#" + GameState.queueNames[0] + "#", 0) < 0) {
                            GameEngine.font.measureWidth(GameState.queueTexts[0]);
                            GameEngine.font.measureWidth(GameState.queueDetails[0]);
                            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                            if(GameState.queueNames[0].compareTo(SaveData.deviceId) != 0) {
                                // Others' notices start at rowX + 100, the same text x used for
                                // the plain request lines.
                                GameEngine.graphics.drawText(GameState.queueTexts[0], this.rowX + 90.0F + 10.0F, this.rowY + 10, 0.0F, 0.0F);
                                GameEngine.graphics.drawText(GameState.queueDetails[0], this.rowX + 90.0F + 10.0F, this.rowY + 35, 0.0F, 0.0F);
                            } else {
                                // Own messages swap the player name in the text for activeLabels[6]
                                // and are drawn right-aligned (align 1.0) from designWidth.
                                String ownText = StringUtil.replaceAll(GameState.queueTexts[0], SaveData.playerName, RaceTexts.activeLabels[6]);
                                // The offsets -90, -10 and +240 net to +140, so own text ends at
                                // rowX + designWidth + 140.
                                GameEngine.graphics.drawText(ownText, this.rowX + GameEngine.designWidth - 90.0F - 10.0F + 240.0F, this.rowY + 10, 1.0F, 0.0F);
                                GameEngine.graphics.drawText(GameState.queueDetails[0], this.rowX + GameEngine.designWidth - 90.0F - 10.0F + 240.0F, this.rowY + 35, 1.0F, 0.0F);
                            }
                            alpha = 1.0F;
                        } else {
                            // A muted sender's notice is not drawn at all. Only the dimmed avatar
                            // and label below appear.
                            alpha = 0.5F;
                        }
                    } else if(GameState.queueLevels[0] != 0) {
                        // handleInput writes 1 from the left answer box and -1 from the right one.
                        // So 0 means unanswered, 1 the left answer, and any other value, such as
                        // -1, takes the last branch.
                        int responseState = GameState.queueRanks[0];
                        String line1;
                        String line2;
                        // Each rank has three viewpoints: the own device sent it (queueNames), it
                        // is addressed to this device (queueExtras), or a third party is watching.
                        if(responseState == 0) {
                            if(GameState.queueNames[0].compareTo(SaveData.deviceId) == 0) {
                                // The sign of the level picks the label pair, and abs prints the
                                // magnitude. For example, 50 uses labels 10 and 11 with "50",
                                // while -50 uses labels 12 and 13 with the same "50".
                                if(GameState.queueLevels[0] > 0) {
                                    line1 = RaceTexts.activeLabels[10];
                                    line2 = String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[11] + GameState.queueNotes[0];
                                } else {
                                    line1 = RaceTexts.activeLabels[12];
                                    line2 = String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[13] + GameState.queueNotes[0];
                                }
                            } else if(GameState.queueExtras[0].compareTo(SaveData.deviceId) == 0) {
                                if(GameState.queueLevels[0] > 0) {
                                    line1 = RaceTexts.activeLabels[14];
                                    // The addressee's line2 leaves out queueNotes[0] and carries
                                    // only the amount and its label.
                                    line2 = String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[15];
                                } else {
                                    line1 = RaceTexts.activeLabels[16];
                                    line2 = String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[17];
                                }
                            } else if(GameState.queueLevels[0] > 0) {
                                // Third-party lines prefix the sender label queueLabels[0] to
                                // label 18 for positive amounts or 19 for negative ones.
                                line1 = GameState.queueLabels[0] + RaceTexts.activeLabels[18];
                                line2 = String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[11] + GameState.queueNotes[0];
                            } else {
                                line1 = GameState.queueLabels[0] + RaceTexts.activeLabels[19];
                                line2 = String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[13] + GameState.queueNotes[0];
                            }
                        } else if(responseState == 1) {
                            if(GameState.queueNames[0].compareTo(SaveData.deviceId) == 0) {
                                if(GameState.queueLevels[0] > 0) {
                                    line1 = RaceTexts.activeLabels[10] + String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[11] + GameState.queueNotes[0] + ",";
                                    line2 = GameState.queueNotes[0] + RaceTexts.activeLabels[20];
                                } else {
                                    line1 = RaceTexts.activeLabels[12] + String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[13] + GameState.queueNotes[0] + ",";
                                    line2 = GameState.queueNotes[0] + RaceTexts.activeLabels[21];
                                }
                            } else if(GameState.queueExtras[0].compareTo(SaveData.deviceId) == 0) {
                                if(GameState.queueLevels[0] > 0) {
                                    // For the addressee, the answered outcome is a fixed label, 23
                                    // or 25, with no notes.
                                    line1 = GameState.queueLabels[0] + RaceTexts.activeLabels[18] + String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[22];
                                    line2 = RaceTexts.activeLabels[23];
                                } else {
                                    line1 = GameState.queueLabels[0] + RaceTexts.activeLabels[19] + String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[24];
                                    line2 = RaceTexts.activeLabels[25];
                                }
                            } else if(GameState.queueLevels[0] > 0) {
                                line1 = GameState.queueLabels[0] + RaceTexts.activeLabels[18] + String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[11] + GameState.queueNotes[0]
                                        + ",";
                                line2 = GameState.queueNotes[0] + RaceTexts.activeLabels[26];
                            } else {
                                line1 = GameState.queueLabels[0] + RaceTexts.activeLabels[19] + String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[13] + GameState.queueNotes[0]
                                        + ",";
                                line2 = GameState.queueNotes[0] + RaceTexts.activeLabels[27];
                            }
                        } else if(GameState.queueNames[0].compareTo(SaveData.deviceId) == 0) {
                            if(GameState.queueLevels[0] > 0) {
                                line1 = RaceTexts.activeLabels[10] + String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[11] + GameState.queueNotes[0] + ",";
                                line2 = GameState.queueNotes[0] + RaceTexts.activeLabels[28];
                            } else {
                                line1 = RaceTexts.activeLabels[12] + String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[13] + GameState.queueNotes[0] + ",";
                                line2 = GameState.queueNotes[0] + RaceTexts.activeLabels[29];
                            }
                        } else if(GameState.queueExtras[0].compareTo(SaveData.deviceId) == 0) {
                            if(GameState.queueLevels[0] > 0) {
                                line1 = GameState.queueLabels[0] + RaceTexts.activeLabels[18] + String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[22];
                                line2 = RaceTexts.activeLabels[30];
                            } else {
                                line1 = GameState.queueLabels[0] + RaceTexts.activeLabels[19] + String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[24];
                                line2 = RaceTexts.activeLabels[31];
                            }
                        } else if(GameState.queueLevels[0] > 0) {
                            line1 = GameState.queueLabels[0] + RaceTexts.activeLabels[18] + String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[11] + GameState.queueNotes[0] + ",";
                            line2 = GameState.queueNotes[0] + RaceTexts.activeLabels[28];
                        } else {
                            line1 = GameState.queueLabels[0] + RaceTexts.activeLabels[19] + String.valueOf(MathUtil.abs(GameState.queueLevels[0])) + RaceTexts.activeLabels[13] + GameState.queueNotes[0] + ",";
                            line2 = GameState.queueNotes[0] + RaceTexts.activeLabels[29];
                        }

                        // Own requests are always shown right-aligned and ignore both handled
                        // lists. Other senders are checked against the list that matches the sign
                        // of the level, and a listed sender gets no text.
                        if(GameState.queueNames[0].compareTo(SaveData.deviceId) == 0) {
                            GameEngine.font.measureWidth(line1);
                            GameEngine.font.measureWidth(line2);
                            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                            GameEngine.graphics.setAlpha(1.0F);
                            // Own request text ends at rowX + designWidth + 140, the same right
                            // edge as own -2 notices.
                            GameEngine.graphics.drawText(line1, this.rowX + GameEngine.designWidth - 90.0F - 10.0F + 240.0F, this.rowY + 10, 1.0F, 0.0F);
                            GameEngine.graphics.drawText(line2, this.rowX + GameEngine.designWidth - 90.0F - 10.0F + 240.0F, this.rowY + 35, 1.0F, 0.0F);
                            alpha = 1.0F;
                        } else if(GameState.queueLevels[0] > 0 && GameState.mutedAskIds.indexOf("#" + GameState.queueNames[0] + "#", 0) < 0
                                || GameState.queueLevels[0] < 0 && GameState.mutedGiveIds.indexOf("#" + GameState.queueNames[0] + "#", 0) < 0) {
                            // Answer buttons appear only for the addressee and only while the rank
                            // is still 0. Other viewers get plain two-line text.
                            if(GameState.queueExtras[0].compareTo(SaveData.deviceId) == 0) {
                                if(GameState.queueRanks[0] == 0) {
                                    // Still unanswered: show the bubble with the answer buttons
                                    GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
                                    // Others' bubbles are filled black at 0.4 alpha, and their
                                    // text then uses colour slot 3 at full alpha.
                                    GameEngine.graphics.setAlpha(0.4F);
                                    float textWidth = 200 * 1.0F;
                                    // Bubble width is fixed rather than measured: 200 for text, 40
                                    // padding, and 200 for the buttons, 440 in all. The 3-wide
                                    // edge strip at 162 is placed at that same right end.
                                    GameEngine.graphics.fillRect(this.rowX + 80.0F + 33.0F, this.rowY, textWidth + 40.0F + 200.0F, 75.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
                                    // The box image sits at rowX + 80, 33 to the left of the fill.
                                    // The fill's right edge strip lands at rowX + 553 (113 + 440).
                                    GameEngine.graphics.drawImage(this.msgBoxImage, this.rowX + 80.0F, this.rowY + 3);
                                    GameEngine.graphics.fillRect(this.rowX + 80.0F + 33.0F + textWidth + 40.0F + 200.0F, this.rowY + 3, 3.0F, 69.0F, null, 0.0F,
                                            0.0F, 1.0F, 1.0F);
                                    GameEngine.graphics.setColor(GameState.colorR[3], GameState.colorG[3], GameState.colorB[3]);
                                    GameEngine.graphics.setAlpha(1.0F);
                                    // A single line sits at +22 instead of the +10 and +35 used
                                    // for two lines. The same offsets recur in every bubble.
                                    if(line2.compareTo("") == 0) {
                                        GameEngine.graphics.drawText(line1, this.rowX + 90.0F + 40.0F, this.rowY + 22, 0.0F, 0.0F);
                                    } else {
                                        GameEngine.graphics.drawText(line1, this.rowX + 90.0F + 40.0F, this.rowY + 10, 0.0F, 0.0F);
                                        GameEngine.graphics.drawText(line2, this.rowX + 90.0F + 40.0F, this.rowY + 35, 0.0F, 0.0F);
                                    }

                                    GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                                    GameEngine.graphics.setAlpha(1.0F);
                                    // The buttons image starts at rowX + 340. Label 7 (positive
                                    // amounts) or 8 (negative) goes 55 past it at rowX + 395, and
                                    // label 9 goes 160 past it at rowX + 500.
                                    GameEngine.graphics.drawImage(this.answerButtonsImage, this.rowX + 90.0F + 40.0F + 10.0F + 200.0F, this.rowY + 38);
                                    if(GameState.queueLevels[0] > 0) {
                                        GameEngine.graphics.drawText(RaceTexts.activeLabels[7], this.rowX + 90.0F + 40.0F + 10.0F + 200.0F + 55.0F, this.rowY + 38, 0.5F,
                                                0.5F);
                                    } else {
                                        GameEngine.graphics.drawText(RaceTexts.activeLabels[8], this.rowX + 90.0F + 40.0F + 10.0F + 200.0F + 55.0F, this.rowY + 38, 0.5F,
                                                0.5F);
                                    }

                                    GameEngine.graphics.drawText(RaceTexts.activeLabels[9], this.rowX + 90.0F + 40.0F + 10.0F + 200.0F + 160.0F, this.rowY + 38, 0.5F, 0.5F);
                                } else {
                                    // Answered requests addressed here fall back to plain two-line
                                    // text at rowX + 100.
                                    GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                                    GameEngine.graphics.setAlpha(1.0F);
                                    GameEngine.graphics.drawText(line1, this.rowX + 90.0F + 10.0F, this.rowY + 10, 0.0F, 0.0F);
                                    GameEngine.graphics.drawText(line2, this.rowX + 90.0F + 10.0F, this.rowY + 35, 0.0F, 0.0F);
                                }
                            } else {
                                // Third-party viewers see the same plain text without a bubble.
                                GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                                GameEngine.graphics.setAlpha(1.0F);
                                GameEngine.graphics.drawText(line1, this.rowX + 90.0F + 10.0F, this.rowY + 10, 0.0F, 0.0F);
                                GameEngine.graphics.drawText(line2, this.rowX + 90.0F + 10.0F, this.rowY + 35, 0.0F, 0.0F);
                            }
                            alpha = 1.0F;
                        } else {
                            // A sender on the matching handled list gets no text, only the
                            // half-alpha avatar and label.
                            alpha = 0.5F;
                        }
                    } else if(messageType == -1) {
                        String line1;
                        String line2;
                        // Sender notes, cut to ten, are merged into the text. They go on one line
                        // when there are no details and the text is under 200 wide. They go as a
                        // separate first line ending in "," when there are no details but the text
                        // is long. They are prefixed to the text when the result is under 600
                        // wide. Otherwise they are dropped.
                        if(GameState.queueExtras[0].compareTo("") != 0) {
                            // The 200 test uses the raw text width, before the notes are appended.
                            if(GameState.queueDetails[0].compareTo("") == 0 && GameEngine.font.measureWidth(GameState.queueTexts[0]) < 200.0F) {
                                line1 = GameState.queueTexts[0] + " " + StringUtil.substringRange(GameState.queueNotes[0], 0, 10);
                                line2 = "";
                            } else if(GameState.queueDetails[0].compareTo("") == 0) {
                                line2 = GameState.queueTexts[0];
                                // Here the notes go on the top line and the long text on the
                                // second, the reverse of the other cases.
                                line1 = StringUtil.substringRange(GameState.queueNotes[0], 0, 10) + ",";
                            } else if(GameEngine.font.measureWidth(StringUtil.substringRange(GameState.queueNotes[0], 0, 10) + ", " + GameState.queueTexts[0]) < 600.0F) {
                                line1 = StringUtil.substringRange(GameState.queueNotes[0], 0, 10) + ", " + GameState.queueTexts[0];
                                line2 = GameState.queueDetails[0];
                            } else {
                                line1 = GameState.queueTexts[0];
                                line2 = GameState.queueDetails[0];
                            }
                        } else {
                            line1 = GameState.queueTexts[0];
                            line2 = GameState.queueDetails[0];
                        }
                        // Only line1 is clamped at zero. A negative line2 width always loses to
                        // line1's in the maximum below.
                        int line1Width = (int) GameEngine.font.measureWidth(line1);
                        if(line1Width <= 0) {
                            line1Width = 0;
                        }
                        // Integer division truncates, so an exact multiple still gains 40: widths
                        // 0 and 39 give 40, 79 gives 80, and 80 gives 120.
                        int line2Width = (int) GameEngine.font.measureWidth(line2);
                        // Bubble width rounded up to the next multiple of 40
                        int bubbleWidth = ((line2Width > line1Width ? line2Width : line1Width) / 40 + 1) * 40;
                        float textScale;
                        // A single short line is drawn at double size, and the bubble is widened
                        // by the same factor at 238 and 264 so the text still fits. For example, a
                        // 160 bubble becomes 320.
                        if(GameState.queueDetails[0].compareTo("") == 0 && bubbleWidth < 200) {
                            textScale = 2.0F;
                        } else {
                            textScale = 1.0F;
                        }
                        // The player's own chat is right-aligned and never dimmed, even when its
                        // id is on mutedChatIds.
                        if(GameState.queueNames[0].compareTo(SaveData.deviceId) == 0) {
                            GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
                            GameEngine.graphics.setAlpha(1.0F);
                            // When textScale is 2, bubbleWidth is at most 160, so the doubled
                            // width is at most 320. Otherwise the width is unchanged.
                            float scaledWidth = bubbleWidth * textScale;
                            // Own bubbles are right-aligned from designWidth: the fill grows
                            // leftwards by the scaled width, and the text start at 250 uses the
                            // same offset.
                            GameEngine.graphics.fillRect(this.rowX + GameEngine.designWidth - 80.0F - scaledWidth - 33.0F - 40.0F + 240.0F, this.rowY, scaledWidth + 40.0F, 75.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
                            // Own bubbles mirror the box image so it points the other way. The
                            // matrix is pushed and popped so the flip does not leak into later
                            // drawing.
                            GameEngine.graphics.pushMatrix();
                            // After the flip, local x -240 maps to screen x rowX + designWidth +
                            // 160, and the image extends leftwards from there.
                            GameEngine.graphics.translate(this.rowX + GameEngine.designWidth - 80.0F, this.rowY + 3);
                            GameEngine.graphics.scale(-1.0F, 1.0F);
                            GameEngine.graphics.drawImage(this.msgBoxImage, -240, 0.0F);
                            GameEngine.graphics.popMatrix();
                            // The 3-wide edge strip sits just left of the fill at rowX +
                            // designWidth + 87 - scaledWidth, closing the bubble's far side.
                            GameEngine.graphics.fillRect(this.rowX + GameEngine.designWidth - 80.0F - scaledWidth - 33.0F - 40.0F - 3.0F + 240.0F, this.rowY + 3, 3.0F, 69.0F, null, 0.0F,
                                    0.0F, 1.0F, 1.0F);
                            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                            // line2 is empty only when queueDetails[0] is. So bubbleWidth < 200
                            // here coincides with textScale 2, and the sized call always doubles
                            // the text.
                            if(line2.compareTo("") == 0) {
                                if(bubbleWidth < 200) {
                                    // Own text starts at rowX + designWidth + 110 - scaledWidth,
                                    // 23 inside the fill's left edge.
                                    GameEngine.drawTextSized(line1, this.rowX + GameEngine.designWidth - 90.0F - scaledWidth - 40.0F + 240.0F, this.rowY + 10, textScale, 0.0F, 0.0F);
                                } else {
                                    GameEngine.graphics.drawText(line1, this.rowX + GameEngine.designWidth - 90.0F - scaledWidth - 40.0F + 240.0F, this.rowY + 22, 0.0F, 0.0F);
                                }
                            } else {
                                GameEngine.graphics.drawText(line1, this.rowX + GameEngine.designWidth - 90.0F - scaledWidth - 40.0F + 240.0F, this.rowY + 10, 0.0F, 0.0F);
                                GameEngine.graphics.drawText(line2, this.rowX + GameEngine.designWidth - 90.0F - scaledWidth - 40.0F + 240.0F, this.rowY + 35, 0.0F, 0.0F);
                            }
                            alpha = 1.0F;
                        } else if(GameState.mutedChatIds.indexOf("#" + GameState.queueNames[0] + "#", 0) >= 0) {
                            alpha = 0.5F;
                        } else {
                            GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
                            GameEngine.graphics.setAlpha(0.4F);
                            float scaledWidth = bubbleWidth * textScale;
                            // Others' bubbles grow rightwards from rowX + 113, and their text
                            // starts 17 inside at rowX + 130.
                            GameEngine.graphics.fillRect(this.rowX + 80.0F + 33.0F, this.rowY, scaledWidth + 40.0F, 75.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
                            GameEngine.graphics.drawImage(this.msgBoxImage, this.rowX + 80.0F, this.rowY + 3);
                            GameEngine.graphics.fillRect(this.rowX + 80.0F + 33.0F + scaledWidth + 40.0F, this.rowY + 3, 3.0F, 69.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
                            GameEngine.graphics.setColor(GameState.colorR[3], GameState.colorG[3], GameState.colorB[3]);
                            GameEngine.graphics.setAlpha(1.0F);
                            if(line2.compareTo("") == 0) {
                                if(bubbleWidth < 200) {
                                    GameEngine.drawTextSized(line1, this.rowX + 90.0F + 40.0F, this.rowY + 10, textScale, 0.0F, 0.0F);
                                } else {
                                    GameEngine.graphics.drawText(line1, this.rowX + 90.0F + 40.0F, this.rowY + 22, 0.0F, 0.0F);
                                }
                            } else {
                                GameEngine.graphics.drawText(line1, this.rowX + 90.0F + 40.0F, this.rowY + 10, 0.0F, 0.0F);
                                GameEngine.graphics.drawText(line2, this.rowX + 90.0F + 40.0F, this.rowY + 35, 0.0F, 0.0F);
                            }
                            alpha = 1.0F;
                        }
                    } else if(messageType >= 0 && messageType < GameState.emojiFrames.length) {
                        int bubbleWidth = 65;
                        if(GameState.queueNames[0].compareTo(SaveData.deviceId) == 0) {
                            if(GameState.queueExtras[0].compareTo("") != 0) {
                                // Base icon bubble is 65 wide, extended by the notes width plus 30
                                // when there is an addressee. For example, notes 100 wide give
                                // 195.
                                bubbleWidth = (int) (65 + GameEngine.font.measureWidth(StringUtil.substringRange(GameState.queueNotes[0], 0, 10)) + 30.0F);
                            }
                            // Own emoji bubbles are filled at full alpha, while others' are filled
                            // at 0.4.
                            GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
                            GameEngine.graphics.setAlpha(1.0F);
                            // The fill is bubbleWidth + 3 wide and ends at rowX + designWidth +
                            // 127 (-80 - 33 + 240), so it grows leftwards as the notes widen it.
                            GameEngine.graphics.fillRect(this.rowX + GameEngine.designWidth - 80.0F - bubbleWidth - 3.0F - 33.0F + 240.0F, this.rowY, bubbleWidth + 3, 75.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
                            GameEngine.graphics.pushMatrix();
                            GameEngine.graphics.translate(this.rowX + GameEngine.designWidth - 80.0F, this.rowY + 3);
                            GameEngine.graphics.scale(-1.0F, 1.0F);
                            GameEngine.graphics.drawImage(this.msgBoxImage, -240, 0.0F);
                            GameEngine.graphics.popMatrix();
                            GameEngine.graphics.fillRect(this.rowX + GameEngine.designWidth - 80.0F - bubbleWidth - 3.0F - 33.0F - 3.0F + 240.0F, this.rowY + 3, 3.0F, 69.0F, null, 0.0F,
                                    0.0F, 1.0F, 1.0F);
                            if(GameState.queueExtras[0].compareTo("") != 0) {
                                GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                                GameEngine.graphics.setAlpha(1.0F);
                                // The notes start at rowX + designWidth + 143 - bubbleWidth, 19
                                // inside the fill's left edge.
                                GameEngine.graphics.drawText(StringUtil.substringRange(GameState.queueNotes[0], 0, 10), this.rowX + GameEngine.designWidth - 90.0F - 22.0F - bubbleWidth + 15.0F + 240.0F, this.rowY + 38,
                                        0.0F, 0.5F);
                                // The emoji sits at a fixed rowX + designWidth + 93, so only the
                                // notes move as the bubble widens.
                                GameEngine.graphics.drawImage(GameState.emojiFrames[GameState.queueTypes[0]], this.rowX + GameEngine.designWidth - 90.0F - 22.0F - 35.0F + 240.0F, this.rowY + 38);
                            } else {
                                GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                                GameEngine.graphics.setAlpha(1.0F);
                                GameEngine.graphics.drawImage(GameState.emojiFrames[GameState.queueTypes[0]], this.rowX + GameEngine.designWidth - 90.0F - 22.0F - 35.0F + 240.0F, this.rowY + 38);
                            }
                            alpha = 1.0F;
                        } else if(GameState.mutedChatIds.indexOf("#" + GameState.queueNames[0] + "#", 0) >= 0) {
                            alpha = 0.5F;
                        } else {
                            if(GameState.queueExtras[0].compareTo("") != 0) {
                                bubbleWidth = (int) (65 + GameEngine.font.measureWidth(StringUtil.substringRange(GameState.queueNotes[0], 0, 10)) + 30.0F);
                            }
                            GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
                            GameEngine.graphics.setAlpha(0.4F);
                            // Others' emoji bubble starts at rowX + 113 and is bubbleWidth + 3
                            // wide, so the edge strip lands at rowX + 116 + bubbleWidth.
                            GameEngine.graphics.fillRect(this.rowX + 80.0F + 33.0F, this.rowY, bubbleWidth + 3, 75.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
                            GameEngine.graphics.drawImage(this.msgBoxImage, this.rowX + 80.0F, this.rowY + 3);
                            GameEngine.graphics.fillRect(this.rowX + 80.0F + 33.0F + bubbleWidth + 3.0F, this.rowY + 3, 3.0F, 69.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
                            if(GameState.queueExtras[0].compareTo("") != 0) {
                                GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                                GameEngine.graphics.setAlpha(1.0F);
                                GameEngine.graphics.drawText(StringUtil.substringRange(GameState.queueNotes[0], 0, 10), this.rowX + 90.0F + 22.0F + 15.0F, this.rowY + 38, 0.0F, 0.5F);
                                // The emoji goes 30 before the bubble's width, at rowX + 82 +
                                // bubbleWidth. With the base width of 65 that is rowX + 147, the
                                // same spot used when there are no notes.
                                GameEngine.graphics.drawImage(GameState.emojiFrames[GameState.queueTypes[0]], this.rowX + 90.0F + 22.0F + bubbleWidth - 30.0F, this.rowY + 38);
                            } else {
                                GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                                GameEngine.graphics.setAlpha(1.0F);
                                GameEngine.graphics.drawImage(GameState.emojiFrames[GameState.queueTypes[0]], this.rowX + 90.0F + 22.0F + 35.0F, this.rowY + 38);
                            }
                            alpha = 1.0F;
                        }
                    }
                } else if(GameState.mutedChatIds.indexOf("#" + GameState.queueNames[0] + "#", 0) < 0) {
                    // Type -3 is one large line at 1.5 scale and is skipped entirely for muted
                    // senders. For own messages the player name in the text is replaced with
                    // activeLabels[6] and the text is right-aligned.
                    GameEngine.font.measureWidth(GameState.queueTexts[0]);
                    GameEngine.font.measureWidth(GameState.queueDetails[0]);
                    GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                    if(GameState.queueNames[0].compareTo(SaveData.deviceId) != 0) {
                        // Others' type -3 text starts at rowX + 110, left-aligned.
                        GameEngine.drawTextSized(GameState.queueTexts[0], this.rowX + 40.0F + 70.0F, this.rowY + 20, 1.5F, 0.0F, 0.0F);
                    } else {
                        // Own type -3 text is right-aligned at rowX + designWidth + 125 (-10 - 70
                        // - 35 + 240).
                        GameEngine.drawTextSized(StringUtil.replaceAll(GameState.queueTexts[0], SaveData.playerName, RaceTexts.activeLabels[6]), this.rowX + GameEngine.designWidth - 10.0F - 70.0F - 35.0F + 240.0F, this.rowY + 20, 1.5F,
                                1.0F, 0.0F);
                    }
                    alpha = 1.0F;
                }

                // Sender avatar and name: left for others, right for the own message
                if(GameState.queueNames[0].compareTo(SaveData.deviceId) != 0) {
                    if(GameState.mutedChatIds.indexOf("#" + GameState.queueNames[0] + "#", 0) < 0) {
                        GameEngine.graphics.setAlpha(alpha);
                    } else {
                        GameEngine.graphics.setAlpha(alpha);
                    }
                    GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                    // queueCounts[0] is the sender's avatar index, the same value handleInput
                    // copies to SocialInfoDialog.profileIcon.
                    int senderAvatar = GameState.queueCounts[0];
                    // The sender avatar index is range-checked against both icon sets, so
                    // out-of-range or negative values draw nothing instead of failing.
                    if(senderAvatar >= 0 && senderAvatar < 80) {
                        if(senderAvatar < GameState.iconSet1Sprites.length) {
                            // The avatar is drawn at rowX + 40, in the 80-wide gap before the box
                            // image at rowX + 80.
                            GameEngine.graphics.drawImage(GameState.iconSet1Sprites[senderAvatar], this.rowX + 40.0F, this.rowY + 35);
                        }
                    } else if(senderAvatar >= 80 && senderAvatar - 80 < GameState.iconSet2Sprites.length) {
                        GameEngine.graphics.drawImage(GameState.iconSet2Sprites[senderAvatar - 80], this.rowX + 40.0F, this.rowY + 35);
                    }
                    GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
                    // Sender label shadow is offset by 2 (67 against 65) and cut to the 0–6 range
                    // like the header name.
                    GameEngine.drawTextSized(StringUtil.substringRange(GameState.queueLabels[0], 0, 6), this.rowX + 40.0F, this.rowY + 67, 0.7F, 0.5F, 0.5F);
                    GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                    GameEngine.drawTextSized(StringUtil.substringRange(GameState.queueLabels[0], 0, 6), this.rowX + 40.0F, this.rowY + 65, 0.7F, 0.5F, 0.5F);
                    // Alpha is restored to 1 so the dimming does not carry into later drawing.
                    GameEngine.graphics.setAlpha(1.0F);
                } else {
                    // The alpha variable is not applied here. The avatar goes on the right at rowX
                    // + designWidth + 200, and no name label is drawn.
                    GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                    int senderAvatar = GameState.queueCounts[0];
                    if(senderAvatar >= 0 && senderAvatar < 80) {
                        if(senderAvatar < GameState.iconSet1Sprites.length) {
                            GameEngine.graphics.drawImage(GameState.iconSet1Sprites[senderAvatar], this.rowX + GameEngine.designWidth - 80.0F + 40.0F + 240, this.rowY + 35);
                        }
                    } else if(senderAvatar >= 80 && senderAvatar - 80 < GameState.iconSet2Sprites.length) {
                        GameEngine.graphics.drawImage(GameState.iconSet2Sprites[senderAvatar - 80], this.rowX + GameEngine.designWidth - 80.0F + 40.0F + 240, this.rowY + 35);
                    }
                }
            }
        }

        // endDraw runs even when the page is inactive, pairing with beginDraw.
        super.endDraw();
        return 0;
    }

    /**
     * Returns endInput's result. beginInput and endInput bracket every path, including the
     * inactive one.
     */
    public final int handleInput() {
        super.beginInput();
        // Input is ignored while the game is running or the row is hidden.
        if(this.active && !GameState.isLocalPlay) {
            // Hit boxes are computed from -355, while draw() lays the row out from -360, so every
            // touch area sits 5 units below the drawn coordinates. Moving the row means changing
            // both values together.
            this.rowY = -355;
            // Taps are handled only for a queued message from another device. The player's own
            // messages and an empty queue ignore them.
            if(GameState.queueNames[0].compareTo("") != 0 && GameState.queueNames[0].compareTo(SaveData.deviceId) != 0) {
                // Tapping the avatar of another sender copies that sender's name, label, avatar
                // and id into SocialInfoDialog. Own messages are excluded by the condition above.
                if(super.hitTest((int)(this.rowX + 40.0F - 37.0F), this.rowY - 2, 75, 57) != 0) {
                    SocialInfoDialog.profileId = GameState.queueNames[0];
                    SocialInfoDialog.profileName = GameState.queueLabels[0];
                    SocialInfoDialog.profileIcon = GameState.queueCounts[0];
                    SocialInfoDialog.profileCoins = GameState.queueIds[0];
                    GameState.openSocialInfo = true;
                }

                // Answer taps need the same three conditions as the buttons in draw: a non-zero
                // level, this device as addressee, and a rank still at 0.
                if(GameState.queueLevels[0] != 0 && GameState.queueExtras[0].compareTo(SaveData.deviceId) == 0 && GameState.queueRanks[0] == 0) {
                    // The positive branch tests mutedAskIds and the negative one mutedGiveIds, as
                    // draw does, so taps count only where buttons are drawn.
                    if(GameState.queueLevels[0] > 0 && GameState.mutedAskIds.indexOf("#" + GameState.queueNames[0] + "#", 0) < 0) {
                        // A positive amount can only be accepted when the score covers its
                        // absolute value. For example, a level of 50 needs a score of at least 50.
                        // Otherwise the tap only plays the no-coin sound. Declining has no such
                        // check.
                        if(SaveData.score >= MathUtil.abs(GameState.queueLevels[0])) {
                            // Accept box spans x + 340 to x + 450 (90 + 40 + 10 + 200 = 340, width
                            // 110). Its centre at x + 395 matches the accept label drawn at + 55
                            // from the button image in draw().
                            if(super.hitTest((int)(this.rowX + 90.0F + 40.0F + 10.0F + 200.0F), this.rowY + 9, 110, 58) != 0) {
                                // The rank is set locally before the response is sent, so the next
                                // draw() already takes the rank-1 text path and the answer buttons
                                // disappear, since they are shown only while the rank is 0.
                                GameState.queueRanks[0] = 1;
                                // The reply carries the original signed level and 1 for accept.
                                // The decline below sends -1.
                                GameState.session.answerTransfer(GameState.queueNames[0], GameState.queueLabels[0], GameState.queueLevels[0], 1);
                            }
                        } else if(super.hitTest((int)(this.rowX + 90.0F + 40.0F + 10.0F + 200.0F), this.rowY + 9, 110, 58) != 0) {
                            // The rank is left at 0 here, so the buttons stay up for another try.
                            GameEngine.playSound(GameState.noCoinSound, 1, 999.0F);
                        }

                        // Decline box spans x + 460 to x + 540 (340 + 120, width 80). Its centre
                        // at x + 500 matches the label drawn at + 160 in draw(). The two boxes do
                        // not overlap, so one tap cannot both accept and decline.
                        if(super.hitTest((int)(this.rowX + 90.0F + 40.0F + 10.0F + 200.0F + 120.0F), this.rowY + 9, 80, 58) != 0) {
                            // Rank -1 sends the next draw to the final text branch, and the
                            // buttons disappear.
                            GameState.queueRanks[0] = -1;
                            GameState.session.answerTransfer(GameState.queueNames[0], GameState.queueLabels[0], GameState.queueLevels[0], -1);
                        }
                    }

                    // Negative amounts are answered the same way, but against their own handled
                    // list. A name handled for one sign still gets buttons for the other.
                    if(GameState.queueLevels[0] < 0 && GameState.mutedGiveIds.indexOf("#" + GameState.queueNames[0] + "#", 0) < 0) {
                        // Accepting a negative amount has no score check and sets rank 1 at once,
                        // the same as the positive path.
                        if(super.hitTest((int)(this.rowX + 90.0F + 40.0F + 10.0F + 200.0F), this.rowY + 9, 110, 58) != 0) {
                            GameState.queueRanks[0] = 1;
                            GameState.session.answerTransfer(GameState.queueNames[0], GameState.queueLabels[0], GameState.queueLevels[0], 1);
                        }

                        if(super.hitTest((int)(this.rowX + 90.0F + 40.0F + 10.0F + 200.0F + 120.0F), this.rowY + 9, 80, 58) != 0) {
                            GameState.queueRanks[0] = -1;
                            GameState.session.answerTransfer(GameState.queueNames[0], GameState.queueLabels[0], GameState.queueLevels[0], -1);
                        }
                    }
                }
            }
        }

        return super.endInput();
    }

    @Override
    public final int load() {
        // The base load result is discarded, and this page always reports 0.
        super.load();
        return 0;
    }
}
