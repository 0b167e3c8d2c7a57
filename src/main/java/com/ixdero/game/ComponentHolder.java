/*
 * Abstract base that stores a BaseEntity reference; self() returns this instance.
 */
package com.ixdero.game;

abstract class ComponentHolder {
    BaseEntity holder;

    public final ComponentHolder self(){
        return this;
    }
}
