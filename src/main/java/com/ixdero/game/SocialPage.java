/*
 * Draws a panel listing chat and coin-transfer messages from parallel GameState arrays indexed by
 * message, and turns taps on it into profile opens and transfer answers. drawRows and handleInput
 * each reset rowY from messageCount and step it down 80 per index, so one index always maps to the
 * same vertical band in both passes. Each row is classified by senderIds, messageTypes and amounts
 * into a title row, a two-line row, a text bubble, an icon row or an amount row with a three-way
 * response state. handleInput writes responseStates and calls GameState.session.answerTransfer,
 * and the next drawRows pass reads responseStates to drop the answer buttons. setup must run
 * before drawing, because it loads the two textures the rows use.
 */
package com.ixdero.game;

/**
 * Panel that lists the GameState message arrays as one 80-unit row per index. Other users' rows
 * are anchored on the left at panelLeft+80. The current user's rows are mirrored against the right
 * edge at panelLeft+designWidth-80. drawRows and handleInput walk the same layout, so a change to
 * the row geometry in one must be made in the other.
 */
class SocialPage extends BaseScreen {

   /**
    * rowY is reset at the start of each pass and then moves down 80 per index, in both drawRows
    * and handleInput.
    */
   int rowY;
   /**
    * Tail image drawn at the start of every boxed row, loaded in setup. Other users' rows draw it
    * at panelLeft+80. Own rows draw it at the right-hand anchor under a horizontal flip.
    */
   TextureRegion msgBoxTexture;
   /**
    * Button strip drawn only for pending amount rows addressed to the current user, at
    * panelLeft+340 and rowY+38. It is loaded in setup.
    */
   TextureRegion answerButtonsTexture;

   /**
    * Draws the message rows.
    */
   public final int drawRows() {

      // beginDraw and endDraw are called whether or not the panel is visible, so they always stay
      // paired.
      super.beginDraw();
      // Left edge of the panel; rows are laid out from it.
      int panelLeft = originX;

      // Draw only when visible
      if (active) {
         // Background in colour slot 1. It is centred on the origin, so row and panel coordinates
         // are relative to the panel centre.
         GameEngine.graphics.setColor(GameState.colorR[1], GameState.colorG[1], GameState.colorB[1]);
         // The background uses full opacity. Each row sets its own alpha before it draws, and the
         // avatar block resets alpha to 1.0 after other users' rows.
         GameEngine.graphics.setAlpha(1.0f);
         GameEngine.graphics.drawRect(-width / 2.0f, -height / 2.0f, width, height, null, 0, 0,
               1.0f, 1.0f);

         // Set location of first row
         rowY = GameState.messageCount * 80 / 2 - 80;

         // Draw all items
         for (int i = 0; i < GameState.messageCount; i++) {

            // Skip empty items
            if (GameState.senderIds[i].compareTo("") == 0) {
               // An empty sender still uses up its 80-unit slot, so a row's position depends only
               // on its index. The hit tests in handleInput rely on this spacing.
               rowY -= 80;
               // continue skips both the shared avatar block and the step at the end of the loop,
               // so the step has to happen here before the jump.
               continue;
            }

            // Alpha used for the avatar of the row
            float alpha;

            // Row type -3: large title next to icon 100
            if (GameState.messageTypes[i] == -3) {
               // The id is wrapped in '#' on both sides, so only a whole '#'-delimited entry
               // matches, not an id that merely contains another id. handledOfferIds and
               // handledRequestIds are searched the same way. Ignored senders get no box or text,
               // only an avatar at alpha 0.5.
               if (GameState.mutedChatIds.indexOf("#" + GameState.senderIds[i] + "#", 0) < 0) {
                  // Title rows use the same fixed 65-unit body as an icon row without a recipient,
                  // so the box width does not depend on the title text.
                  int boxWidth = 65;

                  // Draw message box
                  if (GameState.senderIds[i].compareTo(SaveData.deviceId) != 0) {
                     // Other users' boxes are black at alpha 0.4. The own-row branch below uses
                     // the same 0.4 for this row type.
                     GameEngine.graphics.setColor(0, 0, 0);
                     GameEngine.graphics.setAlpha(0.4f);
                     // With boxWidth 65, the body spans panelLeft+113 to panelLeft+181, and the end strip starts at
                     // panelLeft+181.
                     GameEngine.graphics.drawRect(panelLeft + 80 + 33, rowY, boxWidth + 3, 75, null, 0, 0, 1.0f, 1.0f);
                     // The tail texture is drawn 3 units lower than the body's top and at
                     // panelLeft+80, which is 33 units before the body starts at panelLeft+113.
                     GameEngine.graphics.drawImage(msgBoxTexture, panelLeft + 80, rowY + 3);
                     GameEngine.graphics.drawRect(panelLeft + 80 + 33 + boxWidth + 3, rowY + 3, 3, 69, null, 0, 0, 1.0f, 1.0f);

                     GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                     GameEngine.graphics.setAlpha(1.0f);
                     // Icon 100 goes 35 units past the body start, at panelLeft+147, and 38 units
                     // down the row.
                     GameEngine.graphics.drawImage(GameState.emojiFrames[100], panelLeft + 90 + 22 + 35, rowY + 38);
                  } else {
                     GameEngine.graphics.setColor(0, 0, 0);
                     GameEngine.graphics.setAlpha(0.4f);
                     // This mirrors the left body. With boxWidth 65 the x is
                     // panelLeft+designWidth-181 and the width is 68, so the body ends at
                     // designWidth-113, which is 33 units short of the right anchor at
                     // designWidth-80.
                     GameEngine.graphics.drawRect(panelLeft + GameEngine.designWidth - 80 - boxWidth - 3 - 33, rowY,
                           boxWidth + 3, 75, null, 0, 0, 1.0f, 1.0f);
                     // Own rows are mirrored: translate to the right-hand anchor, flip
                     // horizontally, then draw the texture at the origin. popMatrix restores the
                     // transform so that later draws are not flipped.
                     GameEngine.graphics.pushMatrix();
                     GameEngine.graphics.translate(panelLeft + GameEngine.designWidth - 80, rowY + 3);
                     GameEngine.graphics.scale(-1.0f, 1.0f);
                     GameEngine.graphics.drawImage(msgBoxTexture, 0, 0);
                     GameEngine.graphics.popMatrix();
                     // The end strip sits 3 units left of the mirrored body, at designWidth-184
                     // when boxWidth is 65. This mirrors the strip at panelLeft+181 on the other
                     // side.
                     GameEngine.graphics.drawRect(panelLeft + GameEngine.designWidth - 80 - boxWidth - 3 - 33 - 3, rowY + 3,
                           3, 69, null, 0, 0, 1.0f, 1.0f);

                     GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                     GameEngine.graphics.setAlpha(1.0f);
                     // Icon 100 goes at designWidth-147, the mirror of panelLeft+147 used for
                     // other users' title rows.
                     GameEngine.graphics.drawImage(GameState.emojiFrames[100], panelLeft + GameEngine.designWidth - 90 - 22 - 35,
                           rowY + 38);
                  }

                  // Draw title
                  GameEngine.font.measureWidth(GameState.firstLines[i]);
                  GameEngine.font.measureWidth(GameState.secondLines[i]);
                  GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                  if (GameState.senderIds[i].compareTo(SaveData.deviceId) != 0) {
                     // Other users' titles start at panelLeft+200, past the icon, with horizontal
                     // setting 0 as other left-anchored text uses. Own titles below use 1.0, as
                     // the other right-anchored own text does.
                     GameEngine.drawTextSized(GameState.firstLines[i], panelLeft + 90
                           + 40 + 70, rowY + 20, 1.5f, 0, 0);
                  } else {
                     // In an own title, texts[6] replaces every occurrence of the user's name.
                     GameEngine.drawTextSized(StringUtil.replaceAll(GameState.firstLines[i], SaveData.playerName,
                           RaceTexts.activeLabels[6]), panelLeft + GameEngine.designWidth - 90
                           - 10 - 70 - 35, rowY + 20,
                           1.5f, 1.0f, 0);
                  }
                  // Only a shown title gives full avatar opacity. For a muted sender, the else
                  // branch leaves the row with nothing but a dimmed avatar.
                  alpha = 1.0f;
               } else {
                  alpha = 0.5f;
               }
               // Row type -2: two text lines
            } else if (GameState.messageTypes[i] == -2) {
               // Two-line rows use the same whole '#'-delimited muted check as title rows, and a
               // muted sender again keeps only the dimmed avatar.
               if (GameState.mutedChatIds.indexOf("#" + GameState.senderIds[i] + "#", 0) < 0) {
                  GameEngine.font.measureWidth(GameState.firstLines[i]);
                  GameEngine.font.measureWidth(GameState.secondLines[i]);
                  GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                  if (GameState.senderIds[i].compareTo(SaveData.deviceId) != 0) {
                     // Two-line rows have no box. The lines sit at rowY+10 and rowY+35 and start
                     // at panelLeft+100 for other users.
                     GameEngine.graphics.drawText(GameState.firstLines[i], panelLeft + 90 + 10, rowY + 10, 0, 0);
                     GameEngine.graphics.drawText(GameState.secondLines[i], panelLeft + 90 + 10, rowY + 35, 0, 0);
                  } else {
                     // Own lines use horizontal setting 1.0 against x designWidth-100. This
                     // mirrors the panelLeft+100 start on the other side.
                     GameEngine.graphics.drawText(GameState.firstLines[i], panelLeft + GameEngine.designWidth - 90 - 10,
                           rowY + 10, 1.0f, 0);
                     GameEngine.graphics.drawText(GameState.secondLines[i], panelLeft + GameEngine.designWidth - 90 - 10,
                           rowY + 35, 1.0f, 0);
                  }
                  alpha = 1.0f;
               } else {
                  alpha = 0.5f;
               }
               // Item is friend
            } else {

               // bubbleWidth is assigned only in the messageTypes -1 branch. The icon rows and the
               // amount rows size their boxes with their own formulas.
               int bubbleWidth;

               // Row without an amount
               if (GameState.amounts[i] == 0) {

                  // -1 marks a text bubble. Any other type that gets past the -2 and -3 checks,
                  // with a zero amount, is used directly as an emojiFrames index in the else
                  // branch.
                  if (GameState.messageTypes[i] == -1) {

                     String line1;
                     String line2;
                     int line2Width;
                     int textWidth;

                     // Row with a recipient
                     if (GameState.recipientIds[i].compareTo("") != 0) {
                        // With a recipient, a single first line under 200 wide gets the name
                        // appended on the same line. A longer single line drops to the second row,
                        // under the name followed by a comma. With two lines, the name is prefixed
                        // to the first line only if the result stays under 600 wide; otherwise the
                        // name is dropped. Recipient names are cut to 10 characters.
                        if (GameState.secondLines[i].compareTo("") == 0
                              && GameEngine.font.measureWidth(GameState.firstLines[i]) < 200) {
                           // Only the first 10 characters of the recipient name are appended,
                           // after one space. A 14-character name therefore adds a space plus 10
                           // characters to the line.
                           line1 = GameState.firstLines[i] + " "
                                 + StringUtil.substringRange(GameState.recipientNames[i], 0, 10);
                           // An empty line2 selects the single-line drawing paths further down,
                           // including the larger-scale text when the bubble is narrow.
                           line2 = "";
                        } else if (GameState.secondLines[i].compareTo("") == 0) {
                           line2 = GameState.firstLines[i];
                           // The message text moves to line2, and line1 becomes the shortened
                           // recipient name followed by a comma, so the name reads above the text.
                           line1 = StringUtil.substringRange(GameState.recipientNames[i], 0, 10) + ",";
                        } else {
                           // The check measures exactly the string that would be drawn, so the 600
                           // limit applies to the combined name, separator and first line.
                           if (GameEngine.font.measureWidth(StringUtil.substringRange(GameState.recipientNames[i], 0, 10)
                                 + ", " + GameState.firstLines[i]) < 600) {
                              line1 = StringUtil.substringRange(GameState.recipientNames[i], 0, 10) + ", "
                                    + GameState.firstLines[i];
                              line2 = GameState.secondLines[i];
                           } else {
                              // The combined line is too wide, so both lines are kept as they are
                              // and the recipient name does not appear anywhere in the row.
                              line1 = GameState.firstLines[i];
                              line2 = GameState.secondLines[i];
                           }
                        }
                     } else {
                        // Without a recipient the lines are used as they are, and line2 may be
                        // empty, which selects the single-line path.
                        line1 = GameState.firstLines[i];
                        line2 = GameState.secondLines[i];
                     }

                     // The clamp stops the box width from going negative. The wider of the two
                     // lines then sets the width.
                     textWidth = (int) GameEngine.font.measureWidth(line1);
                     // measureWidth gives a float, and the cast drops the fraction, so 89.7
                     // becomes 89 before the rounding to steps of 40 below.
                     if (textWidth <= 0) {
                        textWidth = 0;
                     }

                     line2Width = (int) GameEngine.font.measureWidth(line2);
                     if (line2Width > textWidth) {
                        textWidth = line2Width;
                     }

                     // This rounds up to the next multiple of 40 and always adds at least 40. For
                     // example, textWidth 90 gives (2+1)*40 = 120, textWidth 80 also gives 120, and textWidth
                     // 0 gives 40.
                     bubbleWidth = (textWidth / 40 + 1) * 40;

                     float scale;
                     // Box width and text size are doubled when the message has no second line and
                     // bubbleWidth is under 200. For example, bubbleWidth 120 gives a box of 120*2+40 = 280.
                     if (GameState.secondLines[i].compareTo("") == 0 && bubbleWidth < 200) {
                        scale = 2.0f;
                     } else {
                        scale = 1.0f;
                     }

                     // Draw message box
                     if (GameState.senderIds[i].compareTo(SaveData.deviceId) != 0) {
                        // For other senders the muted check comes after the width and scale
                        // computation, so a muted row still computes sizes but draws only its
                        // dimmed avatar.
                        if (GameState.mutedChatIds.indexOf("#" + GameState.senderIds[i] + "#", 0) < 0) {
                           GameEngine.graphics.setColor(0, 0, 0);
                           GameEngine.graphics.setAlpha(0.4f);
                           // The dark body starts 33 units past the texture at panelLeft+80 and is
                           // bubbleWidth*scale+40 wide. A 3-unit strip, 69 tall (75 minus 3 at top and
                           // bottom), closes its far end.
                           GameEngine.graphics.drawRect(panelLeft + 80 + 33, rowY, bubbleWidth * scale + 40, 75, null, 0, 0,
                                 1.0f, 1.0f);
                           GameEngine.graphics.drawImage(msgBoxTexture, panelLeft + 80, rowY + 3);
                           // The end strip's x is the body start plus the body width. For example,
                           // bubbleWidth 120 at scale 2 puts it at panelLeft+113+280 =
                           // panelLeft+393.
                           GameEngine.graphics.drawRect(panelLeft + 80 + 33 + bubbleWidth * scale + 40, rowY + 3, 3, 69,
                                 null, 0, 0, 1.0f, 1.0f);

                           // Other users' bubble text uses colour slot 3. Own bubble text further
                           // down is plain white.
                           GameEngine.graphics.setColor(GameState.colorR[3], GameState.colorG[3],
                                 GameState.colorB[3]);
                           GameEngine.graphics.setAlpha(1.0f);
                           // line2 is empty only when secondLines[i] was empty, so a bubbleWidth
                           // under 200 here always means scale 2. A wider single line is drawn at
                           // normal size at rowY+22, between the two-line positions 10 and 35.
                           if (line2.compareTo("") == 0) {
                              if (bubbleWidth < 200) {
                                 // Bubble text starts at panelLeft+130, 17 units inside the body,
                                 // which begins at panelLeft+113.
                                 GameEngine.drawTextSized(line1, panelLeft + 90 + 40, rowY + 10, scale, 0, 0);
                              } else {
                                 GameEngine.graphics.drawText(line1, panelLeft + 90 + 40, rowY + 22, 0, 0);
                              }
                           } else {
                              GameEngine.graphics.drawText(line1, panelLeft + 90 + 40, rowY + 10, 0, 0);
                              GameEngine.graphics.drawText(line2, panelLeft + 90 + 40, rowY + 35, 0, 0);
                           }
                           alpha = 1.0f;
                        } else {
                           alpha = 0.5f;
                        }

                     } else {
                        // Own bubbles are drawn in black at alpha 1.0, not 0.4, and have no muted
                        // check, because this branch is reached only when the sender is the
                        // current user.
                        GameEngine.graphics.setColor(0, 0, 0);
                        GameEngine.graphics.setAlpha(1.0f);
                        // The body x is designWidth-80-33-(bubbleWidth*scale+40), so the body ends
                        // 33 units before the right anchor. For example, bubbleWidth 80 at scale 1
                        // gives x designWidth-233 and width 120, ending at designWidth-113.
                        GameEngine.graphics.drawRect(panelLeft + GameEngine.designWidth - 80 - bubbleWidth * scale - 33
                              - 40, rowY, bubbleWidth * scale + 40, 75, null, 0, 0, 1.0f, 1.0f);
                        GameEngine.graphics.pushMatrix();
                        GameEngine.graphics.translate(panelLeft + GameEngine.designWidth - 80, rowY + 3);
                        GameEngine.graphics.scale(-1.0f, 1.0f);
                        GameEngine.graphics.drawImage(msgBoxTexture, 0, 0);
                        GameEngine.graphics.popMatrix();
                        // The closing strip is 3 units wide and sits directly left of the mirrored
                        // body, the mirror of the strip placed after the body on the left side.
                        GameEngine.graphics.drawRect(panelLeft + GameEngine.designWidth - 80 - bubbleWidth * scale - 33
                              - 40 - 3, rowY + 3, 3, 69, null, 0, 0, 1.0f, 1.0f);

                        // Own bubble text is white, and alpha stays at the 1.0 set for the box
                        // above.
                        GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                        if (line2.compareTo("") == 0) {
                           if (bubbleWidth < 200) {
                              // Own text starts at designWidth-130-bubbleWidth*scale, which is 23
                              // units inside the body's left edge at
                              // designWidth-153-bubbleWidth*scale. It is left-anchored like the
                              // other side.
                              GameEngine.drawTextSized(line1, panelLeft + GameEngine.designWidth
                                    - 90 - bubbleWidth * scale - 40, rowY + 10,
                                    scale, 0, 0);
                           } else {
                              GameEngine.graphics.drawText(line1, panelLeft + GameEngine.designWidth - 90
                                    - bubbleWidth * scale - 40, rowY + 22, 0, 0);
                           }
                        } else {
                           GameEngine.graphics.drawText(line1, panelLeft + GameEngine.designWidth - 90
                                 - bubbleWidth * scale - 40, rowY + 10, 0, 0);
                           GameEngine.graphics.drawText(line2, panelLeft + GameEngine.designWidth - 90
                                 - bubbleWidth * scale - 40, rowY + 35, 0, 0);
                        }
                        alpha = 1.0f;
                     }

                     // Row with a message icon
                  } else {

                     // Icon rows split on sender first. Own icon rows are always drawn, while
                     // other users' icon rows check mutedChatIds.
                     if (GameState.senderIds[i].compareTo(SaveData.deviceId) == 0) {

                        int boxWidth;
                        if (GameState.recipientIds[i].compareTo("") != 0) {
                           // The box is 65 wide for the icon alone. With a recipient, 30 plus the
                           // width of the name is added; for example, a 50-wide name gives 145.
                           boxWidth = (int) (65 + GameEngine.font.measureWidth(
                                 StringUtil.substringRange(GameState.recipientNames[i], 0, 10)) + 30);
                        } else {
                           boxWidth = 65;
                        }

                        GameEngine.graphics.setColor(0, 0, 0);
                        GameEngine.graphics.setAlpha(1.0f);
                        // This uses the same mirrored box formula as the title row, with boxWidth
                        // widened by the recipient name when there is one.
                        GameEngine.graphics.drawRect(panelLeft + GameEngine.designWidth - 80 - boxWidth - 3 - 33,
                              rowY, boxWidth + 3, 75, null, 0, 0, 1.0f, 1.0f);
                        GameEngine.graphics.pushMatrix();
                        GameEngine.graphics.translate(panelLeft + GameEngine.designWidth - 80, rowY + 3);
                        GameEngine.graphics.scale(-1.0f, 1.0f);
                        GameEngine.graphics.drawImage(msgBoxTexture, 0, 0);
                        GameEngine.graphics.popMatrix();
                        GameEngine.graphics.drawRect(panelLeft + GameEngine.designWidth - 80 - boxWidth - 3 - 33 - 3,
                              rowY + 3, 3, 69, null, 0, 0, 1.0f, 1.0f);

                        if (GameState.recipientIds[i].compareTo("") != 0) {
                           GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                           GameEngine.graphics.setAlpha(1.0f);
                           // The shortened recipient name goes left of the icon, at the icon's
                           // height of rowY+38, with vertical setting 0.5.
                           GameEngine.graphics.drawText(StringUtil.substringRange(GameState.recipientNames[i], 0, 10), panelLeft
                                 + GameEngine.designWidth - 90 - 22 - boxWidth + 15,
                                 rowY + 38, 0, 0.5f);
                           // messageTypes[i] indexes messageIcons directly, so any type reaching
                           // this branch must be a non-negative index within that array.
                           GameEngine.graphics.drawImage(GameState.emojiFrames[GameState.messageTypes[i]],
                                 panelLeft + GameEngine.designWidth - 90 - 22 - 35, rowY + 38);
                        } else {
                           GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                           GameEngine.graphics.setAlpha(1.0f);
                           // Without a recipient only the icon is drawn, at designWidth-147, the
                           // same spot as the own title row's icon 100.
                           GameEngine.graphics.drawImage(GameState.emojiFrames[GameState.messageTypes[i]],
                                 panelLeft + GameEngine.designWidth - 90 - 22 - 35, rowY + 38);
                        }
                        alpha = 1.0f;
                     } else {

                        // Nothing is drawn for senders in the ignore list
                        if (GameState.mutedChatIds.indexOf("#" + GameState.senderIds[i] + "#", 0) < 0) {

                           int boxWidth;
                           if (GameState.recipientIds[i].compareTo("") != 0) {
                              boxWidth = (int) (65 + GameEngine.font.measureWidth(
                                    StringUtil.substringRange(GameState.recipientNames[i], 0, 10)) + 30);
                           } else {
                              boxWidth = 65;
                           }

                           GameEngine.graphics.setColor(0, 0, 0);
                           GameEngine.graphics.setAlpha(0.4f);
                           // Other users' icon boxes use alpha 0.4, while own icon boxes above are
                           // drawn at 1.0.
                           GameEngine.graphics.drawRect(panelLeft + 80 + 33, rowY, boxWidth + 3, 75, null, 0, 0, 1.0f, 1.0f);
                           GameEngine.graphics.drawImage(msgBoxTexture, panelLeft + 80, rowY + 3);
                           GameEngine.graphics.drawRect(panelLeft + 80 + 33 + boxWidth + 3, rowY + 3, 3, 69, null, 0, 0,
                                 1.0f, 1.0f);

                           if (GameState.recipientIds[i].compareTo("") != 0) {
                              GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                              GameEngine.graphics.setAlpha(1.0f);
                              GameEngine.graphics.drawText(StringUtil.substringRange(GameState.recipientNames[i], 0, 10),
                                    panelLeft + 90 + 22 + 15,
                                    rowY + 38, 0, 0.5f);
                              // With a recipient the icon moves right with the box to
                              // panelLeft+82+boxWidth. For example, a 50-wide name gives boxWidth
                              // 145 and icon x panelLeft+227.
                              GameEngine.graphics.drawImage(GameState.emojiFrames[GameState.messageTypes[i]],
                                    panelLeft + 90 + 22 + boxWidth - 30, rowY + 38);
                           } else {
                              GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                              GameEngine.graphics.setAlpha(1.0f);
                              // Without a recipient the icon sits at panelLeft+147, which is the
                              // same value the with-recipient formula gives at boxWidth 65.
                              GameEngine.graphics.drawImage(GameState.emojiFrames[GameState.messageTypes[i]],
                                    panelLeft + 90 + 22 + 35, rowY + 38);
                           }
                           alpha = 1.0f;
                        } else {
                           alpha = 0.5f;
                        }
                     }
                  }
                  // Row with an amount
               } else {

                  // Amount rows build both lines from RaceTexts.activeLabels entries. The entries
                  // are chosen by response state, by whether the current user sent the row,
                  // received it or neither, and by the sign of amounts[i].
                  String line1;
                  String line2;

                  // 0 means pending and 1 means accepted. Any other value is treated as declined;
                  // handleInput writes -1.
                  int responseState = GameState.responseStates[i];

                  // Pending response
                  if (responseState == 0) {
                     // Own pending rows use labels 10 and 11 for positive amounts and 12 and 13
                     // for negative ones, with the recipient's name appended.
                     if (GameState.senderIds[i].compareTo(SaveData.deviceId) == 0) {
                        // The sign of the amount picks the text pair, and MathUtil.abs shows only
                        // its size. Zero amounts never reach this point.
                        if (GameState.amounts[i] > 0) {
                           line1 = RaceTexts.activeLabels[10];
                           // Concatenation turns the absolute amount into text. An amount of 30
                           // gives "30", then activeLabels[11], then the recipient name.
                           line2 = MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[11]
                                 + GameState.recipientNames[i];
                        } else {
                           line1 = RaceTexts.activeLabels[12];
                           line2 = MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[13]
                                 + GameState.recipientNames[i];
                        }
                     } else {
                        // Rows addressed to the current user leave out the recipient name and use
                        // labels 14 to 17.
                        if (GameState.recipientIds[i].compareTo(SaveData.deviceId) == 0) {
                           if (GameState.amounts[i] > 0) {
                              line1 = RaceTexts.activeLabels[14];
                              line2 = MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[15];
                           } else {
                              line1 = RaceTexts.activeLabels[16];
                              line2 = MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[17];
                           }
                        } else {
                           // Rows between two other users name both parties: the sender with label
                           // 18 or 19, then the recipient after label 11 or 13.
                           if (GameState.amounts[i] > 0) {
                              line1 = GameState.senderNames[i] + RaceTexts.activeLabels[18];
                              line2 = MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[11]
                                    + GameState.recipientNames[i];
                           } else {
                              line1 = GameState.senderNames[i] + RaceTexts.activeLabels[19];
                              line2 = MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[13]
                                    + GameState.recipientNames[i];
                           }
                        }
                     }
                  } // Accepted
                  else if (responseState == 1) {
                     // Accepted rows put the amount into line1, which ends with a comma, and put
                     // the outcome into line2.
                     if (GameState.senderIds[i].compareTo(SaveData.deviceId) == 0) {
                        if (GameState.amounts[i] > 0) {
                           line1 = RaceTexts.activeLabels[10] + MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[11]
                                 + GameState.recipientNames[i] + ",";
                           // line2 is the recipient name plus label 20 for positive amounts or
                           // label 21 for negative ones.
                           line2 = GameState.recipientNames[i] + RaceTexts.activeLabels[20];

                        } else {
                           line1 = RaceTexts.activeLabels[12] + MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[13]
                                 + GameState.recipientNames[i] + ",";
                           line2 = GameState.recipientNames[i] + RaceTexts.activeLabels[21];
                        }
                     } else {
                        if (GameState.recipientIds[i].compareTo(SaveData.deviceId) == 0) {
                           if (GameState.amounts[i] > 0) {
                              // When the current user was the recipient, line1 uses label 22 or 24
                              // after the amount and line2 is a fixed label, 23 or 25, with no
                              // name.
                              line1 = GameState.senderNames[i] + RaceTexts.activeLabels[18]
                                    + MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[22];
                              line2 = RaceTexts.activeLabels[23];
                           } else {
                              line1 = GameState.senderNames[i] + RaceTexts.activeLabels[19]
                                    + MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[24];
                              line2 = RaceTexts.activeLabels[25];
                           }
                        } else {
                           if (GameState.amounts[i] > 0) {
                              line1 = GameState.senderNames[i] + RaceTexts.activeLabels[18]
                                    + MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[11]
                                    + GameState.recipientNames[i] + ",";
                              // In third-party accepted rows, line2 ends with label 26 or 27,
                              // depending on the sign of the amount.
                              line2 = GameState.recipientNames[i] + RaceTexts.activeLabels[26];
                           } else {
                              line1 = GameState.senderNames[i] + RaceTexts.activeLabels[19]
                                    + MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[13]
                                    + GameState.recipientNames[i] + ",";
                              line2 = GameState.recipientNames[i] + RaceTexts.activeLabels[27];
                           }
                        }
                     }
                  } // Declined
                  else {
                     // Declined rows reuse the accepted forms of line1, so only the line2 labels
                     // change. Own and third-party rows use labels 28 and 29, and rows sent to the
                     // current user use 30 and 31.
                     if (GameState.senderIds[i].compareTo(SaveData.deviceId) == 0) {
                        if (GameState.amounts[i] > 0) {
                           line1 = RaceTexts.activeLabels[10] + MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[11]
                                 + GameState.recipientNames[i] + ",";
                           line2 = GameState.recipientNames[i] + RaceTexts.activeLabels[28];
                        } else {
                           line1 = RaceTexts.activeLabels[12] + MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[13]
                                 + GameState.recipientNames[i] + ",";
                           line2 = GameState.recipientNames[i] + RaceTexts.activeLabels[29];
                        }
                     } else {
                        if (GameState.recipientIds[i].compareTo(SaveData.deviceId) == 0) {
                           if (GameState.amounts[i] > 0) {
                              line1 = GameState.senderNames[i] + RaceTexts.activeLabels[18]
                                    + MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[22];
                              line2 = RaceTexts.activeLabels[30];
                           } else {
                              line1 = GameState.senderNames[i] + RaceTexts.activeLabels[19]
                                    + MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[24];
                              line2 = RaceTexts.activeLabels[31];
                           }
                        } else {
                           if (GameState.amounts[i] > 0) {
                              line1 = GameState.senderNames[i] + RaceTexts.activeLabels[18]
                                    + MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[11]
                                    + GameState.recipientNames[i] + ",";
                              line2 = GameState.recipientNames[i] + RaceTexts.activeLabels[28];
                           } else {
                              line1 = GameState.senderNames[i] + RaceTexts.activeLabels[19]
                                    + MathUtil.abs(GameState.amounts[i]) + RaceTexts.activeLabels[13]
                                    + GameState.recipientNames[i] + ",";
                              line2 = GameState.recipientNames[i] + RaceTexts.activeLabels[29];
                           }
                        }
                     }
                  }

                  // Own row, right-aligned
                  if (GameState.senderIds[i].compareTo(SaveData.deviceId) == 0) {

                     GameEngine.font.measureWidth(line1);
                     GameEngine.font.measureWidth(line2);
                     GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                     GameEngine.graphics.setAlpha(1.0f);
                     // Own amount rows have no box and no buttons. Both lines are right-anchored
                     // at designWidth-100, as in own two-line rows.
                     GameEngine.graphics.drawText(line1, panelLeft + GameEngine.designWidth - 90 - 10, rowY + 10, 1.0f, 0);
                     GameEngine.graphics.drawText(line2, panelLeft + GameEngine.designWidth - 90 - 10, rowY + 35, 1.0f, 0);

                     alpha = 1.0f;

                     // Drawn only if the sender is not in the matching handled list
                  } else if (GameState.amounts[i] > 0
                        && GameState.mutedAskIds.indexOf("#" + GameState.senderIds[i] + "#", 0) < 0
                        || (GameState.amounts[i] < 0
                        && GameState.mutedGiveIds.indexOf("#" + GameState.senderIds[i] + "#", 0) < 0)) {
                     // alpha is set before the recipient check, so the 0.4*alpha box and the text
                     // alpha below are drawn at full strength.
                     alpha = 1.0f;

                     // Message addressed to the current user
                     if (GameState.recipientIds[i].compareTo(SaveData.deviceId) == 0) {

                        // Buttons are drawn only while the response is pending. Once handleInput
                        // writes 1 or -1, this row falls back to the plain two-line text.
                        if (GameState.responseStates[i] == 0) {
                           GameEngine.graphics.setColor(0, 0, 0);
                           // 0.4*alpha equals 0.4 here, because alpha was just set to 1.0.
                           GameEngine.graphics.setAlpha(0.4f * alpha);
                           // The box has a fixed width of 200+40+200 = 440, so there is room for
                           // the buttons whatever the text length.
                           GameEngine.graphics.drawRect(panelLeft + 80 + 33, rowY, 200 * 1.0f + 40 + 200, 75, null, 0,
                                 0, 1.0f, 1.0f);
                           GameEngine.graphics.drawImage(msgBoxTexture, panelLeft + 80, rowY + 3);
                           // The end strip lands at panelLeft+553, which is the body start of 113
                           // plus the fixed width of 440.
                           GameEngine.graphics.drawRect(panelLeft + 80 + 33 + 200 * 1.0f + 40 + 200, rowY + 3, 3, 69,
                                 null, 0, 0, 1.0f, 1.0f);

                           // The pending text uses colour slot 3, like other users' bubble text.
                           GameEngine.graphics.setColor(GameState.colorR[3], GameState.colorG[3],
                                 GameState.colorB[3]);
                           GameEngine.graphics.setAlpha(alpha);

                           if (line2.compareTo("") == 0) {
                              GameEngine.graphics.drawText(line1, panelLeft + 90 + 40, rowY + 22, 0, 0);
                           } else {
                              GameEngine.graphics.drawText(line1, panelLeft + 90 + 40, rowY + 10, 0, 0);
                              GameEngine.graphics.drawText(line2, panelLeft + 90 + 40, rowY + 35, 0, 0);
                           }

                           GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                           GameEngine.graphics.setAlpha(1.0f);
                           // The button texture sits at panelLeft+340. The labels at +55 and +160 from
                           // there must stay in line with the Yes area (panelLeft+340, width 110) and the
                           // No area (panelLeft+460, width 80) tested in handleInput. texts[7] labels
                           // offers, texts[8] labels requests, and texts[9] labels declining.
                           GameEngine.graphics.drawImage(answerButtonsTexture, panelLeft + 90 + 40 + 10 + 200, rowY + 38);

                           // Button labels
                           if (GameState.amounts[i] > 0) {
                              // Label 7 or 8 sits at panelLeft+395, the middle of the Yes area
                              // from 340 to 450.
                              GameEngine.graphics.drawText(RaceTexts.activeLabels[7], panelLeft + 90 + 40 + 10 + 200 + 55, rowY + 38,
                                    0.5f, 0.5f);
                           } else {
                              GameEngine.graphics.drawText(RaceTexts.activeLabels[8], panelLeft + 90 + 40 + 10 + 200 + 55, rowY + 38,
                                    0.5f, 0.5f);
                           }
                           // Label 9 sits at panelLeft+500, the middle of the No area from 460 to
                           // 540.
                           GameEngine.graphics.drawText(RaceTexts.activeLabels[9], panelLeft + 90 + 40 + 10 + 200 + 160, rowY + 38,
                                 0.5f, 0.5f);

                        } else {
                           // Once answered, the row falls back to white two-line text at
                           // panelLeft+100 with no box.
                           GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                           GameEngine.graphics.setAlpha(1.0f);
                           GameEngine.graphics.drawText(line1, panelLeft + 90 + 10, rowY + 10, 0, 0);
                           GameEngine.graphics.drawText(line2, panelLeft + 90 + 10, rowY + 35, 0, 0);
                        }

                     } else {
                        // Amount rows between two other users are shown as plain text only,
                        // without a box or buttons.
                        GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
                        GameEngine.graphics.setAlpha(1.0f);
                        GameEngine.graphics.drawText(line1, panelLeft + 90 + 10, rowY + 10, 0, 0);
                        GameEngine.graphics.drawText(line2, panelLeft + 90 + 10, rowY + 35, 0, 0);
                     }
                  } else {
                     // If the sender is listed in mutedAskIds for a positive amount or in
                     // mutedGiveIds for a negative one, no text is drawn and only the avatar
                     // shows, dimmed.
                     alpha = 0.5f;
                  }
               }
            }

            // Draw avatar and name
            if (GameState.senderIds[i].compareTo(SaveData.deviceId) != 0) {
               if (GameState.mutedChatIds.indexOf("#" + GameState.senderIds[i] + "#", 0) < 0) {
                  // alpha is assigned on every branch above. It dims the avatars of ignored or
                  // already-handled rows to 0.5.
                  GameEngine.graphics.setAlpha(alpha);
               } else {
                  GameEngine.graphics.setAlpha(alpha);
               }
               // Colour is reset to white after the text and box colours used above, before the
               // avatar sprite is drawn.
               GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);

               // Indices below 80 pick from iconSet1Sprites. Indices of 80 and above pick from
               // iconSet2Sprites shifted down by 80; for example, 85 picks iconSet2Sprites[5].
               int avatarIndex = GameState.avatarIndices[i];
               // avatarIndices values must be non-negative and within the chosen sprite array,
               // because they are used as array indices without a check.
               if (avatarIndex < 80) {
                  GameEngine.graphics.drawImage(GameState.iconSet1Sprites[avatarIndex], panelLeft + 40, rowY + 35);
               } else {
                  GameEngine.graphics.drawImage(GameState.iconSet2Sprites[avatarIndex - 80], panelLeft + 40, rowY + 35);
               }
               // A black copy 2 units lower, with a white copy drawn over it, gives a drop shadow.
               // Sender names are cut to 6 characters.
               GameEngine.graphics.setColor(0, 0, 0);
               GameEngine.drawTextSized(StringUtil.substringRange(
                     GameState.senderNames[i], 0, 6), panelLeft + 40, rowY + 67, 0.7f,
                     0.5f, 0.5f);
               GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
               GameEngine.drawTextSized(StringUtil.substringRange(
                     GameState.senderNames[i], 0, 6), panelLeft + 40, rowY + 65, 0.7f,
                     0.5f, 0.5f);

               // Restores full opacity so the next row does not inherit the dimming.
               GameEngine.graphics.setAlpha(1.0f);
            } else {
               // Own avatars go at designWidth-40, which is 40 units in from the right anchor and
               // mirrors the panelLeft+40 used for other users.
               GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);

               int avatarIndex = GameState.avatarIndices[i];
               if (avatarIndex < 80) {
                  GameEngine.graphics.drawImage(GameState.iconSet1Sprites[avatarIndex], panelLeft + GameEngine.designWidth - 80 + 40,
                        rowY + 35);
               } else {
                  GameEngine.graphics.drawImage(GameState.iconSet2Sprites[avatarIndex - 80],
                        panelLeft + GameEngine.designWidth - 80 + 40, rowY + 35);
               }
               GameEngine.graphics.setColor(0, 0, 0);
               // Own rows show texts[6] in place of the user's name, with the same shadowed pair.
               GameEngine.drawTextSized(RaceTexts.activeLabels[6], panelLeft + GameEngine.designWidth - 80 + 40,
                     rowY + 67, 0.7f, 0.5f, 0.5f);
               GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
               GameEngine.drawTextSized(RaceTexts.activeLabels[6], panelLeft + GameEngine.designWidth - 80 + 40,
                     rowY + 65, 0.7f, 0.5f, 0.5f);
            }
            // This is the normal step for each row. Empty rows take the earlier step before
            // continue instead, so each index still moves rowY exactly once.
            rowY -= 80;
         }
      }

      super.endDraw();

      // drawRows always returns 0.
      return 0;
   }

   /**
    * Handles taps on a sender's avatar and on the answer buttons.
    */
   public final int handleInput() {

      // beginInput runs even when hidden, so it always stays paired with the endInput whose result
      // is returned.
      super.beginInput();
      // Left edge of the panel, as in drawRows.
      int panelLeft = originX;

      // A hidden panel runs no hit tests but still ends with endInput.
      if (active) {
         // While input is locked, no row reacts, not even a profile tap.
         if (!BaseScreen.inputBlocked) {
            // This start value must match drawRows exactly. It puts messageCount rows of 80 units
            // centred on the panel, using integer maths. For example, 5 messages give 5*80/2-80 =
            // 120, and the rows then sit at 120, 40, -40, -120 and -200.
            rowY = GameState.messageCount * 80 / 2 - 80;
            // The loop walks the same indices as drawRows and skips empty senders, but it still
            // steps rowY for them at the end.
            for (int i = 0; i < GameState.messageCount; i++) {
               if (GameState.senderIds[i].compareTo("") != 0) {

                  // Taps on own rows are ignored here; only other users' avatars and answer
                  // buttons react.
                  if (GameState.senderIds[i].compareTo(SaveData.deviceId) != 0) {
                     // The profile hit box starts 37 units left of the avatar drawn at panelLeft+40 and is
                     // 75 wide. Own rows never open a profile or show answer buttons.
                     int hitX = panelLeft + 40 - 37;
                     // The box covers rowY-2 to rowY+55 and panelLeft+3 to panelLeft+78. For
                     // example, rowY 120 gives y 118 to 175.
                     int hitY = rowY - 2;

                     // Open the sender's profile
                     if (hitTest(hitX, hitY, 75, 57) != 0) {
                        // The dialog's four static profile fields are all filled before
                        // openSocialInfo is raised.
                        SocialInfoDialog.profileId = GameState.senderIds[i];
                        SocialInfoDialog.profileName = GameState.senderNames[i];
                        SocialInfoDialog.profileIcon = GameState.avatarIndices[i];
                        SocialInfoDialog.profileCoins = GameState.senderCoins[i];
                        // Setting the flag is all this method does to open the profile. The loop
                        // does not stop, so the button checks and later rows are still tested in
                        // the same pass.
                        GameState.openSocialInfo = true;
                     }

                     // Only pending amount rows addressed to the current user can be answered.
                     // responseStates is set before the response is sent, so on later frames the
                     // buttons are gone and taps on this row are ignored.
                     if (GameState.amounts[i] != 0 && GameState.recipientIds[i].compareTo(SaveData.deviceId) == 0
                           && GameState.responseStates[i] == 0) {

                        // Positive amount
                        if (GameState.amounts[i] > 0
                              && GameState.mutedAskIds.indexOf("#" + GameState.senderIds[i] + "#", 0) < 0) {

                           // Yes
                           if (SaveData.score >= MathUtil.abs(GameState.amounts[i])) {
                              // A positive amount can be accepted only when balance covers its
                              // absolute value. Otherwise the Yes area just plays the error sound
                              // and responseStates stays 0, so the row stays answerable.
                              hitX = panelLeft + 90 + 40 + 10 + 200;
                              // The Yes area runs from x panelLeft+340 to +450 and from y rowY+9
                              // to rowY+67.
                              hitY = rowY + 9;
                              int hitWidth = 110;
                              int hitHeight = 58;

                              if (hitTest(hitX, hitY, hitWidth, hitHeight) != 0) {
                                 GameState.responseStates[i] = 1;
                                 // The final argument 1 marks acceptance. The amount is passed
                                 // with its sign, along with the sender's id and name.
                                 GameState.session.answerTransfer(GameState.senderIds[i],
                                       GameState.senderNames[i], GameState.amounts[i], 1);
                              }
                              // Balance too low: only play the sound
                           } else {
                              hitX = panelLeft + 90 + 40 + 10 + 200;
                              hitY = rowY + 9;
                              int hitWidth = 110;
                              int hitHeight = 58;

                              if (hitTest(hitX, hitY, hitWidth, hitHeight) != 0) {
                                 // Nothing else changes here, so the same row can be tapped again
                                 // later.
                                 GameEngine.playSound(GameState.noCoinSound, 1, 999.0f);
                              }
                           }

                           // No
                           hitX = panelLeft + 90 + 40 + 10 + 200 + 120;
                           // The No area starts 120 past Yes, at panelLeft+460, and is 80 wide. Because
                           // Yes is only 110 wide, one tap cannot fall in both rectangles.
                           hitY = rowY + 9;
                           int hitWidth = 80;
                           int hitHeight = 58;

                           if (hitTest(hitX, hitY, hitWidth, hitHeight) != 0) {
                              // -1 marks a decline, which drawRows shows through its else branch
                              // for any state other than 0 and 1.
                              GameState.responseStates[i] = -1;
                              GameState.session.answerTransfer(GameState.senderIds[i], GameState.senderNames[i],
                                    GameState.amounts[i], -1);
                           }
                        }

                        // Negative amount
                        if (GameState.amounts[i] < 0
                              && GameState.mutedGiveIds.indexOf("#" + GameState.senderIds[i] + "#", 0) < 0) {

                           // Yes
                           hitX = panelLeft + 90 + 40 + 10 + 200;
                           // Negative amounts have no balance check, so Yes is sent at once.
                           hitY = rowY + 9;
                           // This is the same Yes rectangle as in the positive case.
                           int hitWidth = 110;
                           int hitHeight = 58;

                           if (hitTest(hitX, hitY, hitWidth, hitHeight) != 0) {
                              // Accepting a negative amount sends the signed amount with result 1
                              // and marks the row answered before the call.
                              GameState.responseStates[i] = 1;
                              GameState.session.answerTransfer(GameState.senderIds[i],
                                    GameState.senderNames[i], GameState.amounts[i], 1);
                           }

                           // No
                           hitX = panelLeft + 90 + 40 + 10 + 200 + 120;
                           hitY = rowY + 9;
                           // hitWidth and hitHeight were declared in this block for the Yes area
                           // above, so they are reassigned here for the No area rather than
                           // declared again.
                           hitWidth = 80;
                           hitHeight = 58;

                           if (hitTest(hitX, hitY, hitWidth, hitHeight) != 0) {
                              // A decline on a negative amount passes -1, just as for positive
                              // amounts.
                              GameState.responseStates[i] = -1;
                              GameState.session.answerTransfer(GameState.senderIds[i],
                                    GameState.senderNames[i], GameState.amounts[i], -1);
                           }
                        }
                     }
                  }
               }

               // The step runs for every index, including empty senders, so each hit area stays
               // aligned with the row drawn at that index.
               rowY -= 80;
            }
         }
      }
      // The return value comes from the base class's endInput, which is called whether or not the
      // panel was active.
      return super.endInput();
   }

   /**
    * reset does nothing and always returns 0.
    */
   public final int reset() {
      return 0;
   }

   /**
    * Sets up the panel and loads the message box and button textures.
    */
   public final SocialPage setup(float x, float y, int width, int height,
                              boolean shown, float viewWidth, float viewHeight, String name) {

      // The base setup receives every argument unchanged and runs first, before setAsMain and the
      // texture loads.
      super.setup(x, y, width, height, shown, viewWidth, viewHeight, name);
      // prepare runs after setup and before the textures are loaded.
      setAsMain();

      // Load message box texture
      msgBoxTexture = GameEngine.loadImage("msg_box1.png", 0, 0, 3, null);

      // Load social button texture
      answerButtonsTexture = GameEngine.loadImage("social_but.png", 0, 0.5f, 3, null);

      // Returns this, so a caller can keep a reference to the configured panel straight from the
      // setup call.
      return this;
   }

   /**
    * Delegates to the base panel update.
    */
   @Override
   public final int load() {
      // The result of the base load is discarded, and this override always returns 0.
      super.load();
      return 0;
   }

}
