package com.ixdero.game;

class Identity extends UiHost {
    @Override
    public final int compare(String a, String b) {
        return a.compareTo(b);
    }

    public final Identity createDefault() {
        return this;
    }
}
