/*
 * Draws one lobby window with a machine sprite, six seat slots and two buttons, and turns taps
 * into a result code. The window's number comes from a static counter at setup. Every per-window
 * value lives in shared GameState arrays: machine state, animation frame, timestamp and the
 * new-item flag at index, and seats at index*6 plus slot. setup must come before layoutSlots and
 * load, which use the buttons and slot positions; after that, drawPanel and handleInput run each
 * frame. drawPanel writes animation state back to GameState, and handleInput writes the selected
 * seat into LobbySocialInfoDialog's statics and raises GameState.showLobbySocialInfo.
 */
package com.ixdero.game;

/**
 * The window shows a block of six slots. Window n reads GameState slot arrays at n*6 to n*6+5.
 */
class LobbyUnit extends UiWidget {
  /**
   * Shared count of setup calls across all windows; it gives each window its index.
   */
  static int unitsCreated = 0;
  int index;

  LobbyUnit() {
    // Placeholder values until setup: drawPanel and load depend on setup having replaced the empty
    // coinFrames array and the null images and buttons, and both slot arrays hold zeros until
    // layoutSlots fills them.
    this.index = 0;
    this.coinFrames = new TextureRegion[0];
    this.iconBg = null;
    this.iconBgEmpty = null;
    this.playButton = null;
    this.connectButton = null;
    this.slotX = new int[6];
    this.slotY = new int[6];
    this.coinFallY = 0;
    this.jitterX = 0;
    this.coinFrame = 0;
  }

  /**
   * Both buttons are dereferenced, so setup must run before this.
   */
  @Override
  public final int load() {
    super.load();
    this.playButton.load();
    this.connectButton.load();
    return 0;
  }

  public final LobbyUnit setup(float x, float y, int width, int height, boolean active, String name) {
    super.setup(x, y, width, height, active, name);
    // Each new window takes the next sequential index.
    this.index = unitsCreated;
    // Incremented after the read, so the first window gets 0. A repeated setup on the same object
    // takes the next number and moves the window to a different seat block.
    unitsCreated++;
    // Coin.png is cut into 3 frames; coinFrame picks one of them.
    this.coinFrames = GameEngine.loadImageFrames("Coin.png", 3, 1, 0.5f, 0.5f, 3, null);
    this.iconBg = GameEngine.loadImage("iconBg.png", 0.5f, 0.5f, 3, null);
    this.iconBgEmpty = GameEngine.loadImage("iconBgEmpty.png", 0.5f, 0.5f, 3, null);
    // Play sits at the window origin and Back at y -455. Both share the red button images and are
    // first started by layoutSlots.
    this.playButton = UiElement.newButton(RaceTexts.activeLabels[77], 0.0f, 0.0f, 200.0f, 80.0f, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0f, true, "");
    this.connectButton = UiElement.newButton(RaceTexts.activeLabels[78], 0.0f, -455.0f, 250.0f, 60.0f, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0f, true, "");
    return this;
  }

  /**
   * Uses playButton and connectButton, so it must run after setup.
   */
  public final int layoutSlots() {
    for (int i = 0; i < 6; i++) {
      // Six slots in one row, 110 apart: x = 95, 205, 315, 425, 535, 645, all at y = 95.
      this.slotX[i] = (i * 110) + 95;
      this.slotY[i] = 95;
    }
    this.playButton.start(true);
    this.playButton.textScaleX = 1.3f;
    this.playButton.textScaleY = 1.3f;
    this.connectButton.start(true);
    return 0;
  }

  /**
   * Paints everything only while active, between beginRender and endRender, and returns 0.
   * Rectangles use fixed sizes relative to originX/originY: a 500 x 840 panel, a 435 x 287 inner
   * area, a tinted 500 x 60 band and a 176 x 185 frame behind the machine sprite.
   */
  public final int drawPanel() {
    super.beginRender();
    if (active) {
      GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
      GameEngine.graphics.drawRect(originX + 20, originY + 975, 700.0f, 54.0f, null, 0.0f, 0.0f, 1, 1);
      GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
      GameEngine.graphics.drawRect(originX + 123, originY + 167, 500.0f, 840.0f, null, 0.0f, 0.0f, 1, 1);
      GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
      GameEngine.graphics.drawRect(originX + 158, originY + 408, 435.0f, 287.0f, null, 0.0f, 0.0f, 1, 1);
      GameEngine.graphics.setColor(1.0f, 0.376f, 0.47f);
      GameEngine.graphics.drawRect(originX + 123, originY + 700, 500.0f, 60.0f, null, 0.0f, 0.0f, 1, 1);
      GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
      // The title shows index + 1, so the first window reads 1.
      GameEngine.drawTextTransformed(RaceTexts.activeLabels[35] + String.valueOf(this.index + 1), 0.0f, originY + 325, 3.5f, 3.5f, 0.5f, 1);
      // A connectionState of -1 shows its message dimmed to alpha 0.5, and 0 shows another at full
      // alpha. Any other value, such as 1, draws no status text.
      if (GameState.connectionState == -1) {
        GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
        GameEngine.graphics.setAlpha(0.5f);
        GameEngine.graphics.drawText(RaceTexts.activeLabels[36], 0.0f, -513.0f, 0.5f, 1);
      } else if (GameState.connectionState == 0) {
        GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
        GameEngine.graphics.setAlpha(1.0f);
        GameEngine.graphics.drawText(RaceTexts.activeLabels[37], 0.0f, -513.0f, 0.5f, 1);
      }
      // Restores full alpha, since the -1 branch left it at 0.5.
      GameEngine.graphics.setAlpha(1.0f);
      GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
      GameEngine.graphics.drawRect(originX + 360, originY + 800, 176.0f, 185.0f, null, 0.0f, 0.0f, 1, 1);
      // State 2 adds a coin that falls over the state sprite.
      if (GameState.machineStates[this.index] == 2) {
        GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
        GameEngine.graphics.setAlpha(1.0f);
        GameEngine.graphics.drawSprite(GameState.machineStateSprites[4], originX + 375, originY + 551);
        // A coin falls repeatedly, restarting at a random x offset and frame.
        this.coinFallY += 15;
        if (this.coinFallY > 75) {
          this.coinFallY = -75;
          this.jitterX = (int) RandomUtil.nextFloatRange(-20.0f, 20.0f);
          // The random float is truncated to an int to pick a frame.
          this.coinFrame = (int) RandomUtil.nextFloatUpTo(3.0f);
        }
        GameEngine.graphics.pushMatrix();
        // The coin is horizontally centred on the frame drawn earlier (360 + 176/2 = 448), shifted
        // by jitterX sideways and coinFallY vertically.
        GameEngine.graphics.translate(originX + 448 + this.jitterX, originY + 872 + this.coinFallY);
        GameEngine.graphics.scale(0.8f, 0.8f);
        GameEngine.graphics.drawSprite(this.coinFrames[this.coinFrame], 0.0f, 0.0f);
        GameEngine.graphics.popMatrix();
      }
      GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
      // These two tinted rectangles are drawn after the coin and cover the top and bottom of its
      // 797 to 947 path, so it shows only in the gap between them.
      GameEngine.graphics.drawRect(originX + 365, originY + 903, 168.0f, 72.0f, null, 0.0f, 0.0f, 1, 1);
      GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
      GameEngine.graphics.drawRect(originX + 323, originY + 765, 216.0f, 50.0f, null, 0.0f, 0.0f, 1, 1);
      GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
      GameEngine.graphics.setAlpha(0.3f);
      GameEngine.graphics.drawRect(originX + 123, originY + 340, 500.0f, 60.0f, null, 0.0f, 0.0f, 1, 1);
      // State 0 resets the frame counter and timestamp, so entering state 1 starts at frame 0 with
      // a full 7-second wait.
      if (GameState.machineStates[this.index] == 0) {
        GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
        GameEngine.graphics.setAlpha(1.0f);
        GameEngine.graphics.drawSprite(GameState.machineStateSprites[0], originX + 375, originY + 551);
        GameState.machineAnimFrames[this.index] = 0;
        GameState.frameTimes[this.index] = Engine.getTimeMillis();
      } else if (GameState.machineStates[this.index] == 1) {
        // Cycle through three frames, one step every 7 seconds.
        if (Engine.getTimeMillis() - GameState.frameTimes[this.index] > 7000) {
          GameState.frameTimes[this.index] = Engine.getTimeMillis();
          GameState.machineAnimFrames[this.index]++;
          // Wraps the frame counter 0, 1, 2, 0.
          if (GameState.machineAnimFrames[this.index] > 2) {
            GameState.machineAnimFrames[this.index] = 0;
          }
        }
        GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
        GameEngine.graphics.setAlpha(1.0f);
        if (GameState.machineAnimFrames[this.index] == 0) {
          GameEngine.graphics.drawSprite(GameState.machineStateSprites[1], originX + 375, originY + 551);
        } else if (GameState.machineAnimFrames[this.index] == 1) {
          GameEngine.graphics.drawSprite(GameState.machineStateSprites[2], originX + 375, originY + 551);
        } else if (GameState.machineAnimFrames[this.index] == 2) {
          GameEngine.graphics.drawSprite(GameState.machineStateSprites[3], originX + 375, originY + 551);
        }
      }
      for (int slot = 0; slot < 6; slot++) {
        // -1 marks an empty slot. An empty slot draws a faint background and its number, 1 to 6.
        if (GameState.seatIcons[(this.index * 6) + slot] != -1) {
          GameEngine.graphics.setAlpha(0.3f);
          GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
          // A shadow copy 30 units lower at alpha 0.3 is drawn before the opaque background.
          GameEngine.graphics.drawSprite(this.iconBg, originX + this.slotX[slot], originY + this.slotY[slot] + 30);
          GameEngine.graphics.setAlpha(1.0f);
          GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
          GameEngine.graphics.drawSprite(this.iconBg, originX + this.slotX[slot], originY + this.slotY[slot]);
          GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
          // Same split at 80 between the two icon sets as in LobbySocialInfoDialog.draw.
          if (GameState.seatIcons[(this.index * 6) + slot] < 80) {
            GameEngine.graphics.drawSprite(GameState.iconSet1Sprites[GameState.seatIcons[(this.index * 6) + slot]], originX + this.slotX[slot], originY + this.slotY[slot]);
          } else {
            GameEngine.graphics.drawSprite(GameState.iconSet2Sprites[GameState.seatIcons[(this.index * 6) + slot] - 80], originX + this.slotX[slot], originY + this.slotY[slot]);
          }
          // The slot label shows only the range 0 to 6 of the name.
          GameEngine.drawTextSized(StringUtil.substringRange(GameState.seatNames[(this.index * 6) + slot], 0, 6), originX + this.slotX[slot], originY + this.slotY[slot] + 63, 0.8f, 0.5f, 0.5f);
        } else {
          GameEngine.graphics.setAlpha(0.3f);
          GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
          GameEngine.graphics.drawSprite(this.iconBgEmpty, originX + this.slotX[slot], originY + this.slotY[slot]);
          GameEngine.graphics.setAlpha(1.0f);
          GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
          GameEngine.graphics.drawText(String.valueOf(slot + 1), originX + this.slotX[slot], originY + this.slotY[slot], 0.5f, 0.5f);
        }
      }
      // Blink the notice for five seconds, then clear the flag.
      if (GameState.newItemFlags[this.index]) {
        // newItemTime is shared by all windows. The notice shows for the first 500 ms of each
        // second, for example 0–499 and 1000–1499.
        int timeMillis = Engine.getTimeMillis() - GameState.newItemTime;
        if (timeMillis < 5000) {
          if (timeMillis % 1000 < 500) {
            GameEngine.drawTextSized(RaceTexts.activeLabels[38], 0.0f, -180.0f, 1.3f, 0.5f, 0.5f);
          }
        } else {
          // Only this window's flag is cleared. Because newItemTime is shared, every flagged
          // window stops blinking on its first draw after the same moment.
          GameState.newItemFlags[this.index] = false;
        }
      }
      // Buttons are drawn last, over the panel and slots.
      this.playButton.drawElement();
      this.connectButton.drawElement();
    }
    super.endRender();
    return 0;
  }

  /**
   * Runs between beginUpdate and endUpdate. It returns 1 or 2 for a button tap and otherwise
   * endUpdate's result. Button states are set from connectionState on every call before the
   * buttons are ticked. Slot presses never change the return value; they only set the dialog
   * selection.
   */
  public final int handleInput() {
    super.beginUpdate();
    if (active) {
      // State 1 unlocks Play and hides Back, and -1 does the reverse. 0 hides both. Other values
      // leave the buttons as they are.
      if (GameState.connectionState == 1) {
        this.playButton.start(false);
        this.connectButton.stop(false);
      } else if (GameState.connectionState == -1) {
        this.connectButton.start(false);
        this.playButton.stop(false);
      } else if (GameState.connectionState == 0) {
        this.playButton.stop(false);
        this.connectButton.stop(false);
      }
      // Play is checked first, so it wins if both report a tap. The result is 1 for Play and 2 for
      // Back.
      if (this.playButton.tick() != 0) {
        super.endUpdate();
        return 1;
      }
      if (this.connectButton.tick() != 0) {
        super.endUpdate();
        return 2;
      }
      for (int slot = 0; slot < 6; slot++) {
        // Only filled slots react, within a 60 x 60 box centred on the slot. The loop does not
        // stop, so the last pressed slot sets LobbySocialInfoDialog's selection.
        if (GameState.seatIcons[(this.index * 6) + slot] != -1 && isPressedIn((originX + this.slotX[slot]) - 30, (originY + this.slotY[slot]) - 30, 60, 60) != 0) {
          // The flag is set together with the three selection fields, so the dialog reads a name,
          // icon and coin count from the same seat.
          GameState.showLobbySocialInfo = true;
          LobbySocialInfoDialog.selectedName = GameState.seatNames[(this.index * 6) + slot];
          LobbySocialInfoDialog.selectedIcon = GameState.seatIcons[(this.index * 6) + slot];
          LobbySocialInfoDialog.selectedCoins = GameState.seatCoins[(this.index * 6) + slot];
        }
      }
    }
    return super.endUpdate();
  }

  TextureRegion[] coinFrames;
  TextureRegion iconBg;
  TextureRegion iconBgEmpty;
  UiElement playButton;
  UiElement connectButton;
  /**
   * Slot centres, filled by layoutSlots; until it runs, all six are zero.
   */
  int[] slotX;
  int[] slotY;
  /**
   * Vertical coin offset: starts at 0, then cycles from -75 up to 75 in steps of 15.
   */
  int coinFallY;
  int jitterX;
  /**
   * Index into coinFrames, picked again each time the coin wraps.
   */
  int coinFrame;
}
