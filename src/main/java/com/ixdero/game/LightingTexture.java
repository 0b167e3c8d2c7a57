package com.ixdero.game;

/**
 * Element type of the texture array that LightingProgram.load keeps.
 */
class LightingTexture {
}
