/*
 * Holds one shared table of sixteen ints, all starting at zero.
 */
package com.ixdero.game;

abstract class IntTable {
    static int[] values = new int[16];
}
