package com.ixdero.game;

abstract class IntroScreen {
  IntroScreen() {
  }

  public final IntroScreen getSelf() {
    return this;
  }

  /**
   * loadBarWidth is used as the bar width and loadBarY as its y. With width 200 and loadFraction
   * 0.5, the fill is 99 wide when smoothFonts is set and 98 otherwise.
   */
  public final int drawProgressBar() {
    if (GameEngine.smoothFonts) {
      GameEngine.graphics.setColor(0.3f, 0.3f, 0.3f);
      GameEngine.graphics.drawRect(-(GameEngine.loadBarWidth / 2.0f), GameEngine.loadBarY, GameEngine.loadBarWidth, 10.0f, null, 0.0f, 0.0f, 1, 1);
      GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
      GameEngine.graphics.drawRect(-(GameEngine.loadBarWidth / 2.0f) + 1.0f, GameEngine.loadBarY + 1.0f, (GameEngine.loadBarWidth - 2.0f) * GameEngine.loadFraction, 8.0f, null, 0.0f, 0.0f, 1, 1);
    } else {
      GameEngine.graphics.setColor(0.3f, 0.3f, 0.3f);
      GameEngine.graphics.drawRect(-(GameEngine.loadBarWidth / 2.0f), GameEngine.loadBarY, GameEngine.loadBarWidth, 20.0f, null, 0.0f, 0.0f, 1, 1);
      GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
      GameEngine.graphics.drawRect(-(GameEngine.loadBarWidth / 2.0f) + 2.0f, GameEngine.loadBarY + 2.0f, (GameEngine.loadBarWidth - 4.0f) * GameEngine.loadFraction, 16.0f, null, 0.0f, 0.0f, 1, 1);
    }
    return 0;
  }

  public int onCreate() {
    Engine.setUpdateRate((int) GameEngine.introUpdateRate);
    float screenWidth = Engine.getScreenWidth();
    // screenScaleX and screenScaleY scale the design size to the screen; a 1920 wide screen with
    // designWidth 1280 gives 1.5.
    GameEngine.screenScaleX = screenWidth / GameEngine.designWidth;
    float screenHeight = Engine.getScreenHeight();
    GameEngine.screenScaleY = screenHeight / GameEngine.designHeight;
    GameEngine.graphics = new GraphicsContext().init(null);
    GameEngine.loadFont();
    GameEngine.initThreshold();
    GameEngine.clickEffect = AudioSystem.load("Click.mp3");
    GameEngine.loadingImage = TextureRegion.createSprite(GameEngine.loadingImageName, 0.5f, 0.5f, 3, null);
    // Landscape layouts are scaled from a 1280 wide design, portrait ones from 740.
    if (GameEngine.designWidth > GameEngine.designHeight) {
      float stageScale = GameEngine.designWidth / 1280.0f;
      // The keyboard is raised by half its scaled height, 164 of 328, from designHeight. With
      // designWidth 1280, stageScale = 1 and y = designHeight - 164.
      GameEngine.keyboardScreen = new KeyboardScreen().setup(GameEngine.designWidth / 2.0f, GameEngine.designHeight - (164.0f * stageScale), 1280, 328, false, 1280.0f, 328.0f, "");
      GameEngine.keyboardScreen.setScale(stageScale);
    } else {
      float stageScale = GameEngine.designWidth / 740.0f;
      // Same placement for the 740 x 544 layout, raised by half of 544.
      GameEngine.keyboardScreen = new KeyboardScreen().setup(GameEngine.designWidth / 2.0f, GameEngine.designHeight - (272.0f * stageScale), 740, 544, false, 740.0f, 544.0f, "");
      GameEngine.keyboardScreen.setScale(stageScale);
    }
    return 0;
  }

  public int onEnter() {
    GameEngine.keyboardScreen.reset();
    GameEngine.keyboardScreen.setDraggable(false, false);
    GameEngine.keyboardScreen.startTween(4, 500, 7, 1);
    return 0;
  }

  public int onPause() {
    GameEngine.keyboardScreen.load();
    return 0;
  }

  /**
   * introState runs as a state machine. 0 fades the loading image in by 0.05 per frame, so it is
   * full after 20 frames, then waits minIntroTime ms. 1 calls onPause once. 2 waits for
   * updateLoading. 3 calls onEnter. finishFrame then moves 3 to 4.
   */
  public final int drawTransition() {
    GameEngine.loaded = false;
    // finishFrame pops this matrix, so the two must be called as a pair each frame.
    GameEngine.graphics.pushMatrix();
    GameEngine.graphics.scale(GameEngine.screenScaleX, GameEngine.screenScaleY);
    GameEngine.graphics.clear(0.0f, 0.0f, 0.0f, 1);
    GameEngine.graphics.clear(GameEngine.clearRed, GameEngine.clearGreen, GameEngine.clearBlue, 1);
    GameEngine.graphics.setAlpha(1.0f);
    GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
    // While the loading image is empty, introState stays at 0 and loading never begins.
    if (GameEngine.introState == 0 && !GameEngine.loadingImage.isEmpty()) {
      float nextProgress = GameEngine.progress + 0.05f;
      GameEngine.progress = nextProgress;
      if (nextProgress >= 1.0f) {
        GameEngine.progress = 1.0f;
        if (Engine.getTimeMillis() - GameEngine.loadStartTime > GameEngine.minIntroTime) {
          GameEngine.introState = 1;
        }
      }
      GameEngine.graphics.pushMatrix();
      GameEngine.graphics.translate(GameEngine.designWidth / 2.0f, GameEngine.designHeight / 2.0f);
      GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
      GameEngine.graphics.setAlpha(GameEngine.progress);
      GameEngine.graphics.drawSprite(GameEngine.loadingImage, 0.0f, 0.0f);
      drawProgressBar();
      GameEngine.graphics.popMatrix();
    }
    if (GameEngine.introState == 1) {
      onPause();
      // Restarts the clock for the loading stage.
      GameEngine.loadStartTime = Engine.getTimeMillis();
      GameEngine.introState = 2;
      GameEngine.graphics.pushMatrix();
      GameEngine.graphics.translate(GameEngine.designWidth / 2.0f, GameEngine.designHeight / 2.0f);
      GameEngine.graphics.setAlpha(GameEngine.progress);
      GameEngine.graphics.drawSprite(GameEngine.loadingImage, 0.0f, 0.0f);
      drawProgressBar();
      GameEngine.graphics.popMatrix();
    }
    if (GameEngine.introState == 2) {
      GameEngine.graphics.pushMatrix();
      GameEngine.graphics.translate(GameEngine.designWidth / 2.0f, GameEngine.designHeight / 2.0f);
      GameEngine.graphics.setAlpha(1.0f);
      GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
      GameEngine.graphics.drawSprite(GameEngine.loadingImage, 0.0f, 0.0f);
      drawProgressBar();
      GameEngine.graphics.popMatrix();
      if (GameEngine.updateLoading()) {
        GameEngine.graphics.setAlpha(1.0f);
        GameEngine.introState = 3;
        onEnter();
      }
    }
    return 0;
  }

  public final int finishFrame() {
    // The keyboard draws only after loading finishes, in states 3 and 4.
    if (GameEngine.introState == 3 || GameEngine.introState == 4) {
      GameEngine.keyboardScreen.draw();
    }
    if (GameEngine.introState == 3) {
      GameEngine.introState = 4;
      GameEngine.graphics.pushMatrix();
      GameEngine.graphics.translate(GameEngine.designWidth / 2.0f, GameEngine.designHeight / 2.0f);
      GameEngine.graphics.setColor(1.0f, 1.0f, 1.0f);
      GameEngine.graphics.setAlpha(GameEngine.progress);
      GameEngine.graphics.drawSprite(GameEngine.loadingImage, 0.0f, 0.0f);
      drawProgressBar();
      GameEngine.graphics.popMatrix();
    }
    GameEngine.graphics.popMatrix();
    GameEngine.graphics.flush();
    return 0;
  }

  /**
   * In states 3 and 4 this pushes a scaled matrix. It pops the matrix only when handleInput
   * reports a result, returning 1. On a 0 result, checkMainPage must follow to pop it.
   */
  public final int handleKeyboardInput() {
    int result = 0;
    GameEngine.ready = false;
    GameEngine.updateFade();
    if (GameEngine.introState == 3 || GameEngine.introState == 4) {
      GameEngine.graphics.pushMatrix();
      GameEngine.graphics.scale(GameEngine.screenScaleX, GameEngine.screenScaleY);
      // A touch that began on the open keyboard is the keyboard's alone, up to its release.
      if (GameEngine.keyboardScreen.handleInput() != 0 || GameEngine.keyboardScreen.pressing) {
        GameEngine.graphics.popMatrix();
        result = 1;
      }
    }
    return result;
  }

  public final int checkMainPage() {
    if (GameEngine.introState != 3 && GameEngine.introState != 4) {
      return 0;
    }
    GameEngine.graphics.popMatrix();
    // Reaching states 3 or 4 with mainPageSet false fails with the main-page message.
    if (GameEngine.mainPageSet) {
      return 0;
    }
    StringUtil.fail("You need to call SetAsMain() in one of your Page to be your main page");
    return 0;
  }
}
