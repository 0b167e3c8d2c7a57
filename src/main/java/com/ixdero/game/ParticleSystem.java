package com.ixdero.game;

/**
 * Each particle bursts outward. When it finishes it becomes a spark that curves to (targetX,
 * targetY), and every spark that arrives adds bombPower to score.
 */
class ParticleSystem {
   int targetX = 0;
   int targetY = 0;
   TextureRegion[] frames = new TextureRegion[0];
   int frameCount = 0;
   float scale = 0.0F;
   int burstState = 0;
   ParticleList particles;
   CircularLinkedList sparks;
   int startTime;
   int timeout;
   int state;
   int currentFrame;
   float sparkScale;
   int sparkLifetime;
   boolean sparkArrived;
   int score;
   int bombPower;
   int bombRadius;
   int initialRadius;

   public ParticleSystem() {
      this.particles = (new ParticleList()).configure();
      this.sparks = (new CircularLinkedList()).self();
      this.startTime = 0;
      this.timeout = 3000;
      this.state = 0;
      this.currentFrame = 0;
      this.sparkScale = 1.0F;
      this.sparkLifetime = 0;
      this.sparkArrived = false;
      this.score = 0;
      this.bombPower = 0;
      this.bombRadius = 0;
      this.initialRadius = 0;
   }

   public final ParticleSystem setup(TextureRegion[] frames, int targetX, int targetY, float scale) {
      this.targetX = targetX;
      this.targetY = targetY;
      this.frames = frames;
      this.frameCount = StringUtil.lengthOf(frames);
      this.scale = scale;
      return this;
   }

   /**
    * Draws every particle and then every spark, and both lists are left unchanged.
    */
   public final void draw() {
      ParticleCursor particleCursor = this.particles.iterator().cursor();
      while (particleCursor.hasNext()) {
         particleCursor.next().draw();
      }

      SparkCursor sparkCursor = this.sparks.iterator().cursor();
      while (sparkCursor.hasNext()) {
         sparkCursor.next().draw();
      }
   }

   public final void startBomb(int x, int y, int count, int radius, int distance, int power, int angle, float sparkScale) {
      IdParser.parseId("PointAnim: Start Bomb");
      this.bombPower = power;
      this.bombRadius = radius;
      this.initialRadius = radius;
      this.sparkScale = sparkScale;
      // A nonzero angle is used for every particle.
      int launchAngle = angle;

      for (int n = 1; n <= count; ++n) {
         // An angle of 0 means a random direction for each particle
         if (angle == 0) {
            launchAngle = (int) RandomUtil.nextFloatRange(-180.0F, 180.0F);
         }

         this.currentFrame = (int) RandomUtil.nextFloatUpTo(this.frameCount);
         Particle particle = (new Particle()).init(this.frames[this.currentFrame], this.scale);
         particle.node = this.particles.add(particle);
         // The travel distance is picked from [distance - radius, distance + radius]. For example,
         // distance 100 and radius 30 give 70..130.
         particle.launch(x, y, RandomUtil.nextFloatRange(distance - this.bombRadius, this.initialRadius + distance), launchAngle);
      }

      this.sparkArrived = false;
      // A burstState of -1 marks a running burst; update() sets it to 1 exactly once when the
      // burst finishes.
      this.burstState = -1;
      this.startTime = Engine.getTimeMillis();
      this.state = 1;
      this.sparkLifetime = 0;
   }

   public final void update() {
      // The burst finishes when both lists are empty or after timeout ms, which is 3000 by
      // default. Anything left keeps being updated after that.
      if (this.burstState == -1 && (this.particles.size() + this.sparks.size() == 0 || Engine.getTimeMillis() - this.startTime > this.timeout)) {
         this.burstState = 1;
         this.state = 0;
         IdParser.parseId("PointAnim: FINISH");
      }

      ParticleCursor particleCursor = this.particles.iterator().cursor();
      while (particleCursor.hasNext()) {
         Particle particle = particleCursor.next();
         particle.update();
         if (particle.finished) {
            // A finished particle turns into a spark flying towards the target
            this.currentFrame = (int) RandomUtil.nextFloatUpTo(this.frameCount);
            // The spark flies from the particle's end point toward (targetX, targetY) and ends at
            // sparkScale size.
            Spark spark = (new Spark()).init(this.frames[this.currentFrame], this.targetX, this.targetY, this.sparkScale);
            spark.node = this.sparks.addLast(spark);
            spark.launch((int) particle.endX, (int) particle.endY, this.scale);
            // When sparkLifetime is 0, each spark gets a random lifetime of about 5 to 50 frames.
            if (this.sparkLifetime == 0) {
               spark.lifetime = (int) RandomUtil.nextFloatUpTo(45.0F) + 5;
            } else {
               spark.lifetime = this.sparkLifetime;
            }

            // Removing inside the loop works because the cursor skips nodes that were unlinked.
            this.particles.remove(particle);
         }
      }

      // sparkArrived is true only on a frame where at least one spark arrived, and it is cleared once
      // nothing is left.
      this.sparkArrived = false;
      SparkCursor sparkCursor = this.sparks.iterator().cursor();

      while (sparkCursor.hasNext()) {
         Spark spark = sparkCursor.next();
         spark.update();
         if (spark.done) {
            this.score += this.bombPower;
            this.sparkArrived = true;
            this.sparks.remove(spark);
         }
      }

      if (this.particles.size() + this.sparks.size() == 0) {
         this.sparkArrived = false;
      }
   }
}
