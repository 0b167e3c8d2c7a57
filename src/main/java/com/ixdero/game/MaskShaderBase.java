/*
 * Static setters write the Mask and Sharpness entries of a Material. They work only where attach
 * created those keys, since a bound Material ignores new ones. activate makes sure the program
 * exists and returns this.
 */
package com.ixdero.game;

abstract class MaskShaderBase extends Shader {

public static void setSharpness(Material program, float value) {
  // The shader receives the reciprocal: 4 becomes 0.25. Zero or a negative value gives 1e30
  // instead of dividing by zero.
  program.setFloat("Sharpness", value > 0.0f ? 1.0f / value : 1.0E30f);
}


public static void setMask(Material program, Texture mask) {
  program.setTexture("Mask", mask);
}


/**
 * The mask is the colour texture of the region's material.
 */
public static void applyMask(Material program, TextureRegion region) {
  setMask(program, region.getMaterial().getColorTexture());
}


public final MaskShaderBase activate() {
  super.ensureProgram();
  return this;
}

}
