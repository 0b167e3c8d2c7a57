/*
 * Each create call allocates a new 16-float identity, so a caller can change it without touching
 * any other matrix.
 */
package com.ixdero.game;

abstract class Matrices {
    /**
     * A new 4x4 identity matrix, column-major as GL reads it.
     */
    public static float[] create() {
        float[] matrix = new float[16];
        matrix[0] = 1.0F;
        matrix[5] = 1.0F;
        matrix[10] = 1.0F;
        matrix[15] = 1.0F;
        return matrix;
    }
}
