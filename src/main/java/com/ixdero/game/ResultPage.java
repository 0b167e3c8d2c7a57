/*
 * Result panel that draws a frame, two shared sprites, a flash that shows briefly after
 * GameState.lastTickTime, and the HUD for GameState.winningBox. handleInput treats one fixed
 * rectangle as a tap target, records the time and plays a sound. Both methods pair begin and end
 * calls whatever the active state, and every method returns 0 except handleInput, which passes on
 * endUpdate's result.
 */
package com.ixdero.game;

class ResultPage extends UiWidget {
  ResultPage() {
  }

  @Override
  public final int load() {
    super.load();
    return 0;
  }

  public final ResultPage setup(float x, float y, int width, int height, boolean active, String name) {
    super.setup(x, y, width, height, active, name);
    return this;
  }

  public final int reset() {
    return 0;
  }

  public final int drawPanel() {
    super.beginRender();
    // When inactive, nothing between the begin and end calls is drawn.
    if (active) {
      GameEngine.graphics.setColor(0.0f, 0.0f, 0.0f);
      GameEngine.graphics.setAlpha(1.0f);
      GameEngine.graphics.drawRect(-this.width / 2.0f, -this.height / 2.0f, this.width, this.height, null, 0.0f, 0.0f, 1, 1);
      GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
      GameEngine.graphics.drawSprite(GameState.panelSprite, 0.0f, 0.0f);
      GameEngine.graphics.drawSprite(GameState.overlaySprite, -108.0f, -207.0f);
      // The flash sprite is visible for 500 ms after GameState.lastTickTime.
      if (Engine.getTimeMillis() - GameState.lastTickTime < 500) {
        GameEngine.graphics.drawSprite(GameState.flashSprite, 0.0f, 188.0f);
      }
      GameState.drawHud(GameState.winningBox);
    }
    super.endRender();
    return 0;
  }

  public final int handleInput() {
    super.beginUpdate();
    // Tapping the 464 x 255 area with corner at (-316, -149) stamps lastTapTime. It plays
    // noCoinSound2 with a value truncated from the range 2 to 5.
    if (active && isPressedIn(-316, -149, 464, 255) != 0) {
      // The rectangle runs from x -316 to 148 and from y -149 to 106 around the panel centre.
      GameState.lastTapTime = Engine.getTimeMillis();
      GameEngine.playSound(GameState.machineNoCoinSound, (int) RandomUtil.nextFloatRange(2.0f, 5.0f), 999.0f);
    }
    // The result is the same whether or not a tap landed.
    return super.endUpdate();
  }
}
