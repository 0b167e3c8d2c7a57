/*
 * Lets EventPump poll sources without knowing what work each one tracks.
 */
package com.ixdero.game;

/**
 * A source polled by EventPump.dispatchAll; complete() checks whether its work has finished and,
 * if so, reports it.
 */
interface EventSource {
    void complete();
}
