/*
 * Runs the race-machine screen. setup builds the pages, dialogs and buttons, load loads their
 * textures, showPages returns them to a starting state, and drawScene and updateScene are the
 * per-frame calls. Children share state through GameState static fields rather than references to
 * each other. A child or an earlier update sets a request flag, and a later updateScene consumes
 * it and opens or closes the matching dialog. updateScene rewrites layout and active flags first,
 * then sends input to the first active modal, then to the pages, and returns the first nonzero
 * code it meets.
 */
package com.ixdero.game;

/**
 * Scene holding the race pages, the social widgets and the dialogs. GameState.machinePhase (0, 1 or 2)
 * picks which page set is active. GameState.rotatedLayout switches between the upright layout and a
 * layout turned by -90 degrees.
 */
class MachinePage extends BaseScreen {
   /**
    * All children are created in setup and stay null until it runs.
    */
   UiElement buttonZoomIn = null;
   /**
    * setup and the rotated layout place it at y -582, and the upright layout places it at -1582.
    * Its tick sets rotatedLayout back to false.
    */
   UiElement buttonZoomOut = null;
   /**
    * Header strip, 90 tall at originY + 45. updateScene reads its input only in the upright
    * layout, where code 1 asks to leave and code 3 opens the IAP dialog.
    */
   TopFloater topFloater = null;
   SocialPage socialPage = null;
   BetDisplayPage betDisplayPage = null;
   BetPage betPage = null;
   ResultPage resultPage = null;
   RacePage racePage = null;
   MiniSocialPage miniSocialPage = null;
   /**
    * Drawn and polled only in the upright layout. A nonzero result other than -1 or 999 is sent as
    * emoji number result - 1.
    */
   TalkInput talkInput = null;
   ActionBetPage actionBetPage = null;
   ActionRacePage actionRacePage = null;
   ActionResultPage actionResultPage = null;
   PickEmojiDialog pickEmojiDialog = null;
   UnlockEmojiDialog unlockEmojiDialog = null;
   UnlockMessageDialog unlockMessageDialog = null;
   PickMessageDialog pickMessageDialog = null;
   SocialInfoDialog socialInfoDialog = null;
   /**
    * Its title and message come from the static SimpleDialog texts, which canLeave fills each time
    * it refuses a leave.
    */
   SimpleDialog lostCoinWarning = null;
   IapDialog iapDialog = null;
   /**
    * Built with the same size and position as iapDialog. While it is active, updateScene closes
    * every other dialog.
    */
   HelpScreen helpDialog = null;
   RateUsDialog rateDialog = null;
   /**
    * Placed at originX + 693, originY + 251. A tick sets GameState.openHelpScreen, and the next
    * updateScene turns that flag into helpDialog.open.
    */
   UiElement helpButton = null;
   /**
    * Loaded in load.
    */
   TextureRegion displayTexture = null;

   /**
    * Creates every page and dialog. It must run before showPages, drawScene, updateScene and
    * load. Returns this so the call can be chained.
    */
   public final MachinePage setup(float x, float y, int width, int height, boolean active, float viewWidth, float viewHeight, String name) {
      // Runs first because every child below is positioned from this.originX or this.originY,
      // which must hold this scene's values before they are read.
      super.setup(x, y, width, height, active, viewWidth, viewHeight, name);
      this.setAsMain();
      // bammSprite is shared through GameState; drawScene draws it 480 below tapY.
      GameState.bammSprite = GameEngine.loadImage("Bamm.png", 0.5F, 0.5F, 3, null);
      // zoomIn starts at its upright position for machinePhase 0, and zoomOut starts at its rotated
      // position. updateScene rewrites both on every update.
      this.buttonZoomIn = UiElement.newImage("", -339.0F, 318.0F, "buttonZoom.png", "", true, "");
      this.buttonZoomOut = UiElement.newImage("", -325.0F, -582.0F, "buttonZoomOut.png", "", true, "");
      // Its height of 90 matches the 90 that starts every page offset below.
      this.topFloater = new TopFloater().setup(0.0F, this.originY + 45.0F, (int)GameEngine.designWidth, 90, true, "TopFloater");
      // Page y offsets below originY are sums of the bands above, each less 1; here 90 + 150 - 1 =
      // 239. Every page subtracts the same 1, so their relative spacing is unchanged. The height
      // grows by 80 per queue entry; queueSize 4 gives 320.
      this.socialPage = new SocialPage().setup(0.0F, this.originY + 90.0F + 150.0F - 1.0F, (int)GameEngine.designWidth, GameState.queueSize * 80, true, GameEngine.designWidth, 302.0F, "SocialPage");
      // betDisplayPage sits at originY + 469 (90 + 300 + 80 - 1) and is 162 tall.
      this.betDisplayPage = new BetDisplayPage().setup(0.0F, this.originY + 90.0F + 300.0F + 80.0F - 1.0F, (int)GameEngine.designWidth, 162, true, 0.0F, 0.0F, "BetDisplayPage");
      // betPage starts at originY + 769 (90 + 300 + 160 + 220 - 1) and resultPage at originY + 609
      // (90 + 300 + 220 - 1). updateScene writes posX, posY, scale and rotation of both on every
      // update.
      this.betPage = new BetPage().setup(0.0F, this.originY + 90.0F + 300.0F + 160.0F + 220.0F - 1.0F, (int)GameEngine.designWidth, 442, true, "BetPage");
      this.resultPage = new ResultPage().setup(0.0F, this.originY + 90.0F + 300.0F + 220.0F - 1.0F, (int)GameEngine.designWidth, 442, true, "ResultPage");
      // racePage and miniSocialPage share y 689 (90 + 300 + 300 - 1). drawScene draws miniSocialPage
      // only in the rotated layout.
      this.racePage = new RacePage().setup(0.0F, this.originY + 90.0F + 300.0F + 300.0F - 1.0F, (int)GameEngine.designWidth, 602, true, 0.0F, 0.0F, "RacePage");
      // Width and height are passed as designHeight and designWidth, the reverse of the other
      // pages. This matches the -90 rotation showPages gives it.
      this.miniSocialPage = new MiniSocialPage().setup(0.0F, this.originY + 90.0F + 300.0F + 300.0F - 1.0F, (int)GameEngine.designHeight, (int)GameEngine.designWidth, true, 0.0F, 0.0F, "MinSocialPage");
      // talkInput sits at originY + 1034 (90 + 300 + 160 + 440 + 45 - 1) and is 92 tall.
      this.talkInput = new TalkInput().setup(0.0F, this.originY + 90.0F + 300.0F + 160.0F + 440.0F + 45.0F - 1.0F, (int)GameEngine.designWidth, 92, true, 0.0F, 0.0F, "TalkInput");
      // actionBetPage and actionRacePage share y 1179 (90 + 300 + 160 + 440 + 90 + 100 - 1).
      // updateScene activates at most one of them.
      this.actionBetPage = new ActionBetPage().setup(0.0F, this.originY + 90.0F + 300.0F + 160.0F + 440.0F + 90.0F + 100.0F - 1.0F, (int)GameEngine.designWidth, 202, true, 0.0F, 0.0F, "ActionBetPage");
      this.actionRacePage = new ActionRacePage().setup(0.0F, this.originY + 90.0F + 300.0F + 160.0F + 440.0F + 90.0F + 100.0F - 1.0F, (int)GameEngine.designWidth, 202, true, 0.0F, 0.0F, "ActionRacePage");
      // actionResultPage starts at originY + 1119 (90 + 300 + 440 + 90 + 200 - 1). updateScene
      // later sets its posY to 479 or 539 and its size for each layout.
      this.actionResultPage = new ActionResultPage().setup(0.0F, this.originY + 90.0F + 300.0F + 440.0F + 90.0F + 200.0F - 1.0F, (int)GameEngine.designWidth, 402, true, 0.0F, 0.0F, "ActionResultPage");
      // Dialogs use fixed pixel sizes and pass false where the pages pass true.
      this.pickEmojiDialog = new PickEmojiDialog().setup(0.0F, -30.0F, 670, 966, false, 0.0F, 0.0F, "PickEmoji");
      this.unlockEmojiDialog = new UnlockEmojiDialog().setup(0.0F, -300.0F, 477, 394, false, 0.0F, 0.0F, "UnlockEmojy");
      this.unlockMessageDialog = new UnlockMessageDialog().setup(0.0F, -300.0F, 477, 394, false, 0.0F, 0.0F, "UnlockMessage");
      this.pickMessageDialog = new PickMessageDialog().setup(0.0F, -130.0F, 477, 710, false, 0.0F, 0.0F, "PickMsg");
      this.socialInfoDialog = new SocialInfoDialog().setup(0.0F, -340.0F, 577, 394, false, 0.0F, 0.0F, "SocialInfo");
      // The warning is placed at the scene centre (0, 0), 630 by 250.
      this.lostCoinWarning = new SimpleDialog().setup(0.0F, 0.0F, 630, 250, false, 0.0F, 0.0F, "LostCoinWarning");
      // iapDialog and helpDialog share one rectangle, 740 by 1200 at y 50.
      this.iapDialog = new IapDialog().setup(0.0F, 50.0F, 740, 1200, false, 0.0F, 0.0F, "IAP");
      this.helpDialog = new HelpScreen().setup(0.0F, 50.0F, 740, 1200, false, 0.0F, 0.0F, "IAP");
      this.rateDialog = new RateUsDialog().setup(0.0F, -300.0F, 550, 420, false, 0.0F, 0.0F, "RateDialog");
      // Unlike the zoom buttons, helpButton is placed from the origin rather than at fixed
      // coordinates.
      this.helpButton = UiElement.newImage("", this.originX + 693.0F, this.originY + 251.0F, "help_but.png", "", true, "");
      return this;
   }

   /**
    * Puts every child into its starting state: reset, disabled, visible, unclipped, and tweening
    * for 500. Pages tween with id 0 and dialogs with id 5. Always returns 0.
    */
   public final int showPages() {
      // topFloater is only reset here. It gets no tween, clipping or drag settings.
      this.topFloater.reset();
      this.socialPage.reset();
      // socialPage is the only child given setDraggable(false, true). Every other child gets
      // (false, false) or no call.
      this.socialPage.setDraggable(false, true);
      this.socialPage.setClipping(true, true);
      this.socialPage.animate = false;
      this.socialPage.startTween(0, 500, 7, 1);
      // updateScene restarts this same 3000 timer each time it pushes a chat entry.
      this.socialPage.moveTo(0, 3000, true);
      this.betDisplayPage.reset();
      this.betDisplayPage.setDraggable(false, false);
      this.betDisplayPage.setClipping(true, true);
      this.betDisplayPage.animate = false;
      this.betDisplayPage.startTween(0, 500, 7, 1);
      // betPage and resultPage are only reset, with no clipping or tween. Their position, scale
      // and rotation come from updateScene on every update.
      this.betPage.reset();
      this.resultPage.reset();
      // racePage is restarted through resetTrack rather than reset.
      this.racePage.resetTrack();
      this.racePage.setDraggable(false, false);
      this.racePage.setClipping(true, true);
      this.racePage.animate = false;
      this.racePage.startTween(0, 500, 7, 1);
      this.miniSocialPage.reset();
      this.miniSocialPage.setClipping(true, true);
      this.miniSocialPage.animate = false;
      this.miniSocialPage.startTween(0, 500, 7, 1);
      // miniSocialPage's rotation is set only here; it is drawn only in the rotated layout.
      this.miniSocialPage.setRotation(-90.0F);
      // These 0, 0, 5000, 5000 bounds are the same values updateScene gives the rotated race and
      // action pages.
      this.miniSocialPage.setBounds(0, 0, 5000, 5000);
      this.miniSocialPage.setDraggable(false, false);
      this.miniSocialPage.posY = 90.0F;
      this.talkInput.reset();
      this.talkInput.setDraggable(false, false);
      this.talkInput.setClipping(true, true);
      this.talkInput.animate = false;
      this.talkInput.startTween(0, 500, 7, 1);
      this.actionBetPage.reset();
      this.actionBetPage.setDraggable(false, false);
      this.actionBetPage.setClipping(true, true);
      this.actionBetPage.animate = false;
      this.actionBetPage.startTween(0, 500, 7, 1);
      // handlesBackKey is set on the three action pages and on every dialog, but not on the
      // social, bet, result or race pages.
      this.actionBetPage.handlesBackKey = true;
      this.actionRacePage.reset();
      this.actionRacePage.setDraggable(false, false);
      this.actionRacePage.setClipping(true, true);
      this.actionRacePage.animate = false;
      this.actionRacePage.startTween(0, 500, 7, 1);
      this.actionRacePage.handlesBackKey = true;
      this.actionResultPage.reset();
      this.actionResultPage.setDraggable(false, false);
      this.actionResultPage.setClipping(true, true);
      this.actionResultPage.animate = false;
      this.actionResultPage.startTween(0, 500, 7, 1);
      this.actionResultPage.handlesBackKey = true;
      this.pickEmojiDialog.reset();
      this.pickEmojiDialog.setDraggable(false, false);
      this.pickEmojiDialog.setClipping(true, true);
      this.pickEmojiDialog.animate = false;
      this.pickEmojiDialog.startTween(5, 500, 7, 1);
      this.pickEmojiDialog.handlesBackKey = true;
      // unlockEmojiDialog and iapDialog are reset through resetState, and helpDialog through
      // updateButtons. The other dialogs use reset.
      this.unlockEmojiDialog.resetState();
      this.unlockEmojiDialog.setDraggable(false, false);
      this.unlockEmojiDialog.setClipping(true, true);
      this.unlockEmojiDialog.animate = false;
      this.unlockEmojiDialog.startTween(5, 500, 7, 1);
      this.unlockEmojiDialog.handlesBackKey = true;
      this.unlockMessageDialog.reset();
      this.unlockMessageDialog.setDraggable(false, false);
      this.unlockMessageDialog.setClipping(true, true);
      this.unlockMessageDialog.animate = false;
      this.unlockMessageDialog.startTween(5, 500, 7, 1);
      this.unlockMessageDialog.handlesBackKey = true;
      this.pickMessageDialog.reset();
      this.pickMessageDialog.setDraggable(false, false);
      this.pickMessageDialog.setClipping(true, true);
      this.pickMessageDialog.animate = false;
      this.pickMessageDialog.startTween(5, 500, 7, 1);
      this.pickMessageDialog.handlesBackKey = true;
      this.socialInfoDialog.reset();
      this.socialInfoDialog.setDraggable(false, false);
      this.socialInfoDialog.setClipping(true, true);
      this.socialInfoDialog.animate = false;
      this.socialInfoDialog.startTween(5, 500, 7, 1);
      this.socialInfoDialog.handlesBackKey = true;
      this.lostCoinWarning.reset();
      this.lostCoinWarning.setDraggable(false, false);
      this.lostCoinWarning.setClipping(true, true);
      this.lostCoinWarning.animate = false;
      this.lostCoinWarning.startTween(5, 500, 7, 1);
      this.lostCoinWarning.handlesBackKey = true;
      this.iapDialog.resetState();
      this.iapDialog.setDraggable(false, false);
      this.iapDialog.setClipping(true, true);
      this.iapDialog.animate = false;
      this.iapDialog.startTween(5, 500, 7, 1);
      this.iapDialog.handlesBackKey = true;
      this.helpDialog.updateButtons();
      this.helpDialog.setDraggable(false, false);
      this.helpDialog.setClipping(true, true);
      this.helpDialog.animate = false;
      this.helpDialog.startTween(5, 500, 7, 1);
      this.helpDialog.handlesBackKey = true;
      this.rateDialog.reset();
      this.rateDialog.setDraggable(false, false);
      this.rateDialog.setClipping(true, true);
      this.rateDialog.animate = false;
      this.rateDialog.startTween(5, 500, 7, 1);
      this.rateDialog.handlesBackKey = true;
      return 0;
   }

   /**
    * Draws one frame in painting order: backgrounds, pages, the timed tips, the shared overlay,
    * and then the warning, unlock, IAP and rate dialogs so they cover the rest. beginDraw and
    * endDraw bracket the frame even when the scene is inactive.
    */
   public final int drawScene() {
      super.beginDraw();
      if (this.active) {
         // Backgrounds and the help button are drawn only while isLocalPlay is true. Otherwise
         // drawing starts at the pages.
         if (GameState.isLocalPlay) {
            if (!GameState.rotatedLayout) {
               // Upright layout while running: two fills split at y = 0, each as tall as the scene
               // and twice its width, followed by a band that depends on the mode.
               GameEngine.graphics.setColor(1.0F, 0.364F, 0.474F);
               // For scene width w and height h, the first fill covers x from -w to w and y from 0
               // to h. The second covers the same x range with y from -h to 0.
               GameEngine.graphics.fillRect(-this.width, 0.0F, this.width * 2.0F, this.height, null, 0.0F, 0.0F, 1.0F, 1.0F);
               GameEngine.graphics.setColor(0.49F, 0.078F, 0.141F);
               GameEngine.graphics.fillRect(-this.width, -this.height, this.width * 2.0F, this.height, null, 0.0F, 0.0F, 1.0F, 1.0F);
               // displayTexture is null until load runs, so that must happen before a
               // frame is drawn with machinePhase 2.
               if (GameState.machinePhase == 2) {
                  GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
                  // The band here sits at originY + 90 - 160 = originY - 70, which is 160 higher
                  // than in the other modes.
                  GameEngine.graphics.fillRect(this.originX + 0.0F, this.originY + 90.0F - 160.0F, 740.0F, 200.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
                  // The color goes back to white before the texture is drawn, because setColor
                  // persists across calls, as the resets in this method show.
                  GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
                  // The display texture goes at originY + 230, just below the band above, which
                  // ends at originY + 130 (-70 + 200).
                  GameEngine.graphics.drawTexture(this.displayTexture, this.originX + 0.0F, this.originY + 230.0F);
               } else {
                  GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
                  // Phases other than 2 draw a 200-tall band from originY + 90 to + 290 and a
                  // 600-tall dark band from originY + 390 to + 990, both 740 wide.
                  GameEngine.graphics.fillRect(this.originX + 0.0F, this.originY + 90.0F, 740.0F, 200.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
                  GameEngine.graphics.setColor(0.1F, 0.1F, 0.1F);
                  GameEngine.graphics.fillRect(this.originX + 0.0F, this.originY + 390.0F, 740.0F, 600.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
               }
            } else if (GameState.machinePhase == 1) {
               // In the rotated layout a single fill covers x from -w to w and y from -h to h. It
               // is green for machinePhase 1 and black for any other phase.
               GameEngine.graphics.setColor(0.105F, 0.752F, 0.392F);
               GameEngine.graphics.fillRect(-this.width, -this.height, this.width * 2.0F, this.height * 2.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
            } else {
               GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
               GameEngine.graphics.fillRect(-this.width, -this.height, this.width * 2.0F, this.height * 2.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
            }

            // The help button is drawn before any page, so the pages paint over it where they
            // overlap.
            this.helpButton.drawElement();
         }

         // Reset to opaque white so the pages do not pick up the last background color.
         GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
         GameEngine.graphics.setAlpha(1.0F);
         // resultPage and racePage are drawn in both layouts, before the social widgets, so
         // everything drawn later paints over them.
         this.resultPage.drawPanel();
         this.racePage.draw();
         // socialPage, topFloater, betDisplayPage and talkInput belong to the upright layout;
         // miniSocialPage takes their place in the rotated one.
         if (!GameState.rotatedLayout) {
            this.socialPage.drawRows();
            this.topFloater.drawFront();
            this.betDisplayPage.render();
            this.talkInput.draw();
         } else {
            this.miniSocialPage.draw();
         }

         // betPage and the three action pages come after the social widgets in both layouts.
         // updateScene sets which one is active from machinePhase.
         this.betPage.drawPage();
         this.actionBetPage.draw();
         this.actionRacePage.draw();
         this.actionResultPage.draw();
         // Both zoom buttons are drawn in both layouts; updateScene decides where each one sits.
         this.buttonZoomIn.drawElement();
         this.buttonZoomOut.drawElement();
         // The picker and social-info dialogs are drawn here, under the tips and the overlay. The
         // other dialogs come after the overlay.
         this.pickEmojiDialog.draw();
         this.pickMessageDialog.draw();
         this.socialInfoDialog.draw();
         // The burst shows for 500 ms after tapTime, and only in the upright layout.
         if (Engine.getTimeMillis() - GameState.tapTime < 500L && !GameState.rotatedLayout) {
            GameEngine.graphics.drawTexture(GameState.bammSprite, GameState.tapX, GameState.tapY + 480);
         }

         // There are three tips, each shown for a fixed time after its timestamp: 3000, 3000 and
         // 2000 ms. In the rotated layout, the sprites are drawn under rotate(-90) with a
         // horizontal mirror inside push/pop. The text goes in a separate block without the mirror
         // so it reads the right way round.
         if (Engine.getTimeMillis() - GameState.skipRequestTime < 3000L) {
            if (GameState.rotatedLayout) {
               // The tip icon is drawn outside the push/pop with its own -90 rotation and 1.4
               // scale, so the mirror below does not apply to it.
               GameEngine.graphics.drawTextureScaled(GameState.tipIconSprite, 169.0F, -562.0F, -90.0F, 1.4F, 1.4F);
               GameEngine.graphics.pushMatrix();
               GameEngine.graphics.rotate(-90.0F);
               GameEngine.graphics.scale(-1.0F, 1.0F);
               // The rotated positions are the upright ones shifted by -170 - 50 in x and -270 in
               // y. The bubble moves from originX + 370 to originX + 150, and from originY + 1237
               // to originY + 967.
               GameEngine.graphics.drawTexture(GameState.pointerSprite, this.originX + 370.0F - 170.0F - 50.0F, this.originY + 1237.0F - 270.0F);
               GameEngine.graphics.drawTexture(GameState.bubbleSprite, this.originX + 370.0F - 170.0F - 50.0F, this.originY + 1237.0F - 270.0F);
               GameEngine.graphics.drawTexture(GameState.bubbleTailSprite, this.originX + 189.0F - 170.0F - 50.0F, this.originY + 1020.0F - 270.0F);
               GameEngine.graphics.popMatrix();
               GameEngine.graphics.pushMatrix();
               // The text frame is translated to (-107, 424) before it is turned, so the two lines
               // land at offsets 0 and 30 inside the turned frame.
               GameEngine.graphics.translate(-107.0F, 424.0F);
               GameEngine.graphics.rotate(-90.0F);
               GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
               GameEngine.graphics.drawText(RaceTexts.activeLabels[112], 0.0F, 0.0F, 0.5F, 1.0F);
               GameEngine.graphics.drawText(RaceTexts.activeLabels[113], 0.0F, 30.0F, 0.5F, 1.0F);
               GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
               GameEngine.graphics.popMatrix();
            } else {
               // In the upright layout the icon sits at fixed (-329, -30), while the bubble and
               // tail follow originX and originY.
               GameEngine.graphics.drawTexture(GameState.tipIconSprite, -329.0F, -30.0F);
               GameEngine.graphics.drawTexture(GameState.bubbleSprite, this.originX + 370.0F, this.originY + 1237.0F);
               GameEngine.graphics.drawTexture(GameState.bubbleTailSprite, this.originX + 189.0F, this.originY + 1020.0F);
               GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
               // Both lines share x = originX + 156 (189 - 33) and sit at originY + 1016 and
               // originY + 1046, 30 apart.
               GameEngine.graphics.drawText(RaceTexts.activeLabels[112], this.originX + 189.0F - 33.0F, this.originY + 1020.0F + 16.0F - 20.0F, 0.5F, 1.0F);
               GameEngine.graphics.drawText(RaceTexts.activeLabels[113], this.originX + 189.0F - 33.0F, this.originY + 1020.0F + 16.0F + 10.0F, 0.5F, 1.0F);
               GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            }
         }

         // The second tip reuses the first tip's bubble, tail and text placement. It differs in
         // its pointer position and its label pair, and it draws no tip icon.
         if (Engine.getTimeMillis() - GameState.noCreditTime < 3000L) {
            if (GameState.rotatedLayout) {
               GameEngine.graphics.pushMatrix();
               GameEngine.graphics.rotate(-90.0F);
               GameEngine.graphics.scale(-1.0F, 1.0F);
               // Inside the mirrored, turned frame the pointer uses fixed coordinates (-297, 264).
               // In the upright layout it uses (-97, 519).
               GameEngine.graphics.drawTexture(GameState.pointerSprite, -297.0F, 264.0F);
               GameEngine.graphics.drawTexture(GameState.bubbleSprite, this.originX + 370.0F - 170.0F - 50.0F, this.originY + 1237.0F - 270.0F);
               GameEngine.graphics.drawTexture(GameState.bubbleTailSprite, this.originX + 189.0F - 170.0F - 50.0F, this.originY + 1020.0F - 270.0F);
               GameEngine.graphics.popMatrix();
               GameEngine.graphics.pushMatrix();
               GameEngine.graphics.translate(-107.0F, 424.0F);
               GameEngine.graphics.rotate(-90.0F);
               GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
               GameEngine.graphics.drawText(RaceTexts.activeLabels[58], 0.0F, 0.0F, 0.5F, 1.0F);
               GameEngine.graphics.drawText(RaceTexts.activeLabels[59], 0.0F, 30.0F, 0.5F, 1.0F);
               GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
               GameEngine.graphics.popMatrix();
            } else {
               GameEngine.graphics.drawTexture(GameState.pointerSprite, -97.0F, 519.0F);
               GameEngine.graphics.drawTexture(GameState.bubbleSprite, this.originX + 370.0F, this.originY + 1237.0F);
               GameEngine.graphics.drawTexture(GameState.bubbleTailSprite, this.originX + 189.0F, this.originY + 1020.0F);
               GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
               GameEngine.graphics.drawText(RaceTexts.activeLabels[58], this.originX + 189.0F - 33.0F, this.originY + 1020.0F + 16.0F - 20.0F, 0.5F, 1.0F);
               GameEngine.graphics.drawText(RaceTexts.activeLabels[59], this.originX + 189.0F - 33.0F, this.originY + 1020.0F + 16.0F + 10.0F, 0.5F, 1.0F);
               GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            }
         }

         if (Engine.getTimeMillis() - GameState.thirdTipTime < 2000L) {
            if (GameState.rotatedLayout) {
               GameEngine.graphics.pushMatrix();
               GameEngine.graphics.rotate(-90.0F);
               GameEngine.graphics.scale(-1.0F, 1.0F);
               GameEngine.graphics.drawTexture(GameState.pointerSprite, -259.0F, 68.0F);
               // The rotated third tip shifts by -170 in x and -450 in y only. Its bubble lands at
               // originX + 200, originY + 787, its tail at originX + 19, originY + 570, and its
               // text frame is translated to (73, 374).
               GameEngine.graphics.drawTexture(GameState.bubbleSprite, this.originX + 370.0F - 170.0F, this.originY + 1237.0F - 450.0F);
               GameEngine.graphics.drawTexture(GameState.bubbleTailSprite, this.originX + 189.0F - 170.0F, this.originY + 1020.0F - 450.0F);
               GameEngine.graphics.popMatrix();
               GameEngine.graphics.pushMatrix();
               GameEngine.graphics.translate(73.0F, 374.0F);
               GameEngine.graphics.rotate(-90.0F);
               GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
               GameEngine.graphics.drawText(RaceTexts.activeLabels[60], 0.0F, 0.0F, 0.5F, 1.0F);
               GameEngine.graphics.drawText(RaceTexts.activeLabels[61], 0.0F, 30.0F, 0.5F, 1.0F);
               GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
               GameEngine.graphics.popMatrix();
            } else {
               // In the upright third tip, the bubble is mirrored about originX + 370, and the
               // tail is flipped on both axes at originX + 606, originY + 1177.
               GameEngine.graphics.pushMatrix();
               GameEngine.graphics.translate(this.originX + 370.0F, this.originY + 1037.0F);
               GameEngine.graphics.scale(-1.0F, 1.0F);
               // The pointer shares the bubble's mirrored frame at originX + 370, originY + 1037,
               // so its -94 x offset is flipped to the other side of that point.
               GameEngine.graphics.drawTexture(GameState.pointerSprite, -94.0F, -72.0F);
               GameEngine.graphics.drawTexture(GameState.bubbleSprite, 0.0F, 0.0F);
               GameEngine.graphics.popMatrix();
               GameEngine.graphics.pushMatrix();
               GameEngine.graphics.translate(this.originX + 370.0F + 236.0F, this.originY + 1237.0F - 60.0F);
               GameEngine.graphics.scale(-1.0F, -1.0F);
               GameEngine.graphics.drawTexture(GameState.bubbleTailSprite, 0.0F, 0.0F);
               GameEngine.graphics.popMatrix();
               GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
               // The text moves with the mirrored bubble: x = originX + 636, y = originY + 1184
               // and originY + 1214.
               GameEngine.graphics.drawText(RaceTexts.activeLabels[60], this.originX + 189.0F - 33.0F + 480.0F, this.originY + 1020.0F + 16.0F - 20.0F + 168.0F, 0.5F, 1.0F);
               GameEngine.graphics.drawText(RaceTexts.activeLabels[61], this.originX + 189.0F - 33.0F + 480.0F, this.originY + 1020.0F + 16.0F + 10.0F + 168.0F, 0.5F, 1.0F);
               GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            }
         }

         // The overlay size is set for each layout in updateScene.
         GameState.overlay.draw();
         // These dialogs are drawn after the overlay so they stay above it. rateDialog is drawn
         // last of all.
         this.lostCoinWarning.draw();
         this.unlockEmojiDialog.draw();
         this.unlockMessageDialog.draw();
         this.iapDialog.draw();
         this.helpDialog.draw();
         this.rateDialog.draw();
      }

      // endDraw runs on every call, matching the beginDraw at the top whether or not the scene is
      // active.
      super.endDraw();
      return 0;
   }

   // Collects up to seven emoji indices into GameState.topEmojis, ordered by descending use count.
   public final int updateTopEmojis() {
      // The sort runs on a copy so emojiUseCounts keeps its index order, which the scan below matches
      // against.
      int[] sortedCounts = new int[GameState.emojiCount];

      // emojiUseCounts must hold at least emojiCount entries for this copy.
      for(int index = 0; index < GameState.emojiCount; ++index) {
         sortedCounts[index] = GameState.emojiUseCounts[index];
      }

      // A descending sort puts the highest count at rank 0, so the ranks below visit counts from
      // most used to least.
      this.sortValues(sortedCounts, true);
      // previousCount skips a count that was already handled. With emojiUseCounts {2, 0, 5, 2}, the
      // sorted copy is {5, 2, 2, 0}. Rank 0 adds index 2 for the count 5, rank 1 adds indices 0
      // and 3 for the count 2, and the second 2 adds nothing, so topEmojis starts {2, 0, 3}.
      // Without the check, a shared count would add its indices once per duplicate. Zero counts
      // are never listed.
      int previousCount = -1;
      int rank = 0;
      int found = 0;

      // The loop reads sortedCounts[0] even when the inner loop does not run, so emojiCount must
      // be at least 1.
      do {
         // Every rank rescans all emojiCount indices, so the work grows with the square of
         // emojiCount.
         for(int index = 0; index < GameState.emojiCount; ++index) {
            int count = sortedCounts[rank];
            if (previousCount != count && GameState.emojiUseCounts[index] == count && count != 0) {
               // topEmojis needs at least seven entries. Slots past the last one written keep
               // their previous values.
               GameState.topEmojis[found] = index;
               ++found;
               // The break leaves only the inner loop; the while condition then ends the scan. At
               // most seven entries, indices 0–6 of topEmojis, are written, and ties fill in
               // index order.
               if (found > 6) {
                  break;
               }
            }
         }

         // previousCount is stored after the scan so the next rank can tell whether its count
         // repeats this one.
         previousCount = sortedCounts[rank];
         ++rank;
      } while(found <= 6 && rank < GameState.emojiCount);

      // Always returns 0.
      return 0;
   }

   /**
    * In-place bubble sort of the first lengthOf(values) entries. In descending order it swaps only
    * when the left value is smaller, so equal values are never swapped. For example, {1, 3, 2}
    * becomes {3, 2, 1}.
    */
   public final void sortValues(int[] values, boolean descending) {
      // The length comes from StringUtil.lengthOf(values) rather than values.length, and the loops
      // read indices up to that length minus one.
      int length = StringUtil.lengthOf(values);

      // After pass p, the last p + 1 entries hold their final values, so the inner bound shrinks
      // by one each pass. A length of 0 or 1 runs no pass.
      for(int pass = 0; pass < length - 1; ++pass) {
         for(int index = 0; index < length - pass - 1; ++index) {
            if (descending) {
               // Trace for {1, 3, 2}, descending: pass 0 swaps 1 and 3 to get {3, 1, 2}, then 1
               // and 2 to get {3, 2, 1}. Pass 1 compares 3 with 2 and swaps nothing.
               int current = values[index];
               int nextIndex = index + 1;
               int next = values[nextIndex];
               if (current < next) {
                  values[index] = next;
                  values[nextIndex] = current;
               }
            } else {
               // Ascending swaps only when the left value is greater, so equal values again keep
               // their order. For example, {2, 1, 2} becomes {1, 2, 2}, and the two 2s are never
               // exchanged.
               int current = values[index];
               int nextIndex = index + 1;
               int next = values[nextIndex];
               if (current > next) {
                  values[index] = next;
                  values[nextIndex] = current;
               }
            }
         }
      }

   }

   /**
    * Per-frame update. It returns the code of the first control that produced one, 1 after
    * returnToLobby on a leave request, or the result of endUpdate when nothing did. Every exit
    * closes the frame through endUpdate.
    */
   public final int updateScene() {
      // Each early return below calls endUpdate before returning, so every path closes the frame
      // that beginUpdate opens.
      super.beginUpdate();
      if (this.active) {
         // result holds the code of whichever control was polled last.
         int result;
         // While no race is running, the pending coin counts drain one unit at a time at random,
         // each unit with an insert sound, which spreads the sounds over several frames. If
         // nextFloatUpTo returns values in [0, 5), truncation gives 0–4, so a match happens about
         // one frame in five. Counts that are zero or negative are set to 0.
         if (!GameState.isLocalPlay) {
            if (GameState.unshownCredit > 0) {
               if ((int)RandomUtil.nextFloatUpTo(5.0F) == 3) {
                  --GameState.unshownCredit;
                  // Each drained unit plays its own sound, so an unshownCredit of 3 gives three
                  // sounds spread over three separate matching frames.
                  GameEngine.playSound(GameState.insertCoinSound, (int)RandomUtil.nextFloatRange(10.0F, 15.0F), 999.0F);
               }
            } else {
               GameState.unshownCredit = 0;
            }

            // The 15 slots drain independently, each with its own random draw, so several can tick
            // down in the same frame.
            for(int slot = 0; slot < 15; ++slot) {
               // GameState.scoreTable needs at least 15 entries.
               if (GameState.scoreTable[slot] > 0) {
                  // Slots test for 2 while the credit test above uses 3. Each is a single one of
                  // the five truncated outcomes, so the odds match.
                  if ((int)RandomUtil.nextFloatUpTo(5.0F) == 2) {
                     --GameState.scoreTable[slot];
                     GameEngine.playSound(GameState.insertSound, (int)RandomUtil.nextFloatRange(10.0F, 15.0F), 999.0F);
                  }
               } else {
                  GameState.scoreTable[slot] = 0;
               }
            }
         }

         // With no race running and selectedIndex at -1, this calls returnToLobby on every update for as
         // long as both hold.
         if (!GameState.isLocalPlay && GameState.selectedIndex == -1) {
            GameState.returnToLobby();
         }

         // Positions, scales and rotations are rewritten on every update from rotatedLayout. The
         // layout follows that flag with no transition code, and any value set elsewhere is
         // overwritten on the next update.
         if (GameState.rotatedLayout) {
            // The overlay's target point moves with the layout: (340, 610) rotated and (208, -602)
            // upright.
            GameState.overlay.targetX = 340;
            GameState.overlay.targetY = 610;
            this.buttonZoomIn.posX = -339.0F;
            this.buttonZoomIn.posY = -682.0F;
            this.buttonZoomOut.posX = -325.0F;
            this.buttonZoomOut.posY = -582.0F;
            // betPage and resultPage both get position (-50, -100), scale 1.4 and rotation -90,
            // written straight into fields.
            this.betPage.posX = -50.0F;
            this.betPage.posY = -100.0F;
            this.betPage.scaleX = 1.4F;
            this.betPage.scaleY = 1.4F;
            this.betPage.rotation = -90.0F;
            // racePage sits at (50, -100) with scale 1.45 and goes through its setters instead of
            // fields. Its bounds and mirror flags are set with it.
            this.racePage.posX = 50.0F;
            this.racePage.posY = -100.0F;
            this.racePage.setRotation(-90.0F);
            this.racePage.setScale(1.45F);
            this.racePage.setBounds(0, 0, 5000, 5000);
            this.racePage.mirrorY = false;
            this.racePage.mirrorX = false;
            // This open is not final. The isLocalPlay block further down runs later in the same
            // update and opens or closes miniSocialPage again.
            this.miniSocialPage.open(false);
            this.resultPage.posX = -50.0F;
            this.resultPage.posY = -100.0F;
            this.resultPage.scaleX = 1.4F;
            this.resultPage.scaleY = 1.4F;
            this.resultPage.rotation = -90.0F;
            // Width and height swap between the layouts to follow the -90 degree turn: 202 wide
            // here, 202 tall in the upright branch.
            this.actionBetPage.width = 202.0F;
            this.actionBetPage.height = GameEngine.designWidth;
            this.actionBetPage.setRotation(-90.0F);
            this.actionBetPage.setBounds(0, 0, 5000, 5000);
            // In the rotated layout the insert and start buttons stack at x 2 (y 283 and y 75). In
            // the upright layout they sit side by side at x -300 and x 280.
            this.actionBetPage.insertButton.posX = 2.0F;
            this.actionBetPage.insertButton.posY = 283.0F;
            this.actionBetPage.startButton.posX = 2.0F;
            this.actionBetPage.startButton.posY = 75.0F;
            this.actionBetPage.mirrorY = false;
            this.actionBetPage.mirrorX = false;
            this.actionRacePage.width = 202.0F;
            this.actionRacePage.height = GameEngine.designWidth;
            this.actionRacePage.setRotation(-90.0F);
            this.actionRacePage.setBounds(0, 0, 5000, 5000);
            this.actionRacePage.insertButton.posX = 2.0F;
            this.actionRacePage.insertButton.posY = 283.0F;
            this.actionRacePage.startButton.posX = 2.0F;
            this.actionRacePage.startButton.posY = 75.0F;
            this.actionRacePage.mirrorY = false;
            this.actionRacePage.mirrorX = false;
            this.actionResultPage.width = 202.0F;
            this.actionResultPage.height = GameEngine.designWidth;
            this.actionResultPage.setRotation(-90.0F);
            // actionResultPage is the only action page whose posX and posY are written here: (0,
            // 539) rotated and (0, 479) upright.
            this.actionResultPage.posX = 0.0F;
            this.actionResultPage.posY = 539.0F;
            this.actionResultPage.setBounds(0, 0, 5000, 5000);
            this.actionResultPage.insertButton.posX = 2.0F;
            this.actionResultPage.insertButton.posY = 283.0F;
            this.actionResultPage.startButton.posX = 2.0F;
            this.actionResultPage.startButton.posY = 75.0F;
            this.actionResultPage.mirrorY = false;
            this.actionResultPage.mirrorX = false;
         } else {
            GameState.overlay.targetX = 208;
            GameState.overlay.targetY = -602;
            // In the upright layout buttonZoomOut goes to y -1582, 1000 below its rotated y of
            // -582. buttonZoomIn takes a y that depends on machinePhase.
            this.buttonZoomOut.posX = -325.0F;
            this.buttonZoomOut.posY = -1582.0F;
            // A machinePhase outside 0–2 leaves buttonZoomIn where the previous update put it.
            if (GameState.machinePhase == 0) {
               this.buttonZoomIn.posX = -339.0F;
               this.buttonZoomIn.posY = 318.0F;
            } else if (GameState.machinePhase == 1) {
               this.buttonZoomIn.posX = -339.0F;
               this.buttonZoomIn.posY = 312.0F;
            } else if (GameState.machinePhase == 2) {
               this.buttonZoomIn.posX = -339.0F;
               this.buttonZoomIn.posY = 158.0F;
            }

            this.betPage.posX = 0.0F;
            this.betPage.posY = 129.0F;
            this.betPage.scaleX = 1.0F;
            this.betPage.scaleY = 1.0F;
            this.betPage.rotation = 0.0F;
            this.racePage.posX = 0.0F;
            this.racePage.posY = 49.0F;
            this.racePage.setRotation(0.0F);
            this.racePage.setScale(1.0F);
            // clearBounds undoes the 5000 by 5000 bounds that the rotated branch sets.
            this.racePage.clearBounds();
            this.racePage.mirrorY = false;
            this.racePage.mirrorX = false;
            this.miniSocialPage.close(false);
            this.resultPage.posX = 0.0F;
            this.resultPage.posY = -31.0F;
            this.resultPage.scaleX = 1.0F;
            this.resultPage.scaleY = 1.0F;
            this.resultPage.rotation = 0.0F;
            this.actionBetPage.height = 202.0F;
            this.actionBetPage.width = GameEngine.designWidth;
            this.actionBetPage.setRotation(0.0F);
            this.actionBetPage.clearBounds();
            this.actionBetPage.insertButton.posX = -300.0F;
            this.actionBetPage.insertButton.posY = 0.0F;
            this.actionBetPage.startButton.posX = 280.0F;
            this.actionBetPage.startButton.posY = 0.0F;
            this.actionBetPage.mirrorY = false;
            this.actionBetPage.mirrorX = false;
            this.actionRacePage.height = 202.0F;
            this.actionRacePage.width = GameEngine.designWidth;
            this.actionRacePage.setRotation(0.0F);
            this.actionRacePage.clearBounds();
            this.actionRacePage.insertButton.posX = -300.0F;
            this.actionRacePage.insertButton.posY = 0.0F;
            this.actionRacePage.startButton.posX = 280.0F;
            this.actionRacePage.startButton.posY = 0.0F;
            this.actionRacePage.mirrorY = false;
            this.actionRacePage.mirrorX = false;
            // In the upright layout actionResultPage uses a fixed 740 by 402, while the other two
            // action pages take designWidth.
            this.actionResultPage.height = 402.0F;
            this.actionResultPage.width = 740.0F;
            this.actionResultPage.setRotation(0.0F);
            this.actionResultPage.posX = 0.0F;
            this.actionResultPage.posY = 479.0F;
            this.actionResultPage.clearBounds();
            this.actionResultPage.insertButton.posX = -300.0F;
            this.actionResultPage.insertButton.posY = -100.0F;
            this.actionResultPage.startButton.posX = 280.0F;
            this.actionResultPage.startButton.posY = -100.0F;
            this.actionResultPage.mirrorY = false;
            this.actionResultPage.mirrorX = false;
         }

         // This block runs after the layout block, so its open or close of miniSocialPage is the
         // one that holds. While running, miniSocialPage stays closed even in the rotated layout;
         // while idle, it is opened in the upright layout too.
         if (GameState.isLocalPlay) {
            // While isLocalPlay is true, the three social widgets are closed and the help button
            // is started. Otherwise they open and the help button stops.
            this.socialPage.close(false);
            this.miniSocialPage.close(false);
            this.talkInput.close(false);
            this.helpButton.start(false);
         } else {
            this.socialPage.open(false);
            this.miniSocialPage.open(false);
            this.talkInput.open(false);
            this.helpButton.stop(false);
         }

         // Exactly one of the three action pages is active for machinePhase 0, 1 or 2. That lets
         // actionBetPage and actionRacePage share one position in setup without both being
         // active. Any other machinePhase leaves the flags from the previous update.
         if (GameState.machinePhase == 0) {
            // betDisplayPage and betPage are active only in phase 0, racePage only in 1, and
            // resultPage only in 2.
            this.racePage.active = false;
            this.betDisplayPage.active = true;
            this.betPage.active = true;
            this.resultPage.active = false;
            this.actionBetPage.active = true;
            this.actionRacePage.active = false;
            this.actionResultPage.active = false;
         } else if (GameState.machinePhase == 1) {
            this.racePage.active = true;
            this.betDisplayPage.active = false;
            this.betPage.active = false;
            this.resultPage.active = false;
            this.actionBetPage.active = false;
            this.actionRacePage.active = true;
            this.actionResultPage.active = false;
         } else if (GameState.machinePhase == 2) {
            this.racePage.active = false;
            this.betDisplayPage.active = false;
            this.betPage.active = false;
            this.resultPage.active = true;
            this.actionBetPage.active = false;
            this.actionRacePage.active = false;
            this.actionResultPage.active = true;
         }

         // The open and close flags are one-shot requests, cleared as they are consumed. Most of
         // them also force rotatedLayout to false, so the dialog comes up over the upright layout.
         // closeSocialInfo and closePickMessage leave rotatedLayout unchanged.
         if (GameState.openPickEmoji) {
            // Every open or close call in this method passes false.
            GameState.rotatedLayout = false;
            GameState.openPickEmoji = false;
            this.pickEmojiDialog.open(false);
         }

         if (GameState.openSocialInfo) {
            GameState.rotatedLayout = false;
            GameState.openSocialInfo = false;
            this.socialInfoDialog.open(false);
         }

         // Close requests are handled after open requests. If openPickEmoji and closePickEmoji are
         // both set in one frame, the picker ends closed.
         if (GameState.closePickEmoji) {
            GameState.rotatedLayout = false;
            GameState.closePickEmoji = false;
            this.pickEmojiDialog.close(false);
         }

         if (GameState.closeSocialInfo) {
            GameState.closeSocialInfo = false;
            this.socialInfoDialog.close(false);
         }

         // closePickMessage is checked after openPickMessage, so a frame with both set leaves the
         // message picker closed, as with the emoji picker.
         if (GameState.openPickMessage) {
            GameState.rotatedLayout = false;
            GameState.openPickMessage = false;
            this.pickMessageDialog.open(false);
         }

         if (GameState.closePickMessage) {
            GameState.closePickMessage = false;
            this.pickMessageDialog.close(false);
         }

         // canLeave's callers set this flag. It is consumed here on the next update, which also
         // turns the layout upright.
         if (GameState.openLostCoinWarning) {
            GameState.rotatedLayout = false;
            GameState.openLostCoinWarning = false;
            this.lostCoinWarning.open(false);
         }

         // A pending selection is a standing request rather than a one-shot flag. As long as
         // UnlockEmojiDialog.selectedIndex is not -1, every update closes the emoji picker and opens the
         // unlock dialog. It stops only when an unlock result or an IAP dialog resets the index.
         if (UnlockEmojiDialog.selectedIndex != -1) {
            // This check runs after the picker flags, so an open request for the emoji picker made
            // in the same update is undone here.
            GameState.rotatedLayout = false;
            this.pickEmojiDialog.close(false);
            this.unlockEmojiDialog.open(false);
         }

         // The same standing request applies to messages. The message picker is closed and its
         // unlock dialog opened on every update until selectedIndex returns to -1.
         if (UnlockMessageDialog.selectedIndex != -1) {
            GameState.rotatedLayout = false;
            this.pickMessageDialog.close(false);
            this.unlockMessageDialog.open(false);
         }

         // The helpButton tick later in this method sets openHelpScreen, so the help dialog opens
         // one update after the tap.
         if (GameState.openHelpScreen) {
            GameState.openHelpScreen = false;
            GameState.rotatedLayout = false;
            this.helpDialog.open(false);
         }

         // dialogOpen tracks only these four dialogs; the unlock, IAP and rate dialogs do not set
         // it.
         if (!this.socialInfoDialog.active && !this.pickEmojiDialog.active && !this.pickMessageDialog.active && !this.lostCoinWarning.active) {
            GameState.dialogOpen = false;
         } else {
            GameState.dialogOpen = true;
         }

         // The rate request is consumed after dialogOpen is computed, so the rate dialog never
         // affects that flag.
         if (GameState.openRateDialog) {
            GameState.rotatedLayout = false;
            GameState.openRateDialog = false;
            this.rateDialog.open(false);
         }

         // topFloater reads input only in the upright layout. Result 1 asks to leave, and
         // canLeave decides the outcome: either return to the lobby (the method returns 1) or
         // raise the lost-coin warning, which the flag check above opens on the next update.
         // Result 3 opens the IAP dialog, 999 is swallowed as 0, and 2 or any other code is passed
         // up unchanged.
         if (!GameState.rotatedLayout) {
            result = this.topFloater.handleInput();
            if (result != 0) {
               if (result == 1) {
                  // The click sound plays before canLeave runs, so it sounds both when the player
                  // leaves and when the warning is raised instead.
                  GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
                  if (!GameState.rotatedLayout) {
                     if (this.canLeave()) {
                        GameState.returnToLobby();
                        super.endUpdate();
                        return 1;
                     }

                     // canLeave has already filled the warning texts by this point. The flag makes
                     // the check near the top open the warning on the next update.
                     GameState.openLostCoinWarning = true;
                     super.endUpdate();
                     return 0;
                  }

                  GameState.rotatedLayout = false;
               } else if (result != 2) {
                  if (result == 3) {
                     GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
                     this.iapDialog.open(false);
                     super.endUpdate();
                     return 0;
                  }

                  if (result == 999) {
                     super.endUpdate();
                     return 0;
                  }
               }

               super.endUpdate();
               return result;
            }
         }

         // Input goes to exactly one modal, in this priority: rate, second IAP, IAP, unlock emoji,
         // unlock message, social info, emoji picker, message picker, lost-coin warning, then the
         // base controls. Only the first active one in that chain reads input this frame.
         if (this.rateDialog.active) {
            // Any nonzero rate result is returned. -1 and 998 close the dialog first, and other
            // codes leave it open.
            result = this.rateDialog.update();
            if (result != 0) {
               if (result == -1 || result == 998) {
                  this.rateDialog.close(false);
               }

               super.endUpdate();
               return result;
            }
         } else if (this.helpDialog.active) {
            // UnlockEmojiDialog.selectedIndex and UnlockMessageDialog.selectedIndex must go back to -1 here.
            // While either is not -1, the checks near the top of this method reopen the matching
            // unlock dialog on every update.
            if (this.unlockEmojiDialog.active) {
               UnlockEmojiDialog.selectedIndex = -1;
               this.unlockEmojiDialog.close(false);
            }

            if (this.unlockMessageDialog.active) {
               UnlockMessageDialog.selectedIndex = -1;
               UnlockMessageDialog.pendingInfo = "";
               this.unlockMessageDialog.close(false);
            }

            if (this.lostCoinWarning.active) {
               this.lostCoinWarning.close(false);
            }

            if (this.pickEmojiDialog.active) {
               this.pickEmojiDialog.close(false);
            }

            if (this.pickMessageDialog.active) {
               this.pickMessageDialog.close(false);
            }

            if (this.socialInfoDialog.active) {
               this.socialInfoDialog.close(false);
            }

            // The help branch closes iapDialog and the IAP branch below closes helpDialog, so at
            // most one of the two stays active after this update.
            if (this.iapDialog.active) {
               this.iapDialog.close(false);
            }

            // helpDialog's result is handled like the rate dialog's: -1 and 998 close it, and any
            // nonzero code is returned.
            result = this.helpDialog.update();
            if (result != 0) {
               if (result == -1 || result == 998) {
                  this.helpDialog.close(false);
               }

               super.endUpdate();
               return result;
            }
         } else if (this.iapDialog.active) {
            if (this.unlockEmojiDialog.active) {
               UnlockEmojiDialog.selectedIndex = -1;
               this.unlockEmojiDialog.close(false);
            }

            if (this.unlockMessageDialog.active) {
               UnlockMessageDialog.selectedIndex = -1;
               UnlockMessageDialog.pendingInfo = "";
               this.unlockMessageDialog.close(false);
            }

            if (this.lostCoinWarning.active) {
               this.lostCoinWarning.close(false);
            }

            if (this.pickEmojiDialog.active) {
               this.pickEmojiDialog.close(false);
            }

            if (this.pickMessageDialog.active) {
               this.pickMessageDialog.close(false);
            }

            if (this.socialInfoDialog.active) {
               this.socialInfoDialog.close(false);
            }

            if (this.helpDialog.active) {
               this.helpDialog.close(false);
            }

            // The IAP result follows the same rule: -1 and 998 close the dialog, and any nonzero
            // code is returned.
            result = this.iapDialog.update();
            if (result != 0) {
               if (result == -1 || result == 998) {
                  this.iapDialog.close(false);
               }

               super.endUpdate();
               return result;
            }
         } else if (this.unlockEmojiDialog.active) {
            result = this.unlockEmojiDialog.update();
            if (result != 0) {
               // Codes 1 to 997 all count as a completed unlock. The value itself is not used
               // beyond this range test.
               if (result > 0 && result < 998) {
                  // The cost deduction and the unlock mark both happen before saveGame, so the
                  // saved state holds both.
                  SaveData.score -= GameState.emojiPrices[UnlockEmojiDialog.selectedIndex];
                  // The event name carries the emoji index, so index 4 logs BuyEmojy_4.
                  GameState.cloudManager.logEvent("BuyEmojy_" + String.valueOf(UnlockEmojiDialog.selectedIndex));
                  GameState.emojiUnlocked[UnlockEmojiDialog.selectedIndex] = 1;
                  SaveData.saveGame("Buy emojy", false);
                  this.socialPage.moveTo(0, 3000, true);
                  // When both recipient fields are empty, the entry goes out with blank recipient
                  // strings. If either is set, both fields are passed as they are.
                  if (PickEmojiDialog.recipientName.compareTo("") == 0 && PickEmojiDialog.recipientId.compareTo("") == 0) {
                     GameState.pushPlayerEntry(-1, -1, UnlockEmojiDialog.selectedIndex, "", "", 0);
                  } else {
                     GameState.pushPlayerEntry(-1, -1, UnlockEmojiDialog.selectedIndex, PickEmojiDialog.recipientId, PickEmojiDialog.recipientName, 0);
                  }

                  // The purchase counts as one use, so the new emoji can enter topEmojis right
                  // away.
                  ++GameState.emojiUseCounts[UnlockEmojiDialog.selectedIndex];
                  this.updateTopEmojis();
                  GameState.lastChatTime = Engine.getTimeMillis();
                  // Every step above reads selectedIndex, so it returns to -1 only after them.
                  // That reset also ends the standing reopen check near the top.
                  UnlockEmojiDialog.selectedIndex = -1;
                  this.unlockEmojiDialog.close(false);
                  super.endUpdate();
                  return 0;
               }

               // Any other code, such as 999 or a negative value other than -1, is passed up with
               // the dialog still open and selectedIndex unchanged.
               if (result != 998 && result != -1) {
                  super.endUpdate();
                  return result;
               }

               // -1 and 998 cancel the unlock: the index is cleared, the dialog closes, and the
               // emoji picker is requested for the next update.
               UnlockEmojiDialog.selectedIndex = -1;
               this.unlockEmojiDialog.close(false);
               GameState.openPickEmoji = true;
               super.endUpdate();
               return 0;
            }
         } else if (this.unlockMessageDialog.active) {
            result = this.unlockMessageDialog.update();
            if (result != 0) {
               if (result > 0 && result < 998) {
                  // As with emojis, the price and the unlock mark are both written before
                  // saveGame.
                  SaveData.score -= GameState.messagePrices[UnlockMessageDialog.selectedIndex];
                  GameState.cloudManager.logEvent("BuyMsg_" + String.valueOf(UnlockMessageDialog.selectedIndex));
                  GameState.messageUnlocked[UnlockMessageDialog.selectedIndex] = 1;
                  SaveData.saveGame("Buy message", false);
                  this.socialPage.moveTo(0, 3000, true);
                  // The category comes from the current selectedPage, not from selectedIndex.
                  int category = GameState.selectedPage;
                  // Only the remainder mod 10 is passed as the message index. For example,
                  // selectedIndex 23 passes message index 3 together with the current
                  // selectedPage.
                  int messageIndex = UnlockMessageDialog.selectedIndex % 10;
                  if (PickMessageDialog.recipientName.compareTo("") == 0 && PickMessageDialog.recipientId.compareTo("") == 0) {
                     GameState.pushPlayerEntry(category, messageIndex, -1, "", "", 0);
                  } else {
                     GameState.pushPlayerEntry(category, messageIndex, -1, PickMessageDialog.recipientId, PickMessageDialog.recipientName, 0);
                  }

                  GameState.lastChatTime = Engine.getTimeMillis();
                  UnlockMessageDialog.selectedIndex = -1;
                  UnlockMessageDialog.pendingInfo = "";
                  this.unlockMessageDialog.close(false);
                  super.endUpdate();
                  return 0;
               }

               if (result != 998 && result != -1) {
                  super.endUpdate();
                  return result;
               }

               // Cancelling clears both the index and pendingInfo and asks for the message picker
               // again on the next update.
               UnlockMessageDialog.selectedIndex = -1;
               UnlockMessageDialog.pendingInfo = "";
               this.unlockMessageDialog.close(false);
               GameState.openPickMessage = true;
               super.endUpdate();
               return 0;
            }
         } else if (this.socialInfoDialog.active) {
            // The social info dialog gives way to the warning and to both pickers by closing
            // itself, but it still reads its result in this update.
            if (this.lostCoinWarning.active) {
               this.socialInfoDialog.close(false);
            }

            if (this.pickEmojiDialog.active) {
               this.socialInfoDialog.close(false);
            }

            if (this.pickMessageDialog.active) {
               this.socialInfoDialog.close(false);
            }

            // Codes -1, 998 and 999 only close the dialog. Codes 1 and 2 copy the current names
            // into the emoji or message picker and request it for the next update; 2 also sets
            // selectedPage to -1. Codes 3 to 6 push an entry whose last argument is 1, 5, -1 or
            // -5 and stamp both the chat and reaction times. Every nonzero code closes the dialog
            // and is returned.
            result = this.socialInfoDialog.update();
            if (result != 0) {
               if (result != -1 && result != 999 && result != 998) {
                  if (result == 1) {
                     // The emoji and message pickers take their recipient from the profile shown
                     // in this dialog, so a later send goes to that profile.
                     PickEmojiDialog.recipientId = SocialInfoDialog.profileId;
                     PickEmojiDialog.recipientName = SocialInfoDialog.profileName;
                     GameState.openPickEmoji = true;
                  } else if (result == 2) {
                     PickMessageDialog.recipientId = SocialInfoDialog.profileId;
                     PickMessageDialog.recipientName = SocialInfoDialog.profileName;
                     GameState.openPickMessage = true;
                     GameState.selectedPage = -1;
                  } else if (result == 3) {
                     // Codes 3 to 6 all push emoji 0 to the shown profile and restart socialPage's
                     // 3000 timer.
                     this.socialPage.moveTo(0, 3000, true);
                     GameState.pushPlayerEntry(-1, -1, 0, SocialInfoDialog.profileId, SocialInfoDialog.profileName, 1);
                     GameState.lastChatTime = Engine.getTimeMillis();
                     GameState.lastReactionTime = Engine.getTimeMillis();
                  } else if (result == 4) {
                     this.socialPage.moveTo(0, 3000, true);
                     GameState.pushPlayerEntry(-1, -1, 0, SocialInfoDialog.profileId, SocialInfoDialog.profileName, 5);
                     GameState.lastChatTime = Engine.getTimeMillis();
                     GameState.lastReactionTime = Engine.getTimeMillis();
                  } else if (result == 5) {
                     this.socialPage.moveTo(0, 3000, true);
                     GameState.pushPlayerEntry(-1, -1, 0, SocialInfoDialog.profileId, SocialInfoDialog.profileName, -1);
                     GameState.lastChatTime = Engine.getTimeMillis();
                     GameState.lastReactionTime = Engine.getTimeMillis();
                  } else if (result == 6) {
                     this.socialPage.moveTo(0, 3000, true);
                     GameState.pushPlayerEntry(-1, -1, 0, SocialInfoDialog.profileId, SocialInfoDialog.profileName, -5);
                     GameState.lastChatTime = Engine.getTimeMillis();
                     GameState.lastReactionTime = Engine.getTimeMillis();
                  }
               }

               this.socialInfoDialog.close(false);
               // The dialog is already closed here, so any pending close request is dropped.
               GameState.closeSocialInfo = false;
               super.endUpdate();
               return result;
            }
         } else if (this.pickEmojiDialog.active) {
            if (this.lostCoinWarning.active) {
               // If the lost-coin warning is active, the picker closes but still reads its input
               // in this update.
               this.pickEmojiDialog.close(false);
            }

            result = this.pickEmojiDialog.handleInput();
            if (result != 0) {
               // A picker result r stands for emoji r - 1, so result 1 is emoji 0. r - 1 must be a
               // valid emojiUseCounts index.
               if (result != -1 && result != 999 && result != 998) {
                  this.socialPage.moveTo(0, 3000, true);
                  if (PickEmojiDialog.recipientName.compareTo("") == 0 && PickEmojiDialog.recipientId.compareTo("") == 0) {
                     GameState.pushPlayerEntry(-1, -1, result - 1, "", "", 0);
                  } else {
                     GameState.pushPlayerEntry(-1, -1, result - 1, PickEmojiDialog.recipientId, PickEmojiDialog.recipientName, 0);
                  }

                  ++GameState.emojiUseCounts[result - 1];
                  this.updateTopEmojis();
                  GameState.lastChatTime = Engine.getTimeMillis();
               }

               this.pickEmojiDialog.close(false);
               // The picker is already closed here, so any pending close request from the same
               // frame is dropped.
               GameState.closePickEmoji = false;
               super.endUpdate();
               return result;
            }
         } else if (this.pickMessageDialog.active) {
            if (this.lostCoinWarning.active) {
               // As with the emoji picker, the warning closes this picker, which still reads its
               // input this update.
               this.pickMessageDialog.close(false);
            }

            result = this.pickMessageDialog.update();
            if (result != 0) {
               // -2 is passed up without closing the picker; every other nonzero code closes it.
               if (result != -1 && result != -2 && result != 999 && result != 998) {
                  this.socialPage.moveTo(0, 3000, true);
                  int category = GameState.selectedPage;
                  // Here the message index is result - 1, so result 4 sends message 3. The unlock
                  // path uses selectedIndex % 10 instead; both take selectedPage as the category.
                  int messageIndex = result - 1;
                  if (PickMessageDialog.recipientName.compareTo("") == 0 && PickMessageDialog.recipientId.compareTo("") == 0) {
                     GameState.pushPlayerEntry(category, messageIndex, -1, "", "", 0);
                  } else {
                     GameState.pushPlayerEntry(category, messageIndex, -1, PickMessageDialog.recipientId, PickMessageDialog.recipientName, 0);
                  }

                  GameState.lastChatTime = Engine.getTimeMillis();
               }

               if (result != -2) {
                  this.pickMessageDialog.close(false);
                  // Because -2 skips this close, the picker stays open and its pending close flag
                  // stays set.
                  GameState.closePickMessage = false;
               }

               super.endUpdate();
               return result;
            }
         } else if (this.lostCoinWarning.active) {
            // Result 1 returns to the lobby and is passed up with the warning left open. -1 and
            // 998 close the warning and return 0.
            result = this.lostCoinWarning.update();
            if (result != 0) {
               // Returning to the lobby happens before the code is checked, so result 1 both
               // leaves and is passed up.
               if (result == 1) {
                  GameState.returnToLobby();
               }

               if (result != -1 && result != 998) {
                  super.endUpdate();
                  return result;
               }

               this.lostCoinWarning.close(false);
               super.endUpdate();
               return 0;
            }
         } else {
            // zoomIn switches to the rotated layout and zoomOut switches back. The change takes
            // effect in the layout block on the next update.
            result = this.buttonZoomIn.tick();
            if (result != 0) {
               GameState.rotatedLayout = true;
               super.endUpdate();
               return result;
            }

            // If zoomIn produced a code, zoomOut is not ticked this frame.
            result = this.buttonZoomOut.tick();
            if (result != 0) {
               GameState.rotatedLayout = false;
               super.endUpdate();
               return result;
            }

            // betPage reads input in both layouts, after the zoom buttons and before talkInput.
            result = this.betPage.handleInput();
            if (result != 0) {
               super.endUpdate();
               return result;
            }

            if (!GameState.rotatedLayout) {
               // Quick send from talkInput: a result r (not 0, -1 or 999) sends emoji r - 1 and
               // counts it toward the top list.
               result = this.talkInput.update();
               if (result != 0 && result != -1 && result != 999) {
                  this.socialPage.moveTo(0, 3000, true);
                  int emojiIndex = result - 1;
                  GameState.pushPlayerEntry(-1, -1, emojiIndex, "", "", 0);
                  // talkInput sends always use blank recipient strings. The use count and
                  // topEmojis update the same way as for the emoji picker.
                  ++GameState.emojiUseCounts[emojiIndex];
                  this.updateTopEmojis();
                  GameState.lastChatTime = Engine.getTimeMillis();
                  super.endUpdate();
                  return result;
               }
            }
         }

         // resultPage and racePage are polled whenever no dialog returned a code this frame, so
         // they can still react while a dialog is open.
         result = this.resultPage.handleInput();
         if (result != 0) {
            super.endUpdate();
            return result;
         }

         // racePage is polled in both layouts, right after resultPage.
         result = this.racePage.update();
         if (result != 0) {
            super.endUpdate();
            return result;
         }

         // betDisplayPage, socialPage and helpButton read input only in the upright layout, in
         // that order.
         if (!GameState.rotatedLayout) {
            result = this.betDisplayPage.update();
            if (result != 0) {
               super.endUpdate();
               return result;
            }

            result = this.socialPage.handleInput();
            if (result != 0) {
               // lastSocialTouchTime records only interactions that produced a nonzero result.
               GameState.lastSocialTouchTime = Engine.getTimeMillis();
               super.endUpdate();
               return result;
            }

            result = this.helpButton.tick();
            if (result != 0) {
               // The help screen opens on the next update through the openHelpScreen check above.
               GameState.openHelpScreen = true;
               super.endUpdate();
               return result;
            }
         } else {
            // In the rotated layout miniSocialPage is the only social widget polled, and its codes
            // are returned unchanged.
            result = this.miniSocialPage.handleInput();
            if (result != 0) {
               super.endUpdate();
               return result;
            }
         }

         // Action page input is ignored while either IAP dialog is active. In every mode, 998 is a
         // leave request that goes through canLeave. 4 opens the IAP dialog after switching to
         // the upright layout.
         if (!this.helpDialog.active && !this.iapDialog.active) {
            if (GameState.machinePhase == 0) {
               // Only the action page that matches machinePhase is polled. A phase outside 0 to 2
               // skips all three.
               result = this.actionBetPage.update();
               if (result != 0) {
                  if (result == 998) {
                     // canLeave both decides and fills the warning text, so it must run before
                     // openLostCoinWarning is set.
                     if (this.canLeave()) {
                        GameState.returnToLobby();
                        super.endUpdate();
                        // Returning 1 after returnToLobby matches the topFloater leave path.
                        return 1;
                     }

                     GameState.openLostCoinWarning = true;
                     super.endUpdate();
                     return 0;
                  }

                  if (result == 4) {
                     // Here the IAP dialog opens at once, not through a flag, after the layout is
                     // forced upright.
                     GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
                     GameState.rotatedLayout = false;
                     this.iapDialog.open(false);
                     super.endUpdate();
                     return 0;
                  }

                  super.endUpdate();
                  return result;
               }
            } else if (GameState.machinePhase == 1) {
               result = this.actionRacePage.update();
               if (result != 0) {
                  if (result == 998) {
                     if (this.canLeave()) {
                        GameState.returnToLobby();
                        super.endUpdate();
                        return 1;
                     }

                     GameState.openLostCoinWarning = true;
                     super.endUpdate();
                     return 0;
                  }

                  if (result == 4) {
                     GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
                     GameState.rotatedLayout = false;
                     this.iapDialog.open(false);
                     super.endUpdate();
                     return 0;
                  }

                  super.endUpdate();
                  return result;
               }
            } else if (GameState.machinePhase == 2) {
               result = this.actionResultPage.update();
               if (result != 0) {
                  if (result == 998) {
                     if (this.canLeave()) {
                        GameState.returnToLobby();
                        super.endUpdate();
                        return 1;
                     }

                     GameState.openLostCoinWarning = true;
                     super.endUpdate();
                     return 0;
                  }

                  if (result == 4) {
                     GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
                     GameState.rotatedLayout = false;
                     this.iapDialog.open(false);
                     super.endUpdate();
                     return 0;
                  }

                  super.endUpdate();
                  return result;
               }
            }
         }
      }

      // Reached when the scene is inactive or no control produced a code. The base endUpdate
      // result is returned.
      return super.endUpdate();
   }

   /**
    * Returns true when leaving is allowed. Otherwise it fills SimpleDialog.titleText and hintText
    * for the lost-coin warning and returns false, so callers set openLostCoinWarning only after
    * calling it. RaceTexts entry 55 is used as the title when there are slot hits, a positive
    * value-times-hits product, or pendingWin; the hint is 56 when creditsLeft is 0 and 57
    * otherwise. Title 53 with hint 54 is used when only creditsLeft is above 0. A machinePhase outside
    * 0–2 always allows leaving.
    */
   public final boolean canLeave() {
      if (GameState.machinePhase == 0) {
         // In phase 0, any hit across the 15 lane slots blocks leaving, whatever the credits.
         int totalHits = 0;

         // ownLaneBets must have at least 15 entries.
         for(int slot = 0; slot < 15; ++slot) {
            // With ownLaneBets {0, 2, 0, …}, totalHits is 2. creditsLeft 0 then picks texts 55 and
            // 56, and creditsLeft 4 picks 55 and 57.
            totalHits += GameState.ownLaneBets[slot];
         }

         if (totalHits > 0) {
            if (GameState.creditsLeft == 0) {
               SimpleDialog.titleText = RaceTexts.activeLabels[55];
               SimpleDialog.messageText = RaceTexts.activeLabels[56];
            } else {
               SimpleDialog.titleText = RaceTexts.activeLabels[55];
               SimpleDialog.messageText = RaceTexts.activeLabels[57];
            }

            return false;
         }

         // With no hits, leaving is blocked only while creditsLeft is above 0. creditsLeft of 0 or
         // less falls through to true.
         if (GameState.creditsLeft > 0) {
            SimpleDialog.titleText = RaceTexts.activeLabels[53];
            SimpleDialog.messageText = RaceTexts.activeLabels[54];
            return false;
         }
      } else if (GameState.machinePhase == 1) {
         // After 28000 ms from roundStartTime, only the selected slot counts. For example, value 5
         // × hits 2 = 10 blocks leaving, while a product of 0 or less blocks only when credits
         // remain. Before that point the check is the same as mode 0 over all 15 slots.
         if (Engine.getTimeMillis() - GameState.roundStartTime > 28000L) {
            // winningBox must be a valid index into both slotValues and ownLaneBets. At exactly
            // 28000 ms the strict test still takes the all-slot branch.
            if (GameState.slotValues[GameState.winningBox] * GameState.ownLaneBets[GameState.winningBox] <= 0) {
               if (GameState.creditsLeft > 0) {
                  SimpleDialog.titleText = RaceTexts.activeLabels[53];
                  SimpleDialog.messageText = RaceTexts.activeLabels[54];
                  return false;
               }
            } else if (GameState.creditsLeft == 0) {
               SimpleDialog.titleText = RaceTexts.activeLabels[55];
               SimpleDialog.messageText = RaceTexts.activeLabels[56];
               return false;
            } else {
               SimpleDialog.titleText = RaceTexts.activeLabels[55];
               SimpleDialog.messageText = RaceTexts.activeLabels[57];
               return false;
            }
         } else {
            // This branch repeats phase 0's rule: any hit blocks, and otherwise only remaining
            // credits block.
            int totalHits = 0;

            for(int slot = 0; slot < 15; ++slot) {
               totalHits += GameState.ownLaneBets[slot];
            }

            if (totalHits > 0) {
               if (GameState.creditsLeft == 0) {
                  SimpleDialog.titleText = RaceTexts.activeLabels[55];
                  SimpleDialog.messageText = RaceTexts.activeLabels[56];
               } else {
                  SimpleDialog.titleText = RaceTexts.activeLabels[55];
                  SimpleDialog.messageText = RaceTexts.activeLabels[57];
               }

               return false;
            }

            if (GameState.creditsLeft > 0) {
               SimpleDialog.titleText = RaceTexts.activeLabels[53];
               SimpleDialog.messageText = RaceTexts.activeLabels[54];
               return false;
            }
         }
      } else if (GameState.machinePhase == 2) {
         // Mode 2 looks at the win not yet moved into the coins instead of slot hits.
         if (GameState.pendingWin > 0) {
            // With pendingWin 0 and creditsLeft 2, the result is title 53 with message 54. With
            // pendingWin 0 and creditsLeft 0, leaving is allowed.
            if (GameState.creditsLeft == 0) {
               SimpleDialog.titleText = RaceTexts.activeLabels[55];
               SimpleDialog.messageText = RaceTexts.activeLabels[56];
            } else {
               SimpleDialog.titleText = RaceTexts.activeLabels[55];
               SimpleDialog.messageText = RaceTexts.activeLabels[57];
            }

            return false;
         }

         if (GameState.creditsLeft > 0) {
            SimpleDialog.titleText = RaceTexts.activeLabels[53];
            SimpleDialog.messageText = RaceTexts.activeLabels[54];
            return false;
         }
      }

      // Reached when nothing blocked leaving, and always for a phase outside 0 to 2. The
      // SimpleDialog texts are left as the last refusal wrote them.
      return true;
   }

   /**
    * Reloads the textures of every child created in setup, then loads displayTexture, which
    * drawScene needs for machinePhase 2.
    */
   @Override
   public final int load() {
      // The base load comes first, then every child that setup created. Calling load before setup
      // throws a NullPointerException on the first child.
      super.load();
      this.buttonZoomIn.load();
      this.buttonZoomOut.load();
      this.topFloater.load();
      this.socialPage.load();
      this.betDisplayPage.load();
      this.betPage.load();
      this.resultPage.load();
      this.racePage.load();
      this.miniSocialPage.load();
      this.talkInput.load();
      this.actionBetPage.load();
      this.actionRacePage.load();
      this.actionResultPage.load();
      this.pickEmojiDialog.load();
      this.unlockEmojiDialog.load();
      this.unlockMessageDialog.load();
      this.socialInfoDialog.load();
      this.pickMessageDialog.load();
      this.lostCoinWarning.load();
      this.iapDialog.load();
      this.helpDialog.load();
      this.rateDialog.load();
      // displayTexture is assigned only here, so drawScene's phase-2 texture draw depends on load
      // having run.
      this.displayTexture = GameEngine.loadImage("machine/display1.png", 0.0F, 0.0F, 3, null);
      this.helpButton.load();
      return 0;
   }
}
