/*
 * Allocates a float array of length n, which Java fills with zeros.
 */
package com.ixdero.game;

abstract class FloatArrays {
    public static float[] allocate(int n) {
        return new float[n];
    }
}
