/*
 * Base for on-screen widgets that hold a position, a size, two animation channels and touch state.
 * setup must run first because it creates the four tweens that every other method uses. The upper
 * pair animates the widget in once. The lower pair is applied only while animated and enabled, and
 * beginUpdate replays it every animIntervalMs. beginRender must be paired with endRender, and
 * beginUpdate with endUpdate, because each begin call pushes graphics state that its end call
 * pops.
 */
package com.ixdero.game;

abstract class UiWidget {
/**
 * Shared by all widgets and incremented only when setup gets an empty name, so unnamed widgets
 * become Obj1, Obj2 and so on in setup order.
 */
static int objectCounter;
String name = "";
float width = 0.0F;
float height = 0.0F;
/**
 * Half the size, negated and truncated toward zero: a width of 101 gives -50.5, stored as -50.
 */
int originX = 0;
int originY = 0;
float posX = 0.0F;
float posY = 0.0F;
/**
 * Easing, duration and mode for both pairs are read only in setup, so changing them later has no
 * effect until setup runs again.
 */
int upperEasing = 7;
int upperDuration = 1000;
Tween upperTween = null;
Tween upperAngleTween = null;
int upperMode = 1;
int upperAnim = 0;
int lowerEasing = 7;
int lowerDuration = 1000;
Tween lowerTween = null;
Tween lowerAngleTween = null;
int lowerMode = 1;
int lowerAnim = 10;
/**
 * Both timestamps come from Engine.getTimeMillis; the shake window and the replay interval are
 * measured from them.
 */
int lastReplayTime = 0;
int shakeStartTime = 0;
/**
 * active decides whether the widget draws and animates; enabled additionally gates input and lower
 * animation and picks full or half alpha.
 */
boolean enabled = false;
boolean active = false;
float scaleX = 1.0F;
float scaleY = 1.0F;
float rotation = 0.0F;
boolean pressed = false;
/**
 * When true, a fresh touch inside counts as pressed at once; otherwise a press needs a release
 * inside or a hold longer than 500 ms.
 */
boolean holdable = false;
float pressX = 0.0F;
float pressY = 0.0F;
boolean pressing = false;
boolean longPressed = false;
boolean longHeld = false;
int pressStartTime = 0;
boolean heldInside = false;
boolean animated = false;
/**
 * Milliseconds between replays of the lower tween pair while animated.
 */
int animIntervalMs = 5000;

public final UiWidget setup(float posX, float posY, float width, float height, boolean active, String name) {
	if (name.compareTo("") != 0) {
		this.name = name;
	} else {
		objectCounter++;
		this.name = "Obj" + String.valueOf(objectCounter);
	}
	this.width = width;
	this.height = height;
	// Computed from the already stored width and height, so these assignments must come first.
	originX = (int) (-this.width / 2.0F);
	originY = (int) (-this.height / 2.0F);
	this.posX = posX;
	this.posY = posY;
	// The duration is given to init and then set again, along with loop off and the mode.
	upperTween = new Tween().init(upperEasing, upperDuration);
	upperAngleTween = new Tween().init(upperEasing, upperDuration);
	upperTween.setLoop(false);
	upperAngleTween.setLoop(false);
	upperTween.setDuration(upperDuration);
	upperAngleTween.setDuration(upperDuration);
	upperTween.setMode(upperMode);
	upperAngleTween.setMode(upperMode);
	// Codes select what beginRender drives with the tween value: 1-2 x offset, 3-4 y offset, 5-8 scale,
	// 7-8 also rotation from the angle tween, 9 alpha. Code 0 keeps range 0,0.
	if (upperAnim == 0) {
		upperTween.setRange(0, 0);
	} else if (upperAnim == 1) {
		upperTween.setRange((int) (-GameEngine.designWidth), 0);
	} else if (upperAnim == 2) {
		upperTween.setRange((int) GameEngine.designWidth, 0);
	} else if (upperAnim == 3) {
		upperTween.setRange((int) (-GameEngine.designHeight), 0);
	} else if (upperAnim == 4) {
		upperTween.setRange((int) GameEngine.designHeight, 0);
	} else if (upperAnim == 5) {
		// beginRender divides scale values by 10, so 10 means unscaled.
		upperTween.setRange(0, 10);
	} else if (upperAnim == 6) {
		upperTween.setRange(15, 10);
	} else if (upperAnim == 7) {
		upperTween.setRange(0, 10);
		upperAngleTween.setRange(180, 0);
	} else if (upperAnim == 8) {
		upperTween.setRange(15, 10);
		upperAngleTween.setRange(180, 0);
	} else if (upperAnim == 9) {
		upperTween.setRange(0, 1);
	}
	lowerTween = new Tween().init(lowerEasing, lowerDuration);
	lowerAngleTween = new Tween().init(lowerEasing, lowerDuration);
	lowerTween.setLoop(false);
	lowerAngleTween.setLoop(false);
	lowerTween.setDuration(lowerDuration);
	lowerAngleTween.setDuration(lowerDuration);
	lowerTween.setMode(lowerMode);
	lowerAngleTween.setMode(lowerMode);
	// Codes 0 and 10 set no range. Code 10 is handled in beginRender as a random shake instead of a
	// tween.
	if (lowerAnim == 1) {
		lowerTween.setRange(-10, 0);
	} else if (lowerAnim == 2) {
		lowerTween.setRange(0, -10);
	} else if (lowerAnim == 3) {
		lowerTween.setRange(-10, 0);
	} else if (lowerAnim == 4) {
		lowerTween.setRange(0, -10);
	} else if (lowerAnim == 5) {
		lowerTween.setRange(8, 10);
	} else if (lowerAnim == 6) {
		lowerTween.setRange(12, 10);
	} else if (lowerAnim == 7) {
		lowerTween.setRange(8, 10);
		lowerAngleTween.setRange(180, 0);
	} else if (lowerAnim == 8) {
		lowerTween.setRange(12, 10);
		lowerAngleTween.setRange(180, 0);
	} else if (lowerAnim == 9) {
		lowerTween.setRange(0, 1);
	}
	// Both timestamps start at setup, so the first lower replay comes animIntervalMs later.
	lastReplayTime = Engine.getTimeMillis();
	shakeStartTime = Engine.getTimeMillis();
	// setup always enables the widget and starts all four tweens, even when active is false.
	enabled = true;
	this.active = active;
	upperTween.start();
	upperAngleTween.start();
	lowerTween.start();
	lowerAngleTween.start();
	return this;
}

/**
 * Inactive widgets return false and leave alpha unchanged. Otherwise alpha is 1 while enabled and
 * 0.5 when not.
 */
public final boolean prepareDraw() {
	if (active) {
		if (enabled) {
			GameEngine.graphics.setAlpha(1.0F);
		} else {
			GameEngine.graphics.setAlpha(0.5F);
		}
		return true;
	}
	return false;
}

public final boolean isEnabled() {
	return active && enabled;
}

/**
 * Uses pressed from the last beginUpdate and pointer 0 projected through the current matrix; edges
 * are inclusive, and the result is 1 or 0.
 */
public final int isPressedIn(int px, int py, int width, int height) {
	if ((pressed) && (GameEngine.projectX(0) >= px) && (GameEngine.projectX(0) <= px + width) && (GameEngine.projectY(0) >= py) && (GameEngine.projectY(0) <= py + height)) {
		return 1;
	}
	return 0;
}

/**
 * Checks only the raw touch state of pointer 0, ignoring whether the widget is active or enabled.
 */
public final int isTouchedIn(int px, int py, int width, int height) {
	if ((Input.isTouchDown(0) != 0) && (GameEngine.projectX(0) >= px) && (GameEngine.projectX(0) <= px + width) && (GameEngine.projectY(0) >= py) && (GameEngine.projectY(0) <= py + height)) {
		return 1;
	}
	return 0;
}

/**
 * With force, the tweens stop even when the widget is already inactive.
 */
public final int stop(boolean force) {
	if ((active) || (force)) {
		upperTween.stop();
		upperAngleTween.stop();
		lowerTween.stop();
		lowerAngleTween.stop();
		active = false;
	}
	return 0;
}

/**
 * Not final, so subclasses can override this default, which does nothing and returns 0.
 */
public int load() {
	return 0;
}

/**
 * Leaves colour, alpha, blend and two matrices pushed, plus a third while active, animated and
 * enabled. endRender pops them, taking the extra matrix on the same condition.
 */
public final int beginRender() {
	GameEngine.graphics.pushColor();
	GameEngine.graphics.pushAlpha();
	GameEngine.graphics.pushBlend();
	GameEngine.graphics.pushMatrix();
	GameEngine.graphics.transform(posX, posY, rotation, scaleX, scaleY);
	GameEngine.graphics.pushMatrix();
	// While inactive, only the base transform applies.
	if (active) {
		if ((upperAnim == 1) || (upperAnim == 2)) {
			GameEngine.graphics.translate(upperTween.value(), 0.0F);
		} else if ((upperAnim == 3) || (upperAnim == 4)) {
			GameEngine.graphics.translate(0.0F, upperTween.value());
		} else if ((upperAnim == 5) || (upperAnim == 6)) {
			// Scale values are tenths, so a 15 to 10 range shrinks from 1.5 to 1.0.
			GameEngine.graphics.scale(upperTween.value() / 10.0F, upperTween.value() / 10.0F);
		} else if ((upperAnim == 7) || (upperAnim == 8)) {
			GameEngine.graphics.rotateScale(upperAngleTween.value(), upperTween.value() / 10.0F, upperTween.value() / 10.0F);
		} else if (upperAnim == 9) {
			GameEngine.graphics.setAlpha(upperTween.value());
		}
		// This extra matrix push is the one endRender pops on the same condition.
		if ((animated) && (enabled)) {
			GameEngine.graphics.pushMatrix();
			if ((lowerAnim == 1) || (lowerAnim == 2)) {
				GameEngine.graphics.translate(lowerTween.value(), 0.0F);
			} else if ((lowerAnim == 3) || (lowerAnim == 4)) {
				GameEngine.graphics.translate(0.0F, lowerTween.value());
			} else if ((lowerAnim == 5) || (lowerAnim == 6)) {
				GameEngine.graphics.scale(lowerTween.value() / 10.0F, lowerTween.value() / 10.0F);
			} else if ((lowerAnim == 7) || (lowerAnim == 8)) {
				GameEngine.graphics.rotateScale(lowerAngleTween.value(), lowerTween.value() / 10.0F, lowerTween.value() / 10.0F);
			} else if (lowerAnim == 9) {
				GameEngine.graphics.setAlpha(lowerTween.value());
			} else if ((lowerAnim == 10) && (Engine.getTimeMillis() - shakeStartTime < lowerDuration / 2.0F)) {
				// shake during the first half of the tick
				if (GameEngine.smoothFonts) {
					GameEngine.graphics.translate(RandomUtil.nextFloatUpTo(1.0F), RandomUtil.nextFloatUpTo(1.0F));
				} else {
					GameEngine.graphics.translate(RandomUtil.nextFloatUpTo(3.0F), RandomUtil.nextFloatUpTo(3.0F));
				}
			}
		}
	}
	return 0;
}

public final int endRender() {
	// active, animated and enabled must not change between beginRender and this call, or the
	// pushes and pops fall out of step.
	if ((active) && (animated) && (enabled)) {
		GameEngine.graphics.popMatrix();
	}
	GameEngine.graphics.popMatrix();
	GameEngine.graphics.popMatrix();
	GameEngine.graphics.popBlend();
	GameEngine.graphics.popAlpha();
	GameEngine.graphics.popColor();
	return 0;
}

/**
 * Without force, this does nothing on a widget that is already active; with force, it restarts all
 * four tweens.
 */
public final int start(boolean force) {
	if ((!active) || (force)) {
		upperTween.start();
		upperAngleTween.start();
		lowerTween.start();
		lowerAngleTween.start();
		active = true;
	}
	return 0;
}

/**
 * Pushes the same state as beginRender and applies the transform before the hit tests. The tests
 * use exclusive edges at plus or minus width/2 and height/2. endUpdate pops this state.
 */
public final int beginUpdate() {
	GameEngine.graphics.pushColor();
	GameEngine.graphics.pushAlpha();
	GameEngine.graphics.pushBlend();
	GameEngine.graphics.pushMatrix();
	GameEngine.graphics.transform(posX, posY, rotation, scaleX, scaleY);
	GameEngine.graphics.pushMatrix();
	if (isEnabled()) {
		// Cleared on every enabled update, so pressed stays true only on the frames where a press
		// is detected below.
		pressed = false;
		if (holdable) {
			if ((Input.isTouchHit(0) != 0) && (GameEngine.projectX(0) > -width / 2.0F) && (GameEngine.projectX(0) < width / 2.0F) && (GameEngine.projectY(0) > -height / 2.0F) && (GameEngine.projectY(0) < height / 2.0F)) {
				pressed = true;
				pressX = GameEngine.projectX(0);
				pressY = GameEngine.projectY(0);
			}
		} else {
			// A press begins only on a fresh hit inside while no press is pending.
			if ((!pressing) && (Input.isTouchHit(0) != 0) && (GameEngine.projectX(0) > -width / 2.0F) && (GameEngine.projectX(0) < width / 2.0F) && (GameEngine.projectY(0) > -height / 2.0F) && (GameEngine.projectY(0) < height / 2.0F)) {
				pressing = true;
				longPressed = false;
				longHeld = false;
				pressStartTime = Engine.getTimeMillis();
			}
			if ((pressing) && (Input.isTouchDown(0) != 0) && (GameEngine.projectX(0) > -width / 2.0F) && (GameEngine.projectX(0) < width / 2.0F) && (GameEngine.projectY(0) > -height / 2.0F) && (GameEngine.projectY(0) < height / 2.0F)) {
				heldInside = true;
			} else {
				heldInside = false;
			}
			// Blocked input cancels any pending press.
			if (BaseScreen.inputBlocked) {
				pressing = false;
				heldInside = false;
			}
			if ((pressing) && (Input.isTouchDown(0) != 0)) {
				// A hold longer than 500 ms fires even if the pointer has left the widget; a press
				// started at 1000 fires at 1501.
				if (Engine.getTimeMillis() - pressStartTime > 500) {
					pressed = true;
					pressing = false;
					longHeld = true;
					longPressed = true;
					pressX = GameEngine.projectX(0);
					pressY = GameEngine.projectY(0);
				}
			}
			// A release inside the bounds completes a tap and sets the press position.
			if ((pressing) && (Input.isTouchReleased(0) != 0) && (GameEngine.projectX(0) > -width / 2.0F) && (GameEngine.projectX(0) < width / 2.0F) && (GameEngine.projectY(0) > -height / 2.0F) && (GameEngine.projectY(0) < height / 2.0F)) {
				pressing = false;
				pressed = true;
				pressX = GameEngine.projectX(0);
				pressY = GameEngine.projectY(0);
			}
			// The inside release above has already cleared pressing, so this catches only releases
			// outside, which set longPressed without pressed.
			if ((pressing) && (Input.isTouchReleased(0) != 0)) {
				longPressed = true;
				pressing = false;
			}
			if (Input.isTouchDown(0) == 0) {
				longHeld = false;
			}
		}
	}
	if (animated) {
		// Replays the lower pair. Resetting shakeStartTime restarts the shake window, the first
		// lowerDuration/2 ms.
		if (Engine.getTimeMillis() - lastReplayTime > animIntervalMs) {
			lastReplayTime = Engine.getTimeMillis();
			shakeStartTime = Engine.getTimeMillis();
			lowerTween.stop();
			lowerAngleTween.stop();
			lowerTween.start();
			lowerAngleTween.start();
		}
	}
	// Once loading reports done, an active widget restarts all of its tweens through the forced
	// start.
	if ((active) && (GameEngine.updateLoading()) && (GameEngine.loaded)) {
		start(true);
	}
	return 0;
}

public final int endUpdate() {
	// Pops the two matrices, blend, alpha and colour that beginUpdate pushed, in reverse order.
	GameEngine.graphics.popMatrix();
	GameEngine.graphics.popMatrix();
	GameEngine.graphics.popBlend();
	GameEngine.graphics.popAlpha();
	GameEngine.graphics.popColor();
	return 0;
}
}
