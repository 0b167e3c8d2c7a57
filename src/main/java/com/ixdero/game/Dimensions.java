/*
 * Mutable width/height pair; set assigns both and returns itself for chaining.
 */
package com.ixdero.game;

class Dimensions {
    int width                    = 0;
    int height                   = 0;

    public final Dimensions set(int w, int h) {
        width = w; height = h;
        return this;
    }
}
