/*
 * Draws a fixed panel around one push button and tells its caller when that button is clicked. The
 * panel is made of coloured quads, two text labels, an icon and a state sprite. setup builds the
 * button and icon, and load then loads the base widget and the button. drawPanel and handleInput
 * are the per-frame calls; each is wrapped in the base class's begin and end calls. While active
 * is false, neither does anything inside that wrapper.
 */
package com.ixdero.game;

/**
 * Panel with one button and an icon. Call setup before drawPanel or handleInput, since playButton and
 * icon stay null until then.
 */
class LocalUnit extends UiWidget {

    /**
     * Built by setup as a 200 by 80 button at the panel's local origin. load always dereferences
     * it, and drawPanel and handleInput do so while active, so calling any of them before setup
     * throws a NullPointerException.
     */
    UiElement playButton = null;
    TextureRegion icon = null;

    /**
     * Loads the base widget first and then the button, and returns 0 whatever those loads do.
     */
    @Override
    public final int load() {
        super.load();
        playButton.load();
        return 0;
    }

    /**
     * The base setup runs first so the widget's own fields are in place before the button and icon
     * are built. Returns this for chaining.
     */
    public final LocalUnit setup(float x, float y, int w, int h, boolean active, String name) {
        // Passes the position, size, active flag and name straight to the base setup, then builds
        // the children.
        super.setup(x, y, w, h, active, name);
        playButton = UiElement.newButton(RaceTexts.activeLabels[196], 0.0f, 0.0f, 200.0f, 80.0f, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0f, true, "");
        icon = GameEngine.loadImage("iconSingle.png", 0.5f, 0.5f, 3, null);
        return this;
    }

    /**
     * Sets the button text to 1.3 times on both axes. Nothing in this class sets it back, so the
     * larger text stays until other code changes those fields. Always returns 0.
     */
    public final int enlargeButton() {
        playButton.textScaleX = 1.3f;
        playButton.textScaleY = 1.3f;
        return 0;
    }

    /**
     * Base render comes first and the overlay last, so the overlay stays on top. The panel is only
     * drawn while active.
     */
    public final int drawPanel() {
        super.beginRender();
        if (active) {
            GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
            // The quads are placed from originX and originY, so they move with the widget.
            GameEngine.graphics.drawQuad(originX + 20, originY + 975, 700.0f, 54.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
            GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
            GameEngine.graphics.drawQuad(originX + 123, originY + 167, 500.0f, 840.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
            GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
            GameEngine.graphics.drawQuad(originX + 158, originY + 408, 435.0f, 287.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
            GameEngine.graphics.setColor(1.0f, 0.376f, 0.47f);
            GameEngine.graphics.drawQuad(originX + 123, originY + 700, 500.0f, 60.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            // This title is drawn at x 0 but follows originY, so it moves with the widget
            // vertically only.
            GameEngine.drawTextTransformed(RaceTexts.activeLabels[35].trim(), 0.0f, originY + 325, 3.5f, 3.5f, 0.5f, 1.0f);
            // Alpha and colour carry over to later draws, so the 0.3 set for the icon is put back
            // to 1.0 before the caption.
            GameEngine.graphics.setAlpha(0.3f);
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            // The icon and caption use fixed coordinates and don't follow originX or originY.
            GameEngine.graphics.draw(icon, 0.0f, -453.0f);
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            GameEngine.graphics.setAlpha(1.0f);
            GameEngine.drawTextTransformed(RaceTexts.activeLabels[195], 0.0f, -435.0f, 1.0f, 1.0f, 0.5f, 1.0f);
            GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            GameEngine.graphics.setAlpha(1.0f);
            // The state sprite is drawn at full alpha, offset 375 and 551 from the origin.
            GameEngine.graphics.draw(GameState.machineStateSprites[0], originX + 375, originY + 551);
            GameEngine.graphics.setAlpha(1.0f);
            GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
            GameEngine.graphics.drawQuad(originX + 360, originY + 800, 176.0f, 185.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
            GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
            GameEngine.graphics.drawQuad(originX + 365, originY + 903, 168.0f, 72.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
            GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
            GameEngine.graphics.drawQuad(originX + 323, originY + 765, 216.0f, 50.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
            GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
            // The last quad is drawn black at 0.3 alpha, and the button is drawn after it so it
            // sits on top of every quad.
            GameEngine.graphics.setAlpha(0.3f);
            GameEngine.graphics.drawQuad(originX + 123, originY + 340, 500.0f, 60.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
            playButton.drawElement();
        }
        super.endRender();
        return 0;
    }

    public final int handleInput() {
        super.beginUpdate();
        // When inactive, the button is never ticked. A click calls endUpdate and returns 1.
        if (active && playButton.tick() != 0) {
            super.endUpdate();
            return 1;
        }
        // When there is no click, or the panel is inactive, the base endUpdate result is returned
        // instead of 1.
        return super.endUpdate();
    }
}
