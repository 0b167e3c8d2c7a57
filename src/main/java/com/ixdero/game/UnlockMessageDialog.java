package com.ixdero.game;

// Dialog offering an item for sale: shows its name, its price and a buy
// button, plus a close button in the title bar.
class UnlockMessageDialog extends BaseScreen {

    /** Set to ask the dialog to reset itself on the next update. */
    static boolean resetRequested;
    /** Index into GameState.messagePrices of the item offered. */
    static int  selectedIndex;
    /** Info text; two lines may be separated by '|'. */
    static String pendingInfo;

    // Buy button
    UiElement  button  = null;

    /**
     * Set up the purchase dialog.
     * @param x           x position
     * @param y           y position
     * @param w           width
     * @param h           height
     * @param shown       passed on to the base screen
     * @param viewWidth   passed on to the base screen
     * @param viewHeight  passed on to the base screen
     * @param name        passed on to the base screen
     * @return            this (for chaining)
     */
    public final UnlockMessageDialog setup(float x, float y, int w, int h,
            boolean shown, float viewWidth, float viewHeight, String name) {
        // All arguments go to BaseScreen.setup before the buy button is made.
        super.setup(x, y, w, h, shown, viewWidth, viewHeight, name);
        // Buy button
        button = UiElement.newButton(
                RaceTexts.activeLabels[0],
                0.0f, 140.0f, 200.0f, 60.0f,
                "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0f, true, "");
        return this;
    }

    /**
     * Reset the dialog.
     * @return 0
     */
    public final int resetState() {
        // Re-reading label 0 picks up the caption from whichever label table is now active.
        button.text    = RaceTexts.activeLabels[0];
        resetRequested = false;
        return 0;
    }

    /**
     * Return status value.
     * @return 0
     */
    public final int reset() {
        return 0;
    }

    /**
     * Draw the dialog.
     * @return 0
     */
    public final int draw() {
        super.beginDraw();

        // beginDraw and endDraw stay paired even when hidden.
        if (active) {
            // Background plate
            GameEngine.graphics.setColor(
                    GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
            GameEngine.graphics.setAlpha(1.0f);
            // The plate covers the whole dialog, centred on its origin, in entry 8 of GameState's
            // colour table.
            GameEngine.graphics.drawImage(
                    -width / 2.0f, -height / 2.0f, width, height, null, 0.0f, 0.0f, 1.0f, 1.0f);
            GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
            // Inner panel is inset 10 on the sides and bottom and 46 at the top, leaving the title
            // bar. For example, 480x300 gives 460x244.
            GameEngine.graphics.drawImage(
                    -width / 2.0f + 10.0f, -height / 2.0f + 46.0f,
                    width - 20.0f, height - 46.0f - 10.0f,
                    null, 0.0f, 0.0f, 1.0f, 1.0f);

            // Title-bar close button and title
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            GameEngine.drawTextTransformed("-",
                    width / 2.0f - 30.0f, -height / 2.0f + 24.0f, 2.0f, 2.0f, 0.5f, 0.5f);
            GameEngine.drawTextTransformed(RaceTexts.activeLabels[79],
                    -width / 2.0f + 10.0f, -height / 2.0f + 24.0f, 2.0f, 2.0f, 0.0f, 0.5f);

            // Info string: one or two lines, or blank
            if (selectedIndex != -1) {
                // textY is 87 below the top edge; with height 300 it is -63, which puts the
                // plate's top at -34.
                final float textY = -height / 2.0f + 87.0f;
                final float rowOffset = 64;
                // The heading is centred 120 above the dialog centre in the colour still set,
                // white from the title.
                GameEngine.graphics.drawString(
                        RaceTexts.activeLabels[85], 0.0f, -120.0f, 0.5f, 0.5f);
                GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                GameEngine.graphics.setAlpha(0.15f);
                // A 447x62 plate at 0.15 alpha starting 15 in from the left edge; its top lines up
                // with the first text row.
                GameEngine.graphics.drawImage(
                        -width / 2.0f + 15.0f,
                        textY + rowOffset - 32.0f - 3.0f,
                        447.0f, 62.0f,
                        null, 0.0f, 0.0f, 1.0f, 1.0f);

                // pendingInfo must not be null here. An empty string draws no info text, only the
                // plate.
                if (pendingInfo.compareTo("") != 0) {
                    // Example: "Gold|Silver" gives row1 "Gold" and row2 "Silver".
                    final String[] parts = StringUtil.split(pendingInfo, "|");
                    final String row1, row2;
                    // Only the first two '|'-separated parts are shown. Without a '|', the whole
                    // string is one line.
                    if (StringUtil.lengthOf(parts) > 1) {
                        row1 = parts[0];
                        row2 = parts[1];
                    } else {
                        // Without a second part, row1 takes all of pendingInfo rather than
                        // parts[0].
                        row1 = pendingInfo;
                        row2 = "";
                    }
                    // Widths are cut to whole units before they are compared.
                    final int row1Width = (int)GameEngine.font.textWidth(row1);
                    final int row2Width = (int)GameEngine.font.textWidth(row2);
                    // The wider row decides lineUnit, though only the single-line case reads it.
                    final int maxWidth  = (row2Width > row1Width) ? row2Width : row1Width;
                    // Negative widths count as 0.
                    final int widthUnit = maxWidth > 0 ? maxWidth : 0;
                    // Rounds the width up to the next multiple of 40, always at least 40. For
                    // example, 0 gives 40, 40 gives 80 and 165 gives 200. A single line is doubled
                    // only while its width is under 160.
                    final int lineUnit  = (widthUnit / 40 + 1) * 40;
                    // Where this value is used, it is always 2, since only that branch reads it.
                    final float infoScale =
                            (row2.compareTo("") == 0 && lineUnit < 200) ? 2.0f : 1.0f;

                    GameEngine.graphics.setAlpha(1.0f);
                    // Info text is drawn opaque in pure green, so the plate's 0.15 alpha is undone
                    // first.
                    GameEngine.graphics.setColor(0.0f, 1.0f, 0.0f);

                    // An empty row2 means a single line, which is doubled only while it is narrow
                    // enough.
                    if (row2.compareTo("") == 0) {
                        if (lineUnit < 200) {
                            // Example: a 120-unit line gives lineUnit 160 and is drawn at scale 2,
                            // while a 170-unit line gives 200 and takes the normal-size branch.
                            GameEngine.drawTextSized(row1,
                                    -width / 2.0f + 28.0f,
                                    textY + rowOffset - 32.0f - 3.0f,
                                    infoScale, 0.0f, 0.0f);
                        } else {
                            // A single line too wide for double size is drawn at normal size, 12
                            // lower than the doubled text.
                            GameEngine.graphics.drawString(row1,
                                    -width / 2.0f + 28.0f,
                                    textY + rowOffset - 32.0f - 3.0f + 12.0f,
                                    0.0f, 0.0f);
                        }
                    } else {
                        // Two rows are always drawn at normal size, whatever their widths.
                        GameEngine.graphics.drawString(row1,
                                -width / 2.0f + 28.0f,
                                textY + rowOffset - 32.0f - 3.0f,
                                0.0f, 0.0f);
                        // The second line sits 32 below the first.
                        GameEngine.graphics.drawString(row2,
                                -width / 2.0f + 28.0f,
                                textY + rowOffset - 3.0f,
                                0.0f, 0.0f);
                    }
                }
            }

            // Back to white, since the info text may have left green set.
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);

            // Prompt + price string
            GameEngine.graphics.drawString(RaceTexts.activeLabels[84], 0.0f, 50.0f, 0.5f, 0.5f);
            // Requires selectedIndex to be a valid index of messagePrices whenever the dialog is
            // visible.
            GameEngine.graphics.drawString(
                    RaceTexts.activeLabels[81] +
                    GameState.messagePrices[selectedIndex] +
                    RaceTexts.activeLabels[82],
                    0.0f, 80.0f, 0.5f, 0.5f);

            // Buy button
            button.drawElement();
        }

        super.endDraw();
        return 0;
    }

    /**
     * Update the purchase dialog one frame.
     * @return 1 when bought, -1 when closed, otherwise the base update result
     */
    public final int update() {
        super.beginUpdate();
        // Runs before input is read, so the button label is restored before this frame's tick.
        if (resetRequested) {
            resetState();
        }

        // While inactive no input is tested, and only endUpdate's result is returned.
        if (active) {
            // Buy button
            if (button.tick() != 0) {
                // A score equal to the price is enough. A buy in the same frame as a close click
                // wins, since this returns first.
                if (SaveData.score >= GameState.messagePrices[selectedIndex]) {
                    // Enough money: confirm purchase
                    super.endUpdate();
                    // endUpdate must still pair with beginUpdate on every early return.
                    return 1;
                }
                // Not enough money: play the warning sound
                GameEngine.playSound(GameState.noCoinSound, 1, 999.0f);
            }

            // Close button in the title bar
            if (hitTest(
                    (int)(width / 2.0f - 30.0f - 30.0f),
                    (int)(-height / 2.0f + 24.0f - 30.0f),
                    60, 60) != 0) {
                // Reached when the 60x60 box centred on the "-" glyph drawn in draw() is hit.
                GameEngine.playSound(GameEngine.clickEffect, 1, 999.0f);
                // This dialog does not call close itself; the -1 only tells the caller it was
                // dismissed.
                super.endUpdate();
                return -1;
            }
        }

        // Reached when neither the buy button nor the close box was hit, or the dialog is
        // inactive.
        return super.endUpdate();
    }

    /**
     * Release resources held by this dialog.
     * @return 0
     */
    @Override
    public final int load() {
        super.load();
        // The buy button's images are loaded after the base screen's own.
        button.load();
        return 0;
    }
}
