/*
 * A string-keyed tree map that orders keys by plain String comparison; reset empties it for reuse.
 */
package com.ixdero.game;

class VectorMap extends VectorMapBase {
    @Override
    public final int compare(String a, String b) {
        // Ordinal, case-sensitive order, so "Z" sorts before "a".
        return a.compareTo(b);
    }

    /**
     * Returns this so it can be chained.
     */
    public final VectorMap reset() {
        super.init();
        return this;
    }
}
