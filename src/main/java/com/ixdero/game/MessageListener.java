package com.ixdero.game;

interface MessageListener {
    /**
     * Single-method interface, so a lambda can implement it.
     */
    void onMessage(String text);
}
