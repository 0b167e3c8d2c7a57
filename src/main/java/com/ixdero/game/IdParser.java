/*
 * parseId returns 0 whatever string it is given.
 */
package com.ixdero.game;

abstract class IdParser {
    public static int parseId(String value) {
        return 0;
    }
}
