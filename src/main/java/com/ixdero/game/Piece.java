/*
 * Plain holder for one frame's page, id, position, size and advance. set fills all seven fields at
 * once and returns the same object, so a freshly made Piece can be filled in one expression.
 */
package com.ixdero.game;

/**
 * One frame cut from a sheet: page, id, position, size and advance.
 */
class Piece {
    int page = 0;
    int id = 0;
    int x = 0;
    int y = 0;
    int width = 0;
    int height = 0;
    int advance = 0;

    public final Piece set(int page, int id, int x, int y, int width, int height, int advance) {
        this.page = page;
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.advance = advance;
        return this;
    }
}
