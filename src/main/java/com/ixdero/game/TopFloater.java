/*
 * Draws and reads the top bar each frame, in coordinates centred on the bar. drawFront paints the
 * bar, a shadow strip, the player's icon, the score and both buttons between beginRender and
 * endRender. handleInput tests the buttons and the icon area between beginUpdate and endUpdate.
 * setup must run before load, reset, drawFront or handleInput, since it creates the two buttons
 * they use.
 */
package com.ixdero.game;

/**
 * The 90-unit bar across the top of the lobby and of a machine: a back button on the left, the
 * player's profile icon next to it, and on the right the coin count with an add-coin button.
 * handleInput returns 1 for back (leave the machine or exit the game), 2 for the profile icon, 3
 * for add-coin (the coin shop), 999 for any other tap on the bar, else 0.
 */
class TopFloater extends UiWidget {
    UiElement backButton = null;
    UiElement coinButton = null;

    public final TopFloater setup(float x, float y, int w, int h, boolean shown, String name) {
        super.setup(x, y, w, h, shown, name);
        // Positions are relative to the bar's centre: with w 720 the back button sits at x -305
        // and the coin button at 310.
        backButton = UiElement.newButton("<", -w / 2.0F + 55.0F, 0.0F, 90.0F, 70.0F, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0F, true, "");
        coinButton = UiElement.newImage("", w / 2.0F - 50.0F, 0.0F, "addCoin.png", "", true, "");
        return this;
    }

    /**
     * Shows both buttons again and replays their show tween.
     */
    public final int reset() {
        backButton.start(true);
        coinButton.start(true);
        return 0;
    }

    public final int drawFront() {
        super.beginRender();
        if (active) {
            GameEngine.graphics.setColor(GameState.colorR[9], GameState.colorG[9], GameState.colorB[9]);
            GameEngine.graphics.setAlpha(1.0F);
            GameEngine.graphics.fillRect(-width / 2.0F, -height / 2.0F, width, height, null, 0.0F, 0.0F, 1.0F, 1.0F);
            // half-alpha shadow strip under the bar
            GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
            GameEngine.graphics.setAlpha(0.5F);
            GameEngine.graphics.fillRect(-width / 2.0F, height / 2.0F, width, 10.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
            GameEngine.graphics.setAlpha(1.0F);
            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            // Icons from 80 on come from the second sheet.
            if (SaveData.playerIcon < 80) {
                // The icon is centred 150 units in from the left edge, the same point
                // handleInput's 76x76 hit box is built around.
                GameEngine.graphics.drawImage(GameState.iconSet1Sprites[SaveData.playerIcon], -width / 2.0F + 150.0F, 0.0F);
            } else {
                GameEngine.graphics.drawImage(GameState.iconSet2Sprites[SaveData.playerIcon - 80], -width / 2.0F + 150.0F, 0.0F);
            }
            // The score sits 100 units in from the right edge, left of the coin button at 50.
            GameEngine.drawTextSized(String.valueOf(SaveData.score), width / 2.0F - 100.0F, 0.0F, 1.5F, 1.0F, 0.5F);
            backButton.drawElement();
            coinButton.drawElement();
        }
        super.endRender();
        return 0;
    }

    public final int handleInput() {
        super.beginUpdate();
        if (active) {
            // The buttons are tested before the icon box and the bar-wide press, so a tap on a
            // button returns its own code rather than 2 or 999.
            if (backButton.tick() != 0) {
                // Every early return calls endUpdate first, so each beginUpdate stays paired.
                super.endUpdate();
                return 1;
            }
            if (coinButton.tick() != 0) {
                super.endUpdate();
                return 3;
            }
            // the 76-unit profile icon
            if (isPressedIn((int) (-width / 2.0F + 150.0F - 38.0F), -38, 76, 76) != 0) {
                // Example: with width 720 the box spans x -248 to -172 and y -38 to 38, around the
                // icon drawn at -210, 0.
                super.endUpdate();
                return 2;
            }
            if (pressed) {
                super.endUpdate();
                return 999;
            }
        }
        return super.endUpdate();
    }

    @Override
    public final int load() {
        // Both buttons load their images after the base widget.
        super.load();
        backButton.load();
        coinButton.load();
        return 0;
    }
}
