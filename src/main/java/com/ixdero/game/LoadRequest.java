/*
 * Plain holder for one asset load: a kind code, texture, frame and sound slots, and a name.
 */
package com.ixdero.game;

class LoadRequest {

    int kind = 0;
    TextureRegion texture = null;
    String name = "";
    TextureRegion[] frames = new TextureRegion[0];
    Sound sound = null;

    /**
     * Returns this unchanged, so it can end a chain of calls.
     */
    public final LoadRequest build() {
        return this;
    }
}
