/*
 * Thin wrappers over GLES20 uniform uploads that always read from index 0 of the array.
 */
package com.ixdero.game;

import android.opengl.GLES20;

abstract class GlUniforms {
    /**
     * Uploads count vec4 values from the start of values.
     */
    public static void setUniformVector(int location, int count, float[] values) {
        // values must hold at least count*4 floats; setUniformMatrix needs count*16.
        GLES20.glUniform4fv(location, count, values, 0);
    }

    /**
     * Uploads count 4x4 matrices from the start of values.
     */
    public static void setUniformMatrix(int location, int count, boolean transpose, float[] values) {
        GLES20.glUniformMatrix4fv(location, count, transpose, values, 0);
    }
}
