package com.ixdero.game;

/**
 * Ties an image loaded with the mask shader (TexGLOptions) to its render target.
 */
abstract class TextureManager {
    /**
     * The image is drawn only where the target's texture has been painted.
     */
    public static void attachTarget(ShaderProgram program, TextureRegion target) {
        ShaderParams.applyMask(program, target);
    }

    public static void setScale(ShaderProgram program, float sharpness) {
        ShaderParams.setSharpness(program, sharpness);
    }
}
