/*
 * Holds a StringTreeSet and builds a new LinkQueue headed by that set's head, so setSource must be
 * called before build.
 */
package com.ixdero.game;

class ModelBuilder {
    StringTreeSet source;

    public ModelBuilder() {
        this.source = null;
    }

    public final ModelBuilder setSource(StringTreeSet uiHost) {
        this.source = uiHost;
        return this;
    }

    public final LinkQueue build() {
        return new LinkQueue().setHead(this.source.getHead());
    }

}
