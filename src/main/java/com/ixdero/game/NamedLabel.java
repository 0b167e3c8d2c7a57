/*
 * TextBase whose text serves as its name; withName sets that text and returns this for chaining.
 */
package com.ixdero.game;

class NamedLabel extends TextBase {

    public final String getLabel(){
        return getText();
    }

    public final NamedLabel withName(String name){
        super.setText(name);
        return this;
    }
}
