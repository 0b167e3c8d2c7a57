/*
 * Keeps the platform, the screen listener and the cached screen size, display mode and flags in
 * static fields, and passes date, time, device name, text assets, clock and update rate through to
 * the platform. init checks the platform's error list first; when it is empty, init builds the
 * animation size array, lets the platform finish its setup and sizes currentAnimation from the
 * cached screen size. checkScreenChange polls the platform and refreshes that cache.
 */
package com.ixdero.game;

abstract class Engine {
  static ScreenListener viewListener;
  static EngineDelegate engineDelegate;
  static Platform platform;
  static int screenWidth;
  static int screenHeight;
  static int screenMode;
  static int screenFlags;
  static Size[] animations;
  static Size currentAnimation;
  static int lastUpdateRate;

  Engine() {
  }

  public static int getScreenHeight() {
    return screenHeight;
  }

  public static int getScreenWidth() {
    return screenWidth;
  }

  public static void init() {
    ErrorEntry[] errors = platform.collectErrors();
    new RestartableItem().reset();
    ItemList sizeList = new ItemList().asBuilder();
    if (StringUtil.lengthOf(errors) <= 0) {
      animations = sizeList.toArray();
      platform.finishInit();
      // This uses the cached screenWidth and screenHeight, not a fresh platform query, so it
      // reflects the last checkScreenChange.
      currentAnimation = new Size().setSize(getScreenWidth(), getScreenHeight());
      return;
    }
    ErrorEntry errorEntry = errors[0];
    throw null;
  }

  public static void fillDateTime(int[] dateTime) {
    platform.fillDateTime(dateTime);
  }

  public static int[] readDateTime() {
    // Seven slots are handed to the platform, which fills them in place.
    int[] dateTime = new int[7];
    fillDateTime(dateTime);
    return dateTime;
  }

  public static String getDeviceName() {
    return platform.getDeviceName();
  }

  public static String readTextAsset(String path) {
    // The path goes through ResourcePaths before the platform reads it.
    String resolvedPath = ResourcePaths.resolveResourcePath(path);
    return platform.readTextAsset(resolvedPath);
  }

  public static int getTimeMillis() {
    return platform.getTimeMillis();
  }

  public static void setUpdateRate(int rate) {
    lastUpdateRate = rate;
    platform.setUpdateRate(rate);
  }

  public static void checkScreenChange(boolean notifyListener) {
    int mode = platform.getDisplayMode();
    int flags = platform.getDisplayFlags();
    int width = platform.getDisplayWidth();
    int height = platform.getDisplayHeight();
    // Any one of the four values differing counts as a change, e.g. 1280x720 turning into 720x1280
    // with the same mode and flags.
    if (width == screenWidth && height == screenHeight && mode == screenMode && flags == screenFlags) {
      return;
    }
    screenWidth = width;
    screenHeight = height;
    screenMode = mode;
    screenFlags = flags;
    // The new values are stored even when notifyListener is false. Such a call absorbs the change
    // without notifying the listener.
    if (notifyListener) {
      viewListener.onScreenChanged();
    }
  }
}
