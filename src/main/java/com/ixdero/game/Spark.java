/*
 * Flies a sprite along a curved path from a launch point toward a fixed target over lifetime
 * ticks, resizing from startSize to endSize. launch() records the origin, picks a random sideways
 * control point and resets age to 0. Each update() advances age by one and blends twice with
 * cosine interpolation at the same progress: first from origin to control, then from that point to
 * the target, which bends the path. done becomes true once the integer part of age reaches
 * lifetime.
 */
package com.ixdero.game;

class Spark {
   TextureRegion frame = null;
   float targetX = 0.0F;
   float targetY = 0.0F;
   float startSize = 0.0F;
   float endSize = 0.0F;
   float lifetime = 30.0F;
   float age = 0.0F;
   SparkNode node = null;
   float originX = 0.0F;
   float originY = 0.0F;
   float controlX = 0.0F;
   float controlY = 0.0F;
   int drawX = 0;
   int drawY = 0;
   float drawSize = 0.0F;
   boolean done = false;
   float progress = 0.0F;

   /**
    * (targetX, targetY) is the destination and endSize the final size. Setting age past lifetime
    * keeps the spark inactive until launch().
    */
   public final Spark init(TextureRegion frame, float targetX, float targetY, float endSize) {
      this.frame = frame;
      this.targetX = targetX;
      this.targetY = targetY;
      this.startSize = 1.0F;
      this.endSize = endSize;
      this.age = this.lifetime + 1.0F;
      return this;
   }

   public final void draw() {
      if (this.age >= 0.0F && this.age <= this.lifetime) {
         GameEngine.graphics.drawRegion(this.frame, this.drawX, this.drawY, 0.0F, this.drawSize, this.drawSize);
      }
   }

   public final void launch(int x, int y, float size) {
      this.age = 0.0F;
      float fromX = this.originX = x;
      float fromY = this.originY = y;
      this.startSize = size;
      // This is the direction from the target back to the origin, in degrees.
      float angle = (float) (Math.atan2(fromY - this.targetY, fromX - this.targetX) * StringUtil.radToDeg);
      // The sideways push is truncated to a whole number in the 50 to 300 range.
      float offset = (int) RandomUtil.nextFloatRange(50.0F, 300.0F);
      float sideAngle;
      // A coin flip chooses which perpendicular side the curve bulges toward.
      if ((int) RandomUtil.nextFloatUpTo(2.0F) == 0) {
         sideAngle = angle + 90.0F;
      } else {
         sideAngle = angle - 90.0F;
      }

      // Curve control point: pushed sideways from a point between origin and target
      this.controlX = ((this.originX + this.targetX) / 2.0F + this.targetX) / 2.0F + (float) Math.cos(StringUtil.degToRad * sideAngle) * offset;
      // The base point sits three quarters of the way to the target; with origin x 0 and target x
      // 100 it is (50+100)/2 = 75.
      this.controlY = ((this.originY + this.targetY) / 2.0F + this.targetY) / 2.0F + offset * (float) Math.sin(sideAngle * StringUtil.degToRad);
      this.drawX = (int) this.originX;
      this.drawY = (int) this.originY;
      this.drawSize = this.startSize;
      this.done = false;
   }

   public final void update() {
      if (this.age >= 0.0F && this.age <= this.lifetime) {
         this.age = this.age + 1.0F;
         this.progress = this.age / this.lifetime;
         // The first blend is truncated to ints before it feeds the second blend toward the
         // target.
         this.drawX = (int) Easing.cosineInterpolate(this.originX, this.controlX, this.progress);
         this.drawY = (int) Easing.cosineInterpolate(this.originY, this.controlY, this.progress);
         this.drawX = (int) Easing.cosineInterpolate(this.drawX, this.targetX, this.progress);
         this.drawY = (int) Easing.cosineInterpolate(this.drawY, this.targetY, this.progress);
         this.drawSize = Easing.cosineInterpolate(this.startSize, this.endSize, this.progress);
      }

      // Because init() leaves age at lifetime+1, an update() before launch() also sets done.
      if ((int) this.age >= (int) this.lifetime) {
         this.done = true;
      }
   }
}
