/*
 * create is an instance method: it records this object as providerInstance, replacing any earlier
 * one, and returns it.
 */
package com.ixdero.game;

/**
 * The shared provider instance; create registers the new one.
 */
class ShaderProvider {
    static ShaderProvider providerInstance;

    public final ShaderProvider create() {
        providerInstance = this;
        return this;
    }
}
