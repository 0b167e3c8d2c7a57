/*
 * Holds a light's type, a homogeneous position with w of 1, a four-component color, range, and a
 * spare four-float array.
 */
package com.ixdero.game;

class LightSource {
   int type = 0;
   float[] position = new float[]{0.0F, 0.0F, -10.0F, 1.0F};
   float[] transformed = new float[4];
   float[] color = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
   float range = 10.0F;

   public final LightSource configure() {
      return this;
   }
}
