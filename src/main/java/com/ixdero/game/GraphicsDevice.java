/*
 * Tracks whether a frame may be drawn across GL context loss: reset bumps the shared context
 * counter and drops the device to state 1, and finish, called as a frame ends, lifts state 1 back
 * to 2. None of these methods sets state 0.
 */
package com.ixdero.game;

/**
 * The graphics device as EngineDelegate.tick sees it. getState is 2 when the app may draw, 1 when a
 * frame is begun and ended but the app does not draw, 0 when no frame is begun at all. It is made
 * in EngineDelegate.onCreate, which runs once the surface exists, so it starts ready (2).
 */
class GraphicsDevice {

    /**
     * Counts GL contexts. BitmapTexture remembers the id it uploaded under and uploads again when it
     * differs.
     */
    static int glContextId = 0;

    int state = 2;

    public final int getState() {
        return this.state;
    }

    /**
     * A new GL context: whatever the old one held is gone. The next frame only clears the new
     * surface (state 1); finish() at its end makes the device ready again.
     */
    public final void reset() {
        ++glContextId;
        this.state = 1;
    }

    /**
     * Ends a frame: a frame begun on a fresh context has now cleared it.
     */
    public final void finish() {
        // Only state 1 moves up, so a device at 0 stays at 0 and one at 2 stays at 2.
        if (this.state == 1) {
            this.state = 2;
        }
    }
}
