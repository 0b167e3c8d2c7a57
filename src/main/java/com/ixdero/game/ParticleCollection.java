/*
 * Holds the ParticleList set by wrap and gives a fresh ParticleCursor over it on each cursor call.
 */
package com.ixdero.game;

class ParticleCollection {
    ParticleList list = null;

    public final ParticleCollection wrap(ParticleList list) {
        this.list = list;
        return this;
    }

    public final ParticleCursor cursor() {
        return new ParticleCursor().start(this.list);
    }
}
