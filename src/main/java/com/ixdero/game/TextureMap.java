/*
 * A TextureMapBase ordered by String.compareTo, which compares UTF-16 code units; reset empties
 * the tree and returns this.
 */
package com.ixdero.game;

class TextureMap extends TextureMapBase {
    @Override
    public final int compare(String a, String b) {
        // Ordinal, case-sensitive order, so "Z" sorts before "a".
        return a.compareTo(b);
    }

    /**
     * Returns this so it can be chained.
     */
    public final TextureMap reset() {
        super.init();
        return this;
    }
}
