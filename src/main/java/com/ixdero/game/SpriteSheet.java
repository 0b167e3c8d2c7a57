/*
 * Cuts a texture into equal-width frames laid side by side, then adjusts them by flag bits.
 * initFrames creates the frames and hands the flags to applyFlags, which can trim borders, centre
 * the offset and mark a frame that covers the whole texture.
 */
package com.ixdero.game;

class SpriteSheet {

	BitmapTexture texture = null;

	int frameWidth = 0;

	int frameHeight = 0;

	FrameRect[] frames = new FrameRect[0];

	int flags = 0;

	float offsetX = 0.0F;

	float offsetY = 0.0F;

	SpriteSheet next = null;

	static int loadFlags = 0;

	SpriteSheet() {
	}

	public final SpriteSheet initFrames(BitmapTexture source, int frameCount, int initialFlags) {
		// A sheet can be initialized only once; a second call reaches StringUtil.fail.
		if(this.texture != null) {
			StringUtil.fail("Image already initialized");
		}

		this.texture = source;
		// Integer division drops the remainder: a 102-pixel texture with 4 frames gives width 25
		// and frames at x 0, 25, 50 and 75.
		this.frameWidth = source.getWidth() / frameCount;
		this.frameHeight = this.texture.getHeight();
		this.frames = new FrameRect[frameCount];

		for(int index = 0; index < frameCount; ++index) {
			this.frames[index] = new FrameRect().init(this.frameWidth * index, 0);
		}

		this.applyFlags(initialFlags);
		return this;
	}

	public final int applyFlags(int newFlags) {
		this.flags = newFlags;
		// flags 2 and 4 trim a one-pixel border horizontally and vertically
		if((this.flags & 2) != 0) {
			int index = 0;

			for(int count = StringUtil.lengthOf(this.frames); index < count; ++index) {
				FrameRect frame = this.frames[index];
				// With width 25 this gives x 1, 26, 51 and 76 and width 23, and each further call
				// trims again.
				++frame.x;
			}

			this.frameWidth -= 2;
		}

		if((this.flags & 4) != 0) {
			int index = 0;

			for(int count = StringUtil.lengthOf(this.frames); index < count; ++index) {
				FrameRect frame = this.frames[index];
				++frame.y;
			}

			this.frameHeight -= 2;
		}

		if((this.flags & 1) != 0) {
			// setOffset clears flag 1, so the stored flags never keep the centring bit.
			this.setOffset(this.frameWidth / 2.0F, this.frameHeight / 2.0F);
		}

		// a single frame covering the whole texture is marked as such
		if(StringUtil.lengthOf(this.frames) == 1) {
			FrameRect first = this.frames[0];
			if(first.x == 0 && first.y == 0 && this.frameWidth == this.texture.getWidth() && this.frameHeight == this.texture.getHeight()) {
				this.flags |= 65536;
			}
		}

		return 0;
	}

	public final int getFrameWidth() {
		return this.frameWidth;
	}

	public final int getFrameHeight() {
		return this.frameHeight;
	}

	public final SpriteSheet self() {
		return this;
	}

	public final int setOffset(float x, float y) {
		this.offsetX = x;
		this.offsetY = y;
		this.flags &= -2;
		return 0;
	}
}
