package com.ixdero.game;

class LoadRequest {

    int frameIndex = 0;
    TextureRegion texture = null;
    String name = "";
    TextureRegion[] frames = new TextureRegion[0];
    Sound effect = null;

    /**
     * Returns this unchanged, so it can end a chain of calls.
     */
    public final LoadRequest build() {
        return this;
    }
}
