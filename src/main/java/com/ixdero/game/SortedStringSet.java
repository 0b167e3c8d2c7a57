/*
 * Orders keys by String.compareTo, so uppercase letters sort before lowercase ones.
 */
package com.ixdero.game;

class SortedStringSet extends StringTreeSet {
    @Override
    public final int compare(String a, String b) {
        return a.compareTo(b);
    }

    public final SortedStringSet createDefault() {
        return this;
    }
}
