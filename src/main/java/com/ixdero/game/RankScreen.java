/*
 * Draws a ranking table from the shared GameState rank arrays. It paints a coloured background
 * over the page area, then one 80-unit row per entry with alternate dark stripes, a solid
 * highlight for the player's row, the 1-based rank number, an icon, a shortened name and a score.
 * setup registers the page as main, while update and load only pass through to the base screen.
 * All drawing sits between beginDraw and endDraw, and an inactive page draws nothing after
 * beginDraw.
 */
package com.ixdero.game;

class RankScreen extends BaseScreen {

public final RankScreen setup(float x, float y, int w, int h, boolean shown, float viewW, float viewH, String pageName) {
  super.setup(x, y, w, h, shown, viewW, viewH, pageName);
  setAsMain();
  return this;
}


public final int reset() {
  return 0;
}


/**
 * The background rectangle is centred on the local origin, from minus half the width and height to
 * plus half.
 */
public final int drawRanks() {
  super.beginDraw();
  if (!active) {
    super.endDraw();
    return 0;
  }
  GraphicsContext g = GameEngine.graphics;
  g.setColor(GameState.colorR[6], GameState.colorG[6], GameState.colorB[6]);
  g.setAlpha(1.0f);
  g.drawRegion(-1.0f * width / 2.0f, -1.0f * height / 2.0f, width, height, null, 0.0f, 0.0f, 1.0f, 1.0f);
  // Rows start 5 units below originY. Row n's top is startY + n * 80, and its text line is 40
  // below that, so with originY 100, row 2 spans from 265 and its text sits at 305.
  int startY = (int) (originY + 5.0f);
  // An empty first name is taken to mean no ranks are loaded, and a single message label replaces
  // the table. Later rows can still be empty: they get a stripe and a number but no icon, name or
  // score.
  if (GameState.rankNames[0].compareTo("") != 0) {
    for (int row = 0; row < GameState.rankRowCount; row++) {
      // every other row gets a faint dark stripe
      if (row % 2 != 0) {
        g.setColor(0.0f, 0.0f, 0.0f);
        g.setAlpha(0.2f);
        g.drawRegion(originX, startY + (row * 80), GameEngine.designWidth, 80.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
      }
      // A value of 1 marks the player's own entry; its opaque band is drawn after the stripe and
      // covers it.
      if (GameState.rankIsPlayer[row] == 1) {
        g.setColor(GameState.colorR[0], GameState.colorG[0], GameState.colorB[0]);
        g.setAlpha(1.0f);
        g.drawRegion(originX, startY + (row * 80), GameEngine.designWidth, 80.0f, null, 0.0f, 0.0f, 1.0f, 1.0f);
      }
      g.setColor(1.0f, 1.0f, 1.0f);
      g.setAlpha(1.0f);
      GameEngine.drawTextSized(String.valueOf(row + 1), originX + 20.0f, startY + (row * 80) + 40, 1.5f, 0.5f, 0.5f);
      if (GameState.rankNames[row].compareTo("") != 0) {
        g.setColor(1.0f, 1.0f, 1.0f);
        // icon indices from 80 on come from the second sprite set
        if (GameState.rankIcons[row] < 80) {
          g.drawSprite(GameState.iconSet1Sprites[GameState.rankIcons[row]], originX + 40.0f + 40.0f, startY + (row * 80) + 40);
        } else {
          // The second set is indexed from zero, so icon 85 draws iconSet2Sprites[5].
          g.drawSprite(GameState.iconSet2Sprites[GameState.rankIcons[row] - 80], originX + 40.0f + 40.0f, startY + (row * 80) + 40);
        }
        g.setColor(1.0f, 1.0f, 1.0f);
        GameEngine.drawTextSized(StringUtil.substringRange(GameState.rankNames[row], 0, 10), originX + 90.0f + 40.0f, startY + (row * 80) + 40, 1.5f, 0.0f, 0.5f);
        g.setColor(GameState.colorR[3], GameState.colorG[3], GameState.colorB[3]);
        // This column is anchored at designWidth / 2 - 10, not at originX like the others.
        GameEngine.drawTextSized(GameState.rankScores[row], GameEngine.designWidth / 2.0f - 10.0f, startY + (row * 80) + 40, 1.5f, 1.0f, 0.5f);
      }
    }
  } else {
    g.setColor(1.0f, 1.0f, 1.0f);
    g.drawText(RaceTexts.activeLabels[39], originX + 20.0f, startY + 40, 0.0f, 0.5f);
  }
  super.endDraw();
  return 0;
}


/**
 * Does no work between the base calls and returns whatever endUpdate returns.
 */
public final int update() {
  super.beginUpdate();
  return super.endUpdate();
}


@Override
public final int load() {
  super.load();
  return 0;
}

}
