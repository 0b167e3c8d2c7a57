/*
 * Storage is an int array that is sized once by reserve and then read and written by index.
 * pokeByte keeps only the low byte, so bytes go back out as 0 to 255, never as negative values.
 * Before reserve, size reports 0 and every indexed access throws NullPointerException.
 */
package com.ixdero.game;

/**
 * Fixed-size buffer of int elements; a byte written with pokeByte takes one element.
 */
class RawBuffer {

    int[] data = null;

    /**
     * Allocates size zeroed elements. Refuses (returns false) when storage is already reserved,
     * unless force is set, which drops the old contents.
     */
    public final boolean reserve(int size, boolean force) {
        if (this.data != null && !force) {
            return false;
        }
        this.data = new int[size];
        return true;
    }

    /**
     * 0 before reserve.
     */
    public final int size() {
        return StringUtil.lengthOf(this.data);
    }

    /**
     * An index outside 0 to size() - 1 throws ArrayIndexOutOfBoundsException, and any index throws
     * NullPointerException before reserve.
     */
    public final int getInt(int index) {
        return this.data[index];
    }

    public final void setInt(int index, int value) {
        this.data[index] = value;
    }

    /**
     * Stores the low 8 bits, so getInt(index) gives value back for 0..255; a char argument widens
     * to int, e.g. 'A' stores 65.
     */
    public final void pokeByte(int index, int value) {
        // Values above 255 wrap: 300 is stored as 44, and -1 as 255.
        this.data[index] = value & 255;
    }
}
