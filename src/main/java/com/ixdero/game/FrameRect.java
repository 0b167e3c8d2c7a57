/*
 * Holds a frame's pixel position; init sets both and returns this.
 */
package com.ixdero.game;

/**
 * Top-left pixel of one frame in a SpriteSheet.
 */
class FrameRect {
    int x = 0;
    int y = 0;

    public final FrameRect init(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }
}
