/*
 * Holds the shared state of a coin-machine race betting game as static fields that screens, the
 * network client and the race setup all read and write, and provides the routines that act on that
 * state. initGlobals sets defaults and allocates every array from the counts it sets. initTheme
 * then overrides display settings, and loadAssets loads images, sounds, texts and price tables,
 * starts the first round and connects the session. During play, coins move from SaveData.score
 * into creditsLeft through useCredit, then from credits into per-lane bets through playSlot;
 * startRound applies the next round's values and drawHud draws the board from these arrays.
 * Separately, a fixed-size feed of social entries is kept in parallel arrays that the push methods
 * shift, and the highscore routines build a request, send it and parse the ranking reply into the
 * rank arrays.
 */
package com.ixdero.game;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Declared abstract and made only of static members, so it cannot be created directly and
 * everything is reached through the class name.
 */
abstract class GameState
{
    static int             rewardCount;
    static TextureRegion[] iconSet1Sprites;
    static int             starterCoins;
    /**
     * Millisecond stamp moved only by refreshTimer, either renewed after 3000 ms or set 6000 ms in
     * the past.
     */
    static int             lastInputTime;
    static int             raceFrame;
    static String          grantedText;
    static boolean         showSocketWarning;
    static TextureRegion   lockSprite;
    static String          starterPrice;
    static int             timerState;
    static int             raceDelay;
    static boolean         lastCoinOfferOpen;
    /**
     * Delay handed to scheduleNotification by exitGame; initGlobals sets 25200.
     */
    static int             refillDelay;
    static TextureRegion[] iconSet2Sprites;
    static String          starterTitle;
    static boolean         showTimer;
    static int             raceCountdown;
    static boolean         showConnectText;
    /**
     * Created in initGlobals; exitGame asks it for the notification permission before deciding
     * whether to close.
     */
    static NotificationHelper     notificationHelper;
    static Sound           insertCoinSound;
    static float           starterUsdPrice;
    /**
     * This player's bets per lane since the round began, 15 entries. playSlot and playSlotTimed
     * add one, startRound zeroes them, and drawHud adds them to slotBets.
     */
    static int[]           unsentBets;
    /**
     * Bets per lane at round start, parsed by startRound from nextBetTexts; drawHud shows slotBets
     * plus unsentBets minus laneOffsets.
     */
    static int[]           slotBets;
    static int             levelCount;
    static int             dayEndMs;
    static Sound           noCoinSound;
    /**
     * XML tree searched by getPriceByName; initGlobals sets it to null, and then every price
     * lookup returns 0.
     */
    static XmlDocument     levelData;
    /**
     * Credits inserted and not yet bet. useCredit and useCreditTimed add one per coin taken from
     * SaveData.score; each placed bet takes one away.
     */
    static int             creditsLeft;
    /**
     * Set to -470 by both initGlobals and startRound.
     */
    static int             spinCounter;
    static boolean         showPermissionDialog;
    static int             nightStartMs;
    static Sound           insertSound;
    static int             proCoins;
    /**
     * Fifteen per-lane counters that startRound sets back to 0 at every round.
     */
    static int[]           sentBets;
    static int             bonusTime;
    static boolean         showCloudPageInfo;
    static int             nightEndMs;
    static Sound           getCoinSound;
    static String          proPrice;
    /**
     * Subtracted from the credit figure drawHud shows; initGlobals starts it at 0.
     */
    static int             unshownCredit;
    /**
     * When positive, startRound sends win news through the session in online play.
     */
    static int             lastWinAmount;
    static boolean         showCloudPage;
    static int             minTime;
    static Sound           machineNoCoinSound;
    static String          proTitle;
    static boolean         rotatedLayout;
    /**
     * Turned on by useCreditTimed whenever the score is 0 or below, and off after a coin goes in.
     */
    static boolean         isHighlighted;
    static boolean         showCloudPageDelete;
    static Camera          mainCamera;
    static TextureRegion   freeCoinSprite;
    static float           proUsdPrice;
    static boolean         isTicking;
    static int             roundInputTime;
    static boolean         inputEnabled;
    /**
     * Stamp of the last interstitial; maybeShowAd waits interstitialGap times the ad scale factor
     * after it.
     */
    static int             interstitialTime;
    static TextureRegion   freeLastSprite;
    static int             masterCoins;
    static boolean         useLocalAds;
    /**
     * Five-row history of lane ranges; drawHud prints entry i of this array and recentHighLanes as
     * "low-high", with entry 4 on the top row and entry 0 on the bottom row.
     */
    static int[]           recentLowLanes;
    static boolean         chatEnabled;
    static int             lastAdShownTime;
    /**
     * Presses made with no credit. The fifth in a row stamps noCreditTime and restarts the count;
     * any press that finds credit resets it to 0.
     */
    static int             noCreditPresses;
    static String          masterPrice;
    static boolean         helpVisible;
    static int[]           recentHighLanes;
    static boolean         chatVisible;
    static int             localAdTime;
    static int[]           emojiUseCounts;
    static String          masterTitle;
    static boolean         historyVisible;
    /**
     * Payout shown beside each row of the lane history, with the same row order as recentLowLanes.
     */
    static int[]           recentPayouts;
    static int             lastHighscore;
    static int             lastBetSeconds;
    static int[]           topEmojis;
    static float           masterUsdPrice;
    static boolean         rankingVisible;
    static String[]        winnerLines;
    static boolean         uploadPending;
    static int             totalPlays;
    static int[]           emojiPrices;
    static int             gameCount;
    static boolean         profileVisible;
    static String          marqueeText;
    static boolean         uploadDone;
    static boolean         showErrorMsg;
    static int[]           messagePrices;
    /**
     * initGlobals sets it 585000 ms in the past, which is 15000 ms short of the 600000 held in
     * rewardInterval.
     */
    static int             lastRewardTime;
    static boolean         settingsVisible;
    static boolean         resultPending;
    static int             pageIndex;
    static String          languageName;
    static int[]           iconPrices;
    static int             rewardInterval;
    static boolean         shopVisible;
    static int             resultTimer;
    static int             pageCount;
    /**
     * Cap on the coins owed for time away, applied in loadAssets; initGlobals sets 50.
     */
    static int             maxOfflineCoins;
    /**
     * Length of every feed array, 20 from initGlobals. Each push drops the entry at queueSize - 1
     * to make room at index 0.
     */
    static int             queueSize;
    static int             interstitialGap;
    static boolean         newsVisible;
    static int             resultPage;
    /**
     * Start of the current 1000 ms blink cycle in drawHud; the first 500 ms of each cycle is the
     * visible or hidden half.
     */
    static int             hudBlinkTime;
    /**
     * Coins owed for time away, with offlineCoinsPending set by loadAssets when at least 3 are
     * owed.
     */
    static int             offlineCoins;
    /**
     * Feed table: index i of every queue array describes the same entry, with 0 the newest.
     * queueIds holds the sender's coin count, queueNames the sender id, queueLabels the sender
     * name and queueCounts the icon.
     */
    static int[]           queueIds;
    static int             bannerInterval;
    static int[]           ownLaneBets;
    static int             resultIndex;
    static String          noticeTitle;
    static boolean         offlineCoinsPending;
    static String[]        queueNames;
    /**
     * A value of 0 blocks showBannerOnce; initGlobals sets 1.
     */
    static int             adFrequency;
    static int             roundStartTime;
    static int             lastRefillTime;
    static String          noticeBody;
    /**
     * Colour table of 11 entries per channel, filled by initColors; drawHud uses entries 0, 3 and
     * 4.
     */
    static float[]         colorR;
    static String[]        queueLabels;
    static int             bannerMode;
    /**
     * Payout value per lane, parsed by startRound from nextPayoutTexts and drawn above each lane's
     * count, including values of 0.
     */
    static int[]           slotValues;
    static boolean         roundLocked;
    static String          noticeLink;
    static float[]         colorG;
    static int[]           queueCounts;
    static int             minPlayTimeForAds;
    static int             serverRetryCountdown;
    static boolean         roundPaused;
    /**
     * Number of ranking rows, 100 from initGlobals; readHighscores fills this many rows whatever
     * the reply length.
     */
    static int             rankRowCount;
    static float[]         colorB;
    static int[]           queueTypes;
    static float           bannerOffset;
    static int             serverRetryCount;
    /**
     * While positive, drawHud shows it in the spot otherwise used by freeCoinCount.
     */
    static int             pendingPayout;
    /**
     * Ranking name per row, set by readHighscores; rows past the reply get an empty string.
     */
    static String[]        rankNames;
    static int             phase;
    static String[]        queueTexts;
    static float           bannerScale;
    static int             inputCursor;
    static int             freeCoinCount;
    /**
     * 1 on the row whose id equals SaveData.deviceId, 0 on every other row.
     */
    static int[]           rankIsPlayer;
    static int             prevPhase;
    static String[]        queueDetails;
    static boolean         bannerVisible;
    static int             inputLength;
    static boolean         oddsLoaded;
    static int[]           rankIcons;
    static int             selectedIndex;
    static String[]        queueExtras;
    static boolean         bannerLoaded;
    static String          mutedChatIds;
    /**
     * Per-lane text that startRound turns into slotValues with parseIntSafe; at least 15 entries
     * are needed then.
     */
    static String[]        nextPayoutTexts;
    static String[]        rankScores;
    static boolean         readyToRace;
    static String[]        queueNotes;
    static int             bannerHeight;
    static String          mutedAskIds;
    static String[]        nextBetTexts;
    static int[]           machineAnimFrames;
    /**
     * Created in initGlobals and used for banners, interstitials and rewarded ads.
     */
    static AdManager       adManager;
    static boolean         raceRequested;
    static int[]           queueLevels;
    /**
     * When set, startRound tries an interstitial after each online round start; initGlobals sets
     * it true.
     */
    static boolean         isAutoPlay;
    static String          mutedGiveIds;
    /**
     * Jackpot for the coming round; startRound copies it into jackpot, which drawHud shows.
     */
    static int             pendingJackpot;
    static int[]           historyTotals;
    static GameCloudManager cloudManager;
    static boolean         payoutShown;
    static int[]           queueRanks;
    static int             localAdGap;
    /**
     * Set to queueSize, so 20 after initGlobals.
     */
    static int             messageCount;
    static int             jackpot;
    static int             historyCount;
    static AppUtil         appUtil;
    static boolean         helpShown;
    /**
     * Number of seat groups and per-machine entries, 10 from initGlobals; the seat arrays hold six
     * cells for each group.
     */
    static int             machineCount;
    /**
     * Set once by showBannerOnce so the banner reset happens a single time; initGlobals sets it
     * back to false.
     */
    static boolean         bannerShown;
    /**
     * Track position at which fallingHorse falls (RaceSetup or the server's KudaJatuhAt).
     */
    static int             fallPosition;
    /**
     * Bonus for the coming round, copied into bonus by startRound.
     */
    static int             pendingBonus;
    static String          configFileName;
    static String[]        skuIds;
    static boolean         coinShown;
    /**
     * Seat table of machineCount rows of six; setSeat writes one cell and clearSeats sets every
     * cell to -1 or empty.
     */
    static int[]           seatIcons;
    static int             sessionStartTime;
    /**
     * Stamp used by playSlotTimed, first to time the hold and then to space the repeated bets.
     */
    static int             lastAutoBetTime;
    static int             bonus;
    static String[]        skuTitles;
    static int             popupIndex;
    static String[]        seatNames;
    static int             bannerShownTime;
    /**
     * Set by playSlotTimed after a long enough hold; while set, each call can place a bet.
     */
    static boolean         autoBetActive;
    static int             pendingPrize;
    static String[]        skuPrices;
    static TextureRegion   betPageSprite;
    static int[]           seatMachines;
    static boolean         rewardPending;
    /**
     * Bets on the board this round: startRound starts it at the sum of prefilled bets and each bet
     * placed adds one.
     */
    static int             totalBets;
    static int             prize;
    static String[]        skuDescriptions;
    static TextureRegion   betResultPageSprite;
    static int[]           seatCoins;
    static boolean         rewardGranted;
    /**
     * Bets this player placed this round, zeroed by startRound.
     */
    static int             roundBetCount;
    /**
     * Credit for the coming round, copied into creditBase by startRound.
     */
    static int             pendingCredit;
    static String          currencyCode;
    static TextureRegion   bet1PageSprite;
    /**
     * Per-group counter, machineCount entries, zeroed with groupFlags by clearWinFlags.
     */
    static int[]           groupCounters;
    static int             lastRewardAdTime;
    /**
     * Lane that last hit the 100-bet cap, or -1; drawHud shows "Max" over it for 3000 ms after
     * maxedSlotTime.
     */
    static int             maxedSlot;
    static int             creditBase;
    static int             frameIndex;
    static TextureRegion   bet2PageSprite;
    static boolean[]       groupFlags;
    static boolean         chatOpen;
    static int             maxedSlotTime;
    static int             roundStartTick;
    static int             emojiCount;
    static TextureRegion   betResult1PageSprite;
    static TextureRegion[] machineStateSprites;
    static int             chatScroll;
    static int             noCreditTime;
    static boolean         chatLocked;
    /**
     * 1 marks an owned emoji; loadAssets marks the first ten.
     */
    static int[]           emojiUnlocked;
    static TextureRegion   insertCoinTextSprite;
    static boolean         machineStateReady;
    static int             chatCount;
    static int             roundTickTime;
    static int             chatCooldown;
    /**
     * Seventy groups of messagesPerGroup messages; together they size messageUnlocked and
     * messagePrices as 700 cells.
     */
    static int             messageGroupCount;
    static TextureRegion   continuousCoinSprite;
    static String          hostApp;
    static int             chatUnread;
    static int             roundTickCount;
    static boolean         reconnecting;
    static int             messagesPerGroup;
    /**
     * Counter used by useCreditTimed, counting down with each coin and put back to 20 when it
     * would drop below 2.
     */
    static int             coinRepeatCount;
    static String          hostDot;
    static boolean         menuOpen;
    static boolean         raceStarted;
    static int             reconnectCount;
    /**
     * 1 marks an owned message; loadAssets sets it for every cell whose price is 0.
     */
    static int[]           messageUnlocked;
    static TextureRegion   insertButtonPushedSprite;
    static String          hostBrandStart;
    static boolean         shopOpen;
    static boolean         raceLaunched;
    static int             reconnectLimit;
    /**
     * Number of icons, 160 from initGlobals, which sizes iconUnlocked and iconPrices.
     */
    static int             iconCount;
    /**
     * Per-lane amount subtracted from the count drawHud shows; loadAssets zeroes all 15 entries.
     */
    static int[]           laneOffsets;
    static String          hostBrandMiddle;
    static String          packageHead;
    /**
     * Per-horse arrays, six entries each in initGlobals.
     */
    static float[]         horseX;
    static int             reconnectSlot;
    static int[]           iconUnlocked;
    static TextureRegion[] coinFrames;
    static String          hostBrandEnd;
    static String          packageDomain;
    static float[]         horseY;
    static int             pingTime;
    static int             lastSaveTime;
    /**
     * loadAssets assigns one ParticleSystem to all six names, so they all refer to the same
     * object.
     */
    static ParticleSystem  coinParticles, overlay, winCounter, scoreShake, effectLayer, animQueue;
    static String          hostTldStart;
    static String          packageBrandStart;
    static float[]         horseSpeed;
    static int             pingCount;
    /**
     * Cloud switch read together with cloudAccountKey by saveState and sendPendingRecord.
     */
    static boolean         cloudSyncEnabled;
    static Sound           hitSound;
    static String          hostTldEnd;
    static String          packageBrandMiddle;
    static float[]         horseTarget;
    static boolean         pingPending;
    /**
     * Account key for cloud reads and writes; while it is empty, saveState and sendPendingRecord
     * do nothing.
     */
    static String          cloudAccountKey;
    static Sound           newOddSound;
    static TextureRegion   overlaySprite;
    static String          packageBrandEnd;
    static float[]         horseScale;
    static int             pingValue;
    /**
     * Screen in use: loadAssets and returnToLobby set 1, and returnToLobby calls leaveMachine only
     * when it is 2.
     */
    static int             activeScreen;
    static TextureRegion   hostSprite;
    static int             listLimit;
    static String          packageAppStart;
    static float[]         horseFrame;
    static int             syncTime;
    /**
     * Cleared by returnToLobby; while it is set, startRound sends no win news and skips the
     * interstitial check.
     */
    static boolean         isLocalPlay;
    static TextureRegion   hostHandSprite;
    static String[]        productIds;
    static String          packageAppEnd;
    static int             leadHorse;
    static int             syncCount;
    /**
     * Network client made by createSession; it stays null until then, and tickSession,
     * pushPlayerEntry and returnToLobby call it.
     */
    static GameClient      session;
    static TextureRegion   placeBetFirstSprite;
    static String[]        productTitles;
    /**
     * Built from the package pieces in initGlobals.
     */
    static String          packageName;
    static int             winnerHorse;
    static int             syncValue;
    static int             lobbyRoom;
    static TextureRegion   helpMessageSprite;
    static String[]        productPrices;
    static boolean         packageVerified;
    static float           cameraX;
    static boolean         syncPending;
    static int             lobbyPage;
    static TextureRegion   getCoinSprite;
    static int             purchaseCount;
    /**
     * Address for the next highscore request, rebuilt by buildHighscoreUrl before each send.
     */
    static String          highscoreUrl;
    static float           cameraY;
    static int             syncState;
    /**
     * -1 after initGlobals and 0 once loadAssets or startRound runs.
     */
    static int             machinePhase;
    static TextureRegion[] messageFrames;
    static int             purchaseCheckTime;
    static RequestHandle   highscoreRequest;
    static int             raceStep;
    static boolean         onlineReady;
    static int             lobbyScroll;
    static TextureRegion[] emojiFrames;
    static int             purchaseState;
    static boolean         highscorePending;
    static int             raceTick;
    static boolean         onlineActive;
    // Round and race phase. RaceSetup fills these offline and GameClient from the server online;
    // the machine screens read them.
    static int             bettingStartTime;
    /**
     * Winning box of the round, 0 to 14 (RaceSetup.winningSlot or the server's result).
     */
    static int             winningBox;
    static boolean         startRequested;
    static boolean         launchPending;
    static boolean         launchArmed;
    static boolean         raceBegun;
    static boolean         raceResultReady;
    static boolean         stateSaved;
    static boolean         bonusShown;
    static int             raceStage;
    static int             raceProgress;
    static int             laneStep;
    static int             raceDieOne;
    static int             raceDieTwo;
    static int             raceDieThree;
    static int             raceLength;
    static int             savedDieOne;
    static int             savedDieTwo;
    static int             savedDieThree;
    static int             savedRaceLength;
    /**
     * Seconds shown on the machine's countdown; 999999 while no countdown runs.
     */
    static int             secondsLeft;
    static int             seatedPlayers;
    static int             skipRequestTime;
    static int             thirdTipTime;
    static boolean         betsUnsent;
    // Race animation. The three split arrays hold, per lane, the track positions that end the
    // first, second and last section of the race.
    static float[]         firstSplit;
    static float[]         secondSplit;
    static float[]         finishTarget;
    static float[]         firstSpeed;
    static float[]         secondSpeed;
    static float[]         finalSpeed;
    /**
     * Lane that falls this race, or -1 for none; it falls once past fallPosition.
     */
    static int             fallingHorse;
    static int             swapTopTwo;
    static int             fallState;
    static int             riderAngle;
    static float           fallSpeedOffset;
    static int             firstPlace;
    static int             secondPlace;
    static int             creditValue;
    static boolean         raceOver;
    static int             soundLevel;
    static int             lastTickTime;
    static int             marqueeX;
    // Coin machine payout
    static int             roundWin;
    static int             pendingWin;
    static int             hitTotal;
    static int             coinsDropped;
    static int             stackLevel;
    static int             stackOffset;
    static int             dropSpeed;
    static boolean         coinsDropping;
    static boolean         transferPending;
    static boolean         roundOver;
    static boolean         roundEndHandled;
    static boolean         insertPending;
    static boolean         payoutReady;
    static boolean         loseRequested;
    static boolean         dropFinished;
    static int             insertTime;
    static int             lastIdleTime;
    static int             screenState;
    static int             idleState;
    /**
     * Time and place of the last tap on a machine's coin slot, this player's or another's.
     */
    static int             tapTime;
    static int             tapX;
    static int             tapY;
    static int             lastTapTime;
    /**
     * The same array as laneOffsets: bets of other players not yet shown on the board.
     */
    static int[]           scoreTable;
    static boolean         betPending;
    static int             lastSelectTime;
    static TextureRegion   bammSprite;
    static TextureRegion   backgroundImage;
    static TextureRegion   panelImage;
    static TextureRegion   noCreditsImage;
    static TextureRegion   creditsImage;
    static TextureRegion   panelSprite;
    static TextureRegion   flashSprite;
    static TextureRegion   insertHighlight;
    static TextureRegion   tipIconSprite;
    static TextureRegion   pointerSprite;
    static TextureRegion   bubbleSprite;
    static TextureRegion   bubbleTailSprite;
    // Server link state (GameClient)
    /**
     * Connection state: 0 connecting, 1 online, -1 no connection.
     */
    static int             connectionState;
    static int             lastCheckTime;
    static boolean         localServer;
    static boolean         reconnectRequested;
    static int             stateE0;
    static int             winLeader;
    static int             machineBetTotal;
    static int             betPhaseStartTime;
    static int             payoutPhaseStartTime;
    static int             stateG3;
    static int             stateV2;
    static int             stateP3;
    static int             tickZ;
    static boolean         flagB0;
    static boolean         flagC0;
    static boolean         flagD0;
    static boolean         flagJ4b;
    static boolean         flagO3;
    static boolean         flagT3;
    static int             version;
    static String          textL1;
    static String          textM1;
    static String          textN1;
    static String          textO1;
    static String          textP1;
    static String          textQ1;
    static String          textR1;
    // Social feed. These name the same arrays as the queue tables above (senderIds is queueNames,
    // senderNames queueLabels, avatarIndices queueCounts, messageTypes queueTypes, firstLines
    // queueTexts, secondLines queueDetails, recipientIds queueExtras, recipientNames queueNotes,
    // amounts queueLevels, senderCoins queueIds, responseStates queueRanks); SocialPage
    // reads them under these names.
    static String[]        senderIds;
    static String[]        senderNames;
    static int[]           avatarIndices;
    static int[]           messageTypes;
    static String[]        firstLines;
    static String[]        secondLines;
    static String[]        recipientIds;
    static String[]        recipientNames;
    static int[]           amounts;
    static int[]           senderCoins;
    static int[]           responseStates;
    static int             lastChatTime;
    static int             lastReactionTime;
    static int             lastSocialTouchTime;
    /**
     * Seconds left on the last cooldown checked by isOffCooldown, or 0 when none.
     */
    static int             cooldownSecondsLeft;
    static boolean         dialogOpen;
    static boolean         openPickEmoji;
    static boolean         openPickMessage;
    static boolean         openSocialInfo;
    static boolean         openHelpScreen;
    static boolean         openRateDialog;
    static boolean         openLostCoinWarning;
    static boolean         closePickEmoji;
    static boolean         closePickMessage;
    static boolean         closeSocialInfo;
    /**
     * Message category shown by the message picker, or -1 for the category grid.
     */
    static int             selectedPage;
    // Lobby, machines, settings and cloud
    static int[]           frameTimes;
    static boolean[]       newItemFlags;
    static int             newItemTime;
    /**
     * Machine state per lobby window, 0 to 2, as the server sends it.
     */
    static int[]           machineStates;
    static boolean         showLobbySocialInfo;
    static int             playStartTime;
    static boolean         payoutDone;
    static boolean         roundClosed;
    static String[]        locales;
    static boolean         pendingRecordSent;
    static boolean         signOutPending;
    static int             signOutRequestTime;
    static boolean         cloudConflict;
    static boolean         showUpdateDialog;
    static boolean         showRateDialog;
    static boolean         hideSocialInfo;
    static boolean         showLastCoinPage;
    static boolean         hideLastCoinPage;
    static boolean         lastCoinButtonLit;
    static boolean         profileTabOpened;
    static boolean         wheelRewardTaken;
    /**
     * Coins at which a running wheel timer is dropped; it starts when coins fall below 10.
     */
    static int             wheelResetCoins;
    static String          pendingCloudSave;
    static int             displayCounter;
    static int             accountStatus;
    static boolean         settingsChanged;
    /**
     * Number of emoji ownership flags in the save, the length of emojiUnlocked.
     */
    static int             keyCount;
    static int             savedSetting;
    static String          defaultText;
    static int             currentCredit;
    static int             requestCount;
    static boolean         freshSaveCreated;

    /**
     * Shows the timer and moves lastInputTime. With gracePeriod while readyToRace, the stamp is
     * put 6000 ms in the past; otherwise it is renewed only when more than 3000 ms old. Example: a
     * stamp of 10000 stays at 10000 when now is 12000 and becomes 14000 when now is 14000. Returns
     * 0.
     */
    public static int refreshTimer(boolean gracePeriod)
    {
        showTimer = true;
        if (gracePeriod && readyToRace)
            lastInputTime = Engine.getTimeMillis() - 6000;
        else if (Engine.getTimeMillis() - lastInputTime > 3000)
            lastInputTime = Engine.getTimeMillis();
        return 0;
    }

    /**
     * Asks cloudManager for the user record under cloudAccountKey, only when the key is not empty
     * and cloudSyncEnabled is true; otherwise the call does nothing.
     */
    public static void sendPendingRecord()
    {
        if (cloudAccountKey.compareTo("") != 0)
            if (cloudSyncEnabled)
                cloudManager.fetchUser(cloudAccountKey);
    }

    /**
     * Inserts an entry at the head of the queue, shifting older entries down one and dropping the
     * one at queueSize - 1. Type -1 takes its text from RaceTexts.activeMessages[messageGroup][messageIndex];
     * any other type leaves text and detail empty.
     */
    public static int pushBoardEntry(int coins, String senderId, String senderName, int icon,
                                     int messageGroup, int messageIndex, int type, String recipientId,
                                     String recipientName, int amount, int responseState)
    {
        // This loop must run from the tail toward the head, because copying forward would smear
        // entry 0 over the whole queue. Every queue array is shifted, so a new parallel array has
        // to be added here, in the other push methods and in clearFeed.
        for (int i = queueSize - 1; i >= 1; --i)
        {
            queueIds[i] = queueIds[i - 1];
            queueNames[i] = queueNames[i - 1];
            queueLabels[i] = queueLabels[i - 1];
            queueCounts[i] = queueCounts[i - 1];
            queueTypes[i] = queueTypes[i - 1];
            queueTexts[i] = queueTexts[i - 1];
            queueDetails[i] = queueDetails[i - 1];
            queueExtras[i] = queueExtras[i - 1];
            queueNotes[i] = queueNotes[i - 1];
            queueLevels[i] = queueLevels[i - 1];
            queueRanks[i] = queueRanks[i - 1];
        }
        queueIds[0] = coins;
        queueNames[0] = senderId;
        queueLabels[0] = senderName;
        queueCounts[0] = icon;
        queueTypes[0] = type;
        if (type == -1)
        {
            // Message indices must lie within the 70 by 10 activeMessages table set up in
            // initGlobals.
            String messageText = RaceTexts.activeMessages[messageGroup][messageIndex];
            // Splits the message at "|". With more than one part, the first becomes the entry text
            // and the second its detail, and any further parts are not stored. Without a "|", the
            // whole message is the text and the detail is empty.
            String[] parts = StringUtil.split(messageText, "|");
            if (StringUtil.lengthOf(parts) > 1)
            {
                queueTexts[0] = parts[0];
                queueDetails[0] = parts[1];
            }
            else
            {
                queueTexts[0] = messageText;
                queueDetails[0] = "";
            }
        }
        else
        {
            queueTexts[0] = "";
            queueDetails[0] = "";
        }
        // Recipient, amount and response state are stored whatever the type.
        queueExtras[0] = recipientId;
        queueNotes[0] = recipientName;
        queueLevels[0] = amount;
        queueRanks[0] = responseState;
        return 0;
    }

    /**
     * Inserts a type -2 entry. Its text is senderName followed by label 5 of RaceTexts.activeLabels
     * and its detail is label 4. Message fields and counters are cleared.
     */
    public static int pushEnterEntry(int coins, String senderId, String senderName, int icon)
    {
        for (int i = queueSize - 1; i >= 1; --i)
        {
            queueIds[i] = queueIds[i - 1];
            queueNames[i] = queueNames[i - 1];
            queueLabels[i] = queueLabels[i - 1];
            queueCounts[i] = queueCounts[i - 1];
            queueTypes[i] = queueTypes[i - 1];
            queueTexts[i] = queueTexts[i - 1];
            queueDetails[i] = queueDetails[i - 1];
            queueExtras[i] = queueExtras[i - 1];
            queueNotes[i] = queueNotes[i - 1];
            queueLevels[i] = queueLevels[i - 1];
            queueRanks[i] = queueRanks[i - 1];
        }
        queueIds[0] = coins;
        queueNames[0] = senderId;
        queueLabels[0] = senderName;
        queueCounts[0] = icon;
        queueTypes[0] = -2;
        // The label is appended right after the name with nothing between, so any space must be
        // part of the label.
        queueTexts[0] = queueLabels[0] + RaceTexts.activeLabels[5];
        queueDetails[0] = RaceTexts.activeLabels[4];
        queueExtras[0] = "";
        queueNotes[0] = "";
        queueLevels[0] = 0;
        queueRanks[0] = 0;
        return 0;
    }

    /**
     * Same layout as pushEnterEntry but with labels 3 and 2. Both use type -2, so only the text
     * tells them apart.
     */
    public static int pushLeaveEntry(int coins, String senderId, String senderName, int icon)
    {
        for (int i = queueSize - 1; i >= 1; --i)
        {
            queueIds[i] = queueIds[i - 1];
            queueNames[i] = queueNames[i - 1];
            queueLabels[i] = queueLabels[i - 1];
            queueCounts[i] = queueCounts[i - 1];
            queueTypes[i] = queueTypes[i - 1];
            queueTexts[i] = queueTexts[i - 1];
            queueDetails[i] = queueDetails[i - 1];
            queueExtras[i] = queueExtras[i - 1];
            queueNotes[i] = queueNotes[i - 1];
            queueLevels[i] = queueLevels[i - 1];
            queueRanks[i] = queueRanks[i - 1];
        }
        queueIds[0] = coins;
        queueNames[0] = senderId;
        queueLabels[0] = senderName;
        queueCounts[0] = icon;
        queueTypes[0] = -2;
        queueTexts[0] = queueLabels[0] + RaceTexts.activeLabels[3];
        queueDetails[0] = RaceTexts.activeLabels[2];
        queueExtras[0] = "";
        queueNotes[0] = "";
        queueLevels[0] = 0;
        queueRanks[0] = 0;
        return 0;
    }

    /**
     * Draws the betting board. winningLane is a lane index from 0 to 14, or -1 for none. When it
     * is set, that lane's count and value are hidden during the first 500 ms of each second, so
     * they blink. Always returns 0.
     */
    public static int drawHud(int winningLane)
    {
        // Restarts the blink cycle once more than 1000 ms have passed. Calls made during the first
        // 500 ms of a cycle get the blinking branch below, and later calls draw everything.
        if (Engine.getTimeMillis() - hudBlinkTime > 1000)
            hudBlinkTime = Engine.getTimeMillis();
        // Blinking "Max" marker over a lane that reached its bet limit
        if (maxedSlot != -1 && Engine.getTimeMillis() - maxedSlotTime < 3000 && Engine.getTimeMillis() - hudBlinkTime < 500)
        {
            GameEngine.graphics.setColor(colorR[3], colorG[3], colorB[3]);
            if (maxedSlot == 0)
                GameEngine.drawTextTransformed("Max", -275.0F, -145.0F, 0.8F, 0.8F, 1.0F, 0.0F);
            if (maxedSlot == 1)
                GameEngine.drawTextTransformed("Max", -181.0F, -145.0F, 0.8F, 0.8F, 1.0F, 0.0F);
            if (maxedSlot == 2)
                GameEngine.drawTextTransformed("Max", -87.0F, -145.0F, 0.8F, 0.8F, 1.0F, 0.0F);
            if (maxedSlot == 3)
                GameEngine.drawTextTransformed("Max", 7.0F, -145.0F, 0.8F, 0.8F, 1.0F, 0.0F);
            if (maxedSlot == 4)
                GameEngine.drawTextTransformed("Max", 101.0F, -145.0F, 0.8F, 0.8F, 1.0F, 0.0F);
            if (maxedSlot == 5)
                GameEngine.drawTextTransformed("Max", -275.0F, -96.0F, 0.8F, 0.8F, 1.0F, 0.0F);
            if (maxedSlot == 6)
                GameEngine.drawTextTransformed("Max", -181.0F, -96.0F, 0.8F, 0.8F, 1.0F, 0.0F);
            if (maxedSlot == 7)
                GameEngine.drawTextTransformed("Max", -87.0F, -96.0F, 0.8F, 0.8F, 1.0F, 0.0F);
            if (maxedSlot == 8)
                GameEngine.drawTextTransformed("Max", 7.0F, -96.0F, 0.8F, 0.8F, 1.0F, 0.0F);
            if (maxedSlot == 9)
                GameEngine.drawTextTransformed("Max", -275.0F, -47.0F, 0.8F, 0.8F, 1.0F, 0.0F);
            if (maxedSlot == 10)
                GameEngine.drawTextTransformed("Max", -181.0F, -47.0F, 0.8F, 0.8F, 1.0F, 0.0F);
            if (maxedSlot == 11)
                GameEngine.drawTextTransformed("Max", -87.0F, -47.0F, 0.8F, 0.8F, 1.0F, 0.0F);
            if (maxedSlot == 12)
                GameEngine.drawTextTransformed("Max", -275.0F, 2.0F, 0.8F, 0.8F, 1.0F, 0.0F);
            if (maxedSlot == 13)
                GameEngine.drawTextTransformed("Max", -181.0F, 2.0F, 0.8F, 0.8F, 1.0F, 0.0F);
            if (maxedSlot == 14)
                GameEngine.drawTextTransformed("Max", -275.0F, 51.0F, 0.8F, 0.8F, 1.0F, 0.0F);
        }
        // Lane counts are drawn in colour 0.
        GameEngine.graphics.setColor(colorR[0], colorG[0], colorB[0]);
        // A lane's count is slotBets + unsentBets - laneOffsets and is drawn only when positive.
        // Example: 3 prefilled, 2 placed this round and offset 0 shows "5"; a total of 0 or less
        // is skipped.
        if (Engine.getTimeMillis() - hudBlinkTime < 500 && winningLane != -1)
        {
            // Blinking half: each lane is drawn as in the other branch, except that the count of
            // the lane equal to winningLane is left out.
            int laneBets = slotBets[0];
            int ownBets = unsentBets[0];
            int laneOffset = laneOffsets[0];
            if (laneBets + ownBets - laneOffset > 0 && winningLane != 0)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -228.0F, -125.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[1];
            ownBets = unsentBets[1];
            laneOffset = laneOffsets[1];
            if (laneBets + ownBets - laneOffset > 0 && winningLane != 1)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -134.0F, -125.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[2];
            ownBets = unsentBets[2];
            laneOffset = laneOffsets[2];
            if (laneBets + ownBets - laneOffset > 0 && winningLane != 2)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -40.0F, -125.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[3];
            ownBets = unsentBets[3];
            laneOffset = laneOffsets[3];
            if (laneBets + ownBets - laneOffset > 0 && winningLane != 3)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), 54.0F, -125.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[4];
            ownBets = unsentBets[4];
            laneOffset = laneOffsets[4];
            if (laneBets + ownBets - laneOffset > 0 && winningLane != 4)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), 148.0F, -125.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[5];
            ownBets = unsentBets[5];
            laneOffset = laneOffsets[5];
            if (laneBets + ownBets - laneOffset > 0 && winningLane != 5)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -228.0F, -76.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[6];
            ownBets = unsentBets[6];
            laneOffset = laneOffsets[6];
            if (laneBets + ownBets - laneOffset > 0 && winningLane != 6)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -134.0F, -76.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[7];
            ownBets = unsentBets[7];
            laneOffset = laneOffsets[7];
            if (laneBets + ownBets - laneOffset > 0 && winningLane != 7)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -40.0F, -76.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[8];
            ownBets = unsentBets[8];
            laneOffset = laneOffsets[8];
            if (laneBets + ownBets - laneOffset > 0 && winningLane != 8)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), 54.0F, -76.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[9];
            ownBets = unsentBets[9];
            laneOffset = laneOffsets[9];
            if (laneBets + ownBets - laneOffset > 0 && winningLane != 9)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -228.0F, -27.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[10];
            ownBets = unsentBets[10];
            laneOffset = laneOffsets[10];
            if (laneBets + ownBets - laneOffset > 0 && winningLane != 10)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -134.0F, -27.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[11];
            ownBets = unsentBets[11];
            laneOffset = laneOffsets[11];
            if (laneBets + ownBets - laneOffset > 0 && winningLane != 11)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -40.0F, -27.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[12];
            ownBets = unsentBets[12];
            laneOffset = laneOffsets[12];
            if (laneBets + ownBets - laneOffset > 0 && winningLane != 12)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -228.0F, 22.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[13];
            ownBets = unsentBets[13];
            laneOffset = laneOffsets[13];
            if (laneBets + ownBets - laneOffset > 0 && winningLane != 13)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -134.0F, 22.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[14];
            ownBets = unsentBets[14];
            laneOffset = laneOffsets[14];
            if (laneBets + ownBets - laneOffset > 0 && winningLane != 14)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -228.0F, 71.0F, 1.4F, 1.15F, 1.0F, 0.0F);
        }
        else
        {
            // Used when the cycle is past 500 ms or no lane is winning, so every positive count is
            // drawn.
            int laneBets = slotBets[0];
            int ownBets = unsentBets[0];
            int laneOffset = laneOffsets[0];
            if (laneBets + ownBets - laneOffset > 0)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -228.0F, -125.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[1];
            ownBets = unsentBets[1];
            laneOffset = laneOffsets[1];
            if (laneBets + ownBets - laneOffset > 0)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -134.0F, -125.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[2];
            ownBets = unsentBets[2];
            laneOffset = laneOffsets[2];
            if (laneBets + ownBets - laneOffset > 0)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -40.0F, -125.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[3];
            ownBets = unsentBets[3];
            laneOffset = laneOffsets[3];
            if (laneBets + ownBets - laneOffset > 0)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), 54.0F, -125.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[4];
            ownBets = unsentBets[4];
            laneOffset = laneOffsets[4];
            if (laneBets + ownBets - laneOffset > 0)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), 148.0F, -125.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[5];
            ownBets = unsentBets[5];
            laneOffset = laneOffsets[5];
            if (laneBets + ownBets - laneOffset > 0)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -228.0F, -76.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[6];
            ownBets = unsentBets[6];
            laneOffset = laneOffsets[6];
            if (laneBets + ownBets - laneOffset > 0)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -134.0F, -76.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[7];
            ownBets = unsentBets[7];
            laneOffset = laneOffsets[7];
            if (laneBets + ownBets - laneOffset > 0)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -40.0F, -76.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[8];
            ownBets = unsentBets[8];
            laneOffset = laneOffsets[8];
            if (laneBets + ownBets - laneOffset > 0)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), 54.0F, -76.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[9];
            ownBets = unsentBets[9];
            laneOffset = laneOffsets[9];
            if (laneBets + ownBets - laneOffset > 0)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -228.0F, -27.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[10];
            ownBets = unsentBets[10];
            laneOffset = laneOffsets[10];
            if (laneBets + ownBets - laneOffset > 0)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -134.0F, -27.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[11];
            ownBets = unsentBets[11];
            laneOffset = laneOffsets[11];
            if (laneBets + ownBets - laneOffset > 0)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -40.0F, -27.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[12];
            ownBets = unsentBets[12];
            laneOffset = laneOffsets[12];
            if (laneBets + ownBets - laneOffset > 0)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -228.0F, 22.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[13];
            ownBets = unsentBets[13];
            laneOffset = laneOffsets[13];
            if (laneBets + ownBets - laneOffset > 0)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -134.0F, 22.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            laneBets = slotBets[14];
            ownBets = unsentBets[14];
            laneOffset = laneOffsets[14];
            if (laneBets + ownBets - laneOffset > 0)
                GameEngine.drawTextTransformed(String.valueOf(laneBets + ownBets - laneOffset), -228.0F, 71.0F, 1.4F, 1.15F, 1.0F, 0.0F);
        }
        GameEngine.graphics.setColor(colorR[3], colorG[3], colorB[3]);
        // Lane values sit 22 units above each count and use colour 3. Unlike counts, a value of 0
        // is still drawn.
        if (Engine.getTimeMillis() - hudBlinkTime < 500 && winningLane != -1)
        {
            if (winningLane != 0)
                GameEngine.drawTextTransformed(String.valueOf(slotValues[0]), -228.0F, -147.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            if (winningLane != 1)
                GameEngine.drawTextTransformed(String.valueOf(slotValues[1]), -134.0F, -147.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            if (winningLane != 2)
                GameEngine.drawTextTransformed(String.valueOf(slotValues[2]), -40.0F, -147.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            if (winningLane != 3)
                GameEngine.drawTextTransformed(String.valueOf(slotValues[3]), 54.0F, -147.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            if (winningLane != 4)
                GameEngine.drawTextTransformed(String.valueOf(slotValues[4]), 148.0F, -147.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            if (winningLane != 5)
                GameEngine.drawTextTransformed(String.valueOf(slotValues[5]), -228.0F, -98.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            if (winningLane != 6)
                GameEngine.drawTextTransformed(String.valueOf(slotValues[6]), -134.0F, -98.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            if (winningLane != 7)
                GameEngine.drawTextTransformed(String.valueOf(slotValues[7]), -40.0F, -98.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            if (winningLane != 8)
                GameEngine.drawTextTransformed(String.valueOf(slotValues[8]), 54.0F, -98.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            if (winningLane != 9)
                GameEngine.drawTextTransformed(String.valueOf(slotValues[9]), -228.0F, -49.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            if (winningLane != 10)
                GameEngine.drawTextTransformed(String.valueOf(slotValues[10]), -134.0F, -49.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            if (winningLane != 11)
                GameEngine.drawTextTransformed(String.valueOf(slotValues[11]), -40.0F, -49.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            if (winningLane != 12)
                GameEngine.drawTextTransformed(String.valueOf(slotValues[12]), -228.0F, 0.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            if (winningLane != 13)
                GameEngine.drawTextTransformed(String.valueOf(slotValues[13]), -134.0F, 0.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            if (winningLane != 14)
                GameEngine.drawTextTransformed(String.valueOf(slotValues[14]), -228.0F, 49.0F, 1.4F, 1.15F, 1.0F, 0.0F);
        }
        else
        {
            // Every lane value is drawn here, with the same positions as the branch above.
            GameEngine.drawTextTransformed(String.valueOf(slotValues[0]), -228.0F, -147.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            GameEngine.drawTextTransformed(String.valueOf(slotValues[1]), -134.0F, -147.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            GameEngine.drawTextTransformed(String.valueOf(slotValues[2]), -40.0F, -147.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            GameEngine.drawTextTransformed(String.valueOf(slotValues[3]), 54.0F, -147.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            GameEngine.drawTextTransformed(String.valueOf(slotValues[4]), 148.0F, -147.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            GameEngine.drawTextTransformed(String.valueOf(slotValues[5]), -228.0F, -98.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            GameEngine.drawTextTransformed(String.valueOf(slotValues[6]), -134.0F, -98.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            GameEngine.drawTextTransformed(String.valueOf(slotValues[7]), -40.0F, -98.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            GameEngine.drawTextTransformed(String.valueOf(slotValues[8]), 54.0F, -98.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            GameEngine.drawTextTransformed(String.valueOf(slotValues[9]), -228.0F, -49.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            GameEngine.drawTextTransformed(String.valueOf(slotValues[10]), -134.0F, -49.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            GameEngine.drawTextTransformed(String.valueOf(slotValues[11]), -40.0F, -49.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            GameEngine.drawTextTransformed(String.valueOf(slotValues[12]), -228.0F, 0.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            GameEngine.drawTextTransformed(String.valueOf(slotValues[13]), -134.0F, 0.0F, 1.4F, 1.15F, 1.0F, 0.0F);
            GameEngine.drawTextTransformed(String.valueOf(slotValues[14]), -228.0F, 49.0F, 1.4F, 1.15F, 1.0F, 0.0F);
        }
        // Jackpot, bonus and prize are drawn in one column at x 120, at y 26, 51 and 76, in
        // colours 4, 0 and 3.
        GameEngine.graphics.setColor(colorR[4], colorG[4], colorB[4]);
        GameEngine.drawTextTransformed(String.valueOf(jackpot), 120.0F, 26.0F, 1.4F, 1.1F, 0.5F, 0.0F);
        GameEngine.graphics.setColor(colorR[0], colorG[0], colorB[0]);
        GameEngine.drawTextTransformed(String.valueOf(bonus), 120.0F, 51.0F, 1.4F, 1.1F, 0.5F, 0.0F);
        GameEngine.graphics.setColor(colorR[3], colorG[3], colorB[3]);
        GameEngine.drawTextTransformed(String.valueOf(prize), 120.0F, 76.0F, 1.4F, 1.1F, 0.5F, 0.0F);
        // One spot shows either the payout in progress or, when none is pending, the free coin
        // count.
        if (pendingPayout > 0)
            GameEngine.drawTextTransformed(String.valueOf(pendingPayout), -201.0F, 185.0F, 1.4F, 1.15F, 1.0F, 0.0F);
        else
            GameEngine.drawTextTransformed(String.valueOf(freeCoinCount), -201.0F, 185.0F, 1.4F, 1.15F, 1.0F, 0.0F);
        // Shown credit is the round's base credit plus coins inserted, minus unshownCredit. Example:
        // creditBase 40, creditsLeft 5 and unshownCredit 0 show 45.
        GameEngine.drawTextTransformed(String.valueOf(creditBase + creditsLeft - unshownCredit), 314.0F, 185.0F, 1.4F, 1.15F, 1.0F, 0.0F);
        // Lane history in white, one row per entry, 60 units apart in y, from index 4 at y -146
        // down to index 0 at y 94.
        GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
        GameEngine.drawTextTransformed(String.valueOf(recentLowLanes[4]) + "-" + String.valueOf(recentHighLanes[4]), 178.0F, -146.0F, 1.4F, 1.15F, 0.0F, 0.0F);
        GameEngine.drawTextTransformed(String.valueOf(recentLowLanes[3]) + "-" + String.valueOf(recentHighLanes[3]), 178.0F, -86.0F, 1.4F, 1.15F, 0.0F, 0.0F);
        GameEngine.drawTextTransformed(String.valueOf(recentLowLanes[2]) + "-" + String.valueOf(recentHighLanes[2]), 178.0F, -26.0F, 1.4F, 1.15F, 0.0F, 0.0F);
        GameEngine.drawTextTransformed(String.valueOf(recentLowLanes[1]) + "-" + String.valueOf(recentHighLanes[1]), 178.0F, 34.0F, 1.4F, 1.15F, 0.0F, 0.0F);
        GameEngine.drawTextTransformed(String.valueOf(recentLowLanes[0]) + "-" + String.valueOf(recentHighLanes[0]), 178.0F, 94.0F, 1.4F, 1.15F, 0.0F, 0.0F);
        GameEngine.graphics.setColor(colorR[3], colorG[3], colorB[3]);
        // Payouts in colour 3, on the same rows as the lane history beside them.
        GameEngine.drawTextTransformed(String.valueOf(recentPayouts[4]), 343.0F, -146.0F, 1.4F, 1.15F, 1.0F, 0.0F);
        GameEngine.drawTextTransformed(String.valueOf(recentPayouts[3]), 343.0F, -86.0F, 1.4F, 1.15F, 1.0F, 0.0F);
        GameEngine.drawTextTransformed(String.valueOf(recentPayouts[2]), 343.0F, -26.0F, 1.4F, 1.15F, 1.0F, 0.0F);
        GameEngine.drawTextTransformed(String.valueOf(recentPayouts[1]), 343.0F, 34.0F, 1.4F, 1.15F, 1.0F, 0.0F);
        GameEngine.drawTextTransformed(String.valueOf(recentPayouts[0]), 343.0F, 94.0F, 1.4F, 1.15F, 1.0F, 0.0F);
        return 0;
    }

    /**
     * Clears the seat table and then the per-group counters and flags. Both steps need the arrays
     * allocated by initGlobals. Returns 0.
     */
    public static int resetEffects()
    {
        clearSeats();
        clearWinFlags();
        return 0;
    }

    /**
     * Empties every feed entry: coins, icon and type become -1, strings become empty, and amount
     * and response become 0. The social alias arrays are the same objects, so they are emptied as
     * well.
     */
    public static int clearFeed()
    {
        for (int index = 0; index < queueSize; ++index)
        {
            queueIds[index] = -1;
            queueNames[index] = "";
            queueLabels[index] = "";
            queueCounts[index] = -1;
            queueTypes[index] = -1;
            queueTexts[index] = "";
            queueDetails[index] = "";
            queueExtras[index] = "";
            queueNotes[index] = "";
            queueLevels[index] = 0;
            queueRanks[index] = 0;
        }
        return 0;
    }

    /**
     * Works like pushBoardEntry, but the sender fields come from SaveData, the response state is
     * 0, and the new head entry is also sent through session.sendSocial. The group and index are
     * sent as numbers, not as the resolved text, so session must exist before this call.
     */
    public static int pushPlayerEntry(int messageGroup, int messageIndex, int type, String recipientId, String recipientName, int amount)
    {
        for (int i = queueSize - 1; i >= 1; --i)
        {
            queueIds[i] = queueIds[i - 1];
            queueNames[i] = queueNames[i - 1];
            queueLabels[i] = queueLabels[i - 1];
            queueCounts[i] = queueCounts[i - 1];
            queueTypes[i] = queueTypes[i - 1];
            queueTexts[i] = queueTexts[i - 1];
            queueDetails[i] = queueDetails[i - 1];
            queueExtras[i] = queueExtras[i - 1];
            queueNotes[i] = queueNotes[i - 1];
            queueLevels[i] = queueLevels[i - 1];
            queueRanks[i] = queueRanks[i - 1];
        }
        queueIds[0] = SaveData.score;
        queueNames[0] = SaveData.deviceId;
        queueLabels[0] = SaveData.playerName;
        queueCounts[0] = SaveData.playerIcon;
        queueTypes[0] = type;
        if (type == -1)
        {
            String messageText = RaceTexts.activeMessages[messageGroup][messageIndex];
            String[] parts = StringUtil.split(messageText, "|");
            if (StringUtil.lengthOf(parts) > 1)
            {
                queueTexts[0] = parts[0];
                queueDetails[0] = parts[1];
            }
            else
            {
                queueTexts[0] = messageText;
                queueDetails[0] = "";
            }
        }
        else
        {
            queueTexts[0] = "";
            queueDetails[0] = "";
        }
        queueExtras[0] = recipientId;
        queueNotes[0] = recipientName;
        queueLevels[0] = amount;
        queueRanks[0] = 0;
        // The stored head fields are passed to sendSocial, except for recipientName, which is
        // passed as the parameter itself.
        session.sendSocial(queueNames[0], queueLabels[0], queueCounts[0], queueTypes[0], messageGroup, messageIndex, queueExtras[0], recipientName, queueLevels[0]);
        return 0;
    }

    /**
     * Resets the banner once: only when adFrequency is non-zero and bannerShown is false. It
     * stamps bannerShownTime and then blocks later calls until bannerShown is cleared. Returns 0.
     */
    public static int showBannerOnce()
    {
        if (adFrequency != 0 && !bannerShown)
        {
            bannerShownTime = Engine.getTimeMillis();
            bannerShown = true;
            adManager.resetBanner(true);
        }
        return 0;
    }

    /**
     * Inserts a type -3 entry whose text is the first six characters of senderName plus the win
     * amount. Example: "ABCDEFGH" and 250 give "ABCDEF WIN 250 COIN".
     */
    public static int pushWinCoinEntry(int coins, String senderId, String senderName, int icon, int amount)
    {
        for (int i = queueSize - 1; i >= 1; --i)
        {
            queueIds[i] = queueIds[i - 1];
            queueNames[i] = queueNames[i - 1];
            queueLabels[i] = queueLabels[i - 1];
            queueCounts[i] = queueCounts[i - 1];
            queueTypes[i] = queueTypes[i - 1];
            queueTexts[i] = queueTexts[i - 1];
            queueDetails[i] = queueDetails[i - 1];
            queueExtras[i] = queueExtras[i - 1];
            queueNotes[i] = queueNotes[i - 1];
            queueLevels[i] = queueLevels[i - 1];
            queueRanks[i] = queueRanks[i - 1];
        }
        queueIds[0] = coins;
        queueNames[0] = senderId;
        queueLabels[0] = senderName;
        queueCounts[0] = icon;
        queueTypes[0] = -3;
        queueTexts[0] = StringUtil.substringRange(senderName, 0, 6) + " WIN " + String.valueOf(amount) + " COIN";
        queueDetails[0] = "";
        queueExtras[0] = "";
        queueNotes[0] = "";
        queueLevels[0] = 0;
        queueRanks[0] = 0;
        return 0;
    }

    /**
     * Lower-cases name and returns the parsed payload of the first top-level levelData element
     * whose name matches exactly. The comparison is case-sensitive, so element names must be lower
     * case to match. Returns 0 when levelData is null or nothing matches, and parseRate treats 0
     * as having no reference.
     */
    public static float getPriceByName(String name)
    {
        if (levelData == null)
            return 0.0F;
        // A null name would fail here, because toLowerCase is called on it without a check.
        String lowerName = name.toLowerCase();
        NodeIterator children = levelData.getRoot().getChildren();
        while (children.hasNext())
        {
            XmlElement element = children.next();
            if (element.getName().compareTo(lowerName) == 0)
                return appUtil.parseFloatSafe(element.getPayload().getValue());
        }
        return 0.0F;
    }

    /**
     * Adds the player's query to highscoreUrl only when the score is more than 50 above
     * lastHighscore and a player name is set. lastHighscore then takes the current score. Example:
     * with lastHighscore 100, a score of 151 builds the full query and stores 151, while 150
     * leaves the bare page address. Returns 0.
     */
    public static int buildHighscoreUrl()
    {
        if (SaveData.score > lastHighscore + 50)
        {
            if (SaveData.playerName.compareTo("") != 0)
            {
                lastHighscore = SaveData.score;
                // The score text is passed through expandDigits and then through Base64Encoder
                // with the flags and width shown; the id and name are percent-encoded by
                // encodeParam.
                String expandedScore = expandDigits(String.valueOf(lastHighscore));
                highscoreUrl = "https://scores.example/coinderby/highscore.php?ic=" + String.valueOf(SaveData.playerIcon) + "&id=" + encodeParam(SaveData.deviceId) + "&name=" + encodeParam(SaveData.playerName) + "&score=" + Base64Encoder.encodeBase64Text(expandedScore, true, false, 80);
            }
            else
                highscoreUrl = "https://scores.example/coinderby/highscore.php";
        }
        else
            highscoreUrl = "https://scores.example/coinderby/highscore.php";
        return 0;
    }

    /**
     * Sends highscoreUrl as buildHighscoreUrl leaves it (the score goes up in its query, when it
     * has one) and asks for the ranking, which the reply fills in; one request at a time. The
     * system property "highscore.server" (host:port) takes the place of the URL's host, and the
     * request then goes out as plain http.
     */
    public static int requestHighscores()
    {
        // Only one request at a time: while a reply is awaited, calls return at once, and
        // readHighscores clears the flag.
        if (highscorePending)
            return 0;
        buildHighscoreUrl();
        String url = highscoreUrl;
        String server = System.getProperty("highscore.server");
        if (server != null)
            url = "http://" + server + url.substring(url.indexOf('/', url.indexOf("//") + 2));
        highscorePending = true;
        // GET with a limit of 10000; the callback hands the response text to readHighscores.
        highscoreRequest = new RequestHandle().start(url, "GET", item -> readHighscores(item.getResponse()), 10000);
        highscoreRequest.send();
        return 0;
    }

    /**
     * The ranking reply: one row per line, best first, "id,icon,name,score". Rows past the reply
     * are emptied, and the player's own row (id = SaveData.deviceId) is marked in rankIsPlayer. An
     * empty reply (the request failed) leaves the rows as they were.
     */
    public static void readHighscores(String reply)
    {
        // Cleared first, so an empty or failed reply still lets the next request go out.
        highscorePending = false;
        if (reply.compareTo("") == 0)
            return;
        String[] rows = StringUtil.split(reply, "\n");
        for (int row = 0; row < rankRowCount; row++)
        {
            // Rows past the reply and rows with fewer than four fields are stored as empty: icon
            // 0, empty name and score, and not the player. Example: "x7,3,Name,500" fills a row,
            // while "x7,3,Name" empties it.
            String[] fields = row < rows.length ? StringUtil.split(rows[row], ",") : new String[0];
            boolean filled = fields.length >= 4;
            // Only the id field decides the player's own row, so more than one row can carry the
            // flag if the id appears more than once.
            rankIsPlayer[row] = filled && fields[0].compareTo(SaveData.deviceId) == 0 ? 1 : 0;
            rankIcons[row] = filled ? appUtil.parseIntSafe(fields[1]) : 0;
            rankNames[row] = filled ? fields[2] : "";
            rankScores[row] = filled ? fields[3] : "";
        }
    }

    // Percent-encodes a query parameter value; null is kept as the text "null"
    private static String encodeParam(String value)
    {
        if (value == null)
            return "null";
        try
        {
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // Java platforms are required to support UTF-8, so the raw value is returned here only
            // if that requirement were not met.
            return value;
        }
    }

    /**
     * Advances the client by one step; createSession must have run first, or session is null.
     * Returns 0.
     */
    public static int tickSession()
    {
        session.tick();
        return 0;
    }

    /**
     * Puts every shared field, along with many engine, UI and setup statics, into its starting
     * state, and allocates the arrays sized by counts set in the same method. Must run before
     * loadAssets and before any method that indexes these arrays; initTheme then overrides some
     * display settings. Returns 0.
     */
    public static int initGlobals()
    {
        GameEngine.designWidth = 740.0F;
        GameEngine.designHeight = 1280.0F;
        GameEngine.introUpdateRate = 40.0F;
        GameEngine.smoothFonts = false;
        GameEngine.loadBarWidth = 200.0F;
        GameEngine.loadBarY = 300.0F;
        GameEngine.keyboardImage = "keyboard1.png";
        GameEngine.keyboardShiftImage = "keyboard2.png";
        Engine.viewListener = null;
        Engine.engineDelegate = null;
        Engine.platform = Platform.create();
        TextureLoader.graphicsDevice = null;
        TextureLoader.textureCache = new TextureCache().create();
        SpriteSheet.loadFlags = 0;
        AudioSystem.audioDevice = null;
        Input.inputState = null;
        Engine.screenWidth = 0;
        Engine.screenHeight = 0;
        Engine.screenMode = 0;
        Engine.screenFlags = 0;
        Engine.animations = new Size[0];
        Engine.currentAnimation = null;
        TextureLoader.overlayRegion = null;
        adManager = new AdManager();
        // The device id starts empty; pushPlayerEntry and readHighscores later compare or send
        // SaveData.deviceId.
        SaveData.deviceId = "";
        cloudManager = new GameCloudManager();
        // The cloud database, analytics and sign-in start with the app; accountStatus 1 lets the
        // settings page offer the cloud buttons.
        cloudManager.init();
        accountStatus = 1;
        SaveData.lastDay = 0;
        appUtil = new AppUtil();
        SaveData.playSecondsDayBefore = 0;
        SaveData.playSecondsYesterday = 0;
        SaveData.playSecondsToday = 0;
        SaveData.segmentStart = 0;
        SaveData.totalPlayTime = 0;
        SaveData.busy = false;
        SaveData.elapsed = 0;
        SaveData.startTime = 0;
        skuIds = StringUtil.emptyStringArray;
        skuTitles = StringUtil.emptyStringArray;
        skuPrices = StringUtil.emptyStringArray;
        skuDescriptions = StringUtil.emptyStringArray;
        currencyCode = "";
        GameEngine.autoScale = true;
        GameEngine.keepAspect = true;
        SaveData.score = 0;
        SaveData.playerName = "";
        SaveData.playerIcon = 0;
        GameEngine.keyboardAlpha = 0.4F;
        SaveData.extraName = "";
        SaveData.rateDialogCount = 0;
        SaveData.languageCode = "";
        frameIndex = 0;
        SaveData.extraValueB = 0;
        SaveData.recentTransfers = "";
        // emojiCount and keyCount must match, since keyCount is documented as the length of
        // emojiUnlocked, which is allocated from the literal 140 here.
        emojiCount = 140;
        emojiUnlocked = new int[140];
        keyCount = 140;
        messageGroupCount = 70;
        messagesPerGroup = 10;
        messageUnlocked = new int[messageGroupCount * messagesPerGroup];
        iconCount = 160;
        iconUnlocked = new int[iconCount];
        SaveData.lastScore = 0;
        SaveData.scoreLimit = 0;
        SaveData.scoreHistory = "";
        SaveData.wheelTimerStart = 0;
        SaveData.cloudAccount = "";
        SaveData.saveSourceChosen = 0;
        SaveData.badgeLog = "";
        RaceSetup.bank = 100;
        SaveData.keyPrefix = "KEY_PREFIX";
        SaveData.keyPartA = "KEY_PART_A";
        SaveData.keyPartB = "KEY_PART_B";
        SaveData.keyPartC = "KEY_PART_C";
        lastSaveTime = 0;
        cloudSyncEnabled = true;
        cloudAccountKey = "";
        pendingRecordSent = false;
        signOutPending = false;
        cloudConflict = false;
        activeScreen = 0;
        isLocalPlay = false;
        session = null;
        lobbyRoom = 0;
        lobbyPage = 0;
        machinePhase = -1;
        lobbyScroll = 0;
        JsonString.emptyValue = new JsonString().setValue("");
        JsonNumber.zeroValue = new JsonNumber().setValue("0");
        JsonBoolean.trueValue = new JsonBoolean().setValue(true);
        JsonBoolean.falseValue = new JsonBoolean().setValue(false);
        JsonNull.instance = new JsonNull().build();
        rewardCount = 0;
        showSocketWarning = false;
        // 198 label slots, the same count loadLanguage copies; the entries stay in their starting
        // state until loadLanguage fills them from a language table.
        RaceTexts.activeLabels = StringUtil.newStringArray(198);
        refillDelay = 25200;
        notificationHelper = new NotificationHelper();
        NotificationHelper.createDefaultChannel();
        dayEndMs = 36000;
        nightStartMs = 82800;
        nightEndMs = 255600;
        GameEngine.ready = false;
        minTime = -9999999;
        mainCamera = null;
        // All three ad stamps start at now, so the first interstitial from either route waits a
        // full gap.
        interstitialTime = Engine.getTimeMillis();
        lastAdShownTime = Engine.getTimeMillis();
        localAdTime = Engine.getTimeMillis();
        lastBetSeconds = 0;
        totalPlays = 0;
        SaveData.statusMessage = "";
        SaveData.statusDetail = "";
        showErrorMsg = false;
        languageName = "Language: ENGLISH";
        wheelResetCoins = 10;
        maxOfflineCoins = 50;
        offlineCoins = 0;
        offlineCoinsPending = false;
        Engine.lastUpdateRate = 0;
        GameEngine.screenScaleX = 0.0F;
        GameEngine.screenScaleY = 0.0F;
        Defaults.initialized = false;
        Defaults.defaultBlend = 0;
        Defaults.defaultDepth = 0;
        Defaults.defaultCull = 0;
        Defaults.defaultColors = new int[16];
        Defaults.defaultFlags = 0;
        Defaults.defaultLabel = "";
        IntTable.values = new int[16];
        Defaults.defaultTexture = null;
        Defaults.defaultBuffer = null;
        Defaults.defaultMatrixA = null;
        Defaults.defaultMatrixB = null;
        Defaults.defaultMatrixC = null;
        Defaults.defaultMatrixD = null;
        TextureRegion.filterMask = 15631;
        Texture.sourceTexture = null;
        Texture.textureData = new TextureData().create();
        Defaults.defaultMatrixE = null;
        Defaults.identityMatrix = Matrices.create();
        GraphicsContext.activeContext = null;
        Defaults.defaultShader = null;
        Defaults.defaultMode = 0;
        Defaults.defaultTarget = null;
        Defaults.projectionMatrix = Matrices.create();
        Defaults.viewMatrix = Matrices.create();
        Defaults.ambientColor = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
        Defaults.diffuseColor = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
        Defaults.specularColor = new float[]{0.0F, 0.0F, 0.0F, 0.0F};
        Defaults.emissiveColor = new float[]{0.0F, 0.0F, 0.0F, 1.0F};
        Defaults.boneMatrices = new float[16];
        Defaults.tempMatrix = new float[16];
        Defaults.fallbackShader = null;
        Defaults.defaultIndex = -1;
        ShaderProvider.providerInstance = null;
        Defaults.defaultProvider = new ShaderProvider().create();
        Defaults.defaultSpawn = new SpawnConfig().configure();
        FloatBuffer.defaultValue = 0.0F;
        Defaults.defaultTransform = Matrices.create();
        GameEngine.graphics = null;
        GameEngine.fontFile = "font.txt";
        GameEngine.font = null;
        GameEngine.dropShadowOffsetX = 1.0F;
        GameEngine.dropShadowOffsetY = 2.0F;
        RandomUtil.seed = 1234;
        GameEngine.progressFloor = 0.0F;
        GameEngine.loadFraction = 0.0F;
        GameEngine.clickEffect = null;
        GameEngine.loadingImageName = "LOAD_BG.png";
        GameEngine.loadingImage = null;
        Screen.screenDepth = 0;
        GameEngine.keyboardImageLandscape = "keyboard1L.png";
        GameEngine.loadQueue = new LoadQueue().create();
        GameEngine.loading = false;
        GameEngine.loaded = false;
        GameEngine.loadStartTime = 0;
        GameEngine.keyboardShiftImageLandscape = "keyboard2L.png";
        GameEngine.keyboardScreen = null;
        // RaceSetup gets 15 entries per lane table and 5 per line table, matching the 15 lanes and
        // 5 history rows used here.
        RaceSetup.cardValues = new int[15];
        RaceSetup.lineMin = new int[5];
        RaceSetup.lineMax = new int[5];
        RaceSetup.lineOdds = new int[5];
        RaceSetup.dieOne = 0;
        RaceSetup.dieTwo = 0;
        RaceSetup.dieThree = 0;
        RaceSetup.deck = new int[15];
        RaceSetup.betCounts = new int[15];
        // Eleven entries per channel, the indexes 0 to 10 that initColors fills.
        colorR = new float[11];
        colorG = new float[11];
        colorB = new float[11];
        phase = 0;
        prevPhase = -1;
        selectedIndex = -1;
        readyToRace = false;
        raceRequested = false;
        payoutShown = false;
        helpShown = false;
        coinShown = false;
        popupIndex = 0;
        betPageSprite = null;
        betResultPageSprite = null;
        bet1PageSprite = null;
        bet2PageSprite = null;
        betResult1PageSprite = null;
        insertCoinTextSprite = null;
        continuousCoinSprite = null;
        coinRepeatCount = 0;
        insertButtonPushedSprite = null;
        laneOffsets = new int[15];
        scoreTable = laneOffsets;
        coinFrames = new TextureRegion[0];
        coinParticles = null;
        hitSound = null;
        newOddSound = null;
        hostSprite = null;
        hostHandSprite = null;
        placeBetFirstSprite = null;
        helpMessageSprite = null;
        getCoinSprite = null;
        messageFrames = new TextureRegion[0];
        emojiFrames = new TextureRegion[0];
        iconSet1Sprites = new TextureRegion[0];
        lockSprite = null;
        iconSet2Sprites = new TextureRegion[0];
        insertCoinSound = null;
        noCoinSound = null;
        insertSound = null;
        getCoinSound = null;
        machineNoCoinSound = null;
        freeCoinSprite = null;
        freeLastSprite = null;
        noCreditPresses = 0;
        // Both language tables and the active table have 198 labels and 70 rows of 10 messages.
        // loadLanguage copies from the first two into the third.
        RaceTexts.englishLabels = StringUtil.newStringArray(198);
        RaceTexts.malayLabels = StringUtil.newStringArray(198);
        RaceTexts.messageRowCount = 70;
        RaceTexts.englishMessages = StringArrays.newStringMatrix(RaceTexts.messageRowCount, 10);
        RaceTexts.malayMessages = StringArrays.newStringMatrix(RaceTexts.messageRowCount, 10);
        RaceTexts.activeMessages = StringArrays.newStringMatrix(RaceTexts.messageRowCount, 10);
        UnlockIconDialog.resetPending = false;
        NoSocketWarning.pendingReset = false;
        TalkInput.resetPending = false;
        HelpScreen.needsReset = false;
        LobbySocialInfoDialog.resetRequested = false;
        WhillChestScreen.labelsDirty = false;
        PermissionDialog.resetPending = false;
        PickCloudPage.refreshPending = false;
        CloudPage.resetPending = false;
        CloudPageInfo.refreshPending = false;
        SettingsScreen.needsRefresh = false;
        SimpleDialog.needsReset = false;
        SocialInfoDialog.needsReset = false;
        UnlockEmojiDialog.resetRequested = false;
        UnlockMessageDialog.resetRequested = false;
        ActionRacePage.resetPending = false;
        ActionResultPage.resetPending = false;
        CloudPageDelete.resetPending = false;
        ActionBetPage.resetPending = false;
        LobbyFloorPage.resetPending = false;
        UpdateDialog.resetPending = false;
        RateUsDialog.resetPending = false;
        // These sizes come from emojiCount, messageGroupCount, messagesPerGroup and iconCount set earlier in this
        // method, so the allocations must stay below those assignments.
        emojiUseCounts = new int[emojiCount];
        topEmojis = new int[7];
        emojiPrices = new int[emojiCount];
        messagePrices = new int[messageGroupCount * messagesPerGroup];
        iconPrices = new int[iconCount];
        // Every queue array below takes this length, and the push methods shift within it.
        queueSize = 20;
        queueIds = new int[queueSize];
        queueNames = StringUtil.newStringArray(queueSize);
        queueLabels = StringUtil.newStringArray(queueSize);
        queueCounts = new int[queueSize];
        queueTypes = new int[queueSize];
        queueTexts = StringUtil.newStringArray(queueSize);
        queueDetails = StringUtil.newStringArray(queueSize);
        queueExtras = StringUtil.newStringArray(queueSize);
        queueNotes = StringUtil.newStringArray(queueSize);
        queueLevels = new int[queueSize];
        queueRanks = new int[queueSize];
        senderIds = queueNames;
        senderNames = queueLabels;
        avatarIndices = queueCounts;
        messageTypes = queueTypes;
        firstLines = queueTexts;
        secondLines = queueDetails;
        recipientIds = queueExtras;
        recipientNames = queueNotes;
        amounts = queueLevels;
        senderCoins = queueIds;
        responseStates = queueRanks;
        machineCount = 10;
        // Groups hold 6 cells each, so these arrays are machineCount * 6 = 60 long;
        // setSeat and clearSeats use the same stride.
        seatIcons = new int[machineCount * 6];
        seatNames = StringUtil.newStringArray(machineCount * 6);
        seatMachines = new int[machineCount * 6];
        seatCoins = new int[machineCount * 6];
        groupCounters = new int[machineCount];
        groupFlags = new boolean[machineCount];
        frameTimes = new int[machineCount];
        newItemFlags = new boolean[machineCount];
        machineStates = new int[machineCount];
        // Five slots, the indexes 0 to 4 that loadMachineSprites fills.
        machineStateSprites = new TextureRegion[5];
        machineStateReady = false;
        EventPump.registry = new ObjectList().self();
        hostApp = "game";
        hostDot = ".";
        hostBrandStart = "sco";
        hostBrandMiddle = "re";
        hostBrandEnd = "host";
        hostTldStart = ".exa";
        hostTldEnd = "mple";
        textL1 = "";
        textM1 = "";
        textN1 = "";
        textO1 = "";
        textP1 = "";
        textQ1 = "";
        textR1 = "";
        GameEngine.clearRed = 0.0F;
        GameEngine.clearGreen = 0.0F;
        GameEngine.clearBlue = 0.0F;
        GameEngine.mainPageSet = false;
        overlaySprite = null;
        UiWidget.objectCounter = 0;
        BaseScreen.inputBlocked = false;
        UiElement.radioButtons = new ElementList().configure();
        listLimit = 50;
        LobbyUnit.unitsCreated = 0;
        // Three product ids; the matching coin amounts and price fields are set further down.
        productIds = new String[]{"starter_pack", "pro_pack", "master_pack"};
        // productPrices and productTitles share one array object, as do nextBetTexts and nextPayoutTexts
        // below. startRound reads 15 entries from nextBetTexts and nextPayoutTexts, so both need their own
        // 15-entry arrays first.
        productPrices = productTitles = StringUtil.emptyStringArray;
        purchaseCount = 0;
        purchaseCheckTime = Engine.getTimeMillis();
        EventPump.active = null;
        ObjectList.nullItem = null;
        purchaseState = 0;
        locales = StringUtil.newStringArray(0);
        // Coins and price fields for each of the three packs. The price strings start empty and
        // the floats hold the reference figures given here.
        starterCoins = 1000;
        starterPrice = "";
        starterTitle = "";
        starterUsdPrice = 0.454F;
        levelData = null;
        GameEngine.effectsVolume = 0.8F;
        proCoins = 5000;
        proPrice = "";
        proTitle = "";
        proUsdPrice = 1.937F;
        masterCoins = 15000;
        masterPrice = "";
        masterTitle = "";
        masterUsdPrice = 5.017F;
        gameCount = 0;
        // Computed in float and cast back to int, giving a stamp 585000 ms before now.
        lastRewardTime = (int) (Engine.getTimeMillis() - 585000.0F);
        rewardInterval = 600000;
        interstitialGap = 300000;
        bannerInterval = 600000;
        adFrequency = 1;
        bannerMode = 1;
        minPlayTimeForAds = 0;
        bannerOffset = 0.0F;
        bannerScale = 2.0F;
        bannerVisible = false;
        bannerLoaded = false;
        bannerHeight = 0;
        // With this true, each online startRound calls maybeShowAd.
        isAutoPlay = true;
        RaceSetup.rateFactor = 0.9F;
        localAdGap = 300000;
        bannerShown = false;
        sessionStartTime = Engine.getTimeMillis();
        bannerShownTime = 0;
        GameApp.loadState = 0;
        GameApp.loadStep = 0;
        rewardPending = false;
        rewardGranted = false;
        lastRewardAdTime = 0;
        chatOpen = false;
        chatScroll = 0;
        chatCount = 0;
        chatUnread = 0;
        menuOpen = false;
        shopOpen = false;
        packageHead = "co";
        packageDomain = "m.n";
        packageBrandStart = "vga";
        packageBrandMiddle = "me";
        packageBrandEnd = "pad";
        packageAppStart = ".ku";
        packageAppEnd = "da2";
        // Application package id, assembled from pieces at runtime
        packageName = packageHead + packageDomain + packageBrandStart + packageBrandMiddle + packageBrandEnd + packageAppStart + packageAppEnd;
        packageVerified = false;
        highscoreUrl = "";
        highscoreRequest = null;
        highscorePending = false;
        lastInputTime = 0;
        GameEngine.pendingTrack = "";
        GameEngine.pendingLoops = 1;
        GameEngine.pendingPlay = false;
        GameEngine.fadeLevel = 1.0F;
        GameEngine.currentTrack = "";
        timerState = 0;
        showTimer = false;
        // Per-lane arrays of 15: unsentBets, sentBets, ownLaneBets and slotBets are all reset by
        // startRound.
        unsentBets = new int[15];
        creditsLeft = 0;
        sentBets = new int[15];
        GameEngine.fadeStartTime = 0;
        GameEngine.introState = 0;
        Screen.screenLocked = false;
        // Both camera arrays name the same empty array.
        GameEngine.cameraOffset = GameEngine.cameraBase = StringUtil.emptyFloatArray;
        Screen.screenReady = true;
        GameEngine.minLoadTime = 0;
        unshownCredit = 0;
        rotatedLayout = false;
        isTicking = false;
        useLocalAds = false;
        helpVisible = false;
        historyVisible = false;
        rankingVisible = false;
        profileVisible = false;
        settingsVisible = false;
        UnlockEmojiDialog.selectedIndex = -1;
        UnlockMessageDialog.selectedIndex = -1;
        shopVisible = false;
        newsVisible = false;
        // Per-lane count of this player's bets, capped at 100 per round by playSlot.
        ownLaneBets = new int[15];
        // These copy the entries as they stand now. Later changes to RaceTexts.activeLabels made by
        // loadLanguage do not reach SimpleDialog's fields.
        SimpleDialog.titleText = RaceTexts.activeLabels[53];
        SimpleDialog.messageText = RaceTexts.activeLabels[54];
        roundStartTime = 0;
        slotValues = new int[15];
        serverRetryCountdown = 0;
        serverRetryCount = 0;
        UiElement.highlight = null;
        UnlockMessageDialog.pendingInfo = "";
        PickEmojiDialog.recipientName = "";
        PickEmojiDialog.recipientId = "";
        inputCursor = 0;
        inputLength = 0;
        PickMessageDialog.recipientName = "";
        PickMessageDialog.recipientId = "";
        SocialInfoDialog.profileId = "";
        mutedChatIds = "#";
        mutedAskIds = "#";
        mutedGiveIds = "#";
        // Twenty, the feed length set above.
        messageCount = queueSize;
        fallPosition = 0;
        cooldownSecondsLeft = 0;
        lastChatTime = 0;
        lastReactionTime = 0;
        SocialInfoDialog.profileCoins = -1;
        SocialInfoDialog.profileName = "";
        PickMessageDialog.lastSelectTime = 0;
        lastAutoBetTime = 0;
        autoBetActive = false;
        totalBets = 0;
        roundBetCount = 0;
        maxedSlot = -1;
        maxedSlotTime = 0;
        noCreditTime = 0;
        roundTickTime = 0;
        roundTickCount = 0;
        raceStarted = false;
        raceLaunched = false;
        // Six entries per horse and per split, matching RaceSetup's six-entry split and finish
        // arrays.
        horseX = new float[6];
        horseY = new float[6];
        horseSpeed = new float[6];
        horseTarget = new float[6];
        horseScale = new float[6];
        horseFrame = new float[6];
        firstSplit = new float[6];
        secondSplit = new float[6];
        finishTarget = new float[6];
        firstSpeed = new float[6];
        secondSpeed = new float[6];
        finalSpeed = new float[6];
        fallingHorse = -1;
        leadHorse = -1;
        winnerHorse = -1;
        cameraX = 0.0F;
        cameraY = 0.0F;
        raceStep = 0;
        raceTick = 0;
        raceFrame = 0;
        raceDelay = 0;
        raceCountdown = 0;
        slotBets = new int[15];
        // Same value startRound sets at each round.
        spinCounter = -470;
        SocialInfoDialog.profileIcon = -1;
        bonusTime = 0;
        lastWinAmount = 0;
        isHighlighted = false;
        roundInputTime = 0;
        RaceSetup.noBets = 0;
        RaceSetup.payouts = new int[15];
        RaceSetup.winningSlot = 0;
        RaceSetup.lastPayout = 0;
        RaceSetup.finishTargets = new int[6];
        RaceSetup.secondSplits = new int[6];
        RaceSetup.firstSplits = new int[6];
        RaceSetup.fallingLane = 0;
        RaceSetup.fallPoint = 0;
        RaceSetup.swapTopTwo = 0;
        recentLowLanes = new int[5];
        recentHighLanes = new int[5];
        recentPayouts = new int[5];
        winnerLines = StringUtil.newStringArray(3);
        marqueeText = "";
        resultPending = false;
        resultTimer = 0;
        resultPage = 1;
        resultIndex = 0;
        lastRefillTime = 0;
        roundLocked = false;
        roundPaused = false;
        pendingPayout = 0;
        freeCoinCount = 0;
        oddsLoaded = false;
        nextBetTexts = nextPayoutTexts = StringUtil.emptyStringArray;
        pendingJackpot = 0;
        jackpot = 0;
        pendingBonus = 0;
        bonus = 0;
        pendingPrize = 0;
        prize = 0;
        pendingCredit = 0;
        creditBase = 0;
        roundStartTick = 0;
        chatLocked = false;
        chatCooldown = 0;
        reconnecting = false;
        reconnectCount = 0;
        // Reconnect limit of 20, with reconnectSlot starting at -1.
        reconnectLimit = 20;
        reconnectSlot = -1;
        pingTime = 0;
        pingCount = 0;
        pingPending = false;
        pingValue = 0;
        RaceSetup.raceLength = 0;
        syncTime = 0;
        syncCount = 0;
        syncValue = 0;
        syncPending = false;
        syncState = 0;
        onlineReady = false;
        onlineActive = false;
        grantedText = "";
        lastCoinOfferOpen = false;
        showConnectText = false;
        // maxOfflineCoins must already be set here, giving 60.
        levelCount = maxOfflineCoins + 10;
        // The dialog and panel flags below all start closed.
        showPermissionDialog = false;
        showCloudPageInfo = false;
        showCloudPage = false;
        showCloudPageDelete = false;
        inputEnabled = false;
        chatEnabled = false;
        chatVisible = false;
        lastHighscore = 0;
        uploadPending = false;
        uploadDone = false;
        LobbySocialInfoDialog.resetRequested = false;
        UnlockIconDialog.selectedIndex = -1;
        pageIndex = 0;
        pageCount = 1;
        LobbySocialInfoDialog.selectedName = "";
        LobbySocialInfoDialog.selectedIcon = -1;
        LobbySocialInfoDialog.selectedCoins = -1;
        GameEngine.progress = 0.0F;
        GameEngine.minIntroTime = 3000;
        UiElement.highlightTarget = null;
        UiElement.highlightCanvas = null;
        GameEngine.outlineRed = -1.0F;
        GameEngine.outlineAlpha = 0.6F;
        GameEngine.outlineGreen = 0.0F;
        GameEngine.outlineBlue = 0.0F;
        GameEngine.outlineSize = 0.6F;
        GameEngine.dropShadowRed = 0.0F;
        GameEngine.dropShadowAlpha = 0.6F;
        GameEngine.dropShadowGreen = 0.0F;
        GameEngine.dropShadowBlue = 0.0F;
        hudBlinkTime = 0;
        noticeTitle = "";
        noticeBody = "";
        noticeLink = "";
        // The rank name, player-flag, icon and score arrays hold 100 entries; machineAnimFrames and
        // historyTotals hold only 10.
        rankRowCount = 100;
        rankNames = StringUtil.newStringArray(rankRowCount);
        rankIsPlayer = new int[rankRowCount];
        rankIcons = new int[rankRowCount];
        rankScores = StringUtil.newStringArray(rankRowCount);
        machineAnimFrames = new int[10];
        historyTotals = new int[10];
        historyCount = 0;
        UiElement.maskShader = null;
        UiElement.buttonImage = null;
        UiElement.buttonPushImage = null;
        UiElement.panelImage = null;
        Texture.fallbackTexture = null;
        Texture.fallbackData = null;
        configFileName = "";
        pendingCloudSave = "";
        defaultText = "";
        return 0;
    }

    /**
     * Overrides the keyboard look set by initGlobals, so it must run after it, then initializes
     * GameApp.
     */
    public static int initTheme()
    {
        GameEngine.designWidth = 740.0F;
        GameEngine.designHeight = 1280.0F;
        GameEngine.introUpdateRate = 40.0F;
        GameEngine.smoothFonts = true;
        GameEngine.loadBarWidth = 140.0F;
        GameEngine.loadBarY = 200.0F;
        GameEngine.keyboardImage = "mykeyboard1.png";
        GameEngine.keyboardShiftImage = "mykeyboard2.png";
        // GameApp.initialize runs after the settings above, so it starts with these values in
        // place.
        new GameApp().initialize();
        return 0;
    }

    /**
     * Uploads the save only when a player name is set, cloud sync is on and SaveData.saveSourceChosen
     * is 1. lastSaveTime is stamped whenever name and sync allow, even when nothing is uploaded.
     */
    public static void saveState()
    {
        // Nothing is stamped or sent while cloudAccountKey is empty or cloud sync is off.
        if (cloudAccountKey.compareTo("") != 0)
            if (cloudSyncEnabled)
                if (SaveData.saveSourceChosen == 1)
                {
                    // The stamp is taken just before writeUser sends the save string built by
                    // SaveData.buildSaveString.
                    lastSaveTime = Engine.getTimeMillis();
                    cloudManager.writeUser(cloudAccountKey, SaveData.buildSaveString());
                }
                else
                    lastSaveTime = Engine.getTimeMillis();
    }

    /**
     * Places one credit on lane (0 to 14; every slot array has 15 entries). Returns 1 when
     * the press was handled, whether the bet went in or the lane was full, and 0 when no credit is
     * left.
     */
    public static int playSlot(int lane)
    {
        if (creditsLeft > 0)
        {
            // ownLaneBets is zeroed in startRound, so 100 is a per-round cap. Reaching it arms the
            // blinking "Max" marker in drawHud for 3000 ms.
            if (ownLaneBets[lane] < 100)
            {
                // Elapsed seconds at the last bet, taken from appUtil.
                lastBetSeconds = appUtil.getElapsedSeconds();
                creditsLeft--;
                unsentBets[lane]++;
                // Bets not yet reported: GameClient.tick sends them as UpdateBet.
                betsUnsent = true;
                totalBets++;
                ownLaneBets[lane]++;
                roundBetCount++;
                GameEngine.playSound(insertSound, (int)RandomUtil.nextFloatRange(2.0F, 5.0F), 999.0F);
                noCreditPresses = 0;
                return 1;
            }
            // The lane is full: no credit is spent, and the lane is recorded so that drawHud
            // flashes "Max" over it.
            maxedSlot = lane;
            maxedSlotTime = Engine.getTimeMillis();
            GameEngine.playSound(machineNoCoinSound, (int)RandomUtil.nextFloatRange(2.0F, 5.0F), 999.0F);
            noCreditPresses = 0;
            return 1;
        }
        // With no credit, every fifth press stamps noCreditTime and restarts the count. loadAssets
        // starts the count at 4, so the first creditless press after loading already stamps.
        if (++noCreditPresses >= 5)
        {
            noCreditPresses = 0;
            noCreditTime = Engine.getTimeMillis();
        }
        GameEngine.playSound(machineNoCoinSound, (int)RandomUtil.nextFloatRange(2.0F, 5.0F), 999.0F);
        return 0;
    }

    /**
     * Moves one coin from SaveData.score into creditsLeft and renews the input timer. With a score
     * of 0 or below, it only plays the no-coin sound. Returns 0 either way.
     */
    public static int useCredit()
    {
        if (SaveData.score > 0)
        {
            // Called with false, so the timer stamp is renewed only when more than 3000 ms old.
            refreshTimer(false);
            SaveData.score--;
            creditsLeft++;
            GameEngine.playSound(insertCoinSound, (int)RandomUtil.nextFloatRange(2.0F, 5.0F), 999.0F);
        }
        else
            GameEngine.playSound(noCoinSound, 1, 999.0F);
        return 0;
    }

    /**
     * Repeating form of useCredit for a held button, with at most one coin attempt per 100 ms.
     * Returns 0 in every case.
     */
    public static int useCreditTimed()
    {
        // lastRefillTime moves on every attempt, even one that finds no coins, so a failed attempt
        // also starts a new 100 ms wait.
        if (Engine.getTimeMillis() - lastRefillTime > 100)
        {
            lastRefillTime = Engine.getTimeMillis();
            if (SaveData.score > 0)
            {
                refreshTimer(false);
                SaveData.score--;
                creditsLeft++;
                GameEngine.playSound(insertCoinSound, (int)RandomUtil.nextFloatRange(2.0F, 5.0F), 999.0F);
                // Counts down with each coin and goes back to 20 when it would fall below 2.
                // Example: 2 becomes 1 and is then reset to 20.
                --coinRepeatCount;
                if (coinRepeatCount < 2)
                    coinRepeatCount = 20;
                isHighlighted = false;
            }
            else
            {
                GameEngine.playSound(noCoinSound, 1, 999.0F);
                coinRepeatCount = 20;
            }
        }
        // Checked on every call, not only on attempts, so the highlight turns on as soon as the
        // score reaches 0.
        if (SaveData.score <= 0)
            isHighlighted = true;
        return 0;
    }

    /**
     * Hold-to-repeat betting on lane. Until autoBetActive is set, a press must be held for
     * more than 500 ms. After that, one bet fires per call, with calls spaced more than 100 ms
     * apart. Returns 1 when a bet was placed or the lane was at its cap, and 0 otherwise,
     * including every call that only advances the timers.
     */
    public static int playSlotTimed(int lane)
    {
        // Once repeating, a call more than 100 ms after the last bet places a bet just as playSlot
        // does. Calls closer together fall through and return 0.
        if (autoBetActive)
        {
            // The stamp moves before the credit check, so the 100 ms spacing also applies to
            // presses that find no credit.
            if (Engine.getTimeMillis() - lastAutoBetTime > 100)
            {
                lastAutoBetTime = Engine.getTimeMillis();
                if (creditsLeft > 0)
                {
                    if (ownLaneBets[lane] < 100)
                    {
                        lastBetSeconds = appUtil.getElapsedSeconds();
                        creditsLeft--;
                        unsentBets[lane]++;
                        betsUnsent = true;
                        totalBets++;
                        ownLaneBets[lane]++;
                        roundBetCount++;
                        GameEngine.playSound(insertSound, (int)RandomUtil.nextFloatRange(2.0F, 5.0F), 999.0F);
                        noCreditPresses = 0;
                        return 1;
                    }
                    maxedSlot = lane;
                    maxedSlotTime = Engine.getTimeMillis();
                    GameEngine.playSound(machineNoCoinSound, (int)RandomUtil.nextFloatRange(2.0F, 5.0F), 999.0F);
                    noCreditPresses = 0;
                    return 1;
                }
                if (++noCreditPresses >= 5)
                {
                    noCreditPresses = 0;
                    noCreditTime = Engine.getTimeMillis();
                }
                GameEngine.playSound(machineNoCoinSound, (int)RandomUtil.nextFloatRange(2.0F, 5.0F), 999.0F);
                return 0;
            }
        }
        else
        {
            // A gap of more than 700 ms between calls restarts the hold, so only an unbroken
            // series of calls counts toward the 500 ms.
            if (Engine.getTimeMillis() - lastAutoBetTime > 700)
                lastAutoBetTime = Engine.getTimeMillis();
            // This is reached only by calls arriving less than 700 ms apart for over 500 ms.
            // BetPage sets autoBetActive back to false on a press and once no finger is down.
            if (Engine.getTimeMillis() - lastAutoBetTime > 500)
            {
                // Restamped so that the first repeated bet waits a further 100 ms. Example: with
                // calls every 50 ms from time 0, repeating starts just after 500 ms and the first
                // bet comes just after 600 ms.
                lastAutoBetTime = Engine.getTimeMillis();
                autoBetActive = true;
            }
        }
        return 0;
    }

    /**
     * Stores one cell of a table six cells wide, at row machine and column seat. Example:
     * row 2, column 3 is index 15. Combined indexes outside 0 to 59 are ignored.
     */
    public static int setSeat(int machine, String name, int icon, int coins, int seat)
    {
        // Only the combined index is bounded, so a seat above 5 falls into the next row. Example:
        // machine 1, seat 7 gives 13, the same cell as machine 2, seat 1.
        int cell = machine * 6 + seat;
        if (cell > -1)
            if (cell < machineCount * 6)
            {
                seatIcons[cell] = icon;
                seatNames[cell] = name;
                seatMachines[cell] = machine;
                seatCoins[cell] = coins;
            }
        return 0;
    }

    /**
     * Without the notification permission, the exit is only flagged through showPermissionDialog; otherwise
     * the game saves and closes at once. notificationHelper is the NotificationHelper that initGlobals
     * creates.
     */
    public static int exitGame()
    {
        // Without permission only the dialog flag is raised; the app stays open and nothing is
        // saved here.
        if (!notificationHelper.hasPermission())
            showPermissionDialog = true;
        else
        {
            // The reminder the permission dialog promises, posted refillDelay (25200 s) after the exit.
            notificationHelper.scheduleNotification(RaceTexts.activeLabels[108], RaceTexts.activeLabels[109], refillDelay, "General");
            // The save is written before closeApp runs.
            SaveData.saveGame("Exit", true);
            appUtil.closeApp();
        }
        return 0;
    }

    /**
     * Leaves the machine screen for the lobby. The session leaves the machine only when activeScreen
     * is 2, and the save runs before activeScreen and phase are reset.
     */
    public static int returnToLobby()
    {
        IdParser.parseId("Back to lobby");
        isLocalPlay = false;
        // session must exist when activeScreen is 2; other screens leave the machine untouched.
        if (activeScreen == 2)
            session.leaveMachine();
        // Saved while activeScreen still holds the machine screen value, before it is set to the
        // lobby's 1.
        SaveData.saveGame("Back to lobby", false);
        activeScreen = 1;
        phase = 2;
        selectedIndex = -1;
        popupIndex = -1;
        readyToRace = false;
        raceRequested = false;
        payoutShown = false;
        helpShown = false;
        coinShown = false;
        // Stops the track and all channels before starting the lobby music.
        GameEngine.stopTrack();
        GameEngine.stopChannels();
        GameEngine.playTrack("LobbyMusic.ogg", 1);
        // Ends with the interstitial check, which only shows an ad once the gap in maybeShowAd has
        // passed.
        maybeShowAd();
        return 0;
    }

    /**
     * Shows an interstitial once the time since interstitialTime exceeds interstitialGap times the
     * session's scale factor. Example: a gap of 300000 ms with a factor of 2 waits 600000 ms.
     */
    public static int maybeShowAd()
    {
        IdParser.parseId("CallIntersal()" + String.valueOf(interstitialGap) + ":" + String.valueOf(Engine.getTimeMillis() - interstitialTime));
        // Both stamp and gap are in milliseconds, and getFullScale multiplies the gap.
        if (Engine.getTimeMillis() - interstitialTime > interstitialGap * adManager.getFullScale())
            maybeShowInterstitial();
        return 0;
    }

    /**
     * Same check as maybeShowAd, against localAdTime and localAdGap (300000 from initGlobals). An
     * ad shown through either route restamps all three ad times in maybeShowInterstitial, so both
     * gaps restart together. Returns 0.
     */
    public static int maybeShowLocalAd()
    {
        IdParser.parseId("CallLocalIntersal()" + String.valueOf(localAdGap) + ":" + String.valueOf(Engine.getTimeMillis() - localAdTime));
        if (Engine.getTimeMillis() - localAdTime > localAdGap * adManager.getFullScale())
            maybeShowInterstitial();
        return 0;
    }

    /**
     * Shows a rewarded ad only when adManager reports one ready, and then stamps lastRewardAdTime;
     * with none ready, nothing changes. Returns 0.
     */
    public static int maybeShowRewardAd()
    {
        if (adManager.hasRewardReady())
        {
            adManager.showReward();
            lastRewardAdTime = Engine.getTimeMillis();
        }
        return 0;
    }

    /**
     * Code "my" selects the Malay tables and any other value selects English. Copies 198 labels
     * and 10 messages for each of messageGroupCount rows into the active tables, then raises every panel's
     * reset flag.
     */
    public static int loadLanguage()
    {
        int index;
        // The code is compared on each pass and only the exact text "my" selects Malay, so any
        // other value, including "MY" or an empty code, selects English.
        for (index = 0; index < 198; ++index)
            if (SaveData.languageCode.compareTo("my") == 0)
                RaceTexts.activeLabels[index] = RaceTexts.malayLabels[index];
            else
                RaceTexts.activeLabels[index] = RaceTexts.englishLabels[index];
        // Rows are copied for messageGroupCount groups, 70 from initGlobals, which matches
        // RaceTexts.messageRowCount.
        for (index = 0; index < messageGroupCount; ++index)
            if (SaveData.languageCode.compareTo("my") == 0)
            {
                // Elements are copied into the existing activeMessages rows, so code holding
                // those row arrays sees the new language.
                RaceTexts.activeMessages[index][0] = RaceTexts.malayMessages[index][0];
                RaceTexts.activeMessages[index][1] = RaceTexts.malayMessages[index][1];
                RaceTexts.activeMessages[index][2] = RaceTexts.malayMessages[index][2];
                RaceTexts.activeMessages[index][3] = RaceTexts.malayMessages[index][3];
                RaceTexts.activeMessages[index][4] = RaceTexts.malayMessages[index][4];
                RaceTexts.activeMessages[index][5] = RaceTexts.malayMessages[index][5];
                RaceTexts.activeMessages[index][6] = RaceTexts.malayMessages[index][6];
                RaceTexts.activeMessages[index][7] = RaceTexts.malayMessages[index][7];
                RaceTexts.activeMessages[index][8] = RaceTexts.malayMessages[index][8];
                RaceTexts.activeMessages[index][9] = RaceTexts.malayMessages[index][9];
            }
            else
            {
                RaceTexts.activeMessages[index][0] = RaceTexts.englishMessages[index][0];
                RaceTexts.activeMessages[index][1] = RaceTexts.englishMessages[index][1];
                RaceTexts.activeMessages[index][2] = RaceTexts.englishMessages[index][2];
                RaceTexts.activeMessages[index][3] = RaceTexts.englishMessages[index][3];
                RaceTexts.activeMessages[index][4] = RaceTexts.englishMessages[index][4];
                RaceTexts.activeMessages[index][5] = RaceTexts.englishMessages[index][5];
                RaceTexts.activeMessages[index][6] = RaceTexts.englishMessages[index][6];
                RaceTexts.activeMessages[index][7] = RaceTexts.englishMessages[index][7];
                RaceTexts.activeMessages[index][8] = RaceTexts.englishMessages[index][8];
                RaceTexts.activeMessages[index][9] = RaceTexts.englishMessages[index][9];
            }
        // The reset flags are raised after both tables are filled, so any screen that acts on its
        // flag reads the new language.
        UnlockIconDialog.resetPending = true;
        NoSocketWarning.pendingReset = true;
        TalkInput.resetPending = true;
        HelpScreen.needsReset = true;
        LobbySocialInfoDialog.resetRequested = true;
        WhillChestScreen.labelsDirty = true;
        PermissionDialog.resetPending = true;
        PickCloudPage.refreshPending = true;
        CloudPage.resetPending = true;
        CloudPageInfo.refreshPending = true;
        SettingsScreen.needsRefresh = true;
        SimpleDialog.needsReset = true;
        SocialInfoDialog.needsReset = true;
        UnlockEmojiDialog.resetRequested = true;
        UnlockMessageDialog.resetRequested = true;
        ActionRacePage.resetPending = true;
        ActionResultPage.resetPending = true;
        CloudPageDelete.resetPending = true;
        ActionBetPage.resetPending = true;
        LobbyFloorPage.resetPending = true;
        UpdateDialog.resetPending = true;
        RateUsDialog.resetPending = true;
        IapDialog.resetPending = true;
        BottomTab.resetPending = true;
        return 0;
    }

    /**
     * Rewrites SaveData.recentTransfers, keeping only "id^seconds" entries at most 60 seconds old,
     * joined by "|" in their original order. Entries without "^" are dropped, and the seconds are
     * written back as parseIntSafe read them.
     */
    public static int pruneRecentTransfers()
    {
        // An empty string is left alone, without splitting.
        if (SaveData.recentTransfers.compareTo("") == 0)
            return 0;
        String filteredText = "";
        String[] entries = StringUtil.split(SaveData.recentTransfers, "|");
        // A split that yields no entries clears the field.
        if (StringUtil.lengthOf(entries) < 1)
        {
            SaveData.recentTransfers = filteredText;
            return 0;
        }
        for (int index = 0; index < StringUtil.lengthOf(entries); ++index)
        {
            String[] parts = StringUtil.split(entries[index], "^");
            if (StringUtil.lengthOf(parts) > 1)
            {
                String id = parts[0];
                int stamp = appUtil.parseIntSafe(parts[1]);
                // Example: with elapsed now at 1100, "a^1050" is 50 seconds old and kept, while
                // "b^1030" is 70 seconds old and dropped.
                if (appUtil.getElapsedSeconds() - stamp <= 60)
                {
                    String entry = id + "^" + String.valueOf(stamp);
                    if (filteredText.compareTo("") == 0)
                        filteredText = entry;
                    else
                        filteredText = filteredText + "|" + entry;
                }
            }
        }
        SaveData.recentTransfers = filteredText;
        return 0;
    }

    /**
     * Applies the next round's data: lane values from nextPayoutTexts, prefilled bets from nextBetTexts, and
     * the pending jackpot, bonus, prize and credit. nextPayoutTexts and nextBetTexts must each hold at least
     * 15 entries.
     */
    public static int startRound()
    {
        // Every loop here assumes 15 lanes, the length of the lane arrays and of the RaceSetup
        // tables from initGlobals.
        machinePhase = 0;
        int markerA = 0;
        while (true)
            if (markerA < 15)
            {
                slotValues[markerA] = appUtil.parseIntSafe(nextPayoutTexts[markerA]);
                ++markerA;
            }
            else
                break;
        // totalBets restarts at the sum of the prefilled bets. Example: prefilled counts of 3 and
        // 2 on two lanes, with 0 elsewhere, give 5.
        totalBets = 0;
        int markerB = 0;
        while (true)
            if (markerB < 15)
            {
                slotBets[markerB] = appUtil.parseIntSafe(nextBetTexts[markerB]);
                totalBets += slotBets[markerB];
                ownLaneBets[markerB] = 0;
                unsentBets[markerB] = 0;
                ++markerB;
            }
            else
                break;
        // The player's round count, per-lane caps and unsent bets all start at 0, so the 100-bet
        // cap applies afresh each round.
        roundBetCount = 0;
        // The pending values for the coming round become the ones drawHud shows.
        jackpot = pendingJackpot;
        bonus = pendingBonus;
        prize = pendingPrize;
        creditBase = pendingCredit;
        // Round timers all take the same start moment.
        roundTickTime = Engine.getTimeMillis();
        roundInputTime = Engine.getTimeMillis();
        readyToRace = false;
        raceRequested = false;
        roundLocked = false;
        roundStartTime = Engine.getTimeMillis();
        roundStartTick = Engine.getTimeMillis();
        payoutShown = false;
        helpShown = false;
        coinShown = false;
        // Sound channels are stopped before the new-odds sound plays below.
        GameEngine.stopChannels();
        spinCounter = -470;
        int marker = 0;
        while (true)
            if (marker < 15)
            {
                // sentBets starts each round at 0 for all 15 lanes.
                sentBets[marker] = 0;
                ++marker;
            }
            else
                break;
        // Win news goes out only after at least one play and while isLocalPlay is false; session
        // must exist at that point.
        if (lastWinAmount > 0)
            if (!isLocalPlay)
                session.sendWinNews();
        GameEngine.playSound(newOddSound, (int)RandomUtil.nextFloatRange(10.0F, 15.0F), 999.0F);
        // Online rounds with isAutoPlay set try an interstitial, and maybeShowAd still applies its
        // time gap.
        if (!isLocalPlay)
            if (isAutoPlay)
                maybeShowAd();
        return 0;
    }

    /**
     * Clears the socket warning and stores a new GameClient in session before calling connect on
     * it, so code reached during connect can already find it. Returns 0.
     */
    public static int createSession()
    {
        showSocketWarning = false;
        (session = new GameClient().self()).connect();
        return 0;
    }

    /**
     * Clears the per-group counters and flags, one of each for each of the machineCount
     * groups.
     */
    public static int clearWinFlags()
    {
        for (int index = 0; index < machineCount; ++index)
        {
            groupCounters[index] = 0;
            groupFlags[index] = false;
        }
        return 0;
    }

    /**
     * Resets all 60 group cells (machineCount groups of 6) to -1 values and empty labels.
     */
    public static int clearSeats()
    {
        for (int index = 0; index < machineCount * 6; ++index)
        {
            seatIcons[index] = -1;
            seatNames[index] = "";
            seatMachines[index] = -1;
            seatCoins[index] = 0;
        }
        return 0;
    }

    // Replaces every digit with a fixed three-character code; other characters are dropped
    public static String expandDigits(String number)
    {
        String expanded = "";
        int index = 0;
        // Reads one character at a time. Any character other than 0 to 9, such as a minus sign,
        // adds nothing, and each digit adds exactly three characters.
        while (index <= number.length() - 1)
        {
            int nextIndex = index + 1;
            String digit = StringUtil.substringRange(number, index, nextIndex);
            if (digit.compareTo("0") == 0)
                expanded = expanded + "654";
            else if (digit.compareTo("1") == 0)
                expanded = expanded + "513";
            else if (digit.compareTo("2") == 0)
                expanded = expanded + "7,9";
            else if (digit.compareTo("3") == 0)
                expanded = expanded + "298";
            else if (digit.compareTo("4") == 0)
                expanded = expanded + "44,";
            else if (digit.compareTo("5") == 0)
                expanded = expanded + "915";
            else if (digit.compareTo("6") == 0)
                expanded = expanded + "354";
            else if (digit.compareTo("7") == 0)
                expanded = expanded + "9,1";
            else if (digit.compareTo("8") == 0)
                expanded = expanded + "362";
            else if (digit.compareTo("9") == 0)
                expanded = expanded + "764";
            index = nextIndex;
        }
        return expanded;
    }

    /**
     * Shows an interstitial only when the play seconds, saved total plus the current segment,
     * exceed minPlayTimeForAds (0 from initGlobals) and one is ready. Example: a total of 100, a
     * segment started at 40 and an elapsed time of 70 give 130. Returns 0.
     */
    public static int maybeShowInterstitial()
    {
        if (SaveData.totalPlayTime + (appUtil.getElapsedSeconds() - SaveData.segmentStart) > minPlayTimeForAds)
            if (adManager.hasInterstitialReady())
            {
                adManager.showInterstitial();
                // One stamp goes to all three ad times, restarting both the regular and the local
                // gap.
                int now = Engine.getTimeMillis();
                interstitialTime = now;
                lastAdShownTime = now;
                localAdTime = now;
            }
        return 0;
    }

    /**
     * Second stage of startup, after initGlobals has allocated the arrays. It loads the font,
     * images and sounds, starts the first race round, reads or creates the save, fills the
     * language tables and the emoji, message and icon price and ownership tables, clears the feed
     * and seats, connects the session and works out the coins owed for time away. Returns 0.
     */
    public static int loadAssets()
    {
        GameEngine.fontFile = "vt323.txt";
        GameEngine.loadFont();
        RaceSetup.startNewRound();
        initColors();
        activeScreen = 1;
        phase = 2;
        machinePhase = 0;
        prevPhase = 0;
        selectedIndex = -1;
        readyToRace = false;
        raceRequested = false;
        payoutShown = false;
        helpShown = false;
        coinShown = false;
        popupIndex = -1;
        // Defaults are set first, then the save is read or created, and then a play-time segment
        // begins; loadLanguage and the offline coin sum further down read SaveData after these
        // calls.
        SaveData.initDefaults();
        SaveData.loadOrCreate();
        SaveData.startSegment();
        backgroundImage = GameEngine.loadImage("betpage.png", 0.5F, 0.5F, 3, null);
        panelSprite = GameEngine.loadImage("betresultpage.png", 0.5F, 0.5F, 3, null);
        panelImage = GameEngine.loadImage("bet1page.png", 0.5F, 0.5F, 3, null);
        bet2PageSprite = GameEngine.loadImage("bet2page.png", 0.5F, 0.5F, 3, null);
        overlaySprite = GameEngine.loadImage("betresult1page.png", 0.5F, 0.5F, 3, null);
        noCreditsImage = GameEngine.loadImage("insertcoinText.png", 0.5F, 0.5F, 3, null);
        creditsImage = GameEngine.loadImage("continouscoin.png", 0.5F, 0.5F, 3, null);
        // Starts at 20, the same value useCreditTimed resets it to.
        coinRepeatCount = 20;
        insertHighlight = GameEngine.loadImage("buttonInsert_push.png", 0.5F, 0.5F, 3, null);
        // All 15 lane offsets start at 0, so drawHud shows the raw sums.
        int index = 0;
        while (true)
            if (index < 15)
            {
                laneOffsets[index] = 0;
                ++index;
            }
            else
                break;
        coinFrames = GameEngine.loadImageFrames("Coin.png", 3, 1, 0.5F, 0.5F, 3, null);
        // One system is shared under six names, so an effect started through any of them acts on
        // the same object.
        coinParticles = overlay = winCounter = scoreShake = effectLayer = animQueue = new ParticleSystem().setup(coinFrames, 208, -602, 2.0F);
        hitSound = GameEngine.loadSound("machine/tumbuk.mp3");
        newOddSound = GameEngine.loadSound("machine/newodd.mp3");
        bubbleSprite = GameEngine.loadImage("host.png", 0.5F, 0.5F, 3, null);
        pointerSprite = GameEngine.loadImage("hosthand.png", 1.0F, 0.0F, 3, null);
        tipIconSprite = GameEngine.loadImage("placebetfirst.png", 0.0F, 0.0F, 3, null);
        bubbleTailSprite = GameEngine.loadImage("help_msg.png", 0.5F, 0.5F, 3, null);
        flashSprite = GameEngine.loadImage("getcoin.png", 0.5F, 0.5F, 3, null);
        messageFrames = GameEngine.loadImageFrames("msg_cato.png", 64, 64, 0.5F, 0.5F, 3, null);
        emojiFrames = GameEngine.loadImageFrames("emojiSet0.png", 64, 64, 0.5F, 0.5F, 3, null);
        iconSet1Sprites = GameEngine.loadImageFrames("iconSet1.png", 76, 76, 0.5F, 0.5F, 3, null);
        lockSprite = GameEngine.loadImage("lock.png", 0.5F, 0.5F, 3, null);
        iconSet2Sprites = GameEngine.loadImageFrames("iconSet2.png", 76, 76, 0.5F, 0.5F, 3, null);
        insertCoinSound = GameEngine.loadSound("InsertCoin.mp3");
        noCoinSound = GameEngine.loadSound("NoCoin.mp3");
        insertSound = GameEngine.loadSound("machine/insert.mp3");
        getCoinSound = GameEngine.loadSound("get_one.mp3");
        machineNoCoinSound = GameEngine.loadSound("machine/no_coin.mp3");
        freeCoinSprite = GameEngine.loadImage("freeCoin.png", 0.5F, 0.5F, 3, null);
        freeLastSprite = GameEngine.loadImage("freeLastCoin.png", 0.5F, 0.5F, 3, null);
        // Set to 4 so that the very first press made with no credit reaches the fifth and stamps
        // noCreditTime.
        noCreditPresses = 4;
        // Labels and messages are loaded into both language tables before loadLanguage picks one.
        RaceTexts.loadLabels();
        RaceTexts.loadMessages();
        loadLanguage();
        int markerA = 0;
        while (true)
            if (markerA < emojiCount)
            {
                emojiUseCounts[markerA] = 0;
                ++markerA;
            }
            else
                break;
        int markerB = 0;
        while (true)
            if (markerB < 7)
            {
                topEmojis[markerB] = -1;
                ++markerB;
            }
            else
                break;
        // Emoji prices rise in steps of five: marker / 5 * 10 uses integer division, then is
        // scaled by marker / emojiCount + 1 and cut to int. Examples: emoji 0 to 4 cost 0, emoji 5
        // gives 10.36 and so 10, emoji 70 gives 140 * 1.5 = 210, and emoji 139 gives 270 * 1.993
        // and so 538.
        int marker = 0;
        while (true)
            if (marker < emojiCount)
            {
                emojiPrices[marker] = (int)(marker / 5 * 10 * ((float)marker / emojiCount + 1.0F));
                ++marker;
            }
            else
                break;
        // The first ten emoji are owned from the start, including five whose price is 10.
        emojiUnlocked[0] = 1;
        emojiUnlocked[1] = 1;
        emojiUnlocked[2] = 1;
        emojiUnlocked[3] = 1;
        emojiUnlocked[4] = 1;
        emojiUnlocked[5] = 1;
        emojiUnlocked[6] = 1;
        emojiUnlocked[7] = 1;
        emojiUnlocked[8] = 1;
        emojiUnlocked[9] = 1;
        // messagePrices is 70 rows of 10 (messageGroupCount by messagesPerGroup). Columns 0 to 2 get 0, columns 3 to
        // 9 get (column - 2) * 10, so 10 to 70, and cells past index 670 get 0.
        int indexA = 0;
        while (true)
            if (indexA < messageGroupCount * messagesPerGroup)
            {
                int column = indexA % 10;
                // The limit uses messagesPerGroup while the column comes from the literal 10; the two must
                // stay equal.
                if (indexA > messagesPerGroup * 67)
                    messagePrices[indexA] = 0;
                else if (column == 0 || column == 1 || column == 2)
                    messagePrices[indexA] = 0;
                else
                    messagePrices[indexA] = (column - 2) * 10;
                ++indexA;
            }
            else
                break;
        // Three blocks of 70 cells, starting at 0, 140 and 280, then replace the column prices. In
        // each block, the first 60 cells are free and the last group costs 10 for columns 0 to 4
        // and 20 for columns 5 to 9. Example: cell 201 becomes 10 and cell 207 becomes 20, where
        // the column rule gave 0 and 50.
        int indexB = 0;
        while (true)
            if (indexB < 60)
            {
                messagePrices[indexB] = 0;
                ++indexB;
            }
            else
                break;
        int indexC = 60;
        while (true)
            if (indexC < 65)
            {
                messagePrices[indexC] = 10;
                ++indexC;
            }
            else
                break;
        int indexD = 65;
        while (true)
            if (indexD < 70)
            {
                messagePrices[indexD] = 20;
                ++indexD;
            }
            else
                break;
        int indexE = 140;
        while (true)
            if (indexE < 200)
            {
                messagePrices[indexE] = 0;
                ++indexE;
            }
            else
                break;
        int indexF = 200;
        while (true)
            if (indexF < 205)
            {
                messagePrices[indexF] = 10;
                ++indexF;
            }
            else
                break;
        int indexG = 205;
        while (true)
            if (indexG < 210)
            {
                messagePrices[indexG] = 20;
                ++indexG;
            }
            else
                break;
        int indexH = 280;
        while (true)
            if (indexH < 340)
            {
                messagePrices[indexH] = 0;
                ++indexH;
            }
            else
                break;
        int indexI = 340;
        while (true)
            if (indexI < 345)
            {
                messagePrices[indexI] = 10;
                ++indexI;
            }
            else
                break;
        int indexJ = 345;
        while (true)
            if (indexJ < 350)
            {
                messagePrices[indexJ] = 20;
                ++indexJ;
            }
            else
                break;
        // messageUnlocked gets 1 wherever messagePrices is 0; every other cell keeps the 0 of the fresh
        // array from initGlobals.
        int indexK = 0;
        while (true)
            if (indexK < messageGroupCount * messagesPerGroup)
            {
                if (messagePrices[indexK] == 0)
                    messageUnlocked[indexK] = 1;
                ++indexK;
            }
            else
                break;
        // Icon prices use (index / 2 + 3) * 10 with integer division, scaled by index / iconCount
        // + 1 and cut to int. Examples: icon 0 gives 30, icon 1 gives 30.19 and so 30, icon 80
        // gives 430 * 1.5 = 645, and icon 159 gives 820 * 1.994 and so 1634.
        int markerC = 0;
        while (true)
            if (markerC < iconCount)
            {
                iconPrices[markerC] = (int)((markerC / 2 + 3) * 10 * ((float)markerC / iconCount + 1.0F));
                ++markerC;
            }
            else
                break;
        // Only the first two icons are owned from the start.
        iconUnlocked[0] = 1;
        iconUnlocked[1] = 1;
        // The feed and seat tables are emptied and the machine images loaded before the session
        // connects.
        clearFeed();
        resetEffects();
        loadMachineSprites();
        createSession();
        // Coins owed are SaveData.elapsed / 480, capped at maxOfflineCoins (50), and fewer than 3
        // count as none. Examples: 2000 gives 4, 1400 gives 2 and so 0, and 30000 gives 62 and so 50.
        int coinsOwed = SaveData.elapsed / 480;
        if (coinsOwed > maxOfflineCoins)
            coinsOwed = maxOfflineCoins;
        if (coinsOwed < 3)
            coinsOwed = 0;
        if (coinsOwed > 0)
        {
            offlineCoins = coinsOwed;
            offlineCoinsPending = true;
        }
        return 0;
    }

    /**
     * Takes the first number out of a price string and divides it by the reference price stored
     * under productKey in levelData. Returns fallback unchanged when no digit, dot or comma
     * is found, or when the reference is missing or 0.
     */
    public static float parseRate(String priceString, String productKey, float fallback)
    {
        // Scans character by character for the first run of digits, dots and commas.
        int pos = 0;
        int start = -1;
        while (true)
        {
            // Running off the end sets pos to -1; otherwise the scan stops with pos on the first
            // character after the number.
            if (pos >= priceString.length())
            {
                pos = -1;
                break;
            }
            int nextIndex = pos + 1;
            String ch = StringUtil.substringRange(priceString, pos, nextIndex);
            // Dot and comma count as part of the number, just like digits, so a grouping mark does
            // not end it.
            boolean numeric = ch.compareTo("0") == 0 || ch.compareTo("1") == 0 || ch.compareTo("2") == 0 || ch.compareTo("3") == 0 || ch.compareTo("4") == 0 || ch.compareTo("5") == 0 || ch.compareTo("6") == 0 || ch.compareTo("7") == 0 || ch.compareTo("8") == 0 || ch.compareTo("9") == 0 || ch.compareTo(".") == 0 || ch.compareTo(",") == 0;
            if (start == -1 && numeric)
                start = pos;
            // The number ends at the first non-numeric character after it started
            if (start != -1 && !numeric)
                break;
            pos = nextIndex;
        }
        // A number that runs to the end of the string gets the string length as its end.
        if (start != -1)
            if (pos == -1)
                pos = priceString.length();
        if (start != -1)
            if (pos != -1)
            {
                String priceText = StringUtil.substringRange(priceString, start, pos);
                // Commas become dots before parsing. Example: "Price 4,90" gives "4.90", and with
                // a reference of 0.98 the result is 5.0.
                String dottedPriceText = StringUtil.replaceAll(priceText, ",", ".");
                float priceValue = getPriceByName(productKey);
                if (priceValue != 0.0F)
                    return appUtil.parseFloatSafe(dottedPriceText) / priceValue;
            }
        return fallback;
    }

    /**
     * Returns true when eventId may fire, meaning SaveData.recentTransfers holds no "id^seconds" entry
     * for it younger than 60 seconds, and false otherwise. cooldownSecondsLeft is set either way: to 0
     * when free, or to the seconds left.
     */
    public static boolean isOffCooldown(String eventId)
    {
        // An empty list means no cooldown, so the method falls through to return true.
        if (SaveData.recentTransfers.compareTo("") != 0)
        {
            String[] entries = StringUtil.split(SaveData.recentTransfers, "|");
            if (StringUtil.lengthOf(entries) > 0)
            {
                for (int index = 0; index < StringUtil.lengthOf(entries); ++index)
                {
                    String[] parts = StringUtil.split(entries[index], "^");
                    if (StringUtil.lengthOf(parts) > 1 && parts[0].compareTo(eventId) == 0)
                    {
                        int stamp = appUtil.parseIntSafe(parts[1]);
                        // Only an age strictly below 60 blocks. pruneRecentTransfers keeps entries up
                        // to and including 60 seconds, so an entry exactly 60 seconds old survives
                        // the prune but no longer blocks.
                        if (appUtil.getElapsedSeconds() - stamp < 60)
                        {
                            // Example: an entry stamped at 1000 with elapsed now at 1045 gives
                            // cooldownSecondsLeft = 60 - 45 = 15.
                            cooldownSecondsLeft = 60 - (appUtil.getElapsedSeconds() - stamp);
                            return false;
                        }
                    }
                }
            }
        }
        // Reached when no entry for eventId is younger than 60 seconds, including when the list is
        // empty.
        cooldownSecondsLeft = 0;
        return true;
    }

    /**
     * Fills the 11 colour slots, 0 to 10, with channels on a 0 to 1 scale. drawHud uses slot 0 for
     * counts and bonus, slot 3 for lane values, Max, prize, payout, credit and history payouts,
     * and slot 4 for the jackpot. The arrays must already exist from initGlobals. Returns 0.
     */
    public static int initColors()
    {
        colorR[0] = 1.0F;
        colorG[0] = 0.0F;
        colorB[0] = 0.0F;
        colorR[1] = 0.0F;
        colorG[1] = 0.749F;
        colorB[1] = 0.368F;
        colorR[2] = 0.0F;
        colorG[2] = 0.047F;
        colorB[2] = 0.913F;
        colorR[3] = 1.0F;
        colorG[3] = 1.0F;
        colorB[3] = 0.282F;
        colorR[4] = 1.0F;
        colorG[4] = 0.0F;
        colorB[4] = 0.976F;
        colorR[5] = 0.0F;
        colorG[5] = 1.0F;
        colorB[5] = 0.992F;
        colorR[6] = 0.745F;
        colorG[6] = 0.6F;
        colorB[6] = 0.372F;
        colorR[7] = 0.2F;
        colorG[7] = 0.2F;
        colorB[7] = 0.3F;
        colorR[8] = 0.682F;
        colorG[8] = 0.129F;
        colorB[8] = 0.192F;
        colorR[9] = 0.09F;
        colorG[9] = 0.501F;
        colorB[9] = 0.349F;
        colorR[10] = 0.45F;
        colorG[10] = 0.298F;
        colorB[10] = 0.152F;
        return 0;
    }

    /**
     * Loads the five machine state images into indexes 0 to 4 in the order listed; the array must
     * already hold five slots from initGlobals. Returns 0.
     */
    public static int loadMachineSprites()
    {
        machineStateSprites[0] = GameEngine.loadImage("MachState0_1.png", 0.5F, 0.5F, 3, null);
        machineStateSprites[1] = GameEngine.loadImage("MachState1_0.png", 0.5F, 0.5F, 3, null);
        machineStateSprites[2] = GameEngine.loadImage("MachState1_1.png", 0.5F, 0.5F, 3, null);
        machineStateSprites[3] = GameEngine.loadImage("MachState1_2.png", 0.5F, 0.5F, 3, null);
        machineStateSprites[4] = GameEngine.loadImage("MachState2_0.png", 0.5F, 0.5F, 3, null);
        return 0;
    }
}
