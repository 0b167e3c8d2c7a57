/*
 * Forwards flag checks, value writes and style lookups to a screen set through the chainable
 * setScreen, which must be called first because screen starts null.
 */
package com.ixdero.game;

abstract class SceneNode {

    StringTreeSet screen = null;

    public final SceneNode setScreen(StringTreeSet screen) {
        this.screen = screen;
        return this;
    }

    public final boolean hasFlag(String flag) {
        return screen.checkFlag(flag);
    }

    public final int setValue(String value) {
        screen.putValue(value, null);
        return 0;
    }

    public final LinkQueue getStyle() {
        return screen.getHolder().getLink();
    }
}
