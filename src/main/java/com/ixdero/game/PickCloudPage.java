/*
 * Panel offering cloud or local save data: setup builds the two buttons, render draws the frame,
 * title, explanation lines and buttons, and update acts on a choice. A cloud choice loads
 * GameState.pendingCloudSave when it holds data and saves it. A local choice saves what is already
 * in memory, and both return 1. The close box instead signs out of the cloud manager, sets
 * pendingRecordSent and empties cloudAccountKey. setup must run before the other methods, which
 * all use its buttons.
 */
package com.ixdero.game;

/** Dialog choosing between cloud and local save data; the close box cancels. */
class PickCloudPage extends BaseScreen {

    /**
     * Set from outside to ask for a resetState on the next update; resetState clears it again.
     */
    static boolean refreshPending = false;

    UiElement cloudButton = null;
    UiElement localButton = null;

    /**
     * x, y, startVisible, viewWidth, viewHeight and name pass straight to BaseScreen.setup; only
     * panelHeight is read again here, to place the buttons.
     */
    public final PickCloudPage setup(float x, float y, int panelWidth, int panelHeight, boolean startVisible, float viewWidth, float viewHeight, String name) {
        super.setup(x, y, panelWidth, panelHeight, startVisible, viewWidth, viewHeight, name);
        // This is the top edge in centre-origin coordinates, using integer division. For a height
        // of 600, top is -300, so the buttons sit at y -140 and -40.
        int top = -panelHeight / 2;
        // Both buttons are 400 by 60 with red images and captions from activeLabels[157] and
        // [158], placed 100 apart vertically.
        this.cloudButton = UiElement.newButton(RaceTexts.activeLabels[157], 0.0f, top + 160, 400.0f, 60.0f, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0f, true, "");
        this.localButton = UiElement.newButton(RaceTexts.activeLabels[158], 0.0f, top + 260, 400.0f, 60.0f, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0f, true, "");
        return this;
    }

    public final int resetState() {
        this.cloudButton.text = RaceTexts.activeLabels[157];
        this.localButton.text = RaceTexts.activeLabels[158];
        refreshPending = false;
        return 0;
    }

    public final int reset() {
        return 0;
    }

    public final int render() {
        super.beginDraw();
        if (this.active) {
            GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
            GameEngine.graphics.setAlpha(1.0f);
            GameEngine.graphics.drawImage((-this.width) / 2.0f, (-this.height) / 2.0f, this.width, this.height, null, 0.0f, 0.0f, 1.0f, 1.0f);
            GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
            GameEngine.graphics.drawImage((-this.width) / 2.0f + 10.0f, (-this.height) / 2.0f + 46.0f, this.width - 20.0f, this.height - 46.0f - 10.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            GameEngine.drawTextTransformed("-", (this.width / 2.0f) - 30.0f, (-this.height) / 2.0f + 24.0f, 2.0f, 2.0f, 0.5f, 0.5f);
            GameEngine.drawTextTransformed(RaceTexts.activeLabels[159], (-this.width) / 2.0f + 10.0f, (-this.height) / 2.0f + 24.0f, 2.0f, 2.0f, 0.0f, 0.5f);
            // With height 600, y is -220, so the white lines sit at -220, -190 and -90, and the
            // red block of six runs from 10 to 160 in steps of 30.
            int y = (int) ((-this.height) / 2.0f + 80.0f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[160], 0.0f, y, 0.5f, 0.5f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[161], 0.0f, y + 30, 0.5f, 0.5f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[162], 0.0f, y + 130, 0.5f, 0.5f);
            GameEngine.graphics.setColor(1.0f, 0.0f, 0.0f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[163], 0.0f, y + 230, 0.5f, 0.5f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[164], 0.0f, y + 260, 0.5f, 0.5f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[165], 0.0f, y + 290, 0.5f, 0.5f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[166], 0.0f, y + 320, 0.5f, 0.5f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[167], 0.0f, y + 350, 0.5f, 0.5f);
            GameEngine.graphics.drawText(RaceTexts.activeLabels[168], 0.0f, y + 380, 0.5f, 0.5f);
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            this.cloudButton.drawElement();
            this.localButton.drawElement();
        }
        super.endDraw();
        return 0;
    }

    /**
     * Returns 1 after either button, -1 when the close box is hit, and otherwise the result of
     * endUpdate. The cloud button is checked before the local button, and both before the close
     * box.
     */
    public final int update() {
        super.beginUpdate();
        // Checked before active, so the captions refresh even while the panel is hidden.
        if (refreshPending) {
            resetState();
        }
        if (this.active) {
            if (this.cloudButton.tick() != 0) {
                // The panel closes before any save work. A press while pendingCloudSave is empty
                // closes and returns 1 with nothing loaded or saved and saveSourceChosen
                // unchanged. pendingCloudSave must be non-null, since compareTo is called on it.
                close(false);
                // Cloud data is applied only when GameState.pendingCloudSave is non-empty. It is loaded and
                // saved, then cleared, so a later cloud press does not load it again.
                if (GameState.pendingCloudSave.compareTo("") != 0) {
                    SaveData.loadFromString(GameState.pendingCloudSave);
                    // This is the same value the local path sets, so either choice leaves
                    // saveSourceChosen at 1 once data is saved.
                    SaveData.saveSourceChosen = 1;
                    SaveData.saveGame("user pick cloud", true);
                    GameState.pendingCloudSave = "";
                }
                super.endUpdate();
                return 1;
            }
            // The local choice loads nothing and saves the data already in memory.
            if (this.localButton.tick() != 0) {
                close(false);
                SaveData.saveSourceChosen = 1;
                SaveData.saveGame("user pick local", true);
                super.endUpdate();
                return 1;
            }
            // close box in the top-right corner
            if (hitTest((int) ((this.width / 2.0f) - 30.0f - 30.0f), (int) ((-this.height) / 2.0f + 24.0f - 30.0f), 60, 60) != 0) {
                // Cancelling saves nothing and leaves GameState.pendingCloudSave untouched. It clears the
                // queue and the player text and raises the cancelled flag.
                GameEngine.playSound(GameEngine.clickEffect, 1, 999.0f);
                close(false);
                // saveSourceChosen keeps its value on this path, so only a button press sets it.
                GameState.cloudManager.signOut();
                GameState.pendingRecordSent = true;
                GameState.cloudAccountKey = "";
                // Every early return still calls endUpdate to pair it with beginUpdate, then
                // returns its own code.
                super.endUpdate();
                return -1;
            }
        }
        return super.endUpdate();
    }

    @Override
    public final int load() {
        // Base resources load first, then each button's.
        super.load();
        this.cloudButton.load();
        this.localButton.load();
        return 0;
    }
}
