package com.ixdero.game;

abstract class Engine {
  static ScreenListener viewListener;
  static GameScreen2 input;
  static Input2 platform;
  static int screenWidth;
  static int screenHeight;
  static int screenMode;
  static int screenFlags;
  static Size[] animations;
  static Size currentAnimation;
  static int lastValue;

  Engine() {
  }

  public static int getScreenHeight() {
    return screenHeight;
  }

  public static int getScreenWidth() {
    return screenWidth;
  }

  /**
   * Animations, platform finishing and currentAnimation are set up only when collectErrors returns
   * no entries.
   */
  public static void init() {
    ErrorEntry[] errors = platform.collectErrors();
    new RestartableItem().reset();
    ItemList asBuilder = new ItemList().asBuilder();
    if (StringUtil.lengthOf(errors) <= 0) {
      animations = asBuilder.toArray();
      platform.finishInit();
      currentAnimation = new Size().setSize(getScreenWidth(), getScreenHeight());
      return;
    }
    ErrorEntry errorEntry = errors[0];
    throw null;
  }

  public static void fillBuffer(int[] iArr) {
    platform.fillBuffer(iArr);
  }

  /**
   * The platform fills a fresh 7-element array.
   */
  public static int[] readBuffer() {
    int[] iArr = new int[7];
    fillBuffer(iArr);
    return iArr;
  }

  public static String getDeviceName() {
    return platform.getDeviceName();
  }

  public static String lookupString(String str) {
    String str2 = ResourcePaths.resolveResourcePath(str);
    return platform.lookupString(str2);
  }

  public static int getTimeMillis() {
    return platform.getTimeMillis();
  }

  public static void setMode(int i) {
    // Keeps the last mode passed in before forwarding it.
    lastValue = i;
    platform.setMode(i);
  }

  public static void checkScreenChange(boolean z) {
    int mode = platform.getDisplayMode();
    int flags = platform.getDisplayFlags();
    int width = platform.getDisplayWidth();
    int height = platform.getDisplayHeight();
    // Nothing happens unless size, mode or flags changed.
    if (width == screenWidth && height == screenHeight && mode == screenMode && flags == screenFlags) {
      return;
    }
    screenWidth = width;
    screenHeight = height;
    screenMode = mode;
    screenFlags = flags;
    // The new values are stored even when z is false. Such a call absorbs the change without
    // notifying the listener.
    if (z) {
      viewListener.onScreenChanged();
    }
  }
}
