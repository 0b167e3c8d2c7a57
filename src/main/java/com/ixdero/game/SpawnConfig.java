/*
 * Holds a material reference and three integer slot coordinates.
 */
package com.ixdero.game;

class SpawnConfig {
    Material head = null;
    int slotX = 0;
    int slotY = 0;
    int slotZ = 0;

    public final SpawnConfig configure() {
        return this;
    }
}
