/*
 * Gives a page or dialog the state and per-frame calls that a parent uses in pairs: beginUpdate
 * and endUpdate around input handling, beginDraw and endDraw around drawing. Each pair pushes the
 * graphics colour, alpha, blend and two matrix levels and applies the page transform. It then
 * translates by minus the scroll, so child draws and hit tests between the two calls use content
 * positions. The touch state (pressing, dragState, pressed) advances once per update. The static
 * inputBlocked is shared with every widget, so every path that ends a drag must lower it.
 */
package com.ixdero.game;

/**
 * Base for pages and dialogs. It has UiWidget's core: a box centred on zero with originX =
 * -width/2, a press test on that box, a show tween (upper pair) replayed by open and an attention
 * tween (lower pair) replayed while animate is set. On top of that a page has a scroll viewport and
 * a back-key result.
 *
 * The viewport: width and height are the content size; viewWidth and viewHeight (0 = the whole
 * box on that axis) are the part shown, centred on posX, posY. scrollX, scrollY is the content
 * point shown at the view centre, so moveTo(0, -8000) on a tall list shows its top and
 * moveTo(0, 3000) its bottom. Drawing and hit tests between begin and end run in content
 * coordinates.
 *
 * The back key: endUpdate returns 998 on the frame back (or Esc) is pressed, but only for an
 * active page whose handlesBackKey flag is set; parents close a dialog or leave on 998.
 */
abstract class BaseScreen {
	/**
	 * True while a page is being dragged. UiWidget.update cancels pending presses while it is set,
	 * so the buttons under a drag do not fire.
	 */
	static boolean inputBlocked;
	String name = "";
	float width = 0.0F;
	float height = 0.0F;
	int originX = 0;
	int originY = 0;
	float posX = 0.0F;
	float posY = 0.0F;
	float rotation = 0.0F;
	float scaleX = 1.0F;
	float scaleY = 1.0F;
	boolean mirrorX = false;
	boolean mirrorY = false;
	/**
	 * The tween codes are stored so buildTweens can rebuild both pairs from them; startTween
	 * changes only the upper set.
	 */
	int upperEasing = 7;
	int upperDuration = 1000;
	Tween upperTween = null;
	Tween upperAngleTween = null;
	int upperMode = 1;
	/**
	 * 0 means the show tween moves nothing.
	 */
	int upperAnim = 0;
	int lowerEasing = 7;
	int lowerDuration = 1000;
	Tween lowerTween = null;
	Tween lowerAngleTween = null;
	int lowerMode = 1;
	/**
	 * 10 by default, the shake, which only beginDraw reads and only while animate is set;
	 * buildTweens gives it no range.
	 */
	int lowerAnim = 10;
	/**
	 * When the lower tween last restarted; beginUpdate restarts it once animIntervalMs has passed.
	 */
	int lastReplayTime = 0;
	/**
	 * The shake runs for half of lowerDuration from this time, 500 ms with the default duration.
	 */
	int shakeStartTime = 0;
	/**
	 * Shown and taking input. open and close set it.
	 */
	boolean active = false;
	/**
	 * Answers the back key: endUpdate returns 998 for it.
	 */
	boolean handlesBackKey = false;
	/**
	 * Replays the lower tween every animIntervalMs, as UiWidget.animated does.
	 */
	boolean animate = false;
	int animIntervalMs = 5000;
	/**
	 * True only in the update in which a press completed; beginUpdate clears it first, so hitTest
	 * and touched see it until the next update.
	 */
	boolean pressed = false;
	/**
	 * Where the press ended, in page coordinates before the scroll translation.
	 */
	float pressX = 0.0F;
	float pressY = 0.0F;
	boolean pressing = false;
	int pressStartTime = 0;
	float viewWidth = 0.0F;
	float viewHeight = 0.0F;
	float scrollX = 0.0F;
	float scrollY = 0.0F;
	/**
	 * Axes the finger can drag the content along (setDraggable).
	 */
	boolean dragX = false;
	boolean dragY = false;
	/**
	 * Axes drawing is clipped to the view box along (setClipping).
	 */
	boolean clipX = false;
	boolean clipY = false;
	/**
	 * Clip rectangle in target pixels set by setBounds, used instead of the view box; null after
	 * clearBounds.
	 */
	int[] bounds = null;
	/**
	 * The clip that was set before beginDraw changed it, restored by endDraw; clipSaved tells
	 * whether beginDraw changed it.
	 */
	int[] savedClip = new int[4];
	boolean clipSaved = false;
	/**
	 * 0 idle, 1 finger down on the view, 2 dragging the content.
	 */
	int dragState = 0;
	/**
	 * Touch position in the previous update, used to turn absolute touches into per-update moves.
	 */
	float dragLastX = 0.0F;
	float dragLastY = 0.0F;
	/**
	 * Sum of the moves on scrolling axes since the touch began; above 10 the touch becomes a drag.
	 */
	float dragDistance = 0.0F;

	/**
	 * Same as UiWidget.setup plus the view size; 0 leaves that axis unscrolled. An empty name gets a
	 * generated one from the same counter as UiWidget.
	 */
	public BaseScreen setup(float posX, float posY, int width, int height, boolean active, float viewWidth, float viewHeight, String name) {
		if (name.compareTo("") != 0) {
			this.name = name;
		} else {
			// Generated names are Obj followed by the shared counter, so a page and a widget never
			// receive the same one.
			UiWidget.objectCounter++;
			this.name = "Obj" + String.valueOf(UiWidget.objectCounter);
		}
		this.width = width;
		this.height = height;
		// The cast truncates toward zero: width 101 gives -50.5, then originX -50.
		originX = (int) (-this.width / 2.0F);
		originY = (int) (-this.height / 2.0F);
		this.posX = posX;
		this.posY = posY;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		// Scroll resets, so a page that is set up again shows its content centre.
		scrollX = 0.0F;
		scrollY = 0.0F;
		// buildTweens also starts the tweens, so a page set up as active plays its show tween at
		// once.
		buildTweens();
		this.active = active;
		return this;
	}

	/**
	 * Builds both tween pairs from the current codes and starts them; the codes mean what they mean
	 * in UiWidget.setup.
	 */
	private void buildTweens() {
		upperTween = new Tween().init(upperEasing, upperDuration);
		upperAngleTween = new Tween().init(upperEasing, upperDuration);
		upperTween.setLoop(false);
		upperAngleTween.setLoop(false);
		upperTween.setDuration(upperDuration);
		upperAngleTween.setDuration(upperDuration);
		upperTween.setMode(upperMode);
		upperAngleTween.setMode(upperMode);
		// 1 and 2 slide in from one design width to the left or right, 3 and 4 from one design
		// height above or below, all ending at offset 0. 5 to 8 hold scale times ten: 0 to 10
		// grows from nothing, 15 to 10 shrinks from 1.5. 7 and 8 also turn from 180 to 0, and 9
		// fades alpha from 0 to 1.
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
		// 1 and 3 share a range, as do 2 and 4; beginDraw gives the axis. 5 to 8 pulse the scale
		// from 0.8 or 1.2 to 1.0, and 9 fades in.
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
		// Both times restart together with the tweens, so the replay interval and the shake count
		// from now.
		lastReplayTime = Engine.getTimeMillis();
		shakeStartTime = Engine.getTimeMillis();
		upperTween.start();
		upperAngleTween.start();
		lowerTween.start();
		lowerAngleTween.start();
	}

	/**
	 * Makes this the main page: the loop refuses to run until one page has done this.
	 */
	public final int setAsMain() {
		GameEngine.mainPageSet = true;
		return 0;
	}

	/**
	 * The show transition open plays: anim is the code (0 none, 1-4 slide, 5-8 zoom, 9 fade), ms
	 * its length, easing and mode pick the Tween curve. Rebuilds and restarts the tweens.
	 */
	public final int startTween(int anim, int ms, int easing, int mode) {
		// Only the upper codes change, but buildTweens also rebuilds and restarts the lower pair
		// from its current codes.
		upperAnim = anim;
		upperDuration = ms;
		upperEasing = easing;
		upperMode = mode;
		buildTweens();
		return 0;
	}

	public final int setPosition(float posX, float posY) {
		this.posX = posX;
		this.posY = posY;
		return 0;
	}

	public final int setRotation(float rotation) {
		this.rotation = rotation;
		return 0;
	}

	public final int setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
		return 0;
	}

	/**
	 * Shows the page and replays the show tween; force replays it even when already shown.
	 */
	public final int open(boolean force) {
		// All four tweens restart, so the attention tween also replays from its start with the
		// show tween.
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
	 * Hides the page at once (there is no hide tween) and drops a touch in progress; force stops
	 * the tweens even when already hidden.
	 */
	public final int close(boolean force) {
		if ((active) || (force)) {
			upperTween.stop();
			upperAngleTween.stop();
			lowerTween.stop();
			lowerAngleTween.stop();
			active = false;
			pressing = false;
			pressed = false;
			// Only a drag (state 2) raised inputBlocked, so only a drag lowers it; a finger that
			// was only down never raised it.
			if (dragState == 2) {
				inputBlocked = false;
			}
			dragState = 0;
		}
		return 0;
	}

	/**
	 * Same as open, the name the lobby and its pages use.
	 */
	public final int show(boolean force) {
		return open(force);
	}

	/**
	 * Same as close, the name the lobby and its pages use.
	 */
	public final int hide(boolean force) {
		return close(force);
	}

	/**
	 * Axes the finger can scroll the content along.
	 */
	public final int setDraggable(boolean dragX, boolean dragY) {
		this.dragX = dragX;
		this.dragY = dragY;
		return 0;
	}

	/**
	 * Axes drawing is clipped to the view box along.
	 */
	public final int setClipping(boolean clipX, boolean clipY) {
		this.clipX = clipX;
		this.clipY = clipY;
		return 0;
	}

	/**
	 * Clips to this rectangle in target pixels instead of the view box, for layouts the view box
	 * cannot follow (a turned page).
	 */
	public final int setBounds(int x, int y, int width, int height) {
		bounds = new int[] { x, y, width, height };
		return 0;
	}

	/**
	 * Back to clipping to the view box.
	 */
	public final int clearBounds() {
		bounds = null;
		return 0;
	}

	/**
	 * Moves the view centre to the content point (x, y), kept inside the content. instant jumps;
	 * otherwise each call covers a quarter of the way, so a camera called every update glides.
	 */
	public final int moveTo(int x, int y, boolean instant) {
		if (instant) {
			scrollX = x;
			scrollY = y;
		} else {
			// Each call covers a quarter of the remaining distance: from 0 toward 400, calls give
			// 100, 175, then 231.25.
			scrollX += (x - scrollX) / 4.0F;
			scrollY += (y - scrollY) / 4.0F;
		}
		// Clamping comes after the move, so an eased move toward a far point still stops at the
		// edge.
		clampScroll();
		return 0;
	}

	/**
	 * 1 while the finger drags the content, else 0.
	 */
	public final int isDragging() {
		return dragState == 2 ? 1 : 0;
	}

	private float visibleWidth() {
		return viewWidth > 0.0F ? viewWidth : width;
	}

	private float visibleHeight() {
		return viewHeight > 0.0F ? viewHeight : height;
	}

	private void clampScroll() {
		// Half the hidden extent: content 1000 high in a view 400 high gives 300, so scrollY stays
		// within -300..300. Content no larger than the view gets range 0 and cannot scroll.
		float rangeX = (width - visibleWidth()) / 2.0F;
		float rangeY = (height - visibleHeight()) / 2.0F;
		if (rangeX < 0.0F) {
			rangeX = 0.0F;
		}
		if (rangeY < 0.0F) {
			rangeY = 0.0F;
		}
		if (scrollX < -rangeX) {
			scrollX = -rangeX;
		}
		if (scrollX > rangeX) {
			scrollX = rangeX;
		}
		if (scrollY < -rangeY) {
			scrollY = -rangeY;
		}
		if (scrollY > rangeY) {
			scrollY = rangeY;
		}
	}

	/**
	 * Applies the position, the show tween and the lower tween like UiWidget.render, clips to the
	 * view box when asked, then moves to content coordinates. endDraw undoes all of it.
	 */
	public final int beginDraw() {
		GameEngine.graphics.pushColor();
		GameEngine.graphics.pushAlpha();
		GameEngine.graphics.pushBlend();
		GameEngine.graphics.pushMatrix();
		// Mirroring is a negative scale on that axis, applied with the position and rotation
		// before any tween.
		GameEngine.graphics.transform(posX, posY, rotation, mirrorX ? -scaleX : scaleX, mirrorY ? -scaleY : scaleY);
		// The tweens and the scroll change only this second level; endDraw pops both.
		GameEngine.graphics.pushMatrix();
		// An inactive page draws at its plain transform, without tween offsets.
		if (active) {
			if ((upperAnim == 1) || (upperAnim == 2)) {
				GameEngine.graphics.translate(upperTween.value(), 0.0F);
			} else if ((upperAnim == 3) || (upperAnim == 4)) {
				GameEngine.graphics.translate(0.0F, upperTween.value());
			} else if ((upperAnim == 5) || (upperAnim == 6)) {
				// Scale tweens hold ten times the factor, so a value of 10 draws at 1.0.
				GameEngine.graphics.scale(upperTween.value() / 10.0F, upperTween.value() / 10.0F);
			} else if ((upperAnim == 7) || (upperAnim == 8)) {
				GameEngine.graphics.rotateScale(upperAngleTween.value(), upperTween.value() / 10.0F, upperTween.value() / 10.0F);
			} else if (upperAnim == 9) {
				GameEngine.graphics.setAlpha(upperTween.value());
			}
			if (animate) {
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
					if (GameEngine.smoothFonts) {
						GameEngine.graphics.translate(RandomUtil.nextFloatUpTo(1.0F), RandomUtil.nextFloatUpTo(1.0F));
					} else {
						GameEngine.graphics.translate(RandomUtil.nextFloatUpTo(3.0F), RandomUtil.nextFloatUpTo(3.0F));
					}
				}
			}
		}
		// Reset on every call, so endDraw restores a clip only when this call changed it.
		clipSaved = false;
		if (clipX || clipY) {
			applyClip();
		}
		// The scroll shift comes after clipping, so the clip follows the view box while the
		// content moves under it.
		GameEngine.graphics.translate(-scrollX, -scrollY);
		return 0;
	}

	/**
	 * Clips to the view box (or the setBounds rectangle) within the clip already set. An axis not
	 * clipped keeps the earlier clip's range, or the whole target.
	 */
	private void applyClip() {
		GraphicsContext g = GameEngine.graphics;
		// Saved before any change, so endDraw can restore the parent's clip exactly.
		savedClip[0] = g.clipX;
		savedClip[1] = g.clipY;
		savedClip[2] = g.clipWidth;
		savedClip[3] = g.clipHeight;
		clipSaved = true;
		int oldX = 0;
		int oldY = 0;
		int oldRight = g.targetWidth();
		int oldBottom = g.targetHeight();
		// A negative clipWidth means no clip is set, so the whole target is the outer limit.
		if (g.clipWidth >= 0) {
			oldX = g.clipX;
			oldY = g.clipY;
			oldRight = g.clipX + g.clipWidth;
			oldBottom = g.clipY + g.clipHeight;
		}
		int left;
		int top;
		int right;
		int bottom;
		if (bounds != null) {
			left = bounds[0];
			top = bounds[1];
			right = bounds[0] + bounds[2];
			bottom = bounds[1] + bounds[3];
		} else {
			// The same mapping as GameEngine.setClipRect: the target point of local (0, 0) plus
			// the local offset times the pixels per unit.
			float[] corner = g.projectPoint(new float[] { 0.0F, 0.0F });
			float[] unit = g.getScale();
			left = (int) ((-visibleWidth() / 2.0F - corner[0]) * unit[0]);
			top = (int) ((-visibleHeight() / 2.0F - corner[1]) * unit[1]);
			right = left + (int) (visibleWidth() * unit[0]);
			bottom = top + (int) (visibleHeight() * unit[1]);
		}
		// An axis that is not clipped takes the outer range, so the intersection below leaves it
		// unchanged.
		if (!clipX) {
			left = oldX;
			right = oldRight;
		}
		if (!clipY) {
			top = oldY;
			bottom = oldBottom;
		}
		// Intersecting with the outer clip keeps a nested page inside its parent's clip; no
		// overlap gives a zero-size clip, never a negative one.
		left = Math.max(left, oldX);
		top = Math.max(top, oldY);
		right = Math.min(right, oldRight);
		bottom = Math.min(bottom, oldBottom);
		g.setClip(left, top, Math.max(right - left, 0), Math.max(bottom - top, 0));
	}

	public final int endDraw() {
		// The matrix levels are popped first, then the clip is restored, then the pushed state in
		// reverse order of the pushes.
		GameEngine.graphics.popMatrix();
		GameEngine.graphics.popMatrix();
		if (clipSaved) {
			GameEngine.graphics.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
			clipSaved = false;
		}
		GameEngine.graphics.popBlend();
		GameEngine.graphics.popAlpha();
		GameEngine.graphics.popColor();
		return 0;
	}

	/**
	 * Pushes the same state as beginDraw, then reads the touch like UiWidget.update against the
	 * view box: pressed fires for one update on a release inside (or a hold over 500 ms on a page
	 * that does not scroll). On a scrolling axis a move of more than 10 units turns the touch into a
	 * drag: the content follows the finger, inputBlocked is raised and no press fires. Hit tests
	 * after this run in content coordinates. endUpdate pops the state.
	 */
	public final int beginUpdate() {
		GameEngine.graphics.pushColor();
		GameEngine.graphics.pushAlpha();
		GameEngine.graphics.pushBlend();
		GameEngine.graphics.pushMatrix();
		GameEngine.graphics.transform(posX, posY, rotation, mirrorX ? -scaleX : scaleX, mirrorY ? -scaleY : scaleY);
		GameEngine.graphics.pushMatrix();
		// Cleared on every update, so a press is visible for this update only.
		pressed = false;
		if ((!active) && (dragState != 0)) {
			// Hidden mid-touch (a parent cleared active): drop the touch so inputBlocked is not left
			// raised.
			if (dragState == 2) {
				inputBlocked = false;
			}
			pressing = false;
			dragState = 0;
		}
		if (active) {
			// The touch in page coordinates before the scroll shift, so inside tests against the
			// view box rather than the content.
			float touchX = GameEngine.projectX(0);
			float touchY = GameEngine.projectY(0);
			// Edges are excluded here, while hitTest includes them.
			boolean inside = (touchX > -visibleWidth() / 2.0F) && (touchX < visibleWidth() / 2.0F) && (touchY > -visibleHeight() / 2.0F) && (touchY < visibleHeight() / 2.0F);
			// A new touch drops a press whose release this page missed (a dialog took that
			// update), so the stale press does not turn the next tap into a drag.
			if ((pressing) && (Input.isTouchHit(0) != 0)) {
				if (dragState == 2) {
					inputBlocked = false;
				}
				pressing = false;
				dragState = 0;
			}
			// A touch that starts outside the view box is ignored for the whole gesture, even if
			// the finger later moves inside.
			if ((!pressing) && (Input.isTouchHit(0) != 0) && inside) {
				pressing = true;
				pressStartTime = Engine.getTimeMillis();
				dragState = 1;
				dragLastX = touchX;
				dragLastY = touchY;
				dragDistance = 0.0F;
			}
			if ((pressing) && (Input.isTouchDown(0) != 0)) {
				// Only an axis with more content than view scrolls.
				float moveX = (dragX && width > visibleWidth()) ? touchX - dragLastX : 0.0F;
				float moveY = (dragY && height > visibleHeight()) ? touchY - dragLastY : 0.0F;
				// Updated on every held update, including on axes that do not scroll.
				dragLastX = touchX;
				dragLastY = touchY;
				if (dragState == 1) {
					// Example: moves of 6 and then 5 units give 11, so the second update starts
					// the drag and its move already scrolls the content.
					dragDistance += Math.abs(moveX) + Math.abs(moveY);
					if (dragDistance > 10.0F) {
						dragState = 2;
						inputBlocked = true;
					}
				}
				if (dragState == 2) {
					// The content follows the finger: moving it 20 units down lowers scrollY by 20
					// and shows content further up.
					scrollX -= moveX;
					scrollY -= moveY;
					clampScroll();
				} else if ((!dragX) && (!dragY) && (Engine.getTimeMillis() - pressStartTime > 500)) {
					// Ending the touch here means the later release cannot fire a second press.
					pressing = false;
					dragState = 0;
					pressed = true;
					pressX = touchX;
					pressY = touchY;
				}
			}
			if ((pressing) && (Input.isTouchReleased(0) != 0)) {
				pressing = false;
				// A release after a drag, or outside the box, fires nothing.
				if ((dragState != 2) && inside) {
					pressed = true;
					pressX = touchX;
					pressY = touchY;
				}
				if (dragState == 2) {
					inputBlocked = false;
				}
				dragState = 0;
			}
		}
		if (animate) {
			// With the default 5000 ms the lower tween and the shake replay about every five
			// seconds while the page is updated.
			if (Engine.getTimeMillis() - lastReplayTime > animIntervalMs) {
				lastReplayTime = Engine.getTimeMillis();
				shakeStartTime = Engine.getTimeMillis();
				lowerTween.stop();
				lowerAngleTween.stop();
				lowerTween.start();
				lowerAngleTween.start();
			}
		}
		// As in UiWidget.update: the frame loading reports done replays the show tween.
		if ((active) && (GameEngine.updateLoading()) && (GameEngine.loaded)) {
			open(true);
		}
		// The same content shift as beginDraw, so child hit tests between this call and endUpdate
		// use content coordinates.
		GameEngine.graphics.translate(-scrollX, -scrollY);
		return 0;
	}

	/**
	 * Pops what beginUpdate pushed. Returns 998 when back or Esc was pressed this frame and the page
	 * is active and handlesBackKey is set, else 0.
	 */
	public final int endUpdate() {
		GameEngine.graphics.popMatrix();
		GameEngine.graphics.popMatrix();
		GameEngine.graphics.popBlend();
		GameEngine.graphics.popAlpha();
		GameEngine.graphics.popColor();
		// backPressed covers the Android back key and keyHit(27) covers Escape, the code
		// BaseGameActivity gives that key.
		if ((active) && (handlesBackKey) && ((GameEngine.backPressed) || (Input.keyHit(27) != 0))) {
			return 998;
		}
		return 0;
	}

	/**
	 * Same as beginUpdate, the name the keyboard and the list pages use.
	 */
	public final int beginInput() {
		return beginUpdate();
	}

	/**
	 * Same as endUpdate, the name the keyboard and the list pages use.
	 */
	public final int endInput() {
		return endUpdate();
	}

	/**
	 * 1 when this update's press ended in the box px..px+width, py..py+height (content coordinates,
	 * edges included), like UiWidget.isPressedIn.
	 */
	public final int hitTest(int px, int py, int width, int height) {
		// Uses the current touch point with the scroll shift applied, not pressX and pressY, so
		// the box is in content coordinates.
		if ((pressed) && (GameEngine.projectX(0) >= px) && (GameEngine.projectX(0) <= px + width) && (GameEngine.projectY(0) >= py) && (GameEngine.projectY(0) <= py + height)) {
			return 1;
		}
		return 0;
	}

	/**
	 * 1 when this update's press ended anywhere in the view box; a dialog returns 999 then so the
	 * pages under it ignore the tap.
	 */
	public final int touched() {
		// Reads the flag this update's beginUpdate set; that flag is always false for an inactive
		// page.
		if (pressed) {
			return 1;
		}
		return 0;
	}

	/**
	 * Reload hook, run when textures must be loaded again; pages override it to reload their
	 * elements. The page itself holds no textures.
	 */
	public int load() {
		return 0;
	}
}
