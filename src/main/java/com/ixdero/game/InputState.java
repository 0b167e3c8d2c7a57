/*
 * Tracks keyboard, gamepad and touch input as 512 key codes, each with a held flag, a released
 * flag and a press count. Gamepad buttons use codes 256 to 383 and touch pointers start at 384,
 * and key 1 and code 384 are kept in step. clearPressLog resets only the counts named in the press
 * log, and init must run before poll reads the gamepad slots.
 */
package com.ixdero.game;

class InputState {

	GamepadState[] slots = new GamepadState[4];

	boolean[] downKeys = new boolean[512];

	int pressCount = 0;

	/**
	 * Holds the keys pressed since the last clearPressLog, so only those counts need resetting.
	 */
	int[] pressLog = new int[33];

	int[] pressCounts = new int[512];

	int queueHead = 0;

	int queueSize = 0;

	boolean[] releasedKeys = new boolean[512];

	int[] queue = new int[32];

	float firstX = 0.0F;

	float firstY = 0.0F;

	float anchorZ = 0.0F;

	float[] xs = new float[32];

	float[] ys = new float[32];

	float tintR = 0.0F;

	float tintG = 0.0F;

	float tintB = 0.0F;

	public final void onTick() {
	}

	public final void poll() {
		for(int slotIndex = 0; slotIndex < 4; ++slotIndex) {
			GamepadState slot = this.slots[slotIndex];
			// Stops at the first slot for which the platform reports no gamepad, so later slots
			// are not read.
			if(!Platform.get().pollGamepad(slotIndex, slot.leftStick, slot.rightStick, slot.triggers, slot.buttons)) {
				break;
			}

			// each gamepad owns 32 key codes starting at 256
			for(int button = 0; button < 32; ++button) {
				// For example, slot 1 button 3 gives 32 + 256 + 3 = 291.
				int key = slotIndex * 32 + 256 + button;
				if(slot.buttons[button]) {
					if(!this.downKeys[key]) {
						this.downKeys[key] = true;
						this.recordPress(key);
					}
				} else {
					// A gamepad release only clears the held flag; releasedKeys is not set here.
					this.downKeys[key] = false;
				}
			}
		}
	}

	public final void clearReleased() {
		for(int key = 0; key < 512; ++key) {
			this.releasedKeys[key] = false;
		}
	}

	public final void recordPress(int key) {
		// Once the log is full, further presses are dropped and their counts stay unchanged.
		if(this.pressCount == StringUtil.lengthOf(this.pressLog)) {
			return;
		}

		++this.pressCounts[key];
		this.pressLog[this.pressCount++] = key;
	}

	public final void clearPressLog() {
		for(int index = 0; index < this.pressCount; ++index) {
			this.pressCounts[this.pressLog[index]] = 0;
		}

		this.pressCount = 0;
		this.queueHead = 0;
		this.queueSize = 0;
	}

	public final boolean isDown(int key) {
		return key > 0 && key < 512 ? this.downKeys[key] : false;
	}

	public final int getPressCount(int key) {
		return key > 0 && key < 512 ? this.pressCounts[key] : 0;
	}

	public final int isReleased(int key) {
		return key > 0 && key < 512 ? (this.releasedKeys[key]?1:0) : 0;
	}

	public final void setPosition(int type, int pointer, float x, float y) {
		// Type 7 presses and type 8 releases code pointer + 384, and only types 7 and 9 store the
		// position.
		if(type == 7) {
			this.onEvent(1, pointer + 384);
		} else if(type == 8) {
			this.onEvent(2, pointer + 384);
			return;
		} else if(type != 9) {
			return;
		}

		this.xs[pointer] = x;
		this.ys[pointer] = y;
		if(pointer == 0) {
			this.firstX = x;
			this.firstY = y;
		}

	}

	public final void setTint(int type, int channel, float red, float green, float blue) {
		if(type == 10) {
			this.tintR = red;
			this.tintG = green;
			this.tintB = blue;
		}

	}

	public final float getX(int pointer) {
		return pointer < 0?0.0F:(pointer >= 32?0.0F:this.xs[pointer]);
	}

	public final float getY(int pointer) {
		return pointer < 0?0.0F:(pointer >= 32?0.0F:this.ys[pointer]);
	}

	// key 1 and the first touch pointer (384) mirror each other
	public final void onEvent(int type, int key) {
		if(type == 1) {
			// A repeated press while the key is held is ignored, so counts rise once per press.
			if(!this.downKeys[key]) {
				this.downKeys[key] = true;
				this.releasedKeys[key] = false;
				this.recordPress(key);
				if(key == 1) {
					this.downKeys[384] = true;
					this.releasedKeys[384] = false;
					this.recordPress(384);
				} else if(key == 384) {
					this.downKeys[1] = true;
					this.releasedKeys[1] = false;
					this.recordPress(1);
				}
			}
		} else if(type == 2) {
			// A second release before a new press does nothing, and each release also clears the
			// held flag.
			if(!this.releasedKeys[key]) {
				this.releasedKeys[key] = true;
				this.downKeys[key] = false;
				if(key == 1) {
					this.releasedKeys[384] = true;
					this.downKeys[384] = false;
				} else if(key == 384) {
					this.releasedKeys[1] = true;
					this.downKeys[1] = false;
				}
			}
		} else if(type == 3 && this.queueSize < StringUtil.lengthOf(this.queue)) {
			this.queue[this.queueSize++] = key;
		}

	}

	InputState() {
	}

	public final InputState init() {
		for(int slotIndex = 0; slotIndex < 4; ++slotIndex) {
			this.slots[slotIndex] = new GamepadState().init();
		}

		return this;
	}
}
