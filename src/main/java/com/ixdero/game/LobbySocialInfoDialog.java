/*
 * Shows details of one lobby seat (its icon, a short cut of its name and its coin count) on a
 * panel with a title bar and a "-" close label. The data sits in static fields that
 * LobbyUnit.handleInput fills when a filled seat slot is pressed, so every instance shows the same
 * selection. draw paints only while active. update returns -1 when the close label is tapped and
 * otherwise passes on endUpdate's result.
 */
package com.ixdero.game;

class LobbySocialInfoDialog extends BaseScreen {
  /**
   * Static and shared by all instances. The next update call clears it through consumeReset.
   */
  static boolean resetRequested;
  /**
   * Written together with selectedIcon and selectedCoins from the same seat index in
   * LobbyUnit.handleInput.
   */
  static String selectedName;
  static int selectedIcon;
  static int selectedCoins;

  LobbySocialInfoDialog() {
  }

  /**
   * Forwards to BaseScreen.setup and returns this so calls can be chained.
   */
  public final LobbySocialInfoDialog setup(float x, float y, int w, int h, boolean shown, float viewWidth, float viewHeight, String name) {
    super.setup(x, y, w, h, shown, viewWidth, viewHeight, name);
    return this;
  }

  /**
   * Clears the shared reset flag; the return value is always 0.
   */
  public final int consumeReset() {
    resetRequested = false;
    return 0;
  }

  public final int reset() {
    return 0;
  }

  public final int draw() {
    super.beginDraw();
    if (active) {
      GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
      GameEngine.graphics.setAlpha(1.0f);
      // Background panel fills the whole window, centred on the origin.
      GameEngine.graphics.drawRect(-this.width / 2.0f, -this.height / 2.0f, this.width, this.height, null, 0.0f, 0.0f, 1.0f, 1.0f);
      GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
      // Inner black area is inset 10 on the left, right and bottom and 46 at the top, leaving a
      // title bar. A 600 x 400 window gives a 580 x 344 area.
      GameEngine.graphics.drawRect(-this.width / 2.0f + 10.0f, -this.height / 2.0f + 46.0f, this.width - 20.0f, this.height - 46.0f - 10.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
      GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
      GameEngine.drawTextTransformed("-", -this.width / 2.0f + 450.0f + 100.0f, -this.height / 2.0f + 24.0f, 2.0f, 2.0f, 0.5f, 0.5f);
      GameEngine.drawTextTransformed(RaceTexts.activeLabels[69], -this.width / 2.0f + 10.0f, -this.height / 2.0f + 24.0f, 2.0f, 2.0f, 0.0f, 0.5f);
      GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
      GameEngine.graphics.pushMatrix();
      // The icon is drawn 100 units right of originX at y 0, scaled 1.5 about that point; the
      // push/pop pair keeps the transform from reaching the text drawn after it.
      GameEngine.graphics.translate(originX + 80.0f + 20.0f, 0.0f);
      GameEngine.graphics.scale(1.5f, 1.5f);
      // Icon ids below 80 index iconSet1Sprites; 80 and above index iconSet2Sprites shifted by 80,
      // so 85 draws iconSet2Sprites[5].
      if (selectedIcon < 80) {
        GameEngine.graphics.drawSprite(GameState.iconSet1Sprites[selectedIcon], 0.0f, 0.0f);
      } else {
        GameEngine.graphics.drawSprite(GameState.iconSet2Sprites[selectedIcon - 80], 0.0f, 0.0f);
      }
      GameEngine.graphics.popMatrix();
      GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
      // The label shows only the range 0 to 10 of the name.
      GameEngine.drawTextSized(StringUtil.substringRange(selectedName, 0, 10), originX + 200.0f, -20.0f, 1.5f, 0.0f, 0.5f);
      // The coin line sits at y 20, 40 below the name, and appends the count to label 70.
      GameEngine.drawTextSized(RaceTexts.activeLabels[70] + String.valueOf(selectedCoins), originX + 200.0f, 20.0f, 1.5f, 0.0f, 0.5f);
    }
    super.endDraw();
    return 0;
  }

  public final int update() {
    super.beginUpdate();
    if (resetRequested) {
      consumeReset();
    }
    // The "-" label in the title bar closes the window.
    if (active && hitTest((int) (-width / 2.0f + 450.0f - 30.0f + 100.0f), (int) (-height / 2.0f + 24.0f - 30.0f), 60, 60) != 0) {
      GameEngine.playSound(GameEngine.clickEffect, 1, 999.0f);
      super.endUpdate();
      // endUpdate still runs before the early -1, so each update is closed the same way as the
      // normal path.
      return -1;
    }
    return super.endUpdate();
  }

  @Override
  public final int load() {
    super.load();
    return 0;
  }
}
