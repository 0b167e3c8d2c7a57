/*
 * Holds one BitmapFactory.Options built by create; Texture.decode passes it when
 * Texture.textureData is set and otherwise decodes with defaults.
 */
package com.ixdero.game;

import android.graphics.BitmapFactory;

/**
 * The decode settings every image load uses (Texture.decode): full size, never scaled for the
 * screen density, 32-bit pixels.
 */
class TextureData {
    BitmapFactory.Options options = null;

    public final TextureData create() {
        this.options = new BitmapFactory.Options();
        this.options.inScaled = false;
        return this;
    }
}
