/*
 * Produces pseudo-random floats from one shared static seed; every call advances the seed, so each
 * result depends on all earlier calls.
 */
package com.ixdero.game;

abstract class RandomUtil {
    static int seed;

    /**
     * Scales nextFloat into [lo, hi): lo 2 and hi 5 give 3 * r + 2.
     */
    public static float nextFloatRange(float lo, float hi) {
        return nextFloatUpTo(hi - lo) + lo;
    }

    public static float nextFloatUpTo(float max) {
        return max * nextFloat();
    }

    // linear congruential generator
    public static float nextFloat() {
        // The int multiply and add wrap around modulo 2^32, which keeps the seed in range.
        seed = seed * 1664525 + 1013904223;
        return ((seed >> 8) & 0x00ffffff) / 16777216.0f; // [0,1)
    }
}
