/*
 * Moves a sprite from a start point to an end point over duration update ticks using cosine
 * interpolation, fading alpha in as it goes. init() leaves elapsed past duration, so update() and
 * draw() skip the motion until launch() resets elapsed to 0. After that, each update() advances
 * one tick and recomputes position and alpha, and draw() renders at the current integer position.
 */
package com.ixdero.game;

class Particle {
   float elapsed = 0.0F;
   float duration = 30.0F;
   float progress = 0.0F;
   float startX = 0.0F;
   float endX = 0.0F;
   int x = 0;
   float startY = 0.0F;
   float endY = 0.0F;
   int y = 0;
   float startAlpha = 0.0F;
   float endAlpha = 1.0F;
   float alpha = 0.0F;
   boolean finished = false;
   TextureRegion frame = null;
   float scale = 0.0F;
   ParticleNode node = null;

   public final Particle init(TextureRegion frame, float scale) {
      this.frame = frame;
      this.elapsed = this.duration + 1.0F;
      this.scale = scale;
      return this;
   }

   public final void draw() {
      if (this.elapsed >= 0.0F && this.elapsed <= this.duration) {
         GameEngine.graphics.setAlpha(this.alpha);
         GameEngine.graphics.drawRegion(this.frame, this.x, this.y, 0.0F, this.scale, this.scale);
         // Alpha is set back to 1 so later draws are not left semi-transparent.
         GameEngine.graphics.setAlpha(1.0F);
      }
   }

   public final void launch(int x, int y, float distance, int angle) {
      this.elapsed = 0.0F;
      this.startX = x;
      this.startY = y;
      // The end point lies distance away along the angle in degrees; for example, from (5,5) at
      // angle 0 with distance 10 it ends at (15,5).
      this.endX = this.startX + (float) Math.cos(StringUtil.degToRad * angle) * distance;
      this.endY = this.startY + distance * (float) Math.sin(angle * StringUtil.degToRad);
      this.x = (int) this.startX;
      this.y = (int) this.startY;
      this.alpha = 0.0F;
      this.finished = false;
   }

   public final void update() {
      if (this.elapsed >= 0.0F && this.elapsed <= this.duration) {
         this.elapsed = this.elapsed + 1.0F;
         this.progress = this.elapsed / this.duration;
         this.x = (int) Easing.cosineInterpolate(this.startX, this.endX, this.progress);
         this.y = (int) Easing.cosineInterpolate(this.startY, this.endY, this.progress);
         // Alpha eases from startAlpha (0) to endAlpha (1), so the particle fades in as it
         // travels.
         this.alpha = Easing.cosineInterpolate(this.startAlpha, this.endAlpha, this.progress);
      }

      // The comparison uses integer parts, and init() leaves elapsed at duration+1, so calling
      // update() before launch() also marks the particle finished.
      if ((int) this.elapsed >= (int) this.duration) {
         this.finished = true;
      }
   }
}
