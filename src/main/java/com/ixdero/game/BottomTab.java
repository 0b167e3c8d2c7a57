/*
 * Builds three buttons in setup. Each frame, handleInput polls them and drawFront paints the bar,
 * the buttons and an underline under the tab for GameState.phase. handleInput writes that shared
 * field and drawFront reads it, so a tap moves the underline on the next draw. setup must run
 * before load, handleInput or drawFront, which use the tabs array without a null check.
 */
package com.ixdero.game;

/**
 * The 100-unit tab bar at the foot of the lobby: SETTING, LOBBY and HIGH SCORE, which are
 * GameState.phase 1, 2 and 3. A tapped tab becomes the phase and handleInput returns its number;
 * otherwise 0. The tab of the current phase is underlined.
 */
class BottomTab extends UiWidget {
    /**
     * Raised after a language switch; the next handleInput re-reads the tab captions.
     */
    static boolean resetPending;
    /**
     * Filled by setup: index i maps to phase i + 1 and to caption label 40 + i.
     */
    UiElement[] tabs = new UiElement[3];

    public final BottomTab setup(float x, float y, int w, int h, boolean shown, String name) {
        super.setup(x, y, w, h, shown, name);
        for (int i = 0; i < 3; i++) {
            // Each button is a third of the width less 10 and the bar height less 20, centred at
            // tabX(i) with y 0. For w 600 and h 100 that is 190 by 80.
            tabs[i] = UiElement.newButton(RaceTexts.activeLabels[40 + i], tabX(i), 0.0F, w / 3.0F - 10.0F, h - 20.0F, "", "mbuttonGreen.png", "mbuttonGreen_push.png", 10.0F, true, "");
        }
        return this;
    }

    /**
     * Centre x of tab i (0-2), each a third of the width.
     */
    private float tabX(int tab) {
        // For width 600: tab 0 is at -200, tab 1 at 0 and tab 2 at 200.
        return -width / 2.0F + (tab + 0.5F) * width / 3.0F;
    }

    /**
     * Re-reads the captions.
     */
    public final int reset() {
        for (int i = 0; i < 3; i++) {
            tabs[i].text = RaceTexts.activeLabels[40 + i];
        }
        resetPending = false;
        return 0;
    }

    public final int drawFront() {
        super.beginRender();
        if (active) {
            GameEngine.graphics.setColor(GameState.colorR[9], GameState.colorG[9], GameState.colorB[9]);
            GameEngine.graphics.setAlpha(1.0F);
            GameEngine.graphics.fillRect(-width / 2.0F, -height / 2.0F, width, height, null, 0.0F, 0.0F, 1.0F, 1.0F);
            for (int i = 0; i < 3; i++) {
                tabs[i].drawElement();
            }
            // The underline spans the tab less 10 on each side and ends 2 above the bottom edge.
            // For width 600 and phase 2, it starts at x -90 and is 180 wide.
            if (GameState.phase >= 1 && GameState.phase <= 3) {
                GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                GameEngine.graphics.fillRect(tabX(GameState.phase - 1) - width / 6.0F + 10.0F, height / 2.0F - 8.0F, width / 3.0F - 20.0F, 6.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
            }
        }
        super.endRender();
        return 0;
    }

    public final int handleInput() {
        super.beginUpdate();
        // Checked before active, so a hidden bar also gets its new captions.
        if (resetPending) {
            reset();
        }
        if (active) {
            for (int i = 0; i < 3; i++) {
                // Tabs are polled left to right and the first hit wins; the result of endUpdate is
                // dropped on this path.
                if (tabs[i].tick() != 0) {
                    GameState.phase = i + 1;
                    super.endUpdate();
                    return i + 1;
                }
            }
        }
        // When no tab is hit, the result is whatever endUpdate gives, not a fixed 0.
        return super.endUpdate();
    }

    @Override
    public final int load() {
        super.load();
        for (int i = 0; i < 3; i++) {
            tabs[i].load();
        }
        return 0;
    }
}
