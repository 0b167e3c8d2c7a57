/*
 * Builds one button in setup. Each frame, update polls that button and a close box, and draw
 * paints a framed panel with a title, eight text lines and the button. The static resetPending
 * flag is shared by all instances, and the next update that sees it re-reads the caption. setup
 * must run before draw, update or load, because they use the button without a null check.
 */
package com.ixdero.game;

/**
 * "Data Info" while signed out: the data lives only on this device; "Login" starts the Google
 * sign-in so the save can be kept in the cloud.
 */
class CloudPage extends BaseScreen {
    /**
     * Raised after a language switch; the next update re-reads the button caption.
     */
    static boolean resetPending;
    /**
     * Created by setup with label 136 at (125, 150), 240 by 60.
     */
    UiElement loginButton = null;

    public final CloudPage setup(float x, float y, int w, int h, boolean shown, float viewWidth, float viewHeight, String name) {
        super.setup(x, y, w, h, shown, viewWidth, viewHeight, name);
        loginButton = UiElement.newButton(RaceTexts.activeLabels[136], 125.0F, 150.0F, 240.0F, 60.0F, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0F, true, "");
        return this;
    }

    public final int resetState() {
        loginButton.text = RaceTexts.activeLabels[136];
        resetPending = false;
        return 0;
    }

    /**
     * Laid out like CloudPageInfo: eight lines 30 apart from 80 below the top edge, the last
     * five (the advice to log in) in yellow.
     */
    public final int draw() {
        super.beginDraw();
        if (active) {
            GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
            GameEngine.graphics.setAlpha(1.0F);
            // The outer panel is drawn in colour 8; the black area on top of it is inset 10 at the
            // sides and bottom and 46 at the top, which leaves a title strip.
            GameEngine.graphics.drawRect(-width / 2.0F, -height / 2.0F, width, height, null, 0.0F, 0.0F, 1.0F, 1.0F);
            GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
            GameEngine.graphics.drawRect(-width / 2.0F + 10.0F, -height / 2.0F + 46.0F, width - 20.0F, height - 46.0F - 10.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            GameEngine.drawTextTransformed("-", width / 2.0F - 30.0F, -height / 2.0F + 24.0F, 2.0F, 2.0F, 0.5F, 0.5F);
            GameEngine.drawTextTransformed(RaceTexts.activeLabels[127], -width / 2.0F + 10.0F, -height / 2.0F + 24.0F, 2.0F, 2.0F, 0.0F, 0.5F);
            int y = (int) (-height / 2.0F + 80.0F);
            // Draws labels 128 to 135. From i == 3 on, labels 131 to 135 stay yellow until the
            // colour is reset after the loop.
            for (int i = 0; i < 8; i++) {
                if (i == 3) {
                    GameEngine.graphics.setColor(1.0F, 1.0F, 0.0F);
                }
                GameEngine.graphics.drawText(RaceTexts.activeLabels[128 + i], -240.0F, y + i * 30, 0.0F, 0.5F);
            }
            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            loginButton.drawElement();
        }
        super.endDraw();
        return 0;
    }

    /**
     * 1 after "Login" (sign-in started, dialog closed), -1 for the close mark, otherwise
     * endUpdate's result (998 on back).
     */
    public final int update() {
        super.beginUpdate();
        // Checked before active, so a hidden dialog also gets the new caption.
        if (resetPending) {
            resetState();
        }
        if (active) {
            // The button is checked before the close box, so it wins if both are hit. Sign-in is
            // started before the dialog closes, and the result of endUpdate is dropped.
            if (loginButton.tick() != 0) {
                GameState.cloudManager.signIn();
                close(false);
                super.endUpdate();
                return 1;
            }
            // The 60 by 60 box has its corner at (width/2 - 60, -height/2 - 6), which centres it
            // on the mark drawn at (width/2 - 30, -height/2 + 24).
            if (hitTest((int) (width / 2.0F - 30.0F - 30.0F), (int) (-height / 2.0F + 24.0F - 30.0F), 60, 60) != 0) {
                super.endUpdate();
                return -1;
            }
        }
        return super.endUpdate();
    }

    @Override
    public final int load() {
        super.load();
        // loginButton is created by setup, so load must come after it.
        loginButton.load();
        return 0;
    }
}
