/*
 * Aborts the current flow by throwing a newly built CloseOverlay.
 */
package com.ixdero.game;

abstract class Fatal {
    public static void fail() {
        throw new CloseOverlay().self();
    }
}
