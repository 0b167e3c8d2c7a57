/*
 * Maps "path#flags" keys from Texture.load to textures. create must run before get or put, since
 * the map is null until then, and remove takes the texture too, so only that exact pairing goes.
 */
package com.ixdero.game;

import java.util.HashMap;

/**
 * Textures by asset path and flags, so an image that is loaded again (BetDisplayPage reloads its
 * images on every show) shares the texture already made. A texture leaves the cache when it is
 * freed.
 */
class TextureCache {
    HashMap<String, Texture> textures = null;

    public final TextureCache create() {
        this.textures = new HashMap<String, Texture>();
        return this;
    }

    public final Texture get(String key) {
        return this.textures.get(key);
    }

    public final void put(String key, Texture texture) {
        this.textures.put(key, texture);
    }

    public final void remove(String key, Texture texture) {
        this.textures.remove(key, texture);
    }
}
