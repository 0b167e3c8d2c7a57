/*
 * Holds a float array and a count of its used slots. clear writes defaultValue into each used slot
 * and sets the count to zero, leaving the array length unchanged.
 */
package com.ixdero.game;

abstract class FloatBuffer {
    float[] data;
    int size;
    static float defaultValue;

    public FloatBuffer() {
        // Every new buffer starts with the same StringUtil.emptyFloatArray array.
        this.data = StringUtil.emptyFloatArray;
        this.size = 0;
    }

    public final FloatBuffer self() {
        return this;
    }

    public final void clear() {
        int index = 0;
        while (index < this.size) {
            this.data[index] = FloatBuffer.defaultValue;
            ++index;
        }
        this.size = 0;
    }

}
