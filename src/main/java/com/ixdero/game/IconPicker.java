/*
 * Draws and hit-tests the profile icon grid. The sheet field picks which 80 icons fill the 8 by 10
 * grid, and render and update both place cells through gridLeft and gridTop, so drawing and
 * tapping stay aligned. applyStyle should run before the picker opens, so that the sheet matches
 * the icon in use. update returns icon + 1, so icon 0 comes back as 1. A tap on a locked icon is
 * handed to UnlockIconDialog.selectedIndex instead.
 */
package com.ixdero.game;

/**
 * "PROFILE ICON" picker: the 160 profile icons as two sheets of 80 (iconSet1Sprites, then
 * iconSet2Sprites), 8 across and 10 down on 76-unit cells, switched with the ">" / "<" mark in the
 * title strip. Icons with GameState.iconUnlocked[i] == 0 are locked and show the lock.
 */
class IconPicker extends BaseScreen {
    /**
     * 0 shows icons 0-79, 1 shows icons 80-159.
     */
    int sheet = 0;

    public final IconPicker setup(float x, float y, int w, int h, boolean shown, float viewWidth, float viewHeight, String name) {
        super.setup(x, y, w, h, shown, viewWidth, viewHeight, name);
        return this;
    }

    /**
     * Opens on the sheet that holds the icon in use (SaveData.playerIcon).
     */
    public final int applyStyle() {
        // Icons 0-79 are on sheet 0 and icons 80-159 on sheet 1; for example, icon 95 opens sheet
        // 1.
        sheet = SaveData.playerIcon < 80 ? 0 : 1;
        return 0;
    }

    /**
     * Left and top edge of cell (0, 0); the grid of 8 x 76 by 10 x 76 is centred in the area below
     * the title strip.
     */
    private float gridLeft() {
        // -8 * 76 / 2 = -304, so the 608-wide grid is centred on x = 0 whatever the dialog's
        // width.
        return -8 * 76 / 2.0F;
    }

    private float gridTop() {
        // Worked example with height 1000: the free area is 1000 - 46 - 10 = 944 and the grid is
        // 760 tall, so the top is -500 + 46 + 92 = -362.
        return -height / 2.0F + 46.0F + (height - 46.0F - 10.0F - 10 * 76) / 2.0F;
    }

    public final int render() {
        super.beginDraw();
        if (active) {
            GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
            GameEngine.graphics.setAlpha(1.0F);
            GameEngine.graphics.drawRect(-width / 2.0F, -height / 2.0F, width, height, null, 0.0F, 0.0F, 1.0F, 1.0F);
            GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
            GameEngine.graphics.drawRect(-width / 2.0F + 10.0F, -height / 2.0F + 46.0F, width - 20.0F, height - 46.0F - 10.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            GameEngine.drawTextTransformed("-", width / 2.0F - 30.0F, -height / 2.0F + 24.0F, 2.0F, 2.0F, 0.5F, 0.5F);
            // The mark points toward the other sheet: ">" on sheet 0 and "<" on sheet 1.
            GameEngine.drawTextTransformed(sheet == 0 ? ">" : "<", width / 2.0F - 110.0F, -height / 2.0F + 24.0F, 2.0F, 2.0F, 0.5F, 0.5F);
            GameEngine.drawTextTransformed(RaceTexts.activeLabels[32], -width / 2.0F + 10.0F, -height / 2.0F + 24.0F, 2.0F, 2.0F, 0.0F, 0.5F);
            for (int row = 0; row < 10; row++) {
                for (int col = 0; col < 8; col++) {
                    // Worked example: sheet 1, row 2, col 3 gives 80 + 16 + 3 = 99, which is drawn
                    // from iconSet2Sprites[19].
                    int icon = sheet * 80 + row * 8 + col;
                    // Adding 38, half a cell, puts x and y at the cell's centre.
                    float x = gridLeft() + col * 76 + 38.0F;
                    float y = gridTop() + row * 76 + 38.0F;
                    if (icon < 80) {
                        GameEngine.graphics.drawImage(GameState.iconSet1Sprites[icon], x, y);
                    } else {
                        GameEngine.graphics.drawImage(GameState.iconSet2Sprites[icon - 80], x, y);
                    }
                    if (GameState.iconUnlocked[icon] == 0) {
                        GameEngine.graphics.drawImage(GameState.lockSprite, x + 20.0F, y + 20.0F);
                    }
                }
            }
        }
        super.endDraw();
        return 0;
    }

    /**
     * icon + 1 for an unlocked icon (the caller stores it), -1 for the close mark and for a locked
     * icon (which is handed to UnlockIconDialog.selectedIndex so the unlock dialog opens), otherwise
     * endUpdate's result (998 on back). The sheet mark only turns the sheet.
     */
    public final int update() {
        super.beginUpdate();
        if (active) {
            for (int row = 0; row < 10; row++) {
                for (int col = 0; col < 8; col++) {
                    // Cells are tested from their top-left corner, while render uses centres. The
                    // first hit returns, so at most one icon is taken per update.
                    if (hitTest((int) (gridLeft() + col * 76), (int) (gridTop() + row * 76), 76, 76) != 0) {
                        int icon = sheet * 80 + row * 8 + col;
                        if (GameState.iconUnlocked[icon] == 0) {
                            // Set before returning -1, so the locked icon's index is in place for
                            // the unlock dialog.
                            UnlockIconDialog.selectedIndex = icon;
                            super.endUpdate();
                            return -1;
                        }
                        GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
                        super.endUpdate();
                        return icon + 1;
                    }
                }
            }
            // The sheet toggle does not return: the close mark is still tested, and the update
            // ends with endUpdate's result.
            if (hitTest((int) (width / 2.0F - 110.0F - 30.0F), (int) (-height / 2.0F + 24.0F - 30.0F), 60, 60) != 0) {
                GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
                // 1 - sheet swaps 0 and 1.
                sheet = 1 - sheet;
            }
            if (hitTest((int) (width / 2.0F - 30.0F - 30.0F), (int) (-height / 2.0F + 24.0F - 30.0F), 60, 60) != 0) {
                GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
                super.endUpdate();
                return -1;
            }
        }
        return super.endUpdate();
    }
}
