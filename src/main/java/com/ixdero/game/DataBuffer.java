/*
 * Extends RawBuffer with bulk reads and copies of its int elements, clamped to the sizes of both
 * buffers, and with decoding of a range into a String. readString fetches the range through
 * getInts, which fills a new array through readInts. UTF-8 decoding handles one- to three-byte
 * sequences and returns the raw values as characters if any sequence is malformed.
 */
package com.ixdero.game;

/**
 * Buffer with copy helpers and decoding of its bytes into strings.
 */
class DataBuffer extends RawBuffer {

    /**
     * Returns this so calls can chain, and reports through StringUtil.fail when reserve returns
     * false.
     */
    public final DataBuffer allocate(int size, boolean force) {
        if (!reserve(size, force)) {
            StringUtil.fail("Allocate DataBuffer failed");
        }
        return this;
    }

    /**
     * Count is clamped so neither buffer is read or written past its size(). When dst is this
     * buffer and the ranges overlap, the loop direction makes sure each element is read before it
     * is overwritten.
     */
    public final void copyTo(int srcOffset, DataBuffer dst, int dstOffset, int count) {
        int srcMax = size();
        int dstMax = dst.size();
        if (srcOffset + count > srcMax) {
            count = srcMax - srcOffset;
        }
        if (dstOffset + count > dstMax) {
            count = dstMax - dstOffset;
        }
        // copy backwards when the target lies after the source so overlaps survive
        if (dstOffset <= srcOffset) {
            for (int i = 0; i < count; i++) {
                dst.setInt(dstOffset + i, getInt(srcOffset + i));
            }
            return;
        }
        // Walking from the end keeps shifted ranges intact: copying 0..3 to 2..5 reads element 3
        // before it is overwritten.
        for (int i = count - 1; i >= 0; i--) {
            dst.setInt(dstOffset + i, getInt(srcOffset + i));
        }
    }

    public final void readInts(int offset, int[] dst, int dstOffset, int count) {
        if (offset + count > size()) {
            count = size() - offset;
        }
        if (dstOffset + count > StringUtil.lengthOf(dst)) {
            count = StringUtil.lengthOf(dst) - dstOffset;
        }
        for (int i = 0; i < count; i++) {
            dst[dstOffset + i] = getInt(offset + i);
        }
    }

    public final int[] getInts(int offset, int count) {
        if (offset + count > size()) {
            count = size() - offset;
        }
        int[] buffer = new int[count];
        readInts(offset, buffer, 0, count);
        return buffer;
    }

    public final String readString(int offset, int byteCount, String encoding) {
        if (encoding.compareTo("utf8") == 0) {
            int[] encoded = getInts(offset, byteCount);
            int inLen = StringUtil.lengthOf(encoded);
            int[] chars = new int[inLen];
            int outLen = 0;
            int inPos = 0;
            while (inPos < inLen) {
                int b0 = encoded[inPos];
                int ch = b0 & 255;
                if ((b0 & 128) != 0) {
                    if ((b0 & 224) == 192) {
                        // two-byte sequence; malformed input is returned undecoded
                        if (inPos + 1 >= inLen || (encoded[inPos + 1] & 192) != 128) {
                            return StringUtil.charsToString(encoded);
                        }
                        // Example: 195, 169 gives ((195 & 31) << 6) | (169 & 63) = 192 | 41 = 233.
                        ch = ((b0 & 31) << 6) | (encoded[inPos + 1] & 63);
                        inPos += 2;
                    } else {
                        // three-byte sequence; anything else is returned undecoded
                        if ((b0 & 240) != 224 || inPos + 2 >= inLen || (encoded[inPos + 1] & 192) != 128 || (encoded[inPos + 2] & 192) != 128) {
                            return StringUtil.charsToString(encoded);
                        }
                        // A four-bit payload from the lead byte and two six-bit continuation
                        // payloads give a value of at most 65535.
                        ch = ((b0 & 15) << 12) | ((encoded[inPos + 1] & 63) << 6) | (encoded[inPos + 2] & 63);
                        inPos += 3;
                    }
                } else {
                    inPos++;
                }
                chars[outLen] = ch;
                outLen++;
            }
            // outLen is below inLen only when multi-byte sequences were merged, and the slice
            // drops the unused zero tail.
            return StringUtil.charsToString(outLen < inLen ? (int[]) StringUtil.sliceArray(chars, 0, outLen) : chars);
        }
        if (encoding.compareTo("ascii") == 0) {
            int[] encoded = getInts(offset, byteCount);
            // Only the low eight bits are kept, so a value above 255 wraps instead of passing
            // through.
            for (int j = 0; j < StringUtil.lengthOf(encoded); j++) {
                encoded[j] = encoded[j] & 255;
            }
            return StringUtil.charsToString(encoded);
        }
        // Only "utf8" and "ascii" are accepted, and the comparison is case-sensitive.
        StringUtil.fail("Invalid string encoding:" + encoding);
        return "";
    }
}
