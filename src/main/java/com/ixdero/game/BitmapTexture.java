/*
 * Turns a Bitmap into a GL texture on demand and keeps the Bitmap so the texture can be rebuilt
 * whenever GraphicsDevice.glContextId changes. setBitmap records the image size and the
 * power-of-two texture size. upload then either just binds the texture, or generates a new one,
 * pads the pixels and converts them to one of three 16-bit formats. Releasing never calls GL
 * directly: queueDelete puts the id on a static list shared by every instance, and the next upload
 * that creates a texture deletes all listed ids first. setBitmap must run before upload.
 */
package com.ixdero.game;

import android.graphics.Bitmap;
import android.opengl.GLES10;
import android.opengl.GLES11;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Vector;

/**
 * Image wrapper.
 * Wraps a Bitmap as an OpenGL texture. On upload the pixels are converted to a
 * 16-bit texture format and placed in a power-of-two sized texture.
 */
class BitmapTexture {

    /**
     * Texture IDs released by queueDelete wait here until the next upload flushes them. This means
     * no GL call is made from finalize.
     */
    static Vector deletedTextureIds = new Vector();
    Bitmap bitmap;
    int width;
    int height;
    /**
     * Power-of-two sizes set by setBitmap; the padded image fills only the top-left corner of the
     * texture.
     */
    int textureWidth;
    int textureHeight;
    float invTextureWidth;
    float invTextureHeight;
    /**
     * Meaningful only while contextId equals GraphicsDevice.glContextId; an id from an earlier
     * context is never bound again, because upload generates a fresh one.
     */
    int textureId;
    /** GL context id the texture was uploaded in, 0 once released. */
    int contextId;
    /**
     * Copied from Bitmap.hasAlpha in setBitmap; false always selects RGB565 in upload and skips
     * the alpha scan.
     */
    boolean hasAlpha;

    /**
     * With baseContext false the queued IDs are dropped without a GL call. The list is emptied in
     * both cases.
     */
    static void flushDeletedTextures(boolean baseContext) {
        int count;
        // Held against queueDelete, so no id is queued between the copy and the clear.
        synchronized (deletedTextureIds) {
            // An empty list makes no GL call, even in the base context.
            if (baseContext && (count = deletedTextureIds.size()) > 0) {
                int[] ids = new int[count];
                for (int i = 0; i < count; i++) {
                    ids[i] = ((Integer) deletedTextureIds.elementAt(i)).intValue();
                }
                // A single GL call deletes every queued id from every instance.
                GLES10.glDeleteTextures(count, ids, 0);
            }
            deletedTextureIds.clear();
        }
    }

    /**
     * Returns the smallest power of two that is at least required; for example 100 gives 128 and
     * 128 stays 128. Zero or negative input gives 1.
     */
    int nextPowerOfTwo(int required) {
        int size = 1;
        while (size < required) {
            size *= 2;
        }
        return size;
    }

    /**
     * After this, upload throws unless setBitmap supplies a new bitmap.
     */
    int discard() {
        // Queueing uses the current contextId and then sets it to 0, so a later finalize that
        // calls discard again queues nothing.
        queueDelete();
        this.bitmap = null;
        // Always 0; finalize ignores the result.
        return 0;
    }

    /**
     * Binds the texture, uploading it first when it was not uploaded in the current GL context. A
     * new context id forces a re-upload from the kept bitmap.
     */
    void upload() {
        // Fast path: the texture is only bound and the bitmap is not read. setBitmap does not
        // touch contextId, so a new bitmap on an already uploaded texture is not shown until the
        // context id changes.
        if (this.contextId == GraphicsDevice.glContextId) {
            GLES10.glBindTexture(3553, this.textureId);
            return;
        }
        if (this.bitmap == null) {
            throw new Error("Attempt to use discarded image");
        }
        // Queued ids are deleted before glGenTextures runs, so their names are free again before a
        // new one is requested.
        flushDeletedTextures(true);
        int[] buf = new int[1];
        GLES10.glGenTextures(1, buf, 0);
        this.textureId = buf[0];
        if (this.textureId == 0) {
            throw new Error("glGenTextures failed");
        }
        // From here on, the fast path above applies to every upload in this context.
        this.contextId = GraphicsDevice.glContextId;
        GLES10.glBindTexture(3553, this.textureId);
        GLES11.glTexParameteri(3553, 10240, 9728);
        GLES11.glTexParameteri(3553, 10241, 9728);
        GLES11.glTexParameteri(3553, 10242, 33071);
        GLES11.glTexParameteri(3553, 10243, 33071);
        // one extra row/column duplicating the edge when the size is not a power of two
        int paddedWidth = this.width + ((this.textureWidth != this.width) ? 1 : 0);
        int paddedHeight = this.height + ((this.textureHeight != this.height) ? 1 : 0);
        // For example, a 100x60 bitmap in a 128x64 texture copies 101x61 pixels. The extra column
        // and row repeat the edge pixels.
        int numPixels = paddedWidth * paddedHeight;
        int[] pixels = new int[numPixels];
        // The stride is paddedWidth, so each row keeps its padding slot free for the loops below.
        this.bitmap.getPixels(pixels, 0, paddedWidth, 0, 0, this.width, this.height);
        if (this.width != paddedWidth) {
            for (int y = 0; y < this.height; y++) {
                // Copies the last real pixel of row y into the slot after it. For width 100 and
                // paddedWidth 101, row 2 copies index 301 into index 302.
                pixels[(y * paddedWidth) + this.width] = pixels[((y * paddedWidth) + this.width) - 1];
            }
        }
        if (this.height != paddedHeight) {
            for (int x = 0; x < this.width; x++) {
                // Fills the padding row from the row above it. For height 60 and paddedWidth 101,
                // x 0 writes index 6060 from index 5959.
                pixels[(this.height * paddedWidth) + x] = pixels[((this.height * paddedWidth) + x) - paddedWidth];
            }
        }
        // Runs only when both a column and a row were added; for a 100x60 image it writes index
        // 6160 from index 6059.
        if (!(this.width == paddedWidth || this.height == paddedHeight)) {
            // The corner padding pixel copies the pixel diagonally inside it.
            pixels[(this.height * paddedWidth) + this.width] = pixels[(((this.height * paddedWidth) + this.width) - paddedWidth) - 1];
        }
        GLES10.glPixelStorei(3317, 1);
        // Without alpha the format is 565. If every 4-bit alpha is 0 or 15, one alpha bit is
        // enough (5551). Any value in between needs 4444.
        if (this.hasAlpha) {
            boolean partialAlpha = false;
            int i = 0;
            // The scan also covers padding pixels, but these copy image pixels and so cannot
            // change the result; it stops at the first partial alpha.
            while (true) {
                if (i >= numPixels) {
                    break;
                }
                // Only the top 4 alpha bits count. For example, alpha 0xF8 counts as opaque and
                // 0x08 as fully transparent.
                int alpha = (pixels[i] >> 28) & 15;
                if (alpha == 0 || alpha == 15) {
                    i++;
                } else {
                    partialAlpha = true;
                    break;
                }
            }
            if (partialAlpha) {
                // RGBA4444 with premultiplied alpha
                ByteBuffer buffer4444 = ByteBuffer.allocate(numPixels * 2);
                // Each pixel goes into the buffer as one 16-bit value, low byte first.
                buffer4444.order(ByteOrder.LITTLE_ENDIAN);
                for (int p = 0; p < numPixels; p++) {
                    int argb = pixels[p];
                    int alphaNibble = (argb >> 28) & 15;
                    // Colour is premultiplied by alpha. For example, a red nibble of 12 with alpha
                    // 5 becomes 12*5/15 = 4.
                    int red = (((argb >> 20) & 15) * alphaNibble) / 15;
                    int green = (((argb >> 12) & 15) * alphaNibble) / 15;
                    int blue = (((argb >> 4) & 15) * alphaNibble) / 15;
                    // Packs red, green, blue and alpha from the high nibble down. For red 4, green
                    // 0, blue 0 and alpha 5, the value is 0x4005.
                    buffer4444.putShort((short) ((red << 12) | (green << 8) | (blue << 4) | alphaNibble));
                }
                // putShort left the position at the end of the buffer; rewinding it makes the GL
                // call read from the first pixel.
                buffer4444.position(0);
                // The full power-of-two texture is allocated empty, then only the padded image
                // area is filled from the origin.
                GLES10.glTexImage2D(3553, 0, 6408, this.textureWidth, this.textureHeight, 0, 6408, 32819, null);
                GLES10.glTexSubImage2D(3553, 0, 0, 0, paddedWidth, paddedHeight, 6408, 32819, buffer4444);
                return;
            }
            // RGBA5551 for fully opaque or fully transparent pixels
            ByteBuffer buffer5551 = ByteBuffer.allocate(numPixels * 2);
            buffer5551.order(ByteOrder.LITTLE_ENDIAN);
            for (int p = 0; p < numPixels; p++) {
                int argb = pixels[p];
                // Only the top alpha bit is kept. When it is clear the colour bits are zeroed. The
                // blue field is shifted left one place, which leaves bit 0 for alpha.
                int alphaBit = (argb >> 31) & 1;
                // For example, opaque white 0xFFFFFFFF gives 31 << 11, 31 << 6, 31 * 2 and an
                // alpha bit of 1, which makes 0xFFFF. A pixel whose alpha is 0x08 gives 0.
                buffer5551.putShort((short) (((((argb >> 19) & 31) * alphaBit) << 11) | (((argb >> 11) & 31) * alphaBit << 6) | ((argb >> 3) & 31) * alphaBit * 2 | alphaBit));
            }
            buffer5551.position(0);
            GLES10.glTexImage2D(3553, 0, 6408, this.textureWidth, this.textureHeight, 0, 6408, 32820, null);
            GLES10.glTexSubImage2D(3553, 0, 0, 0, paddedWidth, paddedHeight, 6408, 32820, buffer5551);
            return;
        }
        // RGB565
        ByteBuffer buffer565 = ByteBuffer.allocate(numPixels * 2);
        buffer565.order(ByteOrder.LITTLE_ENDIAN);
        for (int p = 0; p < numPixels; p++) {
            int rgb = pixels[p];
            // Red (top 5 bits) goes to bit 11, green (top 6 bits) to bit 5 and blue (top 5 bits)
            // to bit 0.
            buffer565.putShort((short) ((((rgb >> 10) & 63) << 5) | (((rgb >> 19) & 31) << 11) | ((rgb >> 3) & 31)));
        }
        // As with the other formats, rewinding lets the sub-image call below read from the first
        // pixel.
        buffer565.position(0);
        GLES10.glTexImage2D(3553, 0, 6407, this.textureWidth, this.textureHeight, 0, 6407, 33635, null);
        GLES10.glTexSubImage2D(3553, 0, 0, 0, paddedWidth, paddedHeight, 6407, 33635, buffer565);
    }

    /**
     * Only a texture uploaded in the current context is queued. Resetting contextId means a repeated
     * call queues nothing.
     */
    void queueDelete() {
        // An id recorded under an older context id is never queued; this check alone decides.
        if (this.contextId == GraphicsDevice.glContextId) {
            // Vector.add synchronizes on the list itself, which is the monitor that
            // flushDeletedTextures holds.
            deletedTextureIds.add(Integer.valueOf(this.textureId));
            this.contextId = 0;
        }
    }

    @Override
    protected void finalize() {
        // Runs on the finalizer thread; discard only queues the id and leaves the GL delete to a
        // later upload.
        discard();
    }

    int getWidth() {
        return this.width;
    }

    /**
     * Must be called before upload. The inverse sizes map pixels to texture coordinates; for
     * example, width 100 in a 128 texture ends at u = 100/128.
     */
    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.hasAlpha = bitmap.hasAlpha();
        // A zero-sized bitmap gives a texture size of 1 here.
        this.textureWidth = nextPowerOfTwo(this.width);
        this.textureHeight = nextPowerOfTwo(this.height);
        this.invTextureWidth = 1.0f / this.textureWidth;
        this.invTextureHeight = 1.0f / this.textureHeight;
    }

    int getHeight() {
        return this.height;
    }
}
