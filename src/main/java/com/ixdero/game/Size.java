/*
 * Mutable integer width and height pair; setSize sets both and returns this for chaining.
 */
package com.ixdero.game;

class Size {
    int width  = 0;
    int height = 0;

    public final Size setSize(int width, int height) {
        this.width  = width;
        this.height = height;
        return (this);
    }
}
