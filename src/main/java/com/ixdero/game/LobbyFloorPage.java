/*
 * A horizontally laid-out lobby page holds one LobbyUnit per machine plus a trailing LocalUnit.
 * setup places the units side by side, load opens them, draw paints them over a flat colour, and
 * update polls them for a play or reconnect choice. A play choice becomes GameState changes that
 * switch activeScreen to 2 and start the machine music. Any code can request a relabel through the
 * static resetPending flag, and the next update then runs applyLabels.
 */
package com.ixdero.game;

/**
 * Multiplayer lobby screen.
 *
 * Draws a coloured background with `machineCount` lobby units followed by a local unit.
 */
class LobbyFloorPage extends BaseScreen {
    // Whether button labels must be reapplied on the next update.
    static boolean resetPending = false;

    // The lobby units.
    LobbyUnit[] lobbyUnits = new LobbyUnit[GameState.machineCount];
    LocalUnit localUnit = null;

    // Initialization.
    public final LobbyFloorPage setup(float x, float y, int w, int h, boolean shown, float viewW, float viewH, String name) {
        // The lobbyUnits array was sized from GameState.machineCount when this page was
        // constructed, and every loop here runs to the current machineCount, so that count must
        // not change after the page is built.
        super.setup(x, y, w, h, shown, viewW, viewH, name);
        // Units are placed relative to this.originX as it stands after the base setup. The local
        // unit takes the slot after the last machine, so with 3 machines and a designWidth of 100
        // its centre is at originX + 350.
        setAsMain();

        // Create lobby units.
        for (int i = 0; i < GameState.machineCount; i++) {
            // Unit i is centred at originX + designWidth/2 + i*designWidth. With a designWidth of
            // 100, the centres are 50, 150, 250 and so on past originX.
            lobbyUnits[i] = new LobbyUnit().setup(this.originX + (GameEngine.designWidth / 2.0f) + (i * GameEngine.designWidth), 0.0f, (int) GameEngine.designWidth, 1100, true, "LobbyUnit");
        }

        // Create local unit.
        localUnit = new LocalUnit().setup(this.originX + (GameEngine.designWidth / 2.0f) + GameState.machineCount * GameEngine.designWidth, 0.0f, (int) GameEngine.designWidth, 1100, true, "LocalUnit");
        return this;
    }

    // Reset all button labels.
    public final int applyLabels() {
        // Set lobby unit labels.
        for (int i = 0; i < GameState.machineCount; i++) {
            // The label texts come from fixed indices of RaceTexts.activeLabels.
            lobbyUnits[i].playButton.text = RaceTexts.activeLabels[77];
            lobbyUnits[i].connectButton.text = RaceTexts.activeLabels[78];
        }

        // The local unit gets only its play label here.
        localUnit.playButton.text = RaceTexts.activeLabels[196];
        // Clearing the flag means update reapplies the labels only once per request.
        resetPending = false;
        return 0;
    }

    // Lay out all units.
    public final int layoutUnits() {
        for (int i = 0; i < GameState.machineCount; i++) {
            // Each machine unit lays out its slots, while the local unit instead has its button
            // enlarged.
            lobbyUnits[i].layoutSlots();
        }
        localUnit.enlargeButton();
        return 0;
    }

    // Draw methods.
    public final int draw() {
        super.beginDraw();

        // Draw window only if visible.
        if (active) {
            // Draw window.
            {
                // Colour slot 7 of the GameState colour tables fills the whole page.
                GameEngine.graphics.setColor(GameState.colorR[7], GameState.colorG[7], GameState.colorB[7]);
                GameEngine.graphics.setAlpha(1.0f);
                // The quad runs from -width/2 to +width/2 on each axis, so it is centred on the
                // page's local origin.
                GameEngine.graphics.drawQuad(-this.width / 2.0f, -this.height / 2.0f, this.width, this.height, null, 0.0f, 0.0f, 1.0f, 1.0f);
            }

            // Draw lobby units.
            if (GameState.activeScreen == 1) {
                // The background draws whenever the page is active, and the units draw only while
                // activeScreen is 1.
                for (int i = 0; i < GameState.machineCount; i++) {
                    lobbyUnits[i].drawPanel();
                }
                localUnit.drawPanel();
            }
        }

        super.endDraw();
        return 0;
    }

    public final int update() {
        // Every path through this method calls endUpdate once: either just before an early return
        // or as the final return value.
        super.beginUpdate();

        // Labels are reapplied before the visibility check, so a pending reset happens even while
        // the screen is hidden.
        if (resetPending) applyLabels();

        // Update lobby units if visible.
        if (active) {
            // Units are updated only while activeScreen is 1 (the lobby page), matching draw, which
            // renders them only then.
            if (GameState.activeScreen == 1) {
                // Update units.
                for (int i = 0; i < GameState.machineCount; i++) {
                    // A choice of 1 means play and 2 means the secondary button. Units are polled
                    // in index order, and the first one returning either value ends the update.
                    int choice = lobbyUnits[i].handleInput();

                    // Do we want to play?
                    if (choice == 1) {
                        // A machine play leaves isLocalPlay false, and selectedIndex holds the unit
                        // index. The local play below sets isLocalPlay true and uses -1 instead.
                        GameState.isLocalPlay = false;
                        GameState.selectedIndex = i;
                        // Stamps the moment of the choice in Engine milliseconds.
                        GameState.playStartTime = Engine.getTimeMillis();
                        GameState.readyToRace = false;
                        GameState.raceStarted = false;
                        GameState.raceLaunched = false;
                        GameState.raceRequested = false;
                        GameState.payoutDone = false;
                        GameState.roundClosed = false;
                        // The round flags must all be cleared here so that no state from a
                        // previous round carries into the new one.
                        GameState.activeScreen   = 2;
                        // enterMachine runs after activeScreen is 2 and the round flags are
                        // cleared.
                        GameState.session.enterMachine();
                        GameEngine.stopTrack();
                        // The lobby track is stopped before MachineMusic.ogg starts.
                        GameEngine.playTrack("MachineMusic.ogg", 1);
                        // The message number is 1-based, so unit 0 sends "PlayMachine_1".
                        GameState.cloudManager.logEvent("PlayMachine_" + (i + 1));

                        // Early exits return the choice rather than endUpdate's result, so the
                        // caller sees 1 or 2.
                        super.endUpdate();

                        // Returning here skips super.endUpdate for this frame.
                        return choice;
                    }
                    // Secondary button pressed.
                    else if (choice == 2) {
                        // The reconnect is only requested here, through a flag.
                        GameState.reconnectRequested = true;
                        super.endUpdate();

                        return choice;
                    }
                }

                // Update local unit.
                int choice = localUnit.handleInput();
                // The local unit is polled only when no machine unit returned 1 or 2 during this
                // update.
                if (choice == 1) {
                    GameState.isLocalPlay = true;
                    GameState.selectedIndex = -1;
                    GameState.playStartTime = Engine.getTimeMillis();
                    GameState.readyToRace = false;
                    GameState.raceStarted = false;
                    GameState.raceLaunched = false;
                    GameState.raceRequested = false;
                    GameState.payoutDone = false;
                    GameState.roundClosed = false;
                    GameState.activeScreen   = 2;

                    // The local race is set up before the music switch and the "PlayLocal"
                    // message.
                    RaceSetup.openLocalMachine();
                    GameEngine.stopTrack();
                    GameEngine.playTrack("MachineMusic.ogg", 1);
                    GameState.cloudManager.logEvent("PlayLocal");

                    super.endUpdate();

                    return choice;
                }
            }
        }

        // With no choice made, endUpdate's result is returned.
        return super.endUpdate();
    }

    // Open this screen.
    @Override
    public final int load() {
        // The base load runs first, then each machine unit in index order, then the local unit.
        super.load();

        // Open all units.
        for (int i = 0; i < GameState.machineCount; i++)
            lobbyUnits[i].load();

        localUnit.load();

        return 0;
    }
}
