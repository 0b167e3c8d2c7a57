/*
 * Message picker with two views switched by GameState.selectedPage: a grid of page icons, 7 per
 * row, and the entries of one page as tappable bands. draw and update share the same geometry, so
 * each drawn icon or band is exactly the area that is hit-tested. Picking a page stamps
 * lastSelectTime, and update ignores list taps for the next 1000 ms. Locked entries are handed to
 * UnlockMessageDialog through its static fields, and the "<" mark returns to the grid by resetting
 * selectedPage.
 */
package com.ixdero.game;

/**
 * Shows one of two views: the page grid while GameState.selectedPage is -1, otherwise the entry
 * list of the selected page.
 */
class PickMessageDialog extends BaseScreen {

   /**
    * Read with compareTo in draw, so it must be set before the first draw; an empty string shows a
    * fixed title.
    */
   static String recipientName;

   static String recipientId;

   /**
    * Milliseconds from Engine.getTimeMillis at the last page pick, shared by all instances.
    */
   static int lastSelectTime;

   public final PickMessageDialog setup(float x, float y, int w, int h, boolean active, float viewWidth, float viewHeight, String name) {
      super.setup(x, y, w, h, active, viewWidth, viewHeight, name);
      return this;
   }

   public final int reset() {
      return 0;
   }

   public final int draw() {
      // Holds the title text, then the first line of each entry; both branches reuse it.
      String line1;
      String line2;
      super.beginDraw();
      if (this.active) {
         GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
         GameEngine.graphics.setAlpha(1f);
         GameEngine.graphics.drawQuad(-this.width / 2f, -this.height / 2f, this.width, this.height, null, 0f, 0f, 1f, 1f);
         GameEngine.graphics.setColor(0f, 0f, 0f);
         // The inner panel is inset 10 on the sides and bottom and 46 on top, leaving the title
         // band.
         GameEngine.graphics.drawQuad(-this.width / 2f + 10f, -this.height / 2f + 46f, this.width - 20f, this.height - 46f - 10f, null, 0f, 0f, 1f, 1f);
         GameEngine.graphics.setColor(1f, 1f, 1f);

         // The "<" back label appears only in the entry list, because the grid view has no page to
         // go back from.
         if (GameState.selectedPage != -1) {
            // Drawn at width/2 - 100, the centre of the 80 by 60 box that update tests for it.
            GameEngine.drawTextTransformed("<", this.width / 2f - 30f - 70f, -this.height / 2f + 24f, 2f, 2f, 0.5f, 0.5f);
         }

         GameEngine.drawTextTransformed("-", -this.width / 2f + 450f, -this.height / 2f + 24f, 2f, 2f, 0.5f, 0.5f);

         if (GameState.selectedPage == -1) {
            // An empty player name shows a fixed text, which differs between the grid and the list
            // view; any other name is shown with an "@" prefix.
            if (recipientName.compareTo("") == 0) {
               line1 = RaceTexts.activeLabels[72];
            } else {
               line1 = "@" + StringUtil.substringRange(recipientName, 0, 10);
            }

            // The title is drawn at scale 2, left-aligned 10 from the left edge and centred on y
            // -height/2 + 24.
            GameEngine.drawTextTransformed(line1, -this.width / 2f + 10f, -this.height / 2f + 24f, 2f, 2f, 0f, 0.5f);

            // Integer division drops leftover icons: a messageGroupCount of 20 gives 2 full rows, so 14
            // icons.
            for (int row = 0; row < GameState.messageGroupCount / 7; row++) {
               for (int col = 0; col < 7; col++) {
                  // The icon index is row * 7 + col, the same value update stores as selectedPage;
                  // row 1, column 2 draws messageFrames[9].
                  GameEngine.graphics.drawSprite(GameState.messageFrames[row * 7 + col], -this.width / 2f + 48 + col * 64, -this.height / 2f + 87 + row * 64);
               }
            }
         } else {
            if (recipientName.compareTo("") == 0) {
               line1 = RaceTexts.activeLabels[73];
            } else {
               line1 = "@" + StringUtil.substringRange(recipientName, 0, 10);
            }

            GameEngine.drawTextTransformed(
               line1,
               -this.width / 2f + 10f,
               -this.height / 2f + 24f,
               2f,
               2f,
               0f,
               0.5f
            );

            for (int row = 0; row < GameState.messagesPerGroup; row++) {
               // Rows run up to messagesPerGroup and read activeMessages[selectedPage], so each
               // page's array needs that many entries.
               String entry = RaceTexts.activeMessages[GameState.selectedPage][row];
               GameEngine.graphics.setColor(1f, 1f, 1f);
               GameEngine.graphics.setAlpha(0.15f);
               // This 447x62 band is drawn for every row, even empty ones, and it is the same
               // rectangle that update() hit-tests.
               GameEngine.graphics.drawQuad(-this.width / 2f + 15f, -this.height / 2f + 87f + row * 64 - 32f - 3f, 447f, 62f, null, 0f, 0f, 1f, 1f);

               if (entry.compareTo("") != 0) {
                  // An entry may hold two lines separated by "|"
                  String[] parts = StringUtil.split(entry, "|");
                  // Only the first two parts are used; with no "|" line2 stays empty and the entry
                  // is one line.
                  if (StringUtil.lengthOf(parts) > 1) {
                     entry = parts[0];
                     line2 = parts[1];
                  } else {
                     line2 = "";
                  }

                  // The box width is the wider of the two lines, and never below zero.
                  int boxWidth = (int) GameEngine.font.measure(entry);
                  if (boxWidth <= 0) {
                     boxWidth = 0;
                  }

                  int line2Width = (int) GameEngine.font.measure(line2);
                  // Two lines always draw at scale 1 whatever their width, since textScale needs
                  // an empty line2.
                  if (line2Width > boxWidth) {
                     boxWidth = line2Width;
                  }

                  // Round up to the next multiple of 40
                  boxWidth = (boxWidth / 40 + 1) * 40;
                  // A single line whose rounded width is under 200 is drawn at double size. For
                  // example, 150 rounds to 160 and gets scale 2, while 160 rounds to 200 and gets
                  // scale 1. Exact multiples still go up one step.
                  float textScale = line2.compareTo("") == 0 && boxWidth < 200 ? 2.0F : 1.0F;
                  GameEngine.graphics.setAlpha(1.0F);
                  if (line2.compareTo("") == 0) {
                     // In this branch textScale is always 2, since it was chosen by the same two
                     // tests.
                     if (boxWidth < 200) {
                        GameEngine.drawTextSized(
                           entry,
                           -this.width / 2f + 28f,
                           -this.height / 2f + 87f + row * 64 - 32f - 3f,
                           textScale,
                           0f,
                           0f
                        );
                     } else {
                        // A wide single line is drawn at scale 1, 12 below the band's top edge.
                        GameEngine.graphics.drawString(
                           entry,
                           -this.width / 2f + 28f,
                           -this.height / 2f + 87f + row * 64 - 32f - 3f + 12f,
                           0f,
                           0f
                        );
                     }
                  } else {
                     GameEngine.graphics.drawString(
                        entry,
                        -this.width / 2f + 28f,
                        -this.height / 2f + 87f + row * 64 - 32f - 3f,
                        0f,
                        0f
                     );
                     // The second line starts 32 below the first, half of the 64 row pitch.
                     GameEngine.graphics.drawString(
                        line2,
                        -this.width / 2f + 28f,
                        -this.height / 2f + 87f + row * 64 - 3f,
                        0f,
                        0f
                     );
                  }

                  // The index assumes at most 10 entries per page. A zero cell draws the lock
                  // sprite.
                  if (GameState.messageUnlocked[GameState.selectedPage * 10 + row] == 0) {
                     // The lock sits 28 in from the panel's right edge, 32 below the band's top,
                     // near its vertical middle.
                     GameEngine.graphics.drawSprite(GameState.lockSprite, this.width / 2f - 28f, -this.height / 2f + 87f + row * 64 - 3f);
                  }
               }
            }
         }
      }

      super.endDraw();
      return 0;
   }

   /**
    * Returns -2 when a page was picked, 1 + row when an unlocked entry was picked, -1 when a
    * locked entry or "-" was hit, and otherwise the result of endUpdate().
    */
   public final int update() {
      super.beginUpdate();

      if (this.active) {
         // In grid view only icon taps and the close mark are tested, since the "<" test needs a
         // selected page.
         if (GameState.selectedPage == -1) {
            // Level page selection (rows of 7 buttons)
            for (int row = 0; row < GameState.messageGroupCount / 7; row++) {
               for (int col = 0; col < 7; col++) {
                  // Icons are drawn at their centre point, so the 64x64 hit box starts 32 left of
                  // and 32 above it.
                  float cellX = -this.width / 2f + 48 + col * 64 - 32f;
                  float cellY = -this.height / 2f + 87 + row * 64 - 32f;
                  // Cells are tested row by row and the first hit wins.
                  if (this.hitTest((int) cellX, (int) cellY, 64, 64) != 0) {
                     // Row 1, column 2 sets page 9, matching the icon that draw showed there.
                     GameState.selectedPage = row * 7 + col;
                     // The list ignores taps for 1000 ms after this, so the tap that chose a page
                     // cannot also pick an entry.
                     lastSelectTime = Engine.getTimeMillis();
                     GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
                     // Each early return still calls endUpdate to pair it with beginUpdate, then
                     // returns its own code.
                     super.endUpdate();
                     return -2;
                  }
               }
            }
         } else if (Engine.getTimeMillis() - lastSelectTime > 1000) {
            for (int i = 0; i < GameState.messagesPerGroup; i++) {
               // Empty entries cannot be picked.
               if (RaceTexts.activeMessages[GameState.selectedPage][i].compareTo("") != 0
                     && this.hitTest((int) (-this.width / 2f + 15f), (int) (-this.height / 2f + 87f + i * 64 - 32f - 3f), 447, 62) != 0) {
                  // A locked entry hands its global index and text to UnlockMessageDialog and closes with
                  // -1 instead of returning a row.
                  if (GameState.messageUnlocked[GameState.selectedPage * 10 + i] == 0) {
                     // The global index page * 10 + row is the same index draw uses for the lock
                     // check.
                     UnlockMessageDialog.selectedIndex = GameState.selectedPage * 10 + i;
                     UnlockMessageDialog.pendingInfo = RaceTexts.activeMessages[GameState.selectedPage][i];
                     super.endUpdate();
                     return -1;
                  }
                  // Only the unlocked path plays the click; a locked tap returns silently.
                  GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
                  super.endUpdate();
                  // The row is 1-based so the result never collides with 0.
                  return i + 1;
               }
            }
         }

         // This is a 60x60 box centred on the "-" label.
         if (this.hitTest((int) (-this.width / 2f + 450f - 30f), (int) (-this.height / 2f + 24f - 30f), 60, 60) != 0) {
            // Reached only after the grid or list found no hit, and a close hit returns -1 before
            // "<" is tested.
            GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
            super.endUpdate();
            return -1;
         }

         // This is an 80x60 box over the "<" label, checked only in the list view.
         if (GameState.selectedPage != -1
               && this.hitTest((int) (this.width / 2f - 30f - 50f - 60f), (int) (-this.height / 2f + 24f - 30f), 80, 60) != 0) {
            GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
            // Going back does not return early: the frame ends with endUpdate's result, and the
            // next draw shows the grid.
            GameState.selectedPage = -1;
         }
      }

      // Returned when nothing was hit, when the panel is hidden, or after "<".
      return super.endUpdate();
   }

   @Override
   public final int load() {
      super.load();
      return 0;
   }
}
