/*
 * Implements on-screen controls (push buttons, image buttons, radio-style toggles, sliders, text
 * labels, editable or read-only text boxes and nine-slice panels) as one widget whose elementType
 * picks the branch taken in every method. A caller builds an element, usually through a factory,
 * calls load so that images, sizes and tile scales exist, and then calls tick for input and
 * drawElement for output on each frame. tick returns 1 for a press or a confirmed text entry, 999
 * while a slider thumb is held, and 0 otherwise, including whenever the element is disabled. Radio
 * buttons share the static radioButtons list, which newRadioButton and tick walk to clear the
 * other members of a nonzero group. Every element with a highlight sweep paints into the one
 * shared highlight target that the latest load created.
 */
package com.ixdero.game;

/**
 * One widget class for every element kind, selected by elementType. The factories set the kind and
 * its defaults, load fetches images and derives sizes, tick handles input and drawElement draws. The
 * static images and highlight objects are shared by all instances.
 */
class UiElement extends UiWidget {

   /**
    * Holds one node per radio button created by newRadioButton. Group numbers are compared across
    * the whole list, so any two entries with the same nonzero group number clear each other,
    * whatever screen they sit on.
    */
   static ElementList radioButtons;
   /**
    * The sweep image, loaded on the first load with maskShader and kept for all later elements.
    * drawElement draws it at +highlightOffset with highlightAlpha, and tick resets highlightOffset
    * to 0 once it passes a quarter of this image's width.
    */
   static TextureRegion highlight;
   /**
    * Render target the size of highlight, created anew on every load and set as the mask of
    * highlight's texture. drawHighlight repaints it with the element's shape before the sweep is
    * drawn.
    */
   static TextureRegion highlightTarget;
   /**
    * Canvas that drawHighlight uses to paint into highlightTarget. It is recreated together with
    * the target on each load.
    */
   static TextureCanvas highlightCanvas;
   /**
    * Replaced with a new shader on each load. It is passed to the loads of the highlight and
    * slider fill images, the two images drawn through a render-target mask.
    */
   static MaskShader maskShader;
   /**
    * Default frame for buttons with an empty imageFile, loaded once by the first button's load and
    * then shared.
    */
   static TextureRegion buttonImage;
   /**
    * Default pushed frame for buttons with an empty pushImageFile, loaded once and shared like
    * buttonImage.
    */
   static TextureRegion buttonPushImage;
   /**
    * Default nine-slice image for panels with an empty imageFile, loaded once by the first panel's
    * load.
    */
   static TextureRegion panelImage;
   // 1 button, 2 image, 3 check box, 4 slider, 5 text, 6 text box, 7 panel
   int elementType = 0;
   /**
    * Caption color for every kind. The factories set it to white, and setLabelColor changes it.
    */
   float labelR = 0.0F;
   float labelG = 0.0F;
   float labelB = 0.0F;
   /**
    * For buttons and panels an empty name selects the shared default image. Image buttons, radio
    * buttons and sliders load it without checking for an empty name.
    */
   String imageFile = "";
   /**
    * Optional pressed image. When it is empty, drawElement draws the normal image shrunk to 0.9
    * while the element is pressed.
    */
   String pushImageFile = "";
   String text = "";
   /**
    * Played by tick when a press is seen, for every kind that handles presses. All factories set
    * it to GameEngine.clickEffect.
    */
   Sound pressSound = null;
   /**
    * Width in pixels of the nine-slice border for buttons and panels. drawElement and
    * drawHighlight truncate it to an int, so 7.9 draws as 7.
    */
   float borderSize = 15.0F;
   /**
    * Optional icon for buttons, drawn at iconX, iconY over the frame.
    */
   String iconFile = "";
   /**
    * Image shown for an unchecked radio button. load also counts it when it sizes the element.
    */
   String offImageFile = "";
   /**
    * Picks image or offImage for radio buttons. tick flips it on a press, or sets it while
    * clearing the rest of the group.
    */
   boolean checked = false;
   /**
    * A value of 0 makes a radio button an independent toggle. Any other value joins every radio
    * button in radioButtons that has the same number.
    */
   int group = 0;
   /**
    * The meaning depends on the kind. For radio buttons it places the caption beside the image,
    * for sliders at a corner or the center, for text boxes it picks both the text alignment and
    * the caption side, and for panels the caption alignment.
    */
   int align = 0;
   /**
    * Color of a text box's typed text and caret, black from newTextBox and changed by
    * setInputTint.
    */
   float inputR = 0.0F;
   float inputG = 0.0F;
   float inputB = 0.0F;
   /**
    * Color of the offset copy of a text box's text. A shadowR of -1 turns the copy off.
    */
   float shadowR = 0.0F;
   float shadowG = 0.0F;
   float shadowB = 0.0F;
   /**
    * Color of the one-pixel frame lines around a text box, drawn with frameAlpha.
    */
   float frameR = 0.0F;
   float frameG = 0.0F;
   float frameB = 0.0F;
   /**
    * Fill color inside the frame of a text box. An innerR of -1 skips the frame and the fill
    * together.
    */
   float innerR = 0.0F;
   float innerG = 0.0F;
   float innerB = 0.0F;
   /**
    * Used only by read-only text boxes: true draws inputText with drawParagraph, false with
    * drawWrapped.
    */
   boolean wordWrap = false;
   /**
    * A read-only box never starts keyboard editing, and load keeps its height at 0 when none is
    * given.
    */
   boolean readOnly = false;
   /**
    * Inset used by text boxes, by the slider background and bar, and, doubled, by the slider thumb
    * track. Example: a 200-wide slider with paddingX 5 has its bar inside 190 pixels and its thumb
    * track inside 180.
    */
   float paddingX = 5.0F;
   float paddingY = 5.0F;
   /**
    * Color of the plain slider bar drawn when there is no fill image. newSlider sets it to red.
    */
   float barR = 0.0F;
   float barG = 0.0F;
   float barB = 0.0F;
   /**
    * Color of the slider background rectangle drawn when there is no back image. newSlider sets it
    * to white.
    */
   float bgR = 0.0F;
   float bgG = 0.0F;
   float bgB = 0.0F;
   String backImageFile = "";
   String fillImageFile = "";
   String thumbImageFile = "";
   /**
    * Fraction of the slider that is filled. tick clamps it to 0..1 only while the thumb is being
    * dragged. The bar length and the thumb position both scale with it.
    */
   float sliderValue = 0.0F;
   /**
    * Selects the y axis instead of the x axis for the thumb track, the bar and the fill.
    */
   boolean vertical = false;
   /**
    * The text a text box draws. While the keyboard screen is active with this box as its
    * textField, tick copies the keyboard's text into it on every call, and each beginEdit starts
    * from it.
    */
   String inputText = "";
   /**
    * tick consumes it: when it finds it true, tick clears it and returns 1. Every beginEdit call
    * in tick also clears it.
    */
   boolean textEntered = false;
   /**
    * Set by load when thumbImageFile is not empty. Only with it set can dragging move sliderValue
    * or make tick return 999.
    */
   boolean hasThumb = false;
   /**
    * Set by startHighlight. It turns on the phase timing in tick and the target repaint and
    * overlay in drawElement.
    */
   boolean highlightEnabled = false;
   /**
    * Time of the last phase flip, as read from Engine.getTimeMillis.
    */
   int lastToggleTime = 0;
   /**
    * Length of the current phase. It is 0 until the first flip, so the first tick with the
    * highlight on flips at once.
    */
   int phaseDuration = 0;
   /**
    * 1 while the sweep fades in or holds, 0 while it fades out or stays hidden.
    */
   int highlightState = 0;
   /**
    * In milliseconds. The hidden phase lasts hiddenDelay and the shown phase shownDelay.
    */
   int hiddenDelay = 5000;
   int shownDelay = 2000;
   /**
    * Horizontal shift of the sweep. With a highlight 256 pixels wide and highlightStep 2, it
    * climbs 2, 4 ... 64, then the step to 66 passes 64 and it resets to 0, a cycle of 33 ticks.
    */
   int highlightOffset = 0;
   int highlightStep = 2;
   /**
    * Alpha of the sweep overlay. It moves by 0.01 per tick between 0 and 0.3, so a full fade in or
    * out takes 30 ticks.
    */
   float highlightAlpha = 0.0F;
   /**
    * When set, every text draw and every beginEdit for this element runs with this font and
    * restores the previous font afterwards. When null, the font current at the time is used.
    */
   Font customFont = null;
   /**
    * One-shot request for editing. The next tick of an editable text box clears it and calls
    * beginEdit with pressX set to width / 2 - 2 (98 for a 200-wide box), with or without a tap.
    */
   boolean openKeyboard = false;
   /**
    * Slider fill image, loaded only when fillImageFile is not empty. A non-null value makes
    * drawElement repaint fillTarget first and then draw this image in place of the plain bar.
    */
   TextureRegion fillImage = null;
   /**
    * Per-element render target set as the mask of fillImage's texture. drawSliderFill paints the
    * bar shape into it.
    */
   TextureRegion fillTarget = null;
   TextureCanvas fillCanvas = null;
   /**
    * Main image: the frame for buttons, panels and sliders, the picture for image buttons, and the
    * checked picture for radio buttons.
    */
   TextureRegion image = null;
   /**
    * Nine-slice scale, the element size divided by the image size. Example: a 300 by 60 button on
    * a 100 by 40 image gives 3 and 1.5.
    */
   float tileScaleX = 0.0F;
   float tileScaleY = 0.0F;
   TextureRegion offImage = null;
   /**
    * Text anchor fractions for the text label kind, passed to drawTextRotated and to
    * drawHighlight's text copy.
    */
   float textAnchorX = 0.0F;
   float textAnchorY = 0.0F;
   TextureRegion pushImage = null;
   TextureRegion iconImage = null;
   float iconX = 0.0F;
   float iconY = 0.0F;
   /**
    * Extra shift of the label and icon while pressed with a push image: 6 pixels, or 2 with smooth
    * fonts, for buttons and image buttons, and 0 for panels.
    */
   float pushOffsetY = 0.0F;
   /**
    * Scale around the label of buttons, image buttons and panels. load sets 1, and resize sets it
    * for buttons and panels, so their labels grow with the frame.
    */
   float textScaleX = 0.0F;
   float textScaleY = 0.0F;
   /**
    * Label offset from the element center. load sets textY to -5 for buttons and image buttons (-3
    * with smooth fonts) and to 0 for panels (-1 with smooth fonts).
    */
   float textX = 0.0F;
   float pushOffsetX = 0.0F;
   float textY = 0.0F;
   /**
    * Optional slider background image, drawn in place of the bgR, bgG, bgB rectangle.
    */
   TextureRegion backImage = null;
   /**
    * Thumb image for sliders, present exactly when hasThumb is true after load.
    */
   TextureRegion thumbImage = null;
   /**
    * Rotation passed to drawTextRotated. It is used only by the text label kind.
    */
   int textAngle = 0;
   /**
    * Alpha for a text box's frame lines, and for innerAlpha its fill. pushState and popState
    * around them keep the alpha change from reaching later draws.
    */
   float frameAlpha = 1.0F;
   float innerAlpha = 1.0F;
   /**
    * Shift applied to a text box's text and its offset copy, but not to the caret or the caption.
    */
   float textOffsetX = 0.0F;
   float textOffsetY = 0.0F;
   /**
    * Size at load for buttons and panels. resize multiplies these, so scales do not compound: a
    * 200-wide base resized by 1.5 and then by 2 ends at 400, not 600.
    */
   float baseWidth = 0.0F;
   float baseHeight = 0.0F;

   /**
    * Builds a button sized by the given width and height. load later fetches its images and
    * derives the tile scales from that size. A borderSize of 0 picks 5 with smooth fonts or 15
    * otherwise. Empty image names select the shared defaults in load.
    */
   public static UiElement newButton(String text, float x, float y, float width, float height, String iconFile, String imageFile, String pushImageFile, float borderSize, boolean startActive, String elementName) {
      UiElement element = new UiElement().setup(text, x, y, width, height, startActive, elementName);
      if (borderSize == 0.0F) {
         if (GameEngine.smoothFonts) {
            element.borderSize = 5.0F;
         } else {
            element.borderSize = 15.0F;
         }
      } else {
         element.borderSize = borderSize;
      }
      element.elementType = 1;
      element.labelR = 1.0F;
      element.labelG = 1.0F;
      element.labelB = 1.0F;
      element.imageFile = imageFile;
      element.pushImageFile = pushImageFile;
      element.text = text;
      element.iconFile = iconFile;
      element.pressSound = GameEngine.clickEffect;
      return element;
   }

   /**
    * Builds an image button with width and height 0. load replaces them with the size of the
    * image, so the press area follows the picture.
    */
   public static UiElement newImage(String text, float x, float y, String imageFile, String pushImageFile, boolean startActive, String elementName) {
      UiElement element = new UiElement().setup(text, x, y, 0.0F, 0.0F, startActive, elementName);
      element.elementType = 2;
      element.labelR = 1.0F;
      element.labelG = 1.0F;
      element.labelB = 1.0F;
      element.imageFile = imageFile;
      element.pushImageFile = pushImageFile;
      element.text = text;
      element.pressSound = GameEngine.clickEffect;
      return element;
   }

   /**
    * Builds a radio button whose size load takes from the largest of its images. With align 1 the
    * caption goes on the positive x side of the image, 3 pixels past its edge, anchored at its own
    * left.
    */
   public static UiElement newRadioButton(String text, float x, float y, int group, String imageFile, String offImageFile, String pushImageFile, boolean checked, boolean startActive, String elementName) {
      UiElement element = new UiElement().setup(text, x, y, 0.0F, 0.0F, startActive, elementName);
      element.elementType = 3;
      element.labelR = 1.0F;
      element.labelG = 1.0F;
      element.labelB = 1.0F;
      element.imageFile = imageFile;
      element.offImageFile = offImageFile;
      element.pushImageFile = pushImageFile;
      element.text = text;
      element.checked = checked;
      element.group = group;
      element.align = 1;
      element.pressSound = GameEngine.clickEffect;
      // The list stores ElementNode wrappers, not elements, so each button gets a node pointing
      // back at it.
      ElementNode node = new ElementNode().init();
      node.element = element;
      // Every radio button is added to the shared radioButtons list, which the group loops walk.
      // radioButtons must exist before the first call.
      radioButtons.add(node);
      // only one checked element per group
      if (element.group != 0 && element.checked) {
         // The new element is already in the list, so the loop clears it too, which is why checked
         // is set again afterwards. An unchecked new button leaves the rest of its group
         // untouched.
         ElementIterator it = radioButtons.iterator();
         while (it.hasNext()) {
            UiElement other = it.next().element;
            if (other.group == element.group) {
               other.checked = false;
            }
         }
         element.checked = true;
      }
      return element;
   }

   /**
    * Builds a slider whose size load takes from the frame image. The value starts at 0, the bar
    * defaults to red on a white background, and align stays 0, which centers the caption.
    */
   public static UiElement newSlider(String text, float x, float y, String imageFile, String fillImageFile, String backImageFile, String thumbImageFile, boolean vertical, boolean startActive, String elementName) {
      UiElement element = new UiElement().setup(text, x, y, 0.0F, 0.0F, startActive, elementName);
      element.elementType = 4;
      element.labelR = 1.0F;
      element.labelG = 1.0F;
      element.labelB = 1.0F;
      element.barR = 1.0F;
      element.barG = 0.0F;
      element.barB = 0.0F;
      element.bgR = 1.0F;
      element.bgG = 1.0F;
      element.bgB = 1.0F;
      element.imageFile = imageFile;
      element.backImageFile = backImageFile;
      element.fillImageFile = fillImageFile;
      element.thumbImageFile = thumbImageFile;
      element.text = text;
      element.sliderValue = 0.0F;
      element.vertical = vertical;
      element.pressSound = GameEngine.clickEffect;
      return element;
   }

   /**
    * Builds a text box with white frame and fill, black text, the offset copy turned off and the
    * given caption alignment. readOnly and wordWrap decide later which text drawing call
    * drawElement uses.
    */
   public static UiElement newTextBox(String text, float x, float y, float width, float height, int align, boolean readOnly, boolean wordWrap, boolean startActive, String elementName) {
      UiElement element = new UiElement().setup(text, x, y, width, height, startActive, elementName);
      element.elementType = 6;
      element.labelR = 1.0F;
      element.labelG = 1.0F;
      element.labelB = 1.0F;
      element.inputR = 0.0F;
      element.inputG = 0.0F;
      element.inputB = 0.0F;
      // A shadowR of -1 turns off the offset copy of the box text. setShadowColor can turn it on.
      element.shadowR = -1.0F;
      element.shadowG = 0.0F;
      element.shadowB = 0.0F;
      element.frameR = 1.0F;
      element.frameG = 1.0F;
      element.frameB = 1.0F;
      element.innerR = 1.0F;
      element.innerG = 1.0F;
      element.innerB = 1.0F;
      element.align = align;
      element.text = text;
      element.wordWrap = wordWrap;
      element.readOnly = readOnly;
      if (GameEngine.smoothFonts) {
         element.paddingX = 2.0F;
         element.paddingY = 0.0F;
      }
      // single line box: height of one text line plus padding
      if (!readOnly && height == 0.0F) {
         // The height is measured with the font current at creation. A 20-pixel line with
         // paddingY 5 gives 30, and with smooth fonts 20. readOnly boxes keep a height of 0 unless
         // one is given.
         element.height = GameEngine.graphics.getFont().measureHeight("MSayaAdajayangT") + element.paddingY * 2.0F;
      }
      element.pressSound = GameEngine.clickEffect;
      return element;
   }

   /**
    * Color of the offset copy of a text box's text. Passing -1 as r hides the copy.
    */
   public final int setShadowColor(float r, float g, float b) {
      this.shadowR = r;
      this.shadowG = g;
      this.shadowB = b;
      return 0;
   }

   /**
    * Runs one frame of input between the base class's beginUpdate and endUpdate. The first block
    * handles kinds that do not take presses, slider dragging and the highlight timing. After
    * endUpdate it handles presses: radio toggling, text box editing, or a click sound for buttons,
    * image buttons and sliders. A slider with a held thumb returns 999 before any press value.
    */
   public final int tick() {
      super.beginUpdate();
      if (isEnabled()) {
         if (elementType == 5) {
            // Text labels and panels clear pressed here, between beginUpdate and endUpdate.
            pressed = false;
         } else if (elementType == 7) {
            pressed = false;
         } else if (elementType == 4) {
            // Dragging needs a thumb image. The slider stays under control while heldInside or
            // longHeld, both from the base class, stays true.
            if (hasThumb && (heldInside || longHeld)) {
               // Both axes map the touch onto the thumb track, measured from the element's center
               // and inset by twice paddingX or paddingY at each end. drawElement draws the thumb
               // with the same formula, so the two must change together.
               if (vertical) {
                  // Example: with height 100 and paddingY 5 the track starts at -40 and is 80
                  // long, so a value of 0 from projectY(0) gives 0.5.
                  float start = -height / 2.0F + paddingY * 2.0F;
                  sliderValue = (GameEngine.projectY(0) - start) / (height - paddingY * 4.0F);
               } else {
                  float start = -width / 2.0F + paddingX * 2.0F;
                  // Example: with width 200 and paddingX 5 the track runs from -90 to 90, so a
                  // touch at 45 gives (45 + 90) / 180 = 0.75.
                  sliderValue = (GameEngine.projectX(0) - start) / (width - paddingX * 4.0F);
               }
               // Example: a touch at -100 on a 200-wide slider gives (-100 + 90) / 180, about
               // -0.056, which is clamped to 0. A touch past 90 is clamped to 1.
               if (sliderValue < 0.0F) {
                  sliderValue = 0.0F;
               }
               if (sliderValue > 1.0F) {
                  sliderValue = 1.0F;
               }
            }
            pressed = false;
         } else if (elementType == 6 && readOnly) {
            pressed = false;
         }
         // highlight sweep: alternates between shown and hidden phases
         if (highlightEnabled) {
            // With lastToggleTime and phaseDuration at their initial 0, the first pass flips straight into
            // the shown phase. After that the shown phase lasts shownDelay (2000 ms) and the hidden
            // phase lasts hiddenDelay (5000 ms).
            if (Engine.getTimeMillis() - lastToggleTime > phaseDuration) {
               if (highlightState != 0) {
                  highlightState = 0;
                  phaseDuration = hiddenDelay;
               } else {
                  highlightState = 1;
                  phaseDuration = shownDelay;
               }
               lastToggleTime = Engine.getTimeMillis();
            }
            // The shift advances on every enabled tick, whatever the phase, so the sweep keeps
            // moving while it fades out.
            if ((highlightOffset += highlightStep) > highlight.getWidth() / 4.0F) {
               highlightOffset = 0;
            }
            // The fade follows highlightState: up by 0.01 to a 0.3 ceiling while shown, down to 0
            // while hidden.
            if (highlightState != 0) {
               if ((highlightAlpha += 0.01F) > 0.3F) {
                  highlightAlpha = 0.3F;
               }
            } else if ((highlightAlpha -= 0.01F) < 0.0F) {
               highlightAlpha = 0.0F;
            }
         }
      }
      super.endUpdate();
      // Checked again after endUpdate. A disabled element returns 0 and plays no sound.
      if (isEnabled()) {
         // Buttons, image buttons and sliders go to the else branch. Radio buttons and text boxes
         // are handled here, and labels, panels and kind 0 pass through to the final pressed
         // check.
         if (elementType != 1 && elementType != 2 && elementType != 4) {
            if (elementType == 3) {
               if (pressed) {
                  GameEngine.playSound(pressSound, 1, 999.0F);
                  // Group 0 makes a plain toggle. In a group, a click always leaves this element
                  // checked, even if it already was. The loop clears this element as well, so
                  // checked is set after it.
                  if (group != 0) {
                     ElementIterator it = radioButtons.iterator();
                     while (it.hasNext()) {
                        UiElement other = it.next().element;
                        if (other.group == group) {
                           other.checked = false;
                        }
                     }
                     checked = true;
                  } else if (checked) {
                     checked = false;
                  } else {
                     checked = true;
                  }
               }
            } else if (elementType == 6 && !readOnly) {
               // Only editable boxes (not readOnly) react. A tap passes its position pressX to
               // beginEdit, together with the current inputText.
               if (pressed) {
                  GameEngine.playSound(pressSound, 1, 999.0F);
                  KeyboardScreen input = GameEngine.keyboardScreen;
                  // begin runs with customFont current, the same font drawElement uses for this box. The
                  // system keyboard is switched off only when input was not already active. Every
                  // begin clears textEntered.
                  if (input.active) {
                     if (customFont != null) {
                        GameEngine.graphics.saveFont();
                        GameEngine.graphics.setFont(customFont);
                        GameEngine.keyboardScreen.beginEdit(pressX, inputText, this);
                        textEntered = false;
                        GameEngine.graphics.restoreFont();
                     } else {
                        input.beginEdit(pressX, inputText, this);
                        textEntered = false;
                     }
                  } else {
                     if (customFont != null) {
                        GameEngine.graphics.saveFont();
                        GameEngine.graphics.setFont(customFont);
                        GameEngine.keyboardScreen.beginEdit(pressX, inputText, this);
                        textEntered = false;
                        GameEngine.graphics.restoreFont();
                     } else {
                        input.beginEdit(pressX, inputText, this);
                        textEntered = false;
                     }
                  }
               }
               pressed = false; // the tap opened the keyboard; tick reports 1 only for Enter
               // Runs on any tick with the request set, whether or not there was a tap.
               if (openKeyboard) {
                  openKeyboard = false;
                  pressX = width / 2.0F - 2.0F;
                  KeyboardScreen input = GameEngine.keyboardScreen;
                  if (input.active) {
                     if (customFont != null) {
                        GameEngine.graphics.saveFont();
                        GameEngine.graphics.setFont(customFont);
                        GameEngine.keyboardScreen.beginEdit(pressX, inputText, this);
                        textEntered = false;
                        GameEngine.graphics.restoreFont();
                     } else {
                        input.beginEdit(pressX, inputText, this);
                        textEntered = false;
                     }
                  } else {
                     if (customFont != null) {
                        GameEngine.graphics.saveFont();
                        GameEngine.graphics.setFont(customFont);
                        GameEngine.keyboardScreen.beginEdit(pressX, inputText, this);
                        textEntered = false;
                        GameEngine.graphics.restoreFont();
                     } else {
                        input.beginEdit(pressX, inputText, this);
                        textEntered = false;
                     }
                  }
               }
               // While this box is the keyboard's textField, inputText follows the typing on every
               // tick, so drawElement shows it live.
               KeyboardScreen input = GameEngine.keyboardScreen;
               if (input.active && input.textField == this) {
                  inputText = input.getText();
               }
               // A pending entry beats the plain press result. The value 1 is returned once, and
               // the flag is cleared.
               if (textEntered) {
                  textEntered = false;
                  return 1;
               }
            }
         } else {
            // Reached only by buttons, image buttons and sliders. pressed itself stays set, so
            // tick returns 1 below unless a slider thumb is held.
            if (pressed) {
               GameEngine.playSound(pressSound, 1, 999.0F);
            }
            // Long presses give no result here. The flag is cleared so it does not carry into the
            // next tick.
            if (longPressed) {
               longPressed = false;
            }
         }
         // Returned on every tick while a thumb is held, so a caller can update from sliderValue
         // continuously.
         if (elementType == 4 && hasThumb && (heldInside || longHeld)) {
            return 999;
         }
         return pressed ? 1 : 0;
      }
      return 0;
   }

   /**
    * Repaints the shared highlight target with this element's shape in red on a transparent
    * background, shifted left by highlightOffset. drawElement then draws highlight, whose texture load
    * attached to this target, at +highlightOffset. The two shifts cancel, so the shape stays over
    * the element. Types 1 and 7 use the tiled image with the same tile scales as drawElement. The
    * other types use the image that matches their current state.
    */
   public final int drawHighlight() {
      // highlightTarget and highlightCanvas are static and replaced on every load, so every
      // element paints into the one created last. This must run just before the element itself is
      // drawn, as drawElement does.
      highlightCanvas.setTarget(highlightTarget);
      // The clear to fully transparent removes last frame's shape. Without it, the old outline at
      // the previous offset would stay in the mask.
      highlightCanvas.clear(0.0F, 0.0F, 0.0F, 0.0F);
      highlightCanvas.pushMatrix();
      // Moving the origin to the target's center matches the 0.5, 0.5 anchor of highlight and the
      // center-based layout drawElement uses.
      highlightCanvas.translate(highlight.getWidth() / 2.0F, highlight.getHeight() / 2.0F);
      highlightCanvas.setColor(1.0F, 0.0F, 0.0F);
      // Kind 0 draws nothing into the target, and text labels draw their text at textAnchorX,
      // textAnchorY.
      if (elementType != 1 && elementType != 7) {
         if (elementType == 2) {
            highlightCanvas.drawImage(image, -highlightOffset, 0.0F);
         } else if (elementType == 3) {
            // A radio button's shape follows its checked state, the same choice drawElement makes
            // when not pressed.
            if (checked) {
               highlightCanvas.drawImage(image, -highlightOffset, 0.0F);
            } else {
               highlightCanvas.drawImage(offImage, -highlightOffset, 0.0F);
            }
         } else if (elementType == 4) {
            // A slider with a fill image uses that image's shape, and otherwise the frame image.
            if (fillImage != null) {
               highlightCanvas.drawImage(fillImage, -highlightOffset, 0.0F);
            } else {
               highlightCanvas.drawImage(image, -highlightOffset, 0.0F);
            }
         } else if (elementType == 5) {
            highlightCanvas.drawText(text, -highlightOffset, 0.0F, textAnchorX, textAnchorY);
         } else if (elementType == 6) {
            highlightCanvas.fillRect(-highlightOffset, 0.0F, width, height, null, 0.0F, 0.0F, 1.0F, 1.0F);
         }
      } else {
         // Buttons and panels draw the nine-slice image at the same border and tile scales as
         // drawElement, so the shape covers the whole resized frame.
         highlightCanvas.drawNineSlice(image, -highlightOffset, 0.0F, (int) borderSize, 0.0F, tileScaleX, tileScaleY);
      }
      // The target is ended before the matrix is popped, so the pop no longer affects
      // highlightCanvas's target.
      highlightCanvas.endTarget();
      highlightCanvas.popMatrix();
      return 0;
   }

   /**
    * Repaints the fill target with a bar sliderValue times the inner length, inset by paddingX
    * and paddingY on each side, like the plain bar in drawElement. It uses the element size, which
    * load takes from the frame image, so the bar lines up only when the fill image has the same
    * size. Example: with width 200, paddingX 5 and sliderValue 0.25, the bar is 47.5 pixels long
    * and starts at -95.
    */
   public final int drawSliderFill() {
      fillCanvas.setTarget(fillTarget);
      // Clearing first matters when the value drops: going from 0.8 to 0.2 would otherwise leave
      // the longer old bar in the mask.
      fillCanvas.clear(0.0F, 0.0F, 0.0F, 0.0F);
      fillCanvas.pushMatrix();
      // Coordinates are centered on the target, matching the center-based layout of drawElement.
      fillCanvas.translate(fillTarget.getWidth() / 2.0F, fillTarget.getHeight() / 2.0F);
      // Only the painted area matters as a mask. The red color itself is never shown.
      fillCanvas.setColor(1.0F, 0.0F, 0.0F);
      if (vertical) {
         fillCanvas.fillRect(-width / 2.0F + paddingX, -height / 2.0F + paddingY, width - paddingX * 2.0F, sliderValue * (height - paddingY * 2.0F), null, 0.0F, 0.0F, 1.0F, 1.0F);
      } else {
         // Example: width 200, height 40, padding 5 and sliderValue 0.5 paint a 95 by 30 bar from
         // (-95, -15).
         fillCanvas.fillRect(-width / 2.0F + paddingX, -height / 2.0F + paddingY, sliderValue * (width - paddingX * 2.0F), height - paddingY * 2.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
      }
      fillCanvas.endTarget();
      fillCanvas.popMatrix();
      return 0;
   }

   @Override
   public final int load() {
      // Each load first runs the base class load and then rebuilds the shared highlight objects,
      // whatever the kind.
      super.load();
      // maskShader is static and reused for the slider fill image, so both render-target images load
      // with the same maskShader object.
      maskShader = new MaskShader().init();
      // Loaded once for all elements. Later loads reuse it but still attach it to a newly created
      // highlightTarget.
      if (highlight == null) {
         highlight = GameEngine.loadImage("hilitte.png", 0.5F, 0.5F, 258, maskShader);
      }
      // The target copies highlight's pixel size and uses the same 0.5 anchor, so painting at the
      // center lines up with where highlight is drawn.
      highlightTarget = new TextureRegion().initColorTexture(highlight.getWidth(), highlight.getHeight(), 0.5F, 0.5F, 1, null);
      MaskShaderBase.applyMask(highlight.getTextureId(), highlightTarget);
      MaskShaderBase.setSharpness(highlight.getTextureId(), 1.0F);
      highlightCanvas = new TextureCanvas().create(highlightTarget);
      if (elementType == 1) {
         // The shared defaults are loaded only when first needed. A custom imageFile is loaded
         // again on every load of that element.
         if (buttonImage == null) {
            buttonImage = GameEngine.loadImage("button.png", 0.5F, 0.5F, 3, null);
         }
         if (buttonPushImage == null) {
            buttonPushImage = GameEngine.loadImage("button_push.png", 0.5F, 0.5F, 3, null);
         }
         if (imageFile.compareTo("") != 0) {
            image = GameEngine.loadImage(imageFile, 0.5F, 0.5F, 3, null);
         } else {
            image = buttonImage;
         }
         if (pushImageFile.compareTo("") != 0) {
            pushImage = GameEngine.loadImage(pushImageFile, 0.5F, 0.5F, 3, null);
         } else {
            pushImage = buttonPushImage;
         }
         if (iconFile.compareTo("") != 0) {
            iconImage = GameEngine.loadImage(iconFile, 0.5F, 0.5F, 3, null);
         }
         // The frame keeps the size given to the factory, and the tile scales stretch the image to
         // it.
         tileScaleX = width / image.getWidth();
         tileScaleY = height / image.getHeight();
         // Stored for resize, which computes new sizes from these rather than from the current
         // width and height.
         baseWidth = width;
         baseHeight = height;
         // Tiled kinds are never scaled as a whole. resize changes their size and text scale
         // instead.
         scaleX = 1.0F;
         scaleY = 1.0F;
         textScaleX = 1.0F;
         textScaleY = 1.0F;
         // The label sits slightly off center and shifts further when pressed. The smooth-font
         // values are smaller.
         if (GameEngine.smoothFonts) {
            textX = 0.0F;
            textY = -3.0F;
            pushOffsetX = 0.0F;
            pushOffsetY = 2.0F;
         } else {
            textX = 0.0F;
            textY = -5.0F;
            pushOffsetX = 0.0F;
            pushOffsetY = 6.0F;
         }
      } else if (elementType == 2) {
         // The image sets the element size. A push image of another size is drawn at its own size
         // while the press area stays that of image.
         image = GameEngine.loadImage(imageFile, 0.5F, 0.5F, 3, null);
         if (pushImageFile.compareTo("") != 0) {
            pushImage = GameEngine.loadImage(pushImageFile, 0.5F, 0.5F, 3, null);
         }
         width = image.getWidth();
         height = image.getHeight();
         textScaleX = 1.0F;
         textScaleY = 1.0F;
         if (GameEngine.smoothFonts) {
            textX = 0.0F;
            textY = -3.0F;
            pushOffsetX = 0.0F;
            pushOffsetY = 2.0F;
         } else {
            textX = 0.0F;
            textY = -5.0F;
            pushOffsetX = 0.0F;
            pushOffsetY = 6.0F;
         }
      } else if (elementType == 3) {
         // The element takes the largest width and height among the on, off and push images.
         // Example: on 32 by 32 and off 30 by 34 give 32 by 34.
         image = GameEngine.loadImage(imageFile, 0.5F, 0.5F, 3, null);
         offImage = GameEngine.loadImage(offImageFile, 0.5F, 0.5F, 3, null);
         width = image.getWidth();
         height = image.getHeight();
         if (offImage.getWidth() > width) {
            width = offImage.getWidth();
         }
         if (offImage.getHeight() > height) {
            height = offImage.getHeight();
         }
         if (pushImageFile.compareTo("") != 0) {
            pushImage = GameEngine.loadImage(pushImageFile, 0.5F, 0.5F, 3, null);
            if (pushImage.getWidth() > width) {
               width = pushImage.getWidth();
            }
            if (pushImage.getHeight() > height) {
               height = pushImage.getHeight();
            }
         }
      } else if (elementType == 4) {
         // The frame image sets the slider size. The fill and padding layout in drawSliderFill
         // assumes this size.
         image = GameEngine.loadImage(imageFile, 0.5F, 0.5F, 3, null);
         width = image.getWidth();
         height = image.getHeight();
         if (backImageFile.compareTo("") != 0) {
            backImage = GameEngine.loadImage(backImageFile, 0.5F, 0.5F, 3, null);
         }
         // Each slider with a fill image gets its own target and canvas, unlike the shared
         // highlight objects.
         if (fillImageFile.compareTo("") != 0) {
            fillImage = GameEngine.loadImage(fillImageFile, 0.5F, 0.5F, 258, maskShader);
            fillTarget = new TextureRegion().initColorTexture(fillImage.getWidth(), fillImage.getHeight(), 0.5F, 0.5F, 1, null);
            MaskShaderBase.applyMask(fillImage.getTextureId(), fillTarget);
            MaskShaderBase.setSharpness(fillImage.getTextureId(), 1.0F);
            fillCanvas = new TextureCanvas().create(fillTarget);
         }
         // hasThumb is set to false, not just left alone, when there is no thumb image name.
         if (thumbImageFile.compareTo("") != 0) {
            thumbImage = GameEngine.loadImage(thumbImageFile, 0.5F, 0.5F, 3, null);
            hasThumb = true;
         } else {
            hasThumb = false;
         }
      } else if (elementType == 5) {
         // The size is measured with the font current at load time, not with customFont.
         width = GameEngine.graphics.getFont().measureWidth(text);
         height = GameEngine.graphics.getFont().measureHeight(text);
      } else if (elementType != 6 && elementType == 7) {
         if (panelImage == null) {
            panelImage = GameEngine.loadImage("panel.png", 0.5F, 0.5F, 3, null);
         }
         if (imageFile.compareTo("") != 0) {
            image = GameEngine.loadImage(imageFile, 0.5F, 0.5F, 3, null);
         } else {
            image = panelImage;
         }
         tileScaleX = width / image.getWidth();
         tileScaleY = height / image.getHeight();
         baseWidth = width;
         baseHeight = height;
         scaleX = 1.0F;
         scaleY = 1.0F;
         textScaleX = 1.0F;
         textScaleY = 1.0F;
         if (GameEngine.smoothFonts) {
            textX = 0.0F;
            textY = -1.0F;
            pushOffsetX = 0.0F;
            pushOffsetY = 0.0F;
         } else {
            textX = 0.0F;
            textY = 0.0F;
            pushOffsetX = 0.0F;
            pushOffsetY = 0.0F;
         }
      }
      return 0;
   }

   /**
    * Passes the layout to the base class setup and returns this for chaining. text is not stored
    * here, so the factories assign it themselves.
    */
   public final UiElement setup(String text, float x, float y, float width, float height, boolean startActive, String elementName) {
      super.setup(x, y, width, height, startActive, elementName);
      return this;
   }

   /**
    * Turns the sweep on and restarts the fade from 0. The phase fields keep their values, so a
    * second call does not restart the shown and hidden timing.
    */
   public final int startHighlight() {
      highlightEnabled = true;
      highlightAlpha = 0.0F;
      return 0;
   }

   /**
    * Repaints the render-target masks first, then draws inside beginRender and endRender. While
    * pressed, only buttons, image buttons and radio buttons draw a pressed look and the highlight
    * overlay is skipped. Otherwise every kind draws its normal look, followed by the overlay when
    * it is enabled.
    */
   public final int drawElement() {
      // The repaints come before beginRender, and each ends its canvas target and pops its matrix
      // before the element is drawn.
      if (fillImage != null) {
         drawSliderFill();
      }
      if (highlightEnabled) {
         drawHighlight();
      }
      super.beginRender();
      // When prepareDraw returns false nothing is drawn, although the masks above have already
      // been repainted.
      if (prepareDraw()) {
         if (pressed) {
            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            // Sliders, labels, text boxes and panels have no branch while pressed, so they draw
            // nothing in that state.
            if (pushImage != null) {
               if (elementType == 1) {
                  // The tile scales were computed from image, so a push image of another size is
                  // stretched by the same factors and ends up a different size.
                  GameEngine.graphics.drawNineSlice(pushImage, 0.0F, 0.0F, (int) borderSize, 0.0F, tileScaleX, tileScaleY);
                  if (iconImage != null) {
                     // The icon moves down with the label by pushOffsetY so both look pressed
                     // together.
                     GameEngine.graphics.drawImage(iconImage, iconX, iconY + pushOffsetY);
                  }
                  GameEngine.graphics.pushMatrix();
                  GameEngine.graphics.scale(textScaleX, textScaleY);
                  GameEngine.graphics.setColor(labelR, labelG, labelB);
                  if (customFont != null) {
                     GameEngine.graphics.saveFont();
                     GameEngine.graphics.setFont(customFont);
                     GameEngine.drawText(text, textX + pushOffsetX, textY + pushOffsetY, 0.5F, 0.5F);
                     GameEngine.graphics.restoreFont();
                  } else {
                     GameEngine.drawText(text, textX + pushOffsetX, textY + pushOffsetY, 0.5F, 0.5F);
                  }
                  GameEngine.graphics.popMatrix();
               } else if (elementType == 2) {
                  GameEngine.graphics.drawImageEx(pushImage, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
                  GameEngine.graphics.pushMatrix();
                  GameEngine.graphics.scale(textScaleX, textScaleY);
                  GameEngine.graphics.setColor(labelR, labelG, labelB);
                  if (customFont != null) {
                     GameEngine.graphics.saveFont();
                     GameEngine.graphics.setFont(customFont);
                     GameEngine.drawText(text, textX + pushOffsetX, textY + pushOffsetY, 0.5F, 0.5F);
                     GameEngine.graphics.restoreFont();
                  } else {
                     GameEngine.drawText(text, textX + pushOffsetX, textY + pushOffsetY, 0.5F, 0.5F);
                  }
                  GameEngine.graphics.popMatrix();
               } else if (elementType == 3) {
                  GameEngine.graphics.drawImageEx(pushImage, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
                  if (text.compareTo("") != 0) {
                     GameEngine.graphics.setColor(labelR, labelG, labelB);
                     if (customFont != null) {
                        GameEngine.graphics.saveFont();
                        GameEngine.graphics.setFont(customFont);
                        if (align == 2) {
                           // For align 2 the caption ends 3 pixels before the push image's
                           // negative-x edge, anchored at its right. For 3 and 4 it is centered on
                           // the two y edges.
                           GameEngine.drawText(text, -pushImage.getWidth() / 2 - 3 + textX, textY, 1.0F, 0.5F);
                        } else if (align == 3) {
                           GameEngine.drawText(text, textX, -pushImage.getHeight() / 2 + 1 + textY, 0.5F, 1.0F);
                        } else if (align == 4) {
                           GameEngine.drawText(text, textX, pushImage.getHeight() / 2 + textY, 0.5F, 0.0F);
                        } else {
                           GameEngine.drawText(text, pushImage.getWidth() / 2 + 3 + textX, textY, 0.0F, 0.5F);
                        }
                        GameEngine.graphics.restoreFont();
                     } else {
                        if (align == 2) {
                           GameEngine.drawText(text, -pushImage.getWidth() / 2 - 3 + textX, textY, 1.0F, 0.5F);
                        } else if (align == 3) {
                           GameEngine.drawText(text, textX, -pushImage.getHeight() / 2 + 1 + textY, 0.5F, 1.0F);
                        } else if (align == 4) {
                           GameEngine.drawText(text, textX, pushImage.getHeight() / 2 + textY, 0.5F, 0.0F);
                        } else {
                           GameEngine.drawText(text, pushImage.getWidth() / 2 + 3 + textX, textY, 0.0F, 0.5F);
                        }
                     }
                  }
               }
            } else {
               // no pushed image: draw the normal one slightly shrunk
               GameEngine.graphics.pushMatrix();
               // The scale is about the element origin, so a 100-wide image draws 90 wide and
               // stays centered.
               GameEngine.graphics.scale(0.9F, 0.9F);
               GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
               if (elementType == 1) {
                  // Buttons drawn shrunk also keep their icon and label inside the same 0.9 scale.
                  GameEngine.graphics.drawNineSlice(image, 0.0F, 0.0F, (int) borderSize, 0.0F, tileScaleX, tileScaleY);
                  if (iconImage != null) {
                     GameEngine.graphics.drawImage(iconImage, iconX, iconY);
                  }
                  GameEngine.graphics.pushMatrix();
                  GameEngine.graphics.scale(textScaleX, textScaleY);
                  GameEngine.graphics.setColor(labelR, labelG, labelB);
                  if (customFont != null) {
                     GameEngine.graphics.saveFont();
                     GameEngine.graphics.setFont(customFont);
                     GameEngine.drawText(text, textX, textY, 0.5F, 0.5F);
                     GameEngine.graphics.restoreFont();
                  } else {
                     GameEngine.drawText(text, textX, textY, 0.5F, 0.5F);
                  }
                  GameEngine.graphics.popMatrix();
               } else if (elementType == 2) {
                  GameEngine.graphics.drawImageEx(image, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
                  GameEngine.graphics.pushMatrix();
                  GameEngine.graphics.scale(textScaleX, textScaleY);
                  GameEngine.graphics.setColor(labelR, labelG, labelB);
                  if (customFont != null) {
                     GameEngine.graphics.saveFont();
                     GameEngine.graphics.setFont(customFont);
                     GameEngine.drawText(text, textX, textY, 0.5F, 0.5F);
                     GameEngine.graphics.restoreFont();
                  } else {
                     GameEngine.drawText(text, textX, textY, 0.5F, 0.5F);
                  }
                  GameEngine.graphics.popMatrix();
               } else if (elementType == 3) {
                  // A pressed radio button without a push image still shows its current checked
                  // state, only smaller.
                  if (checked) {
                     GameEngine.graphics.drawImageEx(image, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
                  } else {
                     GameEngine.graphics.drawImageEx(offImage, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
                  }
                  if (text.compareTo("") != 0) {
                     GameEngine.graphics.setColor(labelR, labelG, labelB);
                     if (customFont != null) {
                        GameEngine.graphics.saveFont();
                        GameEngine.graphics.setFont(customFont);
                        if (align == 2) {
                           GameEngine.drawText(text, -image.getWidth() / 2 - 3 + textX, textY, 1.0F, 0.5F);
                        } else if (align == 3) {
                           GameEngine.drawText(text, textX, -image.getHeight() / 2 + 1 + textY, 0.5F, 1.0F);
                        } else if (align == 4) {
                           GameEngine.drawText(text, textX, image.getHeight() / 2 + textY, 0.5F, 0.0F);
                        } else {
                           GameEngine.drawText(text, image.getWidth() / 2 + 3 + textX, textY, 0.0F, 0.5F);
                        }
                        GameEngine.graphics.restoreFont();
                     } else {
                        if (align == 2) {
                           GameEngine.drawText(text, -image.getWidth() / 2 - 3 + textX, textY, 1.0F, 0.5F);
                        } else if (align == 3) {
                           GameEngine.drawText(text, textX, -image.getHeight() / 2 + 1 + textY, 0.5F, 1.0F);
                        } else if (align == 4) {
                           GameEngine.drawText(text, textX, image.getHeight() / 2 + textY, 0.5F, 0.0F);
                        } else {
                           GameEngine.drawText(text, image.getWidth() / 2 + 3 + textX, textY, 0.0F, 0.5F);
                        }
                     }
                  }
               }
               GameEngine.graphics.popMatrix();
            }
         } else {
            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            // Normal state: the frame is stretched to the current size, then the icon and the
            // label are drawn, the label through textScaleX and textScaleY.
            if (elementType == 1) {
               GameEngine.graphics.drawNineSlice(image, 0.0F, 0.0F, (int) borderSize, 0.0F, tileScaleX, tileScaleY);
               if (iconImage != null) {
                  GameEngine.graphics.drawImage(iconImage, iconX, iconY);
               }
               GameEngine.graphics.pushMatrix();
               GameEngine.graphics.scale(textScaleX, textScaleY);
               GameEngine.graphics.setColor(labelR, labelG, labelB);
               if (customFont != null) {
                  GameEngine.graphics.saveFont();
                  GameEngine.graphics.setFont(customFont);
                  GameEngine.drawText(text, textX, textY, 0.5F, 0.5F);
                  GameEngine.graphics.restoreFont();
               } else {
                  GameEngine.drawText(text, textX, textY, 0.5F, 0.5F);
               }
               GameEngine.graphics.popMatrix();
            } else if (elementType == 2) {
               GameEngine.graphics.drawImageEx(image, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
               GameEngine.graphics.pushMatrix();
               GameEngine.graphics.scale(textScaleX, textScaleY);
               GameEngine.graphics.setColor(labelR, labelG, labelB);
               if (customFont != null) {
                  GameEngine.graphics.saveFont();
                  GameEngine.graphics.setFont(customFont);
                  GameEngine.drawText(text, textX, textY, 0.5F, 0.5F);
                  GameEngine.graphics.restoreFont();
               } else {
                  GameEngine.drawText(text, textX, textY, 0.5F, 0.5F);
               }
               GameEngine.graphics.popMatrix();
            } else if (elementType == 3) {
               // For radio buttons the caption placement matches the pressed case, but it is
               // measured from image instead of pushImage.
               if (checked) {
                  GameEngine.graphics.drawImageEx(image, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
               } else {
                  GameEngine.graphics.drawImageEx(offImage, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
               }
               if (text.compareTo("") != 0) {
                  GameEngine.graphics.setColor(labelR, labelG, labelB);
                  if (customFont != null) {
                     GameEngine.graphics.saveFont();
                     GameEngine.graphics.setFont(customFont);
                     if (align == 2) {
                        GameEngine.drawText(text, -image.getWidth() / 2 - 3 + textX, textY, 1.0F, 0.5F);
                     } else if (align == 3) {
                        GameEngine.drawText(text, textX, -image.getHeight() / 2 + 1 + textY, 0.5F, 1.0F);
                     } else if (align == 4) {
                        GameEngine.drawText(text, textX, image.getHeight() / 2 + textY, 0.5F, 0.0F);
                     } else {
                        GameEngine.drawText(text, image.getWidth() / 2 + 3 + textX, textY, 0.0F, 0.5F);
                     }
                     GameEngine.graphics.restoreFont();
                  } else {
                     if (align == 2) {
                        GameEngine.drawText(text, -image.getWidth() / 2 - 3 + textX, textY, 1.0F, 0.5F);
                     } else if (align == 3) {
                        GameEngine.drawText(text, textX, -image.getHeight() / 2 + 1 + textY, 0.5F, 1.0F);
                     } else if (align == 4) {
                        GameEngine.drawText(text, textX, image.getHeight() / 2 + textY, 0.5F, 0.0F);
                     } else {
                        GameEngine.drawText(text, image.getWidth() / 2 + 3 + textX, textY, 0.0F, 0.5F);
                     }
                  }
               }
            } else if (elementType == 4) {
               // Without a back image, the background is a bgR, bgG, bgB rectangle inset by
               // paddingX and paddingY on each side.
               if (backImage != null) {
                  GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                  GameEngine.graphics.drawImageEx(backImage, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
               } else {
                  GameEngine.graphics.setColor(bgR, bgG, bgB);
                  GameEngine.graphics.fillRect(-width / 2.0F + paddingX, -height / 2.0F + paddingY, width - paddingX * 2.0F, height - paddingY * 2.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
               }
               // The fill image shows only where drawSliderFill painted the mask, so its visible
               // length follows sliderValue.
               if (fillImage != null) {
                  GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                  GameEngine.graphics.drawImageEx(fillImage, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
               } else {
                  GameEngine.graphics.setColor(barR, barG, barB);
                  if (vertical) {
                     GameEngine.graphics.fillRect(-width / 2.0F + paddingX, -height / 2.0F + paddingY, width - paddingX * 2.0F, sliderValue * (height - paddingY * 2.0F), null, 0.0F, 0.0F, 1.0F, 1.0F);
                  } else {
                     GameEngine.graphics.fillRect(-width / 2.0F + paddingX, -height / 2.0F + paddingY, sliderValue * (width - paddingX * 2.0F), height - paddingY * 2.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
                  }
               }
               // The frame image is drawn above the background and bar, in white so its own colors
               // stay unchanged.
               GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
               GameEngine.graphics.drawImageEx(image, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
               if (hasThumb) {
                  if (thumbImage != null) {
                     // The thumb uses the same track as tick. With width 200, paddingX 5 and
                     // sliderValue 0.5, it sits at -100 + 10 + 180 * 0.5 = 0.
                     if (vertical) {
                        // Example: height 100, paddingY 5 and sliderValue 0.25 put the thumb at
                        // -50 + 10 + 80 × 0.25 = -20.
                        GameEngine.graphics.drawImageEx(thumbImage, 0.0F, -height / 2.0F + 2.0F * paddingY + (height - paddingY * 4.0F) * sliderValue, 0.0F, 1.0F, 1.0F);
                     } else {
                        GameEngine.graphics.drawImageEx(thumbImage, -width / 2.0F + 2.0F * paddingX + (width - paddingX * 4.0F) * sliderValue, 0.0F, 0.0F, 1.0F, 1.0F);
                     }
                  }
               }
               if (text.compareTo("") != 0) {
                  GameEngine.graphics.setColor(labelR, labelG, labelB);
                  if (customFont != null) {
                     GameEngine.graphics.saveFont();
                     GameEngine.graphics.setFont(customFont);
                     // Slider label positions: 1 and 2 along the top edge (left and right), 3 and
                     // 4 along the bottom edge (left and right), and any other value centered. The
                     // side positions are inset by paddingX.
                     if (align == 1) {
                        GameEngine.drawText(text, -image.getWidth() / 2 + paddingX + textX, -image.getHeight() / 2 + 1 + textY, 0.0F, 1.0F);
                     } else if (align == 2) {
                        GameEngine.drawText(text, image.getWidth() / 2 - paddingX + textX, -image.getHeight() / 2 + 1 + textY, 1.0F, 1.0F);
                     } else if (align == 3) {
                        GameEngine.drawText(text, -image.getWidth() / 2 + paddingX + textX, image.getHeight() / 2 + textY, 0.0F, 0.0F);
                     } else if (align == 4) {
                        GameEngine.drawText(text, image.getWidth() / 2 - paddingX + textX, image.getHeight() / 2 + textY, 1.0F, 0.0F);
                     } else {
                        GameEngine.drawText(text, textX, textY, 0.5F, 0.5F);
                     }
                     GameEngine.graphics.restoreFont();
                  } else {
                     if (align == 1) {
                        GameEngine.drawText(text, -image.getWidth() / 2 + paddingX + textX, -image.getHeight() / 2 + 1 + textY, 0.0F, 1.0F);
                     } else if (align == 2) {
                        GameEngine.drawText(text, image.getWidth() / 2 - paddingX + textX, -image.getHeight() / 2 + 1 + textY, 1.0F, 1.0F);
                     } else if (align == 3) {
                        GameEngine.drawText(text, -image.getWidth() / 2 + paddingX + textX, image.getHeight() / 2 + textY, 0.0F, 0.0F);
                     } else if (align == 4) {
                        GameEngine.drawText(text, image.getWidth() / 2 - paddingX + textX, image.getHeight() / 2 + textY, 1.0F, 0.0F);
                     } else {
                        GameEngine.drawText(text, textX, textY, 0.5F, 0.5F);
                     }
                  }
               }
            } else if (elementType == 5) {
               // Text labels draw nothing when text is empty. Otherwise they draw it rotated by
               // textAngle about the anchor.
               if (text.compareTo("") != 0) {
                  GameEngine.graphics.setColor(labelR, labelG, labelB);
                  if (customFont != null) {
                     GameEngine.graphics.saveFont();
                     GameEngine.graphics.setFont(customFont);
                     GameEngine.drawTextRotated(text, textX, textY, textAngle, textAnchorX, textAnchorY);
                     GameEngine.graphics.restoreFont();
                  } else {
                     GameEngine.drawTextRotated(text, textX, textY, textAngle, textAnchorX, textAnchorY);
                  }
               }
            } else if (elementType == 6) {
               // box frame and background
               if (innerR != -1.0F) {
                  GameEngine.graphics.pushState();
                  GameEngine.graphics.setAlpha(frameAlpha);
                  GameEngine.graphics.setColor(frameR, frameG, frameB);
                  // Each edge is a one-pixel line inside the box. Example: width 100 puts the
                  // vertical lines at x -50 and 49.
                  GameEngine.graphics.drawLine(-width / 2.0F, -height / 2.0F, width / 2.0F - 1.0F, -height / 2.0F, null, 0.0F, 0.0F, 1.0F, 0.0F);
                  GameEngine.graphics.drawLine(-width / 2.0F, -height / 2.0F, -width / 2.0F, height / 2.0F - 1.0F, null, 0.0F, 0.0F, 1.0F, 0.0F);
                  GameEngine.graphics.drawLine(width / 2.0F - 1.0F, -height / 2.0F, width / 2.0F - 1.0F, height / 2.0F, null, 0.0F, 0.0F, 1.0F, 0.0F);
                  GameEngine.graphics.drawLine(-width / 2.0F, height / 2.0F - 1.0F, width / 2.0F, height / 2.0F - 1.0F, null, 0.0F, 0.0F, 1.0F, 0.0F);
                  GameEngine.graphics.setAlpha(innerAlpha);
                  GameEngine.graphics.setColor(innerR, innerG, innerB);
                  // The fill sits one pixel inside the frame. Width 100 gives a 98-wide fill from
                  // -49, ending where the right line starts.
                  GameEngine.graphics.fillRect(-width / 2.0F + 1.0F, -height / 2.0F + 1.0F, width - 2.0F, height - 2.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
                  GameEngine.graphics.popState();
               }
               // offset copy of the input text
               if (shadowR != -1.0F) {
                  GameEngine.graphics.setColor(shadowR, shadowG, shadowB);
                  GameEngine.graphics.pushMatrix();
                  // The copy is shifted by the engine-wide shadow offset. The main text below is
                  // drawn unshifted in inputR, inputG, inputB.
                  GameEngine.graphics.translate(GameEngine.dropShadowOffsetX, GameEngine.dropShadowOffsetY);
                  // Editable boxes always use drawWrapped. readOnly boxes use drawParagraph when
                  // wordWrap and drawWrapped otherwise. The alignment argument is 3 for align 3, 2
                  // for align 2 or 5, and 1 otherwise.
                  if (!readOnly) {
                     if (customFont != null) {
                        GameEngine.graphics.saveFont();
                        GameEngine.graphics.setFont(customFont);
                        if (align != 2 && align != 5) {
                           if (align == 3) {
                              // The text rectangle is the box minus padding, truncated to ints.
                              // Example: 200 by 30 with padding 5 gives (-95, -10, 190, 20).
                              // Alignment code 3 goes with align 3.
                              GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 3, 1);
                           } else {
                              GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 1, 1);
                           }
                        } else {
                           GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 2, 1);
                        }
                        GameEngine.graphics.restoreFont();
                     } else {
                        if (align != 2 && align != 5) {
                           if (align == 3) {
                              GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 3, 1);
                           } else {
                              GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 1, 1);
                           }
                        } else {
                           GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 2, 1);
                        }
                     }
                  } else if (customFont != null) {
                     GameEngine.graphics.saveFont();
                     GameEngine.graphics.setFont(customFont);
                     if (wordWrap) {
                        if (align != 2 && align != 5) {
                           if (align == 3) {
                              GameEngine.drawParagraph(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 3);
                           } else {
                              GameEngine.drawParagraph(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 1);
                           }
                        } else {
                           GameEngine.drawParagraph(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 2);
                        }
                     } else {
                        if (align != 2 && align != 5) {
                           if (align == 3) {
                              GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 3, 999999999);
                           } else {
                              GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 1, 999999999);
                           }
                        } else {
                           GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 2, 999999999);
                        }
                     }
                     GameEngine.graphics.restoreFont();
                  } else if (wordWrap) {
                     if (align != 2 && align != 5) {
                        if (align == 3) {
                           GameEngine.drawParagraph(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 3);
                        } else {
                           GameEngine.drawParagraph(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 1);
                        }
                     } else {
                        GameEngine.drawParagraph(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 2);
                     }
                  } else {
                     if (align != 2 && align != 5) {
                        if (align == 3) {
                           GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 3, 999999999);
                        } else {
                           GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 1, 999999999);
                        }
                     } else {
                        GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 2, 999999999);
                     }
                  }
                  GameEngine.graphics.popMatrix();
               }
               // the input text itself
               GameEngine.graphics.setColor(inputR, inputG, inputB);
               // The main text uses the same calls and rectangle as the offset copy, so the copy
               // lines up with it exactly apart from the shadow offset.
               if (!readOnly) {
                  if (customFont != null) {
                     GameEngine.graphics.saveFont();
                     GameEngine.graphics.setFont(customFont);
                     if (align != 2 && align != 5) {
                        if (align == 3) {
                           GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 3, 1);
                        } else {
                           GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 1, 1);
                        }
                     } else {
                        GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 2, 1);
                     }
                     KeyboardScreen input = GameEngine.keyboardScreen;
                     // The blink check runs only when this box is the keyboard's textField,
                     // because the && stops early. Boxes not being edited never advance it.
                     if (input.active && input.textField == this && input.updateCursorBlink()) {
                        GameEngine.graphics.setColor(inputR, inputG, inputB);
                        if (GameEngine.smoothFonts) {
                           // The caret covers the inner height at getCursorX from the inner left
                           // edge: 1 pixel wide with smooth fonts, 2 without.
                           GameEngine.graphics.fillRect(-width / 2.0F + paddingX + GameEngine.keyboardScreen.getCursorX(), -height / 2.0F + paddingY, 1.0F, height - paddingY * 2.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
                        } else {
                           GameEngine.graphics.fillRect(-width / 2.0F + paddingX + GameEngine.keyboardScreen.getCursorX(), -height / 2.0F + paddingY, 2.0F, height - paddingY * 2.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
                        }
                     }
                     GameEngine.graphics.restoreFont();
                  } else {
                     if (align != 2 && align != 5) {
                        if (align == 3) {
                           GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 3, 1);
                        } else {
                           GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 1, 1);
                        }
                     } else {
                        GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 2, 1);
                     }
                     KeyboardScreen input = GameEngine.keyboardScreen;
                     if (input.active && input.textField == this && input.updateCursorBlink()) {
                        GameEngine.graphics.setColor(inputR, inputG, inputB);
                        if (GameEngine.smoothFonts) {
                           GameEngine.graphics.fillRect(-width / 2.0F + paddingX + GameEngine.keyboardScreen.getCursorX(), -height / 2.0F + paddingY, 1.0F, height - paddingY * 2.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
                        } else {
                           GameEngine.graphics.fillRect(-width / 2.0F + paddingX + GameEngine.keyboardScreen.getCursorX(), -height / 2.0F + paddingY, 2.0F, height - paddingY * 2.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
                        }
                     }
                  }
               } else if (customFont != null) {
                  GameEngine.graphics.saveFont();
                  GameEngine.graphics.setFont(customFont);
                  if (wordWrap) {
                     if (align != 2 && align != 5) {
                        if (align == 3) {
                           GameEngine.drawParagraph(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 3);
                        } else {
                           GameEngine.drawParagraph(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 1);
                        }
                     } else {
                        GameEngine.drawParagraph(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 2);
                     }
                  } else {
                     if (align != 2 && align != 5) {
                        if (align == 3) {
                           GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 3, 999999999);
                        } else {
                           GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 1, 999999999);
                        }
                     } else {
                        GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 2, 999999999);
                     }
                  }
                  GameEngine.graphics.restoreFont();
               } else if (wordWrap) {
                  if (align != 2 && align != 5) {
                     if (align == 3) {
                        GameEngine.drawParagraph(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 3);
                     } else {
                        GameEngine.drawParagraph(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 1);
                     }
                  } else {
                     GameEngine.drawParagraph(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 2);
                  }
               } else {
                  if (align != 2 && align != 5) {
                     if (align == 3) {
                        GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 3, 999999999);
                     } else {
                        GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 1, 999999999);
                     }
                  } else {
                     GameEngine.drawWrapped(inputText, (int) (-width / 2.0F + paddingX + textOffsetX), (int) (-height / 2.0F + paddingY + textOffsetY), (int) (width - paddingX * 2.0F), (int) (height - paddingY * 2.0F), 2, 999999999);
                  }
               }
               // caption outside the box
               if (text.compareTo("") != 0) {
                  GameEngine.graphics.setColor(labelR, labelG, labelB);
                  if (customFont != null) {
                     GameEngine.graphics.saveFont();
                     GameEngine.graphics.setFont(customFont);
                     if (align == 2) {
                        GameEngine.drawText(text, width / 2.0F + paddingX, 0.0F, 0.0F, 0.5F);
                     } else if (align == 3) {
                        GameEngine.drawText(text, 0.0F, -height / 2.0F, 0.5F, 1.0F);
                     } else if (align == 4) {
                        GameEngine.drawText(text, -width / 2.0F + paddingX, -height / 2.0F, 0.0F, 1.0F);
                     } else if (align == 5) {
                        GameEngine.drawText(text, width / 2.0F - paddingX, -height / 2.0F, 1.0F, 1.0F);
                     } else {
                        GameEngine.drawText(text, -width / 2.0F - paddingX, 0.0F, 1.0F, 0.5F);
                     }
                     GameEngine.graphics.restoreFont();
                  } else {
                     if (align == 2) {
                        GameEngine.drawText(text, width / 2.0F + paddingX, 0.0F, 0.0F, 0.5F);
                     } else if (align == 3) {
                        GameEngine.drawText(text, 0.0F, -height / 2.0F, 0.5F, 1.0F);
                     } else if (align == 4) {
                        GameEngine.drawText(text, -width / 2.0F + paddingX, -height / 2.0F, 0.0F, 1.0F);
                     } else if (align == 5) {
                        GameEngine.drawText(text, width / 2.0F - paddingX, -height / 2.0F, 1.0F, 1.0F);
                     } else {
                        GameEngine.drawText(text, -width / 2.0F - paddingX, 0.0F, 1.0F, 0.5F);
                     }
                  }
               }
            } else if (elementType == 7) {
               // Panels draw the stretched frame, then the caption through the text scale. align 1
               // anchors it at the inset left end and 2 anchors its right end at width / 2 + textX
               // + paddingX.
               GameEngine.graphics.drawNineSlice(image, 0.0F, 0.0F, (int) borderSize, 0.0F, tileScaleX, tileScaleY);
               GameEngine.graphics.pushMatrix();
               GameEngine.graphics.scale(textScaleX, textScaleY);
               GameEngine.graphics.setColor(labelR, labelG, labelB);
               if (customFont != null) {
                  GameEngine.graphics.saveFont();
                  GameEngine.graphics.setFont(customFont);
                  if (align == 1) {
                     GameEngine.drawText(text, -width / 2.0F + textX + paddingX, textY, 0.0F, 0.5F);
                  } else if (align == 2) {
                     GameEngine.drawText(text, width / 2.0F + textX + paddingX, textY, 1.0F, 0.5F);
                  } else {
                     GameEngine.drawText(text, textX, textY, 0.5F, 0.5F);
                  }
                  GameEngine.graphics.restoreFont();
               } else {
                  if (align == 1) {
                     GameEngine.drawText(text, -width / 2.0F + textX + paddingX, textY, 0.0F, 0.5F);
                  } else if (align == 2) {
                     GameEngine.drawText(text, width / 2.0F + textX + paddingX, textY, 1.0F, 0.5F);
                  } else {
                     GameEngine.drawText(text, textX, textY, 0.5F, 0.5F);
                  }
               }
               GameEngine.graphics.popMatrix();
            }
            // The overlay is drawn at +highlightOffset, which cancels the -highlightOffset used
            // when painting the mask. Alpha is set back to 1 afterwards.
            if (highlightEnabled) {
               GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
               GameEngine.graphics.setBlendMode(2);
               GameEngine.graphics.setAlpha(highlightAlpha);
               GameEngine.graphics.drawImage(highlight, highlightOffset, 0.0F);
               GameEngine.graphics.setAlpha(1.0F);
            }
         }
      }
      super.endRender();
      return 0;
   }

   /**
    * Image buttons, radio buttons, sliders, labels and text boxes are scaled as a whole through
    * scaleX and scaleY. Buttons and panels instead change their size from the load-time base and
    * stretch their tiles, so borders keep their pixel width. A yScale of 0 means the same scale on
    * both axes. Kind 0 is left unchanged.
    */
   public final int resize(float xScale, float yScale) {
      if (elementType != 1 && elementType != 7) {
         if (elementType == 2 || elementType == 3 || elementType == 4 || elementType == 5 || elementType == 6) {
            this.scaleX = xScale;
            if (yScale == 0.0F) {
               this.scaleY = xScale;
            } else {
               this.scaleY = yScale;
            }
         }
      } else {
         // For buttons and panels this must run after load, which sets image and the base size
         // that the lines below read.
         if (yScale == 0.0F) {
            yScale = xScale;
         }
         // tiled elements grow in size instead of being scaled
         width = baseWidth * xScale;
         height = baseHeight * yScale;
         tileScaleX = width / image.getWidth();
         tileScaleY = height / image.getHeight();
         this.scaleX = 1.0F;
         this.scaleY = 1.0F;
         textScaleX = xScale;
         textScaleY = yScale;
      }
      return 0;
   }

   /**
    * Sets the caption color used by every kind. The change shows from the next drawElement.
    */
   public final int setLabelColor(float r, float g, float b) {
      this.labelR = r;
      this.labelG = g;
      this.labelB = b;
      return 0;
   }

   /**
    * Sets the text box fill color. Passing -1 as r skips both the frame and the fill.
    */
   public final int setInnerTint(float r, float g, float b) {
      this.innerR = r;
      this.innerG = g;
      this.innerB = b;
      return 0;
   }

   /**
    * Sets the color of a text box's typed text and of its caret.
    */
   public final int setInputTint(float r, float g, float b) {
      this.inputR = r;
      this.inputG = g;
      this.inputB = b;
      return 0;
   }

   /**
    * Sets the color of a text box's frame lines. They are drawn with frameAlpha and only while
    * innerR is not -1.
    */
   public final int setFrameTint(float r, float g, float b) {
      this.frameR = r;
      this.frameG = g;
      this.frameB = b;
      return 0;
   }
}
