/*
 * Holds the player's persisted profile in static fields and converts it to and from one encrypted
 * save string. loadOrCreate reads and decrypts the stored state, then either resets to defaults or
 * parses each field by position through getSaveField. saveGame and saveToPrefs rebuild the string
 * in the same positional order and store it encrypted. The busy flag stops the load and save entry
 * points from running inside one another. initDefaults is expected to run first, because loading
 * and resetting fall back to defaultName and defaultDeviceId, and the four key strings must hold
 * the same values when saving and loading.
 */
package com.ixdero.game;

/**
 * The save is one comma-separated string with fixed positions. 0-17 are named fields and 18-99 are
 * zero placeholders. emojiUnlocked, messageUnlocked and iconUnlocked follow in that order, then eight tail
 * fields. Text fields must not contain commas.
 */
abstract class SaveData {

static int score = 0;
static String playerName;
static String deviceId;
static int playSecondsDayBefore = 0;
static int playSecondsYesterday = 0;
static int playSecondsToday = 0;
static int rateDialogCount = 0;
static String languageCode;
static String recentTransfers;
static int extraValueB = 0;
/**
 * Seconds since startTime at load; startTime 5000 read at 5300 gives 300.
 */
static int elapsed = 0;
static int startTime = 0;
static int playerIcon = 0;
static int lastDay = 0;
static int totalPlayTime = 0;
static int segmentStart = 0;
static String badgeLog;
static int wheelTimerStart = 0;
static String cloudAccount;
static int lastScore = 0;
static String scoreHistory;
static int scoreLimit = 0;
static int saveSourceChosen = 0;
/**
 * The last built or loaded save text; getSaveField splits it again on every call.
 */
static String saveString;
static String defaultName;
static String defaultDeviceId;
/**
 * keyPrefix + keyPartA + keyPartB + keyPartC, in that order, form the key for both encryption and
 * decryption.
 */
static String keyPartA;
static String keyPartB;
static String keyPartC;
static String keyPrefix;
static String extraName;
static String statusMessage;
static String statusDetail;
static boolean busy = false;

/**
 * Both an empty stored state and an empty decrypted result lead to resetSave, which writes a fresh
 * save straight away.
 */
public static void loadOrCreate() {
  if (busy) {
    return;
  }
  busy = true;
  if (GameState.appUtil.loadState().compareTo("") == 0) {
    saveString = "";
  } else {
    saveString = GameState.appUtil.decryptZipped(GameState.appUtil.loadState(), keyPrefix + keyPartA + keyPartB + keyPartC);
  }
  if (saveString.compareTo("") == 0) {
    resetSave();
  } else {
    loadSettings();
  }
  busy = false;
}


/**
 * Parses a save string supplied by the caller without decrypting it. An empty string makes every
 * field take its default value.
 */
public static void loadFromString(String str) {
  if (busy) {
    return;
  }
  busy = true;
  saveString = str;
  loadSettings();
  busy = false;
}


public static int loadSettings() {
  // When the field is missing, the defaults are the current elapsed seconds and day, so elapsed
  // comes out near 0.
  startTime = GameState.appUtil.parseIntSafe(getSaveField(0, String.valueOf(GameState.appUtil.getElapsedSeconds())));
  lastDay = GameState.appUtil.parseIntSafe(getSaveField(1, String.valueOf(GameState.appUtil.getDayOfMonth())));
  elapsed = GameState.appUtil.getElapsedSeconds() - startTime;
  score = GameState.appUtil.parseIntSafe(getSaveField(2, "1000"));
  lastScore = score;
  deviceId = getSaveField(3, defaultDeviceId);
  playerName = getSaveField(4, defaultName);
  playerIcon = GameState.appUtil.parseIntSafe(getSaveField(5, "0"));
  int soundFlag = GameState.appUtil.parseIntSafe(getSaveField(6, "1"));
  if (soundFlag == 1) {
    GameEngine.enableSounds();
  } else {
    GameEngine.disableSounds();
  }
  int musicFlag = GameState.appUtil.parseIntSafe(getSaveField(7, "1"));
  if (musicFlag == 1) {
    GameEngine.enableMusic();
  } else {
    GameEngine.disableMusic();
  }
  // The volume is stored and then applied immediately, so playback matches the loaded setting.
  GameEngine.musicVolumeSetting = GameState.appUtil.parseFloatSafe(getSaveField(8, "0.15"));
  GameEngine.applyMusicVolume(GameEngine.musicVolumeSetting);
  GameState.settingsChanged = true;
  totalPlayTime = GameState.appUtil.parseIntSafe(getSaveField(9, "0"));
  playSecondsToday = GameState.appUtil.parseIntSafe(getSaveField(10, "0"));
  playSecondsYesterday = GameState.appUtil.parseIntSafe(getSaveField(11, "0"));
  playSecondsDayBefore = GameState.appUtil.parseIntSafe(getSaveField(12, "0"));
  rateDialogCount = GameState.appUtil.parseIntSafe(getSaveField(13, "0"));
  languageCode = getSaveField(14, "");
  // Only the code "my" selects the Malay label; any other value, including an empty one, shows
  // English.
  if (languageCode.compareTo("my") == 0) {
    GameState.languageName = "Bahasa: MELAYU";
  } else {
    GameState.languageName = "Language: ENGLISH";
  }
  GameState.savedSetting = GameState.appUtil.parseIntSafe(getSaveField(15, "0"));
  extraValueB = GameState.appUtil.parseIntSafe(getSaveField(16, "0"));
  recentTransfers = getSaveField(17, "");
  // slots 18 to 99 are placeholders
  for (int i = 18; i < 100; i++) {
    // Reading these placeholder fields has no effect on state.
    getSaveField(i, "0");
  }
  // Table lengths come from GameState counts at load time. If they differ from the counts used
  // when saving, every later position shifts.
  for (int i = 0; i < GameState.keyCount; i++) {
    GameState.emojiUnlocked[i] = GameState.appUtil.parseIntSafe(getSaveField(i + 100, "0"));
  }
  // messageUnlocked starts at keyCount + 100.
  for (int i = 0; i < GameState.messageGroupCount * GameState.messagesPerGroup; i++) {
    GameState.messageUnlocked[i] = GameState.appUtil.parseIntSafe(getSaveField((GameState.keyCount + 100) + i, "0"));
  }
  for (int i = 0; i < GameState.iconCount; i++) {
    GameState.iconUnlocked[i] = GameState.appUtil.parseIntSafe(getSaveField(((GameState.keyCount + 100) + (GameState.messageGroupCount * GameState.messagesPerGroup)) + i, "0"));
  }
  // the tail fields follow right after the tables
  int tailBase = (((GameState.keyCount + 100) + (GameState.messageGroupCount * GameState.messagesPerGroup)) + GameState.iconCount) - 1;
  // With keyCount 40, messages 5 × 4 = 20 and iconCount 30, tailBase is 40 + 100 + 20 + 30 - 1 =
  // 189, so wheelTimerStart is read from field 190.
  wheelTimerStart = GameState.appUtil.parseIntSafe(getSaveField(tailBase + 1, "0"));
  scoreLimit = GameState.appUtil.parseIntSafe(getSaveField(tailBase + 2, "1000"));
  scoreHistory = getSaveField(tailBase + 3, "");
  cloudAccount = getSaveField(tailBase + 4, "");
  saveSourceChosen = GameState.appUtil.parseIntSafe(getSaveField(tailBase + 5, "0"));
  GameState.defaultText = getSaveField(tailBase + 6, "");
  GameApp.loadProfile();
  badgeLog = getSaveField(tailBase + 7, "");
  // The bank defaults to 50 when the string has fewer fields than this position.
  RaceSetup.bank = GameState.appUtil.parseIntSafe(getSaveField(tailBase + 8, "50"));
  return 0;
}


/**
 * Marks the start of a timed play segment; updateRetention adds the time since this mark to the
 * play totals.
 */
public static int startSegment() {
  segmentStart = GameState.appUtil.getElapsedSeconds();
  return 0;
}


/**
 * On a change of day-of-month, logs the average of the three daily buckets and shifts them down
 * one day. It then adds the current segment to both totals. segmentStart is left at 0, so
 * startSegment must run before the next call or the whole elapsed clock is counted.
 */
public static int updateRetention() {
  int avgMinutes;
  if (lastDay != GameState.appUtil.getDayOfMonth()) {
    // Integer division twice: (3600 + 1800 + 900) / 3 = 2100 seconds, then / 60 = 35, logged as
    // Retention_35. Anything above 60 minutes is logged as 60.
    avgMinutes = (((playSecondsDayBefore + playSecondsYesterday) + playSecondsToday) / 3) / 60;
    if (avgMinutes > 60) {
      avgMinutes = 60;
    }
    GameState.cloudManager.logEvent("Retention_" + String.valueOf(avgMinutes));
    playSecondsDayBefore = playSecondsYesterday;
    playSecondsYesterday = playSecondsToday;
    playSecondsToday = 0;
    lastDay = GameState.appUtil.getDayOfMonth();
  }
  int sessionTime = GameState.appUtil.getElapsedSeconds() - segmentStart;
  totalPlayTime += sessionTime;
  playSecondsToday += sessionTime;
  segmentStart = 0;
  return 0;
}


/**
 * Creates a new device id and a name of "User" followed by the integer part of a random float, and
 * resets the clocks and day buckets. score is left unchanged.
 */
public static int initDefaults() {
  defaultDeviceId = AppUtil.generateUuid();
  defaultName = "User" + String.valueOf((int) RandomUtil.nextFloatUpTo(99.0f));
  segmentStart = GameState.appUtil.getElapsedSeconds();
  startTime = GameState.appUtil.getElapsedSeconds();
  lastDay = GameState.appUtil.getDayOfMonth();
  playSecondsToday = 0;
  playSecondsYesterday = 0;
  playSecondsDayBefore = 0;
  rateDialogCount = 0;
  languageCode = "";
  GameState.currentCredit = GameState.appUtil.getElapsedSeconds();
  GameState.requestCount = GameState.appUtil.getElapsedSeconds();
  lastScore = 0;
  return 0;
}


/**
 * Splits the whole string on every call. Positions past the end return the default, so a 20-field
 * string asked for index 25 yields defaultValue. A comma inside a text field would shift every
 * later index by one.
 */
public static String getSaveField(int fieldIndex, String defaultValue) {
  if (saveString.compareTo("") == 0) {
    return defaultValue;
  }
  String[] parts = StringUtil.split(saveString, ",");
  if (fieldIndex > StringUtil.lengthOf(parts) - 1) {
    return defaultValue;
  }
  return parts[fieldIndex];
}


/**
 * Restores every persisted field to its starting value and writes the result at once through
 * saveToPrefs. freshSaveCreated is set only after that write.
 */
public static int resetSave() {
  GameState.currentCredit = GameState.appUtil.getElapsedSeconds();
  GameState.requestCount = GameState.appUtil.getElapsedSeconds();
  startTime = GameState.appUtil.getElapsedSeconds();
  segmentStart = GameState.appUtil.getElapsedSeconds();
  elapsed = 0;
  totalPlayTime = 0;
  playSecondsToday = 0;
  playSecondsYesterday = 0;
  playSecondsDayBefore = 0;
  score = 1000;
  deviceId = defaultDeviceId;
  playerIcon = 0;
  playerName = defaultName;
  lastDay = GameState.appUtil.getDayOfMonth();
  rateDialogCount = 0;
  languageCode = "";
  GameState.savedSetting = 0;
  elapsed = 0;
  startTime = GameState.appUtil.getElapsedSeconds();
  extraValueB = 0;
  recentTransfers = "";
  GameEngine.musicVolumeSetting = 0.15f;
  GameEngine.enableSounds();
  GameEngine.enableMusic();
  GameState.settingsChanged = true;
  for (int i = 0; i < GameState.keyCount; i++) {
    GameState.emojiUnlocked[i] = 0;
  }
  for (int i = 0; i < GameState.messageGroupCount * GameState.messagesPerGroup; i++) {
    GameState.messageUnlocked[i] = 0;
  }
  for (int i = 0; i < GameState.iconCount; i++) {
    GameState.iconUnlocked[i] = 0;
  }
  wheelTimerStart = -1;
  scoreLimit = 1000;
  lastScore = 1000;
  scoreHistory = "";
  cloudAccount = "";
  saveSourceChosen = 0;
  badgeLog = "";
  saveToPrefs();
  GameState.freshSaveCreated = true;
  return 0;
}


/**
 * Restarts the startTime clock and, on a new day, clears only today's seconds without shifting the
 * older buckets. It then always writes locally; the cloud push also requires cloudSyncEnabled.
 */
public static void saveGame(String saveType, boolean isPeriodic) {
  if (busy) {
    return;
  }
  busy = true;
  elapsed = 0;
  startTime = GameState.appUtil.getElapsedSeconds();
  if (lastDay != GameState.appUtil.getDayOfMonth()) {
    playSecondsToday = 0;
    lastDay = GameState.appUtil.getDayOfMonth();
  }
  saveToPrefs();
  // at most every five minutes unless forced
  if ((Engine.getTimeMillis() - GameState.lastSaveTime > 300000 || isPeriodic) && GameState.cloudSyncEnabled) {
    GameState.saveState();
  }
  busy = false;
}


/**
 * Builds the string in the order loadSettings reads it, then encrypts it with the joined key and
 * stores it.
 */
public static int saveToPrefs() {
  GameApp.saveProfile();
  int soundFlag = 0;
  if (GameEngine.soundEnabled) {
    soundFlag = 1;
  }
  int musicFlag = 0;
  if (GameEngine.musicEnabled) {
    musicFlag = 1;
  }
  // Field order here must match indices 0-17 in loadSettings and the same line in buildSaveString;
  // a change to one needs the others too.
  saveString = String.valueOf(startTime) + "," + String.valueOf(lastDay) + "," + String.valueOf(score) + "," + deviceId + "," + playerName + "," + String.valueOf(playerIcon) + "," + String.valueOf(soundFlag) + "," + String.valueOf(musicFlag) + "," + String.valueOf(GameEngine.musicVolumeSetting) + "," + String.valueOf(totalPlayTime) + "," + String.valueOf(playSecondsToday) + "," + String.valueOf(playSecondsYesterday) + "," + String.valueOf(playSecondsDayBefore) + "," + String.valueOf(rateDialogCount) + "," + languageCode + "," + String.valueOf(GameState.savedSetting) + "," + String.valueOf(extraValueB) + "," + recentTransfers;
  for (int i = 18; i < 100; i++) {
    saveString += ",0";
  }
  String keyLine = "";
  for (int i = 0; i < GameState.keyCount; i++) {
    keyLine = keyLine + "," + String.valueOf(GameState.emojiUnlocked[i]);
  }
  saveString += keyLine;
  String cellLine = "";
  for (int i = 0; i < GameState.messageGroupCount * GameState.messagesPerGroup; i++) {
    cellLine = cellLine + "," + String.valueOf(GameState.messageUnlocked[i]);
  }
  saveString += cellLine;
  String weightLine = "";
  for (int i = 0; i < GameState.iconCount; i++) {
    weightLine = weightLine + "," + String.valueOf(GameState.iconUnlocked[i]);
  }
  // trimHistory runs before scoreHistory is appended, so the stored history already includes the
  // current score jump and is capped at 50 entries.
  trimHistory();
  saveString = saveString + weightLine + "," + String.valueOf(wheelTimerStart) + "," + String.valueOf(scoreLimit) + "," + scoreHistory + "," + cloudAccount + "," + String.valueOf(saveSourceChosen) + "," + GameState.defaultText + "," + badgeLog + "," + String.valueOf(RaceSetup.bank);
  GameState.appUtil.saveState(GameState.appUtil.encryptZipped(saveString, keyPrefix + keyPartA + keyPartB + keyPartC));
  return 0;
}


/**
 * Produces the same text as saveToPrefs and leaves it in saveString, but returns it without
 * encrypting or storing it. It skips trimHistory, so scoreLimit, lastScore and scoreHistory keep
 * their values.
 */
public static String buildSaveString() {
  GameApp.saveProfile();
  int soundFlag = 0;
  if (GameEngine.soundEnabled) {
    soundFlag = 1;
  }
  int musicFlag = 0;
  if (GameEngine.musicEnabled) {
    musicFlag = 1;
  }
  saveString = String.valueOf(startTime) + "," + String.valueOf(lastDay) + "," + String.valueOf(score) + "," + deviceId + "," + playerName + "," + String.valueOf(playerIcon) + "," + String.valueOf(soundFlag) + "," + String.valueOf(musicFlag) + "," + String.valueOf(GameEngine.musicVolumeSetting) + "," + String.valueOf(totalPlayTime) + "," + String.valueOf(playSecondsToday) + "," + String.valueOf(playSecondsYesterday) + "," + String.valueOf(playSecondsDayBefore) + "," + String.valueOf(rateDialogCount) + "," + languageCode + "," + String.valueOf(GameState.savedSetting) + "," + String.valueOf(extraValueB) + "," + recentTransfers;
  for (int i = 18; i < 100; i++) {
    saveString += ",0";
  }
  String keyLine = "";
  for (int i = 0; i < GameState.keyCount; i++) {
    keyLine = keyLine + "," + String.valueOf(GameState.emojiUnlocked[i]);
  }
  saveString += keyLine;
  String cellLine = "";
  for (int i = 0; i < GameState.messageGroupCount * GameState.messagesPerGroup; i++) {
    cellLine = cellLine + "," + String.valueOf(GameState.messageUnlocked[i]);
  }
  saveString += cellLine;
  String weightLine = "";
  for (int i = 0; i < GameState.iconCount; i++) {
    weightLine = weightLine + "," + String.valueOf(GameState.iconUnlocked[i]);
  }
  saveString = saveString + weightLine + "," + String.valueOf(wheelTimerStart) + "," + String.valueOf(scoreLimit) + "," + scoreHistory + "," + cloudAccount + "," + String.valueOf(saveSourceChosen) + "," + GameState.defaultText + "," + badgeLog + "," + String.valueOf(RaceSetup.bank);
  return saveString;
}


public static int trimHistory() {
  int previousScore = lastScore;
  scoreLimit = previousScore;
  // scoreLimit becomes the score at the previous trim. With previous 4000 and score 7000, the
  // delta of 3000 exceeds both 1000 and 2000, so "seconds:3000" is appended. With previous 10000
  // and score 14000, 4000 does not exceed 5000, so nothing is logged.
  int delta = score - previousScore;
  lastScore = score;
  // record large score jumps as "time:delta", keeping the last 50
  if (MathUtil.abs(delta) > 1000 && MathUtil.abs(delta) > scoreLimit / 2) {
    if (scoreHistory.compareTo("") == 0) {
      scoreHistory += String.valueOf(GameState.appUtil.getElapsedSeconds()) + ":" + String.valueOf(delta);
    } else {
      scoreHistory += "|" + String.valueOf(GameState.appUtil.getElapsedSeconds()) + ":" + String.valueOf(delta);
    }
  }
  String[] parts = StringUtil.split(scoreHistory, "|");
  if (StringUtil.lengthOf(parts) > 50) {
    scoreHistory = "";
    for (int i = 0; i < StringUtil.lengthOf(parts); i++) {
      // With 53 entries, indices 0-2 are dropped and 3-52 are joined again with "|".
      if (i >= StringUtil.lengthOf(parts) - 50) {
        if (scoreHistory.compareTo("") == 0) {
          scoreHistory += parts[i];
        } else {
          scoreHistory = scoreHistory + "|" + parts[i];
        }
      }
    }
  }
  return 0;
}

}
