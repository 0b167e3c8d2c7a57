/*
 * Modal warning panel with a title, one centred message, a back button and a "-" close mark at the
 * top right. setup must run before load, render, update or resetState, because all of them use the
 * backButton it creates. render draws only while active. update first applies any pending caption
 * refresh; then, while active, it checks the back button, the close mark and any other touch, and
 * the first hit decides the result. Raising the static pendingReset makes the next update of any
 * instance re-read the back caption.
 */
package com.ixdero.game;

class NoSocketWarning extends BaseScreen {
    /**
     * Null until setup builds it, so a call that reaches it before setup throws a
     * NullPointerException.
     */
    UiElement backButton = null;
    /**
     * Static, so one flag is shared by every NoSocketWarning.
     */
    static boolean pendingReset = false;

    public final NoSocketWarning setup(float cx, float cy, int width, int height, boolean visible, float viewWidth, float viewHeight, String name) {
        super.setup(cx, cy, width, height, visible, viewWidth, viewHeight, name);
        // The caption comes from activeLabels[0], the same entry resetState re-reads, and the
        // button uses the red normal and pushed images.
        this.backButton = UiElement.newButton(RaceTexts.activeLabels[0],
                0.0F, 60.0F, 150.0F, 60.0F, "",
                "mbuttonRed.png", "mbuttonRed_push.png",
                10.0F, true, "");
        return this;
    }

    /**
     * Restores the back label and clears the shared flag.
     */
    public final int resetState() {
        this.backButton.text = RaceTexts.activeLabels[0];
        pendingReset = false;
        return 0;
    }

    public final int reset() {
        return 0;
    }

    /**
     * Coordinates are relative to the screen centre, so the rectangle starts at minus half the
     * width and height.
     */
    public final int render() {
        super.beginDraw();
        if (this.active) {
            // background
            GameEngine.graphics.setColor(
                    GameState.colorR[8],
                    GameState.colorG[8],
                    GameState.colorB[8]
            );
            GameEngine.graphics.setAlpha(1.0F);
            GameEngine.graphics.drawRect(
                    -this.width / 2.0F, -this.height / 2.0F,
                    this.width, this.height,
                    null, 0.0F, 0.0F, 1.0F, 1.0F
            );

            // black inner panel
            GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
            // 10 border on the sides and bottom, 46 on top for title and minus; 300 by 200 gives a
            // 280 by 144 panel.
            GameEngine.graphics.drawRect(
                    -this.width / 2.0F + 10.0F,
                    -this.height / 2.0F + 46.0F,
                    this.width - 20.0F,
                    this.height - 46.0F - 10.0F,
                    null, 0.0F, 0.0F, 1.0F, 1.0F
            );

            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);

            // minus sign (close button)
            GameEngine.drawTextTransformed("-",
                    this.width / 2.0F - 30.0F,
                    -this.height / 2.0F + 24.0F,
                    2.0F, 2.0F,
                    0.5F, 0.5F
            );

            // title
            GameEngine.drawTextTransformed(
                    RaceTexts.activeLabels[33],
                    -this.width / 2.0F + 10.0F,
                    -this.height / 2.0F + 24.0F,
                    2.0F, 2.0F,
                    0.0F, 0.5F
            );

            // center label
            GameEngine.graphics.drawText(RaceTexts.activeLabels[34], 0.0F, 0.0F, 0.5F, 0.5F);

            // back button
            this.backButton.drawElement();
        }
        super.endDraw();
        return 0;
    }

    public final int update() {
        super.beginUpdate();
        // Checked before active, so the reset runs even while hidden.
        if (pendingReset) {
            this.resetState();
        }
        // The close box is 60 by 60, with its top-left 30 left of and 30 above the "-" at (width/2
        // - 30, -height/2 + 24), so it is centred on the mark. A 300-wide panel puts it from x 90
        // to 150.
        if (this.active) {
            // back button
            if (this.backButton.tick() != 0) {
                // Each early return still calls endUpdate to pair it with beginUpdate, then
                // returns its own code instead of endUpdate's result.
                this.close(false);
                super.endUpdate();
                return -1;
            }
            // close button
            if (this.hitTest(
                    (int) (this.width / 2.0F - 30.0F - 30.0F),
                    (int) (-this.height / 2.0F + 24.0F - 30.0F),
                    60,
                    60
            ) != 0) {
                GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
                this.close(false);
                super.endUpdate();
                return -1;
            }
            // Any other touch on an active panel returns 999 without closing it, and only after
            // both buttons missed.
            if (this.touched() != 0) {
                super.endUpdate();
                return 999;
            }
        }
        return super.endUpdate();
    }

    @Override
    public final int load() {
        super.load();
        this.backButton.load();
        return 0;
    }
}
