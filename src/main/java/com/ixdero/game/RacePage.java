/*
 * Race screen that owns a scrollable horse-race board and draws a header, a fallen-horse marker
 * and a blinking bet prompt around it. setup must run first, because it builds the board and loads
 * the images that draw and load use. Each update sets the board's bounds from the layout flag and
 * then ticks it. draw renders the header only when the layout is not rotated, then the board, then
 * the overlays. Shared values such as the marquee position, places, credit and fall state are read
 * from GameState, and draw also moves the marquee.
 */
package com.ixdero.game;

/**
 * The race screen.
 */
class RacePage extends BaseScreen {
    /**
     * Null until setup runs, and draw, update and load all dereference it.
     */
    HorseRaceScreen track = null;

    // Decoration images.
    TextureRegion backdrop     = null;
    TextureRegion fallSprite   = null;
    TextureRegion fallOverlay  = null;

    public final RacePage setup(float x, float y, int w, int h, boolean active, float viewWidth, float viewHeight, String name) {
        super.setup(x, y, w, h, active, viewWidth, viewHeight, name);

        // Create horse race board.
        track = new HorseRaceScreen().setup(0.0f, 63.0f, 5116, 1421, true, GameEngine.designWidth, 460.0f, "Track");

        // Load decorations.
        backdrop = GameEngine.loadImage("racepage.png", 0.5f, 0.0f, 3, null);
        fallSprite = GameEngine.loadImage("kuda/jatuh_c.png", 0.5f, 0.5f, 3, null);
        fallOverlay = GameEngine.loadImage("kuda/jatuh_o.png", 0.5f, 0.5f, 3, null);

        return this;
    }

    // Set current colour from lane.
    public final void setLaneColor(int lane) {
        // Lanes outside 0 to 5 leave the current graphics colour unchanged.
        if (lane == 0)      GameEngine.graphics.setColor(0.968f, 0.18f, 0.149f);    // Red
        else if (lane == 1) GameEngine.graphics.setColor(0.925f, 0.556f, 0.407f);   // Orange
        else if (lane == 2) GameEngine.graphics.setColor(0.447f, 0.466f, 0.623f);   // Grey blue
        else if (lane == 3) GameEngine.graphics.setColor(0.96f, 0.552f, 0.658f);    // Pink
        else if (lane == 4) GameEngine.graphics.setColor(0.552f, 0.301f, 0.643f);   // Purple
        else if (lane == 5) GameEngine.graphics.setColor(0.815f, 0.788f, 0.949f);   // Lavender
    }

    // Reset tracks positions.
    public final int resetTrack() {
        // Makes the board unbounded, draggable and clipped on both axes, with animation off and
        // back-key handling on; the result is always 0.
        track.clearBounds();
        track.setDraggable(true, true);
        track.setClipping(true, true);
        track.animate = false;
        track.handlesBackKey = true;
        return 0;
    }

    public final int draw() {
        super.beginDraw();

        // Draw window only if visible.
        if (active) {
            // Header band, shown while betting is closed.
            if (!GameState.rotatedLayout) {
                {
                    GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
                    GameEngine.graphics.drawQuad(-370.0f, -258.0f, 720.0f, 80.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
                }

                // Scrolling text.
                {
                    // The marquee moves 2 units left per draw call, so its speed follows the frame
                    // rate, not elapsed time.
                    GameState.marqueeX -= 2;

                    // Once the text has moved its full width off to the left it restarts at 0; for
                    // example, a 300-wide text wraps when marqueeX drops below -300.
                    if (GameState.marqueeX < -GameEngine.graphics.getFont().textWidth(GameState.marqueeText))
                        GameState.marqueeX = 0;

                    GameEngine.graphics.setColor(GameState.colorR[5], GameState.colorG[5], GameState.colorB[5]);
                    GameEngine.drawTextTransformed(GameState.marqueeText, GameState.marqueeX, -238.0f, 1.4f, 1.15f, 0.0f, 0.0f);
                }

                // Draw backdrop.
                {
                    GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                    GameEngine.graphics.setAlpha(1.0f);
                    // The backdrop is drawn after the marquee, so it can cover the text where they
                    // overlap.
                    GameEngine.graphics.drawImage(backdrop, 0.0f, -286.0f);
                }

                // Score pair.
                if (GameState.firstPlace != 0 && GameState.secondPlace != 0) {
                    // Drawn only when both places are non-zero, for example as "3-5".
                    GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                    GameEngine.drawTextTransformed(String.valueOf(GameState.firstPlace) + "-" + String.valueOf(GameState.secondPlace),
                            180.0f, -238.0f, 1.4f, 1.15f, 0.0f, 0.0f);
                }

                // Right-aligned value.
                if (GameState.creditValue != 0) {
                    // A credit of 0 hides this text.
                    GameEngine.graphics.setColor(GameState.colorR[3], GameState.colorG[3], GameState.colorB[3]);
                    GameEngine.drawTextTransformed(String.valueOf(GameState.creditValue), 340.0f, -238.0f, 1.4f, 1.15f, 1.0f, 0.0f);
                }
            }

            // Horse race board.
            track.render();

            // Draw the fallen lane marker.
            if (GameState.fallState > 1 && GameState.fallingHorse != -1) {
                // The sprite is tinted with the lane's colour, and the overlay is then drawn in
                // white on top of it at the same point.
                setLaneColor(GameState.fallingHorse);

                GameEngine.graphics.drawImageTransformed(fallSprite, 200.0f, -80.0f, 0.0f, 1.0f, 1.0f);
                GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                GameEngine.graphics.drawImageTransformed(fallOverlay, 200.0f, -80.0f, 0.0f, 1.0f, 1.0f);

                // Draw lane number.
                GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
                // The lane number is shown 1-based, so fallingHorse 0 appears as "1".
                GameEngine.drawTextTransformed(String.valueOf(GameState.fallingHorse + 1),
                        212.0f,
                        -88.0f,
                        1.0f, 1.0f, 0.5f, 0.5f);

                // White is restored so that later drawing is not tinted black.
                GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
            }

            // Show bet tick-tock.
            if (GameState.machinePhase == 0) {
                // The stamp restarts once more than a second has passed, and text shows only in
                // the first 500 ms, which makes the prompt blink; for example, 1200 ms after the
                // last tick the stamp resets and the text shows until 500 ms later.
                if ((Engine.getTimeMillis() - GameState.lastTickTime) > 1000) {
                    GameState.lastTickTime = Engine.getTimeMillis();
                }

                if ((Engine.getTimeMillis() - GameState.lastTickTime) < 500) {
                    GameEngine.drawTextTransformed("PLACE YOUR BET", 0.0f, 270.0f, 1.2f, 1.2f, 0.5f, 0.5f);
                }
            }
        }

        // endDraw runs even when the page is inactive, which pairs it with the beginDraw call.
        super.endDraw();
        return 0;
    }

    public final int update() {
        super.beginUpdate();

        // Update horse race board.
        if (active) {
            // The bounds are set again on every update, so a layout change takes effect on the
            // next frame.
            if (GameState.rotatedLayout) {
                track.setBounds(0, 0, 5000, 5000);
            } else {
                track.clearBounds();
            }
            // The board ticks only while the page is active, and it is not rendered when inactive
            // either.
            track.tick();
        }

        // update returns what endUpdate reports, while draw and load always return 0.
        return super.endUpdate();
    }

    @Override
    public final int load() {
        super.load();

        // The board loads after the page itself, and track must already exist from setup.
        track.load();

        return 0;
    }
}
