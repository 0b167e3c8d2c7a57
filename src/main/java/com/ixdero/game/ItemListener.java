/*
 * Single-method callback interface whose onItem receives one RequestHandle.
 */
package com.ixdero.game;

interface ItemListener {
    void onItem(RequestHandle item);
}
