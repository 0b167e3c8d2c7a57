/*
 * Subclass of CerberusException whose only addition returns the instance itself.
 */
package com.ixdero.game;

class CloseOverlay extends CerberusException {

    /**
     * Final, so subclasses cannot change that it returns this.
     */
    public final CloseOverlay self() {
        return this;
    }
}
