package com.ixdero.game;

class ResetNode extends SceneNode {

    /**
     * Replaces the screen with SortedStringSet's default and returns this for chaining.
     */
    final public ResetNode resetState() {
        super.setScreen(new SortedStringSet().createDefault());
        return this;
    }

}
