/*
 * Builds one button in setup. Each frame, update polls that button and a close box, and draw
 * paints a framed panel with a title, seven text lines and the button. Deleting does not sign out
 * here: it raises GameState.signOutPending and stores the request time, which other code reads
 * later. The static resetPending flag is shared by all instances and makes the next update re-read
 * the caption. setup must come before draw, update and load.
 */
package com.ixdero.game;

/**
 * "Data Info" while signed in, with "Delete Data": removes the cloud copy of the save (stored
 * under GameState.cloudAccountKey) and signs out 2.5 s later (LobbyPage runs the delayed sign-out).
 * The local save stays.
 */
class CloudPageDelete extends BaseScreen {
    /**
     * Raised after a language switch; the next update re-reads the button caption.
     */
    static boolean resetPending;
    /**
     * Created by setup with label 156 at (125, 150), 240 by 60.
     */
    UiElement deleteButton = null;

    public final CloudPageDelete setup(float x, float y, int w, int h, boolean shown, float viewWidth, float viewHeight, String name) {
        super.setup(x, y, w, h, shown, viewWidth, viewHeight, name);
        deleteButton = UiElement.newButton(RaceTexts.activeLabels[156], 125.0F, 150.0F, 240.0F, 60.0F, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0F, true, "");
        return this;
    }

    public final int resetState() {
        deleteButton.text = RaceTexts.activeLabels[156];
        resetPending = false;
        return 0;
    }

    /**
     * Seven lines 30 apart from 80 below the top edge; the warning (the last two) in yellow.
     */
    public final int draw() {
        super.beginDraw();
        if (active) {
            GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
            GameEngine.graphics.setAlpha(1.0F);
            GameEngine.graphics.drawRect(-width / 2.0F, -height / 2.0F, width, height, null, 0.0F, 0.0F, 1.0F, 1.0F);
            GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
            // A black inner area is inset 10 at the sides and bottom and 46 at the top, leaving
            // room for the title and the close mark.
            GameEngine.graphics.drawRect(-width / 2.0F + 10.0F, -height / 2.0F + 46.0F, width - 20.0F, height - 46.0F - 10.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            // The close mark and the title (label 147) are drawn at double scale, 24 below the top
            // edge.
            GameEngine.drawTextTransformed("-", width / 2.0F - 30.0F, -height / 2.0F + 24.0F, 2.0F, 2.0F, 0.5F, 0.5F);
            GameEngine.drawTextTransformed(RaceTexts.activeLabels[147], -width / 2.0F + 10.0F, -height / 2.0F + 24.0F, 2.0F, 2.0F, 0.0F, 0.5F);
            int y = (int) (-height / 2.0F + 80.0F);
            // Draws labels 149 to 155. The switch at i == 5 turns labels 154 and 155 yellow; white
            // is restored after the loop.
            for (int i = 0; i < 7; i++) {
                if (i == 5) {
                    GameEngine.graphics.setColor(1.0F, 1.0F, 0.0F);
                }
                GameEngine.graphics.drawText(RaceTexts.activeLabels[149 + i], -240.0F, y + i * 30, 0.0F, 0.5F);
            }
            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            deleteButton.drawElement();
        }
        super.endDraw();
        return 0;
    }

    /**
     * 1 after "Delete Data" (cloud copy deleted, sign-out queued, dialog closed), -1 for the close
     * mark, otherwise endUpdate's result (998 on back).
     */
    public final int update() {
        super.beginUpdate();
        // Checked before active, so a hidden dialog also refreshes its caption.
        if (resetPending) {
            resetState();
        }
        if (active) {
            // The button wins over the close box. The cloud delete is requested first, then the
            // sign-out is only flagged, and the dialog closes last; the result of endUpdate is
            // dropped.
            if (deleteButton.tick() != 0) {
                GameState.cloudManager.deleteUser(GameState.cloudAccountKey);
                GameState.signOutPending = true;
                // This timestamp marks the start of the wait before the sign-out.
                GameState.signOutRequestTime = Engine.getTimeMillis();
                close(false);
                super.endUpdate();
                return 1;
            }
            // A 60 by 60 box with its corner at (width/2 - 60, -height/2 - 6), centred on the
            // close mark.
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
        // deleteButton comes from setup, so load must come after it.
        deleteButton.load();
        return 0;
    }
}
