/*
 * Plain record of a uniform's name, location, array size and GL type enum; location -1 is GL's
 * value for a name with no location.
 */
package com.ixdero.game;

/**
 * One active uniform of a linked GL program, as glGetActiveUniform reports it.
 */
class UniformInfo {
    String name = "";
    int location = -1;
    int size = 0;
    int type = 0;

    public final UniformInfo init(String name, int location, int size, int type) {
        this.name = name;
        this.location = location;
        this.size = size;
        this.type = type;
        return this;
    }
}
