/*
 * Stores the sample id passed to init, and init returns this so creation and setup chain in one
 * expression.
 */
package com.ixdero.game;

/**
 * A loaded sound effect: the SoundPool sample behind one asset. The game only passes it around
 * (GameEngine.loadSound returns it, playSound hands it to a channel). A sample id of 0 means the
 * asset could not be loaded; such a sound still counts as loaded and plays nothing.
 */
class Sound {

    int sampleId = 0;

    public final Sound init(int sampleId) {
        this.sampleId = sampleId;
        return this;
    }
}
