/*
 * init, setRange and the setters configure a tween, and start records the clock. value works the
 * current number out from elapsed time on every call, since nothing advances the tween between
 * calls. stop freezes the current value into heldValue.
 */
package com.ixdero.game;

/**
 * A value that runs from one number to another over a set time, shaped by an Easing curve. The
 * clock is Engine.getTimeMillis(). Easing code 7 is the back curve (it overshoots the end a little
 * and settles on it); other codes run straight (Easing.lerp). Mode 0 eases in, 1 out, 2 in and out.
 * Without a loop the value holds the end once the time is up.
 */
class Tween {
	int easing = 0;
	int mode = 0;
	int duration = 0;
	boolean loop = false;
	float from = 0.0F;
	float to = 0.0F;
	boolean running = false;
	int startTime = 0;
	/**
	 * The value at the moment stop was called; value() returns it until the next start.
	 */
	float heldValue = 0.0F;

	public final Tween init(int easing, int duration) {
		this.easing = easing;
		this.duration = duration;
		return this;
	}

	public final Tween setLoop(boolean loop) {
		this.loop = loop;
		return this;
	}

	public final Tween setDuration(int duration) {
		this.duration = duration;
		return this;
	}

	public final Tween setMode(int mode) {
		this.mode = mode;
		return this;
	}

	public final Tween setRange(int from, int to) {
		this.from = from;
		this.to = to;
		// heldValue starts at from, so a tween read before start reports the start of the range.
		heldValue = from;
		return this;
	}

	/**
	 * Starts again from the beginning of the range.
	 */
	public final Tween start() {
		startTime = Engine.getTimeMillis();
		running = true;
		return this;
	}

	public final Tween stop() {
		// value is read while running is still true; doing it after clearing running would only
		// return the old heldValue.
		heldValue = value();
		running = false;
		return this;
	}

	/**
	 * Example: range 0..10 over 500 ms, 250 ms after start, gives the curve at t = 0.5.
	 */
	public final float value() {
		if (!running) {
			return heldValue;
		}
		float t = 1.0F;
		// A duration of 0 or less leaves t at 1, so a non-looping tween returns to at once and a
		// looping one wraps to 0, that is from.
		if (duration > 0) {
			t = (Engine.getTimeMillis() - startTime) / (float) duration;
		}
		if (loop) {
			// Example: looping over 500 ms, 1250 ms after start, t is 2.5 and wraps to 0.5.
			t = t - (float) Math.floor(t);
		} else if (t >= 1.0F) {
			return to;
		}
		// A clock reading before startTime would give a negative t; it is held at 0.
		if (t < 0.0F) {
			t = 0.0F;
		}
		// Only easing 7 with mode 0, 1 or 2 uses a back curve; any other pair falls through to
		// lerp.
		if (easing == 7) {
			if (mode == 0) {
				return Easing.easeInBack(from, to, t);
			} else if (mode == 1) {
				return Easing.easeOutBack(from, to, t);
			} else if (mode == 2) {
				return Easing.easeInOutBack(from, to, t);
			}
		}
		return Easing.lerp(from, to, t);
	}
}
