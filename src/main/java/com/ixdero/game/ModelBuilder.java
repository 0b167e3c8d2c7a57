package com.ixdero.game;

class ModelBuilder {
    UiHost source;

    public ModelBuilder() {
        this.source = null;
    }

    public final ModelBuilder setSource(UiHost uiHost) {
        this.source = uiHost;
        return this;
    }

    /**
     * setSource must run first; with a null source this throws NullPointerException.
     */
    public final LinkQueue build() {
        return new LinkQueue().setHead(this.source.getHead());
    }

}
