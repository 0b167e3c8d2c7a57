/*
 * Single-method callback interface whose onDone takes no arguments and returns nothing.
 */
package com.ixdero.game;

interface DoneListener {
    void onDone();
}
