/*
 * Two-button dialog built by setup, drawn by draw and driven by update. setup must run first,
 * because resetState, draw, update and load all use the buttons it creates. update refreshes the
 * captions when resetPending is set, even while hidden. Then, while active, it checks "Yes", then
 * "No", then the close mark, and the first hit ends the frame.
 */
package com.ixdero.game;

/**
 * "PERMISSION" dialog, opened when leaving the game while notifications are not allowed
 * (GameState.exitGame raises showPermissionDialog instead of closing). "Yes" asks the system for the
 * notification permission and closes the dialog; "No" saves and closes the game.
 */
class PermissionDialog extends BaseScreen {
    /**
     * Raised after a language switch; the next update re-reads the button captions.
     */
    static boolean resetPending;
    UiElement yesButton = null;
    UiElement noButton = null;

    public final PermissionDialog setup(float x, float y, int w, int h, boolean shown, float viewWidth, float viewHeight, String name) {
        super.setup(x, y, w, h, shown, viewWidth, viewHeight, name);
        // Captions come from activeLabels[1] and [9], the same entries resetState re-reads.
        yesButton = UiElement.newButton(RaceTexts.activeLabels[1], -110.0F, 100.0F, 180.0F, 60.0F, "", "mbuttonGreen.png", "mbuttonGreen_push.png", 10.0F, true, "");
        noButton = UiElement.newButton(RaceTexts.activeLabels[9], 110.0F, 100.0F, 180.0F, 60.0F, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0F, true, "");
        return this;
    }

    public final int resetState() {
        yesButton.text = RaceTexts.activeLabels[1];
        noButton.text = RaceTexts.activeLabels[9];
        resetPending = false;
        return 0;
    }

    public final int draw() {
        super.beginDraw();
        if (active) {
            GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
            GameEngine.graphics.setAlpha(1.0F);
            GameEngine.graphics.drawRect(-width / 2.0F, -height / 2.0F, width, height, null, 0.0F, 0.0F, 1.0F, 1.0F);
            GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
            GameEngine.graphics.drawRect(-width / 2.0F + 10.0F, -height / 2.0F + 46.0F, width - 20.0F, height - 46.0F - 10.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            GameEngine.drawTextTransformed("-", width / 2.0F - 30.0F, -height / 2.0F + 24.0F, 2.0F, 2.0F, 0.5F, 0.5F);
            GameEngine.drawTextTransformed(RaceTexts.activeLabels[97], -width / 2.0F + 10.0F, -height / 2.0F + 24.0F, 2.0F, 2.0F, 0.0F, 0.5F);
            // Four lines, 30 apart, from 80 below the top edge.
            int y = (int) (-height / 2.0F + 80.0F);
            // With height 300 the first line starts at -70, so the lines land at -70, -40, -10 and
            // 20, drawn from activeLabels[98] to [101].
            for (int i = 0; i < 4; i++) {
                GameEngine.graphics.drawText(RaceTexts.activeLabels[98 + i], 0.0F, y + i * 30, 0.5F, 0.5F);
            }
            yesButton.drawElement();
            noButton.drawElement();
        }
        super.endDraw();
        return 0;
    }

    /**
     * -1 after "Yes" (the permission is asked) or the close mark; after "No" the game is saved and
     * closed. Otherwise endUpdate's result (998 on back).
     */
    public final int update() {
        super.beginUpdate();
        // Checked before active, so the captions refresh even while the dialog is hidden.
        if (resetPending) {
            resetState();
        }
        if (active) {
            if (yesButton.tick() != 0) {
                GameState.notificationHelper.requestPermission();
                // Each early return still calls endUpdate, pairing it with beginUpdate, but
                // returns -1 instead of its result.
                super.endUpdate();
                return -1;
            }
            if (noButton.tick() != 0) {
                SaveData.saveGame("Exit", true);
                GameState.appUtil.closeApp();
                super.endUpdate();
                return -1;
            }
            // The hit box is the 60 by 60 square centred on the "-" drawn at (width/2 - 30,
            // -height/2 + 24); a hit plays the click and returns -1.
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
        // Loads the base screen first, then each button's images.
        super.load();
        yesButton.load();
        noButton.load();
        return 0;
    }
}
