/*
 * update first reapplies the caption when resetRequested is set, then checks the buy button and
 * the close mark. draw lays out the frame, the emoji, the prompt and the price. The dialog only
 * reports a purchase and never changes the score or unlock state itself. setup must run before the
 * other methods, since it makes the buy button they use.
 */
package com.ixdero.game;

/**
 * "UNLOCK" dialog for a locked emoji: shows emoji selectedIndex and its price
 * GameState.emojiPrices[selectedIndex], with a buy button and a close mark. The emoji picker sets
 * selectedIndex when a locked cell is tapped; the parent opens this dialog while it is not -1 and
 * does the buying itself on a result from 1 to 997.
 */
class UnlockEmojiDialog extends BaseScreen {
    /**
     * Index of the emoji offered, -1 when none.
     */
    static int selectedIndex;
    /**
     * Raised after a language switch; the next update re-reads the button caption.
     */
    static boolean resetRequested;
    UiElement buyButton = null;

    public final UnlockEmojiDialog setup(float x, float y, int w, int h, boolean shown, float viewWidth, float viewHeight, String name) {
        super.setup(x, y, w, h, shown, viewWidth, viewHeight, name);
        // The button sits 140 below centre, under the price line at 80; its caption is whatever
        // activeLabels[0] holds at setup, which is why resetState reads it again.
        buyButton = UiElement.newButton(RaceTexts.activeLabels[0], 0.0F, 140.0F, 200.0F, 60.0F, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0F, true, "");
        return this;
    }

    public final int resetState() {
        // Re-reads the caption from the active label table and clears the flag, so a language
        // switch shows after one update.
        buyButton.text = RaceTexts.activeLabels[0];
        resetRequested = false;
        return 0;
    }

    /**
     * Same frame as the other unlock dialogs: panel, black inset below a 46-unit title strip,
     * "-" close mark at the top right. The emoji is drawn at double size above the price.
     */
    public final int draw() {
        super.beginDraw();
        if (active) {
            GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
            GameEngine.graphics.setAlpha(1.0F);
            GameEngine.graphics.drawRect(-width / 2.0F, -height / 2.0F, width, height, null, 0.0F, 0.0F, 1.0F, 1.0F);
            GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
            // The inset is width - 20 by height - 56, for example 460x244 for a 480x300 dialog,
            // below the 46-unit strip that holds the title and the close mark.
            GameEngine.graphics.drawRect(-width / 2.0F + 10.0F, -height / 2.0F + 46.0F, width - 20.0F, height - 46.0F - 10.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            GameEngine.drawTextTransformed("-", width / 2.0F - 30.0F, -height / 2.0F + 24.0F, 2.0F, 2.0F, 0.5F, 0.5F);
            GameEngine.drawTextTransformed(RaceTexts.activeLabels[79], -width / 2.0F + 10.0F, -height / 2.0F + 24.0F, 2.0F, 2.0F, 0.0F, 0.5F);
            if (selectedIndex != -1) {
                // With selectedIndex -1, the emoji and the price line are skipped, leaving the
                // prompt and the button.
                GameEngine.graphics.drawImageTransformed(GameState.emojiFrames[selectedIndex], 0.0F, -55.0F, 0.0F, 2.0F, 2.0F);
            }
            GameEngine.graphics.drawText(RaceTexts.activeLabels[83], 0.0F, 50.0F, 0.5F, 0.5F);
            if (selectedIndex != -1) {
                GameEngine.graphics.drawText(RaceTexts.activeLabels[81] + String.valueOf(GameState.emojiPrices[selectedIndex]) + RaceTexts.activeLabels[82], 0.0F, 80.0F, 0.5F, 0.5F);
            }
            buyButton.drawElement();
        }
        super.endDraw();
        return 0;
    }

    /**
     * 1 when the buy button is hit and the score covers the price (the parent takes the coins and
     * unlocks the emoji), -1 for the close mark, otherwise endUpdate's result (998 on back). Without
     * enough coins the buy button plays the no-coin sound and the dialog stays.
     */
    public final int update() {
        super.beginUpdate();
        if (resetRequested) {
            resetState();
        }
        if (active) {
            if (buyButton.tick() != 0) {
                // selectedIndex is checked before the price is read, so a buy with nothing
                // selected plays the no-coin sound instead of indexing with -1.
                if (selectedIndex != -1 && SaveData.score >= GameState.emojiPrices[selectedIndex]) {
                    super.endUpdate();
                    return 1;
                }
                // No return here, so the close-mark test still runs in the same frame.
                GameEngine.playSound(GameState.noCoinSound, 1, 999.0F);
            }
            // The 60x60 box starts 60 left of the right edge and 6 above the top, centred on the
            // "-" drawn at width / 2 - 30, -height / 2 + 24; for 480x300 it covers x 180 to 240
            // and y -156 to -96.
            if (hitTest((int) (width / 2.0F - 30.0F - 30.0F), (int) (-height / 2.0F + 24.0F - 30.0F), 60, 60) != 0) {
                GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
                super.endUpdate();
                return -1;
            }
        }
        return super.endUpdate();
    }

    @Override
    public final int load() {
        // The buy button's images load after the base screen's.
        super.load();
        buyButton.load();
        return 0;
    }
}
