package com.ixdero.game;

class ResetNode extends SceneNode {

    /**
     * Replaces the screen with Identity's default and returns this for chaining.
     */
    final public ResetNode resetState() {
        super.setScreen(new Identity().createDefault());
        return this;
    }

}
