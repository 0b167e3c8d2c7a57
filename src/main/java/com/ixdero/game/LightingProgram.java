/*
 * Wraps a linked GL shader program. load records its uniform locations once, and apply makes it
 * current and pushes the frame's matrices, colours, lights and shadow texture from the static
 * Defaults. Uniforms the shader lacks are skipped, so one class serves shaders that declare any
 * subset of these names.
 */
package com.ixdero.game;

import android.opengl.GLES20;

class LightingProgram {
  int mvLocation;
  int mvpLocation;
  int program;
  LightingTexture[] textures;

  LightingProgram() {
    // Locations start at 0 and only mean anything once load has run.
    program = 0;
    textures = new LightingTexture[0];
    mvpLocation = 0;
    mvLocation = 0;
    clipPosScaleLocation = 0;
    globalColorLocation = 0;
    fogColorLocation = 0;
    ambientLightLocation = 0;
    lightColorsLocation = 0;
    lightVectorsLocation = 0;
    shadowTextureLocation = 0;
  }

  /**
   * Looks up each uniform by name. GL returns -1 for a uniform the program does not declare or
   * does not use, and apply() skips those.
   */
  public final LightingProgram load(int programId, LightingTexture[] textureArr) {
    // programId must already be linked, because GL assigns uniform locations at link time.
    this.program = programId;
    this.textures = textureArr;
    this.mvpLocation = GLES20.glGetUniformLocation(programId, "ModelViewProjectionMatrix");
    this.mvLocation = GLES20.glGetUniformLocation(programId, "ModelViewMatrix");
    this.clipPosScaleLocation = GLES20.glGetUniformLocation(programId, "ClipPosScale");
    this.globalColorLocation = GLES20.glGetUniformLocation(programId, "GlobalColor");
    this.fogColorLocation = GLES20.glGetUniformLocation(programId, "FogColor");
    this.ambientLightLocation = GLES20.glGetUniformLocation(programId, "AmbientLight");
    this.lightColorsLocation = GLES20.glGetUniformLocation(programId, "LightColors");
    this.lightVectorsLocation = GLES20.glGetUniformLocation(programId, "LightVectors");
    // ShadowTexture is a sampler, so apply later gives its location a texture unit number rather
    // than texture data.
    this.shadowTextureLocation = GLES20.glGetUniformLocation(programId, "ShadowTexture");
    return this;
  }

  /**
   * Makes this program current and uploads the shared Defaults values. Call it before drawing with
   * this program, after Defaults hold the values for the frame.
   */
  public final void apply() {
    // Uniform uploads go to the current program, so glUseProgram must come before all of them.
    GLES20.glUseProgram(this.program);
    if (this.mvpLocation != -1) {
      // Every single-value uniform is sent with a count of 1.
      GlUniforms.setUniformMatrix(this.mvpLocation, 1, false, Defaults.mvpMatrix);
    }
    if (this.mvLocation != -1) {
      GlUniforms.setUniformMatrix(this.mvLocation, 1, false, Defaults.modelViewMatrix);
    }
    if (this.clipPosScaleLocation != -1) {
      // Defaults are read when apply is called, so a change to Defaults after apply has no effect
      // until the next apply.
      GlUniforms.setUniformVector(this.clipPosScaleLocation, 1, Defaults.clipPosScale);
    }
    if (this.globalColorLocation != -1) {
      GlUniforms.setUniformVector(this.globalColorLocation, 1, Defaults.globalColor);
    }
    if (this.fogColorLocation != -1) {
      GlUniforms.setUniformVector(this.fogColorLocation, 1, Defaults.fogColor);
    }
    if (this.ambientLightLocation != -1) {
      GlUniforms.setUniformVector(this.ambientLightLocation, 1, Defaults.ambientLight);
    }
    if (this.lightColorsLocation != -1) {
      // The count is Defaults.lightCount, so lightColors and lightVectors must each hold at least
      // that many vectors.
      GlUniforms.setUniformVector(this.lightColorsLocation, Defaults.lightCount, Defaults.lightColors);
    }
    if (this.lightVectorsLocation != -1) {
      GlUniforms.setUniformVector(this.lightVectorsLocation, Defaults.lightCount, Defaults.lightVectors);
    }
    // Texture unit 7 holds the shadow map; without one the default texture is bound there.
    GLES20.glActiveTexture(33991);
    // 33991 is GL_TEXTURE7 and 3553 is GL_TEXTURE_2D. Unit 7 is always bound, so it never keeps a
    // stale texture.
    if (this.shadowTextureLocation == -1 || Defaults.shadowTexture == null) {
      GLES20.glBindTexture(3553, Texture.getDefault().getGlName());
    } else {
      // Reached only when the shader has a ShadowTexture sampler and Defaults.shadowTexture is
      // non-null.
      GLES20.glBindTexture(3553, Defaults.shadowTexture.getGlName());
    }
    if (this.shadowTextureLocation != -1) {
      // The sampler value 7 must match the unit chosen by glActiveTexture above.
      GLES20.glUniform1i(this.shadowTextureLocation, 7);
    }
    // Switches back to GL_TEXTURE0 so later texture binds land on unit 0, not on the shadow unit.
    GLES20.glActiveTexture(33984);
  }

  /**
   * Locations from glGetUniformLocation, where -1 means the linked program has no such active
   * uniform.
   */
  int clipPosScaleLocation = 0;
  int globalColorLocation = 0;
  int fogColorLocation = 0;
  int ambientLightLocation = 0;
  int lightColorsLocation = 0;
  int lightVectorsLocation = 0;
  int shadowTextureLocation = 0;
}
