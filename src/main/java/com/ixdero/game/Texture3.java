package com.ixdero.game;

/**
 * Element type of the texture array that ShaderProgram2.load keeps.
 */
class Texture3 {
}
