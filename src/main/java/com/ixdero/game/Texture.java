/*
 * Holds an image's pixels as an Android Bitmap and turns them into a GL texture only when one is
 * needed. load decodes an asset once per path-and-flags key and shares the result through
 * TextureLoader.textureCache. getGlName calls upload whenever there is no name yet or the context
 * id has changed. upload reads the flag bits to choose filtering, wrapping and mipmaps, then
 * either copies the bitmap or allocates empty RGBA storage. onFree deletes the GL name, drops the
 * cache entry and lets go of the bitmap.
 */
package com.ixdero.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * A GL texture. Flags: 1 mipmaps (power-of-two sizes only), 2 linear filtering (else nearest), 4
 * and 8 clamp s and t to the edge, 16 render target (no pixels of its own). Images load with 3,
 * or 258 when GameEngine.smoothFonts is set, so both are smooth. The pixels
 * stay in Java, and the GL texture is made on first use, on the GL thread, and made again when
 * the GL context changes (GraphicsDevice.glContextId).
 */
class Texture extends RefCounted {

    static Texture sourceTexture;
    static TextureData textureData;
    /**
     * The 1x1 white texture returned by getDefault, made again after a reset to null.
     */
    static Texture fallbackTexture;
    static TextureData fallbackData;

    int width = 0;
    int height = 0;
    int format = 4;
    int flags = 0;
    Bitmap bitmap = null;
    /**
     * Key in TextureLoader.textureCache, or null when not cached.
     */
    String cacheKey = null;
    /**
     * 0 means no GL texture exists yet; together with contextId it tells getGlName whether the
     * name belongs to the current context.
     */
    int glName = 0;
    int contextId = 0;

    /**
     * An empty texture of the given size. format 4 is RGBA, 4 bytes a pixel.
     */
    public final Texture init(int width, int height, int format, int flags) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.flags = flags;
        return this;
    }

    public final Texture initBitmap(Bitmap bitmap, int flags) {
        init(bitmap.getWidth(), bitmap.getHeight(), 4, flags);
        this.bitmap = bitmap;
        return this;
    }

    /**
     * Decodes an asset image, or returns null when the file is missing or not an image.
     */
    public static Bitmap decode(String path) {
        try {
            // The stream is closed in the finally block even when decoding throws, and an
            // IOException from opening or closing makes the result null.
            InputStream stream = ResourcePaths.openAsset(path);
            try {
                // Until Texture.textureData is set up, the options passed are null and
                // BitmapFactory uses its defaults; decodeStream itself returns null for data it
                // cannot decode.
                return BitmapFactory.decodeStream(stream, null, textureData == null ? null : textureData.options);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The texture of an asset image with these flags, shared through TextureLoader.textureCache.
     * The caller owns one reference. null when the image cannot be read.
     */
    public static Texture load(String path, int flags) {
        // The flags are part of the key, so one file loaded with 3 and with 258 gives two separate
        // textures under "bg.png#3" and "bg.png#258".
        String key = path + "#" + flags;
        TextureCache cache = TextureLoader.textureCache;
        Texture texture = cache == null ? null : cache.get(key);
        if (texture != null) {
            // A cache hit adds a reference for this caller instead of decoding the file again.
            texture.retain();
            return texture;
        }
        Bitmap bitmap = decode(path);
        if (bitmap == null) {
            return null;
        }
        texture = new Texture().initBitmap(bitmap, flags);
        if (cache != null) {
            // cacheKey lets onFree remove this entry again; when there is no cache, the texture
            // stays uncached and cacheKey stays null.
            texture.cacheKey = key;
            cache.put(key, texture);
        }
        return texture;
    }

    public static Texture getDefault() {
        if (fallbackTexture == null) {
            Bitmap white = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            white.eraseColor(0xFFFFFFFF);
            // Flags 12 set both clamp bits and leave out 1 and 2, so the white pixel has nearest
            // filtering and no mipmaps; it is kept only in fallbackTexture, never in the cache.
            fallbackTexture = new Texture().initBitmap(white, 12);
        }
        return fallbackTexture;
    }

    public final boolean isReleased() {
        // True when refCount, kept by RefCounted, is 0 or below.
        return this.refCount <= 0;
    }

    /**
     * The GL texture name, uploading first when this context has none yet.
     */
    public final int getGlName() {
        // A changed context id means the name was made in an earlier context, so upload generates
        // a fresh name and sends the pixels again.
        if (this.glName == 0 || this.contextId != GraphicsDevice.glContextId) {
            upload();
        }
        return this.glName;
    }

    public final int getId() {
        return getGlName();
    }

    final void upload() {
        int[] names = new int[1];
        GLES20.glGenTextures(1, names, 0);
        this.glName = names[0];
        this.contextId = GraphicsDevice.glContextId;
        // 3553 GL_TEXTURE_2D
        GLES20.glBindTexture(3553, this.glName);
        // x & (x - 1) clears the lowest set bit, so it is 0 only for powers of two and for 0: 256
        // & 255 is 0, while 300 & 299 is 296.
        boolean powerOfTwo = (this.width & (this.width - 1)) == 0 && (this.height & (this.height - 1)) == 0;
        // Mipmaps need all three: flag 1, power-of-two sizes and pixels to build them from, so a
        // texture with no bitmap never gets them.
        boolean mipmap = (this.flags & 1) != 0 && powerOfTwo && this.bitmap != null;
        // 9729 GL_LINEAR, 9728 GL_NEAREST, 9987 GL_LINEAR_MIPMAP_LINEAR, 9984 GL_NEAREST_MIPMAP_NEAREST
        int magFilter = (this.flags & 2) != 0 ? 9729 : 9728;
        // Example: flags 3 on a 256x256 image give LINEAR magnification and LINEAR_MIPMAP_LINEAR
        // minification; the same flags on 300x200 drop the mipmaps, so both filters are LINEAR.
        int minFilter = mipmap ? ((this.flags & 2) != 0 ? 9987 : 9984) : magFilter;
        // 33071 GL_CLAMP_TO_EDGE, 10497 GL_REPEAT; GLES 2 repeats only power-of-two textures.
        int wrapS = (this.flags & 4) != 0 || !powerOfTwo ? 33071 : 10497;
        // Example: a 300x200 image clamps on both axes even when flags 4 and 8 are clear.
        int wrapT = (this.flags & 8) != 0 || !powerOfTwo ? 33071 : 10497;
        // 10240 MAG_FILTER, 10241 MIN_FILTER, 10242 WRAP_S, 10243 WRAP_T
        GLES20.glTexParameteri(3553, 10240, magFilter);
        GLES20.glTexParameteri(3553, 10241, minFilter);
        GLES20.glTexParameteri(3553, 10242, wrapS);
        GLES20.glTexParameteri(3553, 10243, wrapT);
        // A texture made by init with no bitmap, such as a render target, gets width x height
        // storage with no pixels.
        if (this.bitmap != null) {
            // texImage2D takes the size and format from the bitmap itself, and mipmaps are
            // generated only after level 0 holds pixels.
            GLUtils.texImage2D(3553, 0, this.bitmap, 0);
            if (mipmap) {
                GLES20.glGenerateMipmap(3553);
            }
        } else {
            // 6408 GL_RGBA, 5121 GL_UNSIGNED_BYTE
            GLES20.glTexImage2D(3553, 0, 6408, this.width, this.height, 0, 6408, 5121, null);
        }
    }

    @Override
    public final void onFree() {
        // The name is deleted only when it was made in the current context; a name from an earlier
        // context is just forgotten.
        if (this.glName != 0 && this.contextId == GraphicsDevice.glContextId) {
            GLES20.glDeleteTextures(1, new int[] { this.glName }, 0);
        }
        this.glName = 0;
        if (this.cacheKey != null && TextureLoader.textureCache != null) {
            // remove with the texture as value drops the entry only while it still maps to this
            // texture, so a newer texture under the same key stays cached.
            TextureLoader.textureCache.remove(this.cacheKey, this);
        }
        // Dropping the bitmap reference lets its pixel memory be reclaimed once nothing else holds
        // it.
        this.bitmap = null;
    }
}
