/*
 * Points a GraphicsContext at an offscreen texture: create passes the region to the base init,
 * setTarget switches to another region, and endTarget flushes the batched draws into it so the
 * texture can be sampled afterwards.
 */
package com.ixdero.game;

import android.opengl.GLES20;

/**
 * A GraphicsContext that draws into the texture of a TextureRegion (made with initColorTexture)
 * through a framebuffer. Its coordinates are the target's pixels, top left at 0, 0.
 */
class TextureCanvas extends GraphicsContext {

    public final TextureCanvas create(TextureRegion target) {
        init(target);
        return this;
    }

    /**
     * Starts drawing into target, after whatever is batched elsewhere has gone out.
     */
    public final void setTarget(TextureRegion target) {
        activate();
        flush();
        Texture texture = target.getMaterial().getColorTexture();
        if (texture != this.targetTexture) {
            // A different texture needs its own framebuffer. The old one is deleted when it was
            // made in this context, and framebuffer 0 marks that none exists yet for the new
            // texture.
            if (this.framebuffer != 0 && this.framebufferContext == GraphicsDevice.glContextId) {
                GLES20.glDeleteFramebuffers(1, new int[] { this.framebuffer }, 0);
            }
            this.framebuffer = 0;
        }
        this.target = target;
        this.targetTexture = texture;
    }

    /**
     * Finishes the drawing into the target, so it can be sampled.
     */
    public final void endTarget() {
        flush();
    }
}
