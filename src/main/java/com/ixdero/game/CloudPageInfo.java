/*
 * Draws a framed panel with a title, nine text lines and one button, and update reports button or
 * close-box hits. The static refreshPending flag is shared by all instances: any code may raise
 * it, and the next update calls resetState, which restores the caption and lowers the flag.
 * Pressing the button only closes the dialog; this class takes no other action.
 */
package com.ixdero.game;

/** Dialog showing a list of text lines, with a button and a close box. */
class CloudPageInfo extends BaseScreen {

    /**
     * Set from outside to ask for a resetState on the next update; resetState clears it again.
     */
    static boolean refreshPending = false;

    /**
     * Created by setup with label 146 at (125, 150), 240 by 60.
     */
    UiElement button = null;

    /**
     * Builds the panel and its single button. It must run before render, update or dispose,
     * because they use the button without a null check.
     */
    public final CloudPageInfo setup(float x, float y, int panelWidth, int panelHeight, boolean startVisible, float viewWidth, float viewHeight, String name) {
        super.setup(x, y, panelWidth, panelHeight, startVisible, viewWidth, viewHeight, name);
        this.button = UiElement.newButton(RaceTexts.activeLabels[146], 125.0f, 150.0f, 240.0f, 60.0f, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0f, true, "");
        return this;
    }

    /**
     * Restores the button label and clears the pending refresh flag.
     */
    public final int resetState() {
        this.button.text = RaceTexts.activeLabels[146];
        refreshPending = false;
        return 0;
    }

    public final int reset() {
        // Does nothing and leaves refreshPending raised; only resetState clears it.
        return 0;
    }

    public final int render() {
        super.beginDraw();
        if (this.active) {
            GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
            GameEngine.graphics.setAlpha(1.0f);
            // The outer panel in colour 8 covers the whole rectangle, which is centred on the
            // origin.
            GameEngine.graphics.drawImage((-this.width) / 2.0f, (-this.height) / 2.0f, this.width, this.height, null, 0.0f, 0.0f, 1.0f, 1.0f);
            GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
            // The inner black area is inset 10 on the sides and bottom and 46 at the top, which
            // leaves a title bar. For example, a 500x400 panel gives a 480x344 area.
            GameEngine.graphics.drawImage((-this.width) / 2.0f + 10.0f, (-this.height) / 2.0f + 46.0f, this.width - 20.0f, this.height - 46.0f - 10.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            GameEngine.drawTextTransformed("-", (this.width / 2.0f) - 30.0f, (-this.height) / 2.0f + 24.0f, 2.0f, 2.0f, 0.5f, 0.5f);
            GameEngine.drawTextTransformed(RaceTexts.activeLabels[127], (-this.width) / 2.0f + 10.0f, (-this.height) / 2.0f + 24.0f, 2.0f, 2.0f, 0.0f, 0.5f);
            // Text lines start 80 below the top edge and are 30 apart. The last three lines are
            // drawn in yellow.
            int y = (int) ((-this.height) / 2.0f + 80.0f);
            // Draws labels 137 to 145 at y, y + 30 and so on up to y + 240. For a 400-high panel,
            // y is -120 and the last line sits at 120.
            GameEngine.graphics.drawText(RaceTexts.activeLabels[137], -240.0f, y, 0.0f, 0.5f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[138], -240.0f, y + 30, 0.0f, 0.5f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[139], -240.0f, y + 60, 0.0f, 0.5f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[140], -240.0f, y + 90, 0.0f, 0.5f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[141], -240.0f, y + 120, 0.0f, 0.5f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[142], -240.0f, y + 150, 0.0f, 0.5f);
            // Yellow covers labels 143 to 145 and is reset to white before the button is drawn.
            GameEngine.graphics.setColor(1.0f, 1.0f, 0.0f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[143], -240.0f, y + 180, 0.0f, 0.5f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[144], -240.0f, y + 210, 0.0f, 0.5f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[145], -240.0f, y + 240, 0.0f, 0.5f);
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            this.button.drawElement();
        }
        super.endDraw();
        return 0;
    }

    /**
     * Returns 1 after the button is pressed, -1 when the close box is hit, and otherwise the
     * result of endUpdate. endUpdate runs on every path.
     */
    public final int update() {
        super.beginUpdate();
        // Checked before active, so a hidden dialog also refreshes its caption.
        if (refreshPending) {
            resetState();
        }
        // The close box is a 60x60 square centred on the "-" that render draws at (width/2-30,
        // -height/2+24). The button is checked first, so it wins over the close box.
        if (this.active) {
            if (this.button.tick() != 0) {
                // close(false) runs before endUpdate, and endUpdate's result is not returned on
                // this path.
                close(false);
                super.endUpdate();
                return 1;
            }
            // close box in the top-right corner
            if (hitTest((int) ((this.width / 2.0f) - 30.0f - 30.0f), (int) ((-this.height) / 2.0f + 24.0f - 30.0f), 60, 60) != 0) {
                super.endUpdate();
                return -1;
            }
        }
        return super.endUpdate();
    }

    @Override
    public final int load() {
        super.load();
        // The button comes from setup, so load must come after setup.
        this.button.load();
        return 0;
    }
}
