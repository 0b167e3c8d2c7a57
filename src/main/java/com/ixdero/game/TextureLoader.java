/*
 * Static hooks for each frame plus shared graphics state. beginFrame forgets the current material
 * and the active GraphicsContext. On a device in state 1 it also rebinds the default framebuffer,
 * resets viewport and scissor, and clears to black. endFrame flushes whatever the active context
 * still holds. textureCache is read by Texture.load and Texture.onFree, and load builds a
 * SpriteSheet straight from a decoded bitmap.
 */
package com.ixdero.game;

import android.graphics.Bitmap;
import android.opengl.GLES20;

/**
 * The per-frame graphics hook EngineDelegate.tick calls around the listener, and the image cache.
 * Loading is synchronous: an image is decoded when it is loaded (so a TextureRegion has its size at
 * once and GameEngine.updateLoading finds it ready) and reaches GL on its first draw.
 */
abstract class TextureLoader {

    /**
     * The graphics device (EngineDelegate's GraphicsDevice).
     */
    static GraphicsDevice graphicsDevice;
    static TextureCache textureCache;
    static TextureRegion overlayRegion;

    public static void setGraphicsDevice(GraphicsDevice device) {
        graphicsDevice = device;
    }

    public static void setOverlay(TextureRegion overlay) {
        overlayRegion = overlay;
    }

    /**
     * GL state is not known at the start of a frame, so uniforms and the render target are set
     * again on the next draw. A device on a fresh context (state 1) gets its screen cleared.
     */
    public static void beginFrame() {
        // Both must be null before the first draw of a frame, so that draw sets material and
        // render target from scratch.
        Defaults.currentMaterial = null;
        GraphicsContext.activeContext = null;
        if (graphicsDevice != null && graphicsDevice.getState() == 1) {
            // 36160 GL_FRAMEBUFFER, 3089 GL_SCISSOR_TEST, 16384 GL_COLOR_BUFFER_BIT
            GLES20.glBindFramebuffer(36160, 0);
            // The viewport covers the whole screen and scissoring is off, so glClear reaches every
            // pixel of the default framebuffer.
            GLES20.glViewport(0, 0, Engine.getScreenWidth(), Engine.getScreenHeight());
            GLES20.glDisable(3089);
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            GLES20.glClear(16384);
        }
    }

    /**
     * Sends what is still batched, so the frame is complete when the surface is shown.
     */
    public static void endFrame() {
        if (GraphicsContext.activeContext != null) {
            GraphicsContext.activeContext.flush();
        }
    }

    /**
     * A sprite sheet of frameCount frames from an asset image, or null when it cannot be read.
     */
    public static SpriteSheet load(String path, int frameCount, int flags) {
        // This path bypasses TextureLoader.textureCache, so each call decodes the file again and
        // makes its own BitmapTexture.
        Bitmap bitmap = Texture.decode(path);
        if (bitmap == null) {
            return null;
        }
        BitmapTexture texture = new BitmapTexture();
        texture.setBitmap(bitmap);
        return new SpriteSheet().initFrames(texture, frameCount, flags);
    }
}
