/*
 * Keeps one shader's uniform values in name-keyed maps and uploads them to GL. attachShader lets
 * the shader seed its keys and then seals the key set, so later setters can only replace values.
 * applyUniforms selects the shader's program and uploads every uniform that program reports,
 * filling unset ones with defaults. It skips the upload when Defaults.currentMaterial already
 * points here, and every Material shares that state. Each stored texture holds one retain, which
 * is given back when it is replaced or in onFree.
 */
package com.ixdero.game;

import android.opengl.GLES20;

/**
 * Holds uniform values by name for one program. Stored textures are retained and released through
 * the ref count.
 */
class Material extends RefCounted {

/**
 * Null until attachShader runs, and both applyUniforms and create call through it, so attachShader
 * must come first.
 */
Shader shader = null;
/**
 * False until attachShader has run shader.attach. While it is false, the set calls may add keys;
 * afterwards they only replace existing ones.
 */
boolean bound = false;
TextureMap textures = new TextureMap().reset();
/**
 * Mirrors the ColorTexture map entry without taking a retain of its own, and stays null until that
 * key is set.
 */
Texture colorTexture = null;
FloatMap floats = new FloatMap().reset();
VectorMap vectors = new VectorMap().reset();



/**
 * A null shader falls back to the default, which Defaults.init() makes sure exists. bound is set
 * only after attach, so attach can still add new keys.
 */
public final Material attachShader(Shader shader) {
  super.getSelf();
  Defaults.init();
  if (shader == null) {
    shader = Defaults.fallbackShader;
  }
  this.shader = shader;
  shader.attach(this);
  bound = true;
  return this;
}


/**
 * The shader's build decides which program is returned.
 */
public static Material create(String path, int flags, Shader shader) {
  Material program = new Material().attachShader(shader);
  return program.getShader().build(program, path, flags);
}


@Override
public final void onFree() {
  // Releases every stored texture, balancing the retain in setTexture.
  Cursor cursor = textures.iterator();
  while (cursor.hasNext()) {
    // Each entry's texture is released once. colorTexture holds no separate retain, so it is not
    // released again.
    cursor.next().getValue().release();
  }
}


public final int getWidth() {
  return colorTexture == null ? 0 : colorTexture.width;
}


public final int getHeight() {
  return colorTexture == null ? 0 : colorTexture.height;
}


public final float getFloat(String key, float defaultValue) {
  if (!floats.contains(key)) {
    return defaultValue;
  }
  return floats.get(key);
}


public final float[] getVector(String key, float[] defaultValue) {
  if (!vectors.contains(key)) {
    return defaultValue;
  }
  return vectors.get(key);
}


public final Texture getTexture(String key, Texture defaultValue) {
  if (!textures.contains(key)) {
    return defaultValue;
  }
  return textures.get(key);
}


/**
 * Once bound, keys that were not added before binding are ignored.
 */
public final void setFloat(String key, float value) {
  if (bound && !floats.contains(key)) {
    return;
  }
  floats.put(key, value);
}


public final void setVector(String key, float[] value) {
  if (bound && !vectors.contains(key)) {
    return;
  }
  vectors.put(key, value);
}


public final void setTexture(String key, Texture texture) {
  // A null texture is dropped, so an entry can never be cleared back to nothing and the old
  // texture stays retained.
  if (texture == null) {
    return;
  }
  // Same rule as setFloat: once bound, only existing keys are replaced.
  if (bound && !textures.contains(key)) {
    return;
  }
  // On a first set there is no earlier entry, hence the null check before release.
  Texture existing = textures.get(key);
  // Retain the new texture before releasing the old one. Setting the same texture again then never
  // drops its count to zero.
  texture.retain();
  textures.put(key, texture);
  if (existing != null) {
    existing.release();
  }
  // The ColorTexture entry is also cached for getWidth and getHeight.
  if (key.compareTo("ColorTexture") == 0) {
    colorTexture = texture;
  }
}


public final Texture getColorTexture() {
  return colorTexture;
}


public final Shader getShader() {
  return shader;
}


public final boolean isTransparent() {
  return false;
}


/**
 * Uploads happen only when this program is not already current. Returns false when a sampler's
 * texture has been released, and clears currentMaterial so the next call tries again.
 */
public final boolean applyUniforms() {
  shader.use();
  if (Defaults.currentMaterial == this) {
    return true;
  }
  Defaults.currentMaterial = this;
  // This is the uniform list of the program that shader.use() just selected.
  UniformInfo[] uniforms = Defaults.currentShader.uniforms;
  // texIndex counts samplers only, so the first sampler binds to unit 0 and the second to unit 1,
  // whatever float or vector uniforms sit between them.
  int texIndex = 0;
  for (int index = 0; index < StringUtil.lengthOf(uniforms); index++) {
    UniformInfo uniform = uniforms[index];
    // 5126 = GL_FLOAT, 35666 = GL_FLOAT_VEC4, 35678 = GL_SAMPLER_2D
    if (uniform.type == 5126) {
      // Unset floats upload as 1.0, and unset vec4 values as all ones.
      GLES20.glUniform1f(uniform.location, getFloat(uniform.name, 1.0f));
    } else if (uniform.type == 35666) {
      // A fresh default array is built for every vector uniform, even when the key is set.
      GlUniforms.setUniformVector(uniform.location, 1, getVector(uniform.name, new float[]{1.0f, 1.0f, 1.0f, 1.0f}));
    } else if (uniform.type == 35678) {
      Texture texture = getTexture(uniform.name, Texture.getDefault());
      if (texture.isReleased()) {
        // Uniforms after this one are not uploaded in this call. Clearing currentMaterial makes
        // the next call upload the whole list again.
        Defaults.currentMaterial = null;
        break;
      }
      // 33984 = GL_TEXTURE0, 3553 = GL_TEXTURE_2D
      GLES20.glActiveTexture(33984 + texIndex);
      GLES20.glBindTexture(3553, texture.getId());
      GLES20.glUniform1i(uniform.location, texIndex);
      texIndex++;
    } else {
      // Any type other than float, vec4 or sampler2D, such as a mat4, goes to StringUtil.fail.
      StringUtil.fail("Unsupported uniform type: name=" + uniform.name + ", location=" + String.valueOf(uniform.location) + ", size=" + String.valueOf(uniform.size) + ", type=" + String.valueOf(uniform.type));
    }
  }
  if (texIndex != 0) {
    // Unit 0 is made active again after any sampler bind.
    GLES20.glActiveTexture(33984);
  }
  // currentMaterial differs from this only when the loop stopped on a released texture.
  return Defaults.currentMaterial == this;
}

}
