package com.ixdero.game;

abstract class ShaderParams extends Shader {

public static void setSharpness(ShaderProgram program, float value) {
  // The shader receives the reciprocal: 4 becomes 0.25. Zero or a negative value gives 1e30
  // instead of dividing by zero.
  program.setFloat("Sharpness", value > 0.0f ? 1.0f / value : 1.0E30f);
}


public static void setMask(ShaderProgram program, Texture mask) {
  program.setTexture("Mask", mask);
}


/**
 * The mask is the colour texture of the region's material.
 */
public static void applyMask(ShaderProgram program, TextureRegion region) {
  setMask(program, region.getMaterial().getColorTexture());
}


public final ShaderParams activate() {
  super.bind();
  return this;
}

}
