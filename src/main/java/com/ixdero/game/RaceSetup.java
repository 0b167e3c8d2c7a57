/*
 * Runs the round cycle of a fifteen-slot betting race over six lanes. It deals a payout value to
 * each slot, settles bets by steering the win toward a target payout, and lays out lane finishing
 * targets. Each slot stands for a pair of lanes: slots 0 to 4 are lanes 1–6 down to 1–2, and so on
 * up to slot 14 for lanes 5–6. A round is dealt by startNewRound or dealNewOdds, beginRace moves
 * bets in and calls settleRound, and finishRace pushes the result onto a five-entry history. All
 * state sits in static fields shared by the methods, and the public entry points copy it into
 * GameState.
 */
package com.ixdero.game;

// Race config setup and payout engine.
abstract class RaceSetup {
    /**
     * Running pool: settleRound adds the round's total bet, scales it by the hourly rate, then
     * subtracts the winning payout, so it can drop below zero.
     */
    static int bank;
    /**
     * Fifteen working values: initCardValues resets them to an ascending list and shuffleByTier
     * permutes them before rollAndDeal copies them into deck.
     */
    static int[] cardValues;
    /**
     * lineMin, lineMax and lineOdds form a five-entry history, index 0 newest, of the low lane,
     * high lane and payout value of each win.
     */
    static int[] lineMin;
    static int[] lineMax;
    static int[] lineOdds;
    /**
     * The three dice of the deal; dieTwo also picks the shuffle tier.
     */
    static int dieOne;
    static int dieTwo;
    static int dieThree;
    /**
     * Payout multiplier of each slot for the current deal; a slot pays its deck value times its
     * bet count.
     */
    static int[] deck;
    static int[] betCounts;
    static float rateFactor;
    /**
     * Set by settleRound to 1 when the round's bets total zero, else 0.
     */
    static int noBets;
    /**
     * Scratch list filled by settleRound with each slot's would-be payout.
     */
    static int[] payouts;
    /**
     * Slot chosen by settleRound, always 0 to 14; shiftLines and the lane layout map it to a lane
     * pair.
     */
    static int winningSlot;
    static int lastPayout;
    /**
     * Per-lane end positions for the six lanes, with firstSplits and secondSplits as two earlier
     * marks.
     */
    static int[] finishTargets;
    static int[] secondSplits;
    static int[] firstSplits;
    /**
     * Lane that falls during the race, or -1 for none; fallPoint is where it falls.
     */
    static int fallingLane;
    static int fallPoint;
    /**
     * Either 1 or -1, drawn with even odds in settleRound.
     */
    static int swapTopTwo;
    static int raceLength;

    public static int finishRace() {
        // A round with bets records its winner in the history before the history is published.
        if (noBets == 0) {
            shiftLines();
        }
        // Publishes the settled round: payout, history, slot values and bet counts go to
        // GameState, and raceResultReady goes up only after all of them are copied.
        GameState.machinePhase = 2;
        GameState.freeCoinCount = lastPayout;
        GameState.pendingPayout = lastPayout;
        for (int i = 0; i < 5; i++) {
            GameState.recentLowLanes[i] = lineMin[i];
        }
        for (int i = 0; i < 5; i++) {
            GameState.recentHighLanes[i] = lineMax[i];
        }
        for (int i = 0; i < 5; i++) {
            GameState.recentPayouts[i] = lineOdds[i];
        }
        for (int i = 0; i < 15; i++) {
            GameState.slotValues[i] = deck[i];
        }
        GameState.totalBets = 0;
        for (int i = 0; i < 15; i++) {
            GameState.slotBets[i] = betCounts[i];
            GameState.totalBets += betCounts[i];
        }
        GameState.raceResultReady = true;
        return 0;
    }

    public static int startNewRound() {
        // Reseeding from the clock makes each round's draws differ; both calls below consume
        // numbers from this seed.
        RandomUtil.seed = Engine.getTimeMillis();
        rollLines();
        rollAndDeal();
        return 0;
    }

    public static int rollLines() {
        // The reset must come first: lineOdds draws from cardValues[0] to [5], which hold only 3,
        // 4, 5, 8, 10 and 20 before any shuffle.
        initCardValues();
        for (int i = 0; i <= 4; i++) {
            while (true) {
                // Each entry is redrawn until the low lane is below the high lane. For example,
                // draws of 4 and 2 are rejected, while 2 and 4 are kept.
                lineMin[i] = (int) RandomUtil.nextFloatUpTo(6.0f) + 1;
                lineMax[i] = (int) RandomUtil.nextFloatUpTo(6.0f) + 1;
                lineOdds[i] = cardValues[(int) RandomUtil.nextFloatUpTo(6.0f)];
                if (lineMin[i] != lineMax[i] && lineMin[i] < lineMax[i]) {
                    break;
                }
            }
        }
        return 0;
    }

    public static int rollAndDeal() {
        boolean valid = false;
        while (!valid) {
            dieOne = (int) RandomUtil.nextFloatUpTo(6.0f) + 1;
            dieTwo = (int) RandomUtil.nextFloatUpTo(6.0f) + 1;
            dieThree = (int) RandomUtil.nextFloatUpTo(6.0f) + 1;
            // dieOne may still equal dieThree; only neighbouring dice must differ.
            if (dieOne != dieTwo && dieTwo != dieThree) {
                valid = true;
            }
        }
        // Starting from the ascending list makes the deal depend only on the shuffle draws, not on
        // any earlier deal.
        initCardValues();
        // dieTwo is 1 to 6, so one of the six tier branches always runs.
        shuffleByTier(dieTwo);
        for (int i = 0; i <= 14; i++) {
            deck[i] = cardValues[i];
            // A fresh deal drops all bets, so bets placed on the old values never carry over.
            betCounts[i] = 0;
        }
        return 0;
    }

    /**
     * Pushes the last settled result onto a five-entry history. Entry 4 is dropped and entries 0
     * to 3 move down one. Entry 0 becomes the lane pair of winningSlot, with the deck value at that
     * slot. The pair table covers winningSlot 0 to 14 only.
     */
    public static int shiftLines() {
        // Entries shift from the oldest down so that no entry is overwritten before it is copied.
        lineMin[4] = lineMin[3];
        lineMax[4] = lineMax[3];
        lineOdds[4] = lineOdds[3];
        lineMin[3] = lineMin[2];
        lineMax[3] = lineMax[2];
        lineOdds[3] = lineOdds[2];
        lineMin[2] = lineMin[1];
        lineMax[2] = lineMax[1];
        lineOdds[2] = lineOdds[1];
        lineMin[1] = lineMin[0];
        lineMax[1] = lineMax[0];
        lineOdds[1] = lineOdds[0];
        if (winningSlot == 0) {
            lineMin[0] = 1;
            lineMax[0] = 6;
        } else if (winningSlot == 1) {
            lineMin[0] = 1;
            lineMax[0] = 5;
        } else if (winningSlot == 2) {
            lineMin[0] = 1;
            lineMax[0] = 4;
        } else if (winningSlot == 3) {
            lineMin[0] = 1;
            lineMax[0] = 3;
        } else if (winningSlot == 4) {
            lineMin[0] = 1;
            lineMax[0] = 2;
        } else if (winningSlot == 5) {
            lineMin[0] = 2;
            lineMax[0] = 6;
        } else if (winningSlot == 6) {
            lineMin[0] = 2;
            lineMax[0] = 5;
        } else if (winningSlot == 7) {
            lineMin[0] = 2;
            lineMax[0] = 4;
        } else if (winningSlot == 8) {
            lineMin[0] = 2;
            lineMax[0] = 3;
        } else if (winningSlot == 9) {
            lineMin[0] = 3;
            lineMax[0] = 6;
        } else if (winningSlot == 10) {
            lineMin[0] = 3;
            lineMax[0] = 5;
        } else if (winningSlot == 11) {
            lineMin[0] = 3;
            lineMax[0] = 4;
        } else if (winningSlot == 12) {
            lineMin[0] = 4;
            lineMax[0] = 6;
        } else if (winningSlot == 13) {
            lineMin[0] = 4;
            lineMax[0] = 5;
        } else if (winningSlot == 14) {
            lineMin[0] = 5;
            lineMax[0] = 6;
        }
        // Winner is recorded with the value it paid at, taken from deck before any new deal
        // replaces it.
        lineOdds[0] = deck[winningSlot];
        return 0;
    }

    public static int openLocalMachine() {
        // Resets GameState for a new race on this device: stage 1, frame and phase zero, and a
        // countdown of 20, with own and unsent bets cleared.
        GameState.raceStage = 1;
        GameState.raceFrame = 0;
        GameState.machinePhase = 0;
        for (int i = 0; i < 15; i++) {
            GameState.slotValues[i] = deck[i];
        }
        GameState.totalBets = 0;
        GameState.creditsLeft = 0;
        for (int i = 0; i < 15; i++) {
            GameState.slotBets[i] = betCounts[i];
            GameState.totalBets += betCounts[i];
            GameState.ownLaneBets[i] = 0;
            GameState.unsentBets[i] = 0;
        }
        GameState.freeCoinCount = lastPayout;
        GameState.pendingPayout = lastPayout;
        GameState.raceTick = 0;
        GameState.raceProgress = 0;
        GameState.raceStep = 0;
        GameState.raceDieOne = dieOne;
        GameState.raceDieTwo = dieTwo;
        GameState.raceDieThree = dieThree;
        GameState.raceCountdown = 20;
        GameState.raceLength = raceLength;
        for (int i = 0; i < 5; i++) {
            GameState.recentLowLanes[i] = lineMin[i];
        }
        for (int i = 0; i < 5; i++) {
            GameState.recentHighLanes[i] = lineMax[i];
        }
        for (int i = 0; i < 5; i++) {
            GameState.recentPayouts[i] = lineOdds[i];
        }
        // Each tip reads lane pair and value. For example, low 2, high 4 and value 10 give "L1  2
        // - 4   10". The marquee shows the three newest entries twice, then three winner lines.
        String[] tips = StringUtil.newStringArray(3);
        tips[0] = "L1  " + GameState.recentLowLanes[0] + " - " + GameState.recentHighLanes[0] + "   " + GameState.recentPayouts[0];
        tips[1] = "L2  " + GameState.recentLowLanes[1] + " - " + GameState.recentHighLanes[1] + "   " + GameState.recentPayouts[1];
        tips[2] = "L3  " + GameState.recentLowLanes[2] + " - " + GameState.recentHighLanes[2] + "   " + GameState.recentPayouts[2];
        GameState.marqueeText = "RACE STARTED       .       " + tips[0] + "       .       " + tips[1] + "       .       " + tips[2]
                + "       .       " + tips[0] + "       .       " + tips[1] + "       .       " + tips[2] + "       .       "
                + GameState.winnerLines[0] + "       .       " + GameState.winnerLines[1] + "       .       " + GameState.winnerLines[2]
                + "       .       ";
        GameState.roundStartTime = Engine.getTimeMillis();
        GameState.lastInputTime = Engine.getTimeMillis();
        GameState.readyToRace = false;
        GameState.raceLaunched = false;
        GameState.raceRequested = false;
        GameState.payoutShown = false;
        GameState.stateSaved = false;
        GameState.bonusShown = false;
        return 0;
    }

    // Shuffles the card values, then moves cards above 60 away from the slots favoured by the given tier.
    public static int shuffleByTier(int tier) {
        // One hundred random pair swaps; a draw may pick the same index twice and leave the values
        // in place.
        for (int i = 1; i <= 100; i++) {
            int first = (int) RandomUtil.nextFloatUpTo(15.0f);
            int second = (int) RandomUtil.nextFloatUpTo(15.0f);
            int temp = cardValues[first];
            cardValues[first] = cardValues[second];
            cardValues[second] = temp;
        }
        // Each tier's slot set is exactly the slots whose lane pair contains that lane number.
        // Tier 2, for example, covers slots 4 to 8, which are the pairs 1–2, 2–6, 2–5, 2–4 and
        // 2–3. Values above 60 in those slots are swapped to a random slot.
        if (tier == 1) {
            for (int pass = 1; pass <= 5; pass++) {
                for (int slot = 0; slot <= 4; slot++) {
                    // A target can be any of the fifteen slots, including one in the same set, so
                    // a high value may be moved again on a later pass. Five passes give it several
                    // chances to leave.
                    int target = (int) RandomUtil.nextFloatUpTo(15.0f);
                    int held = cardValues[slot];
                    if (held > 60) {
                        cardValues[slot] = cardValues[target];
                        cardValues[target] = held;
                    }
                }
            }
        } else if (tier == 2) {
            for (int pass = 1; pass <= 5; pass++) {
                for (int slot = 5; slot <= 8; slot++) {
                    int target = (int) RandomUtil.nextFloatUpTo(15.0f);
                    int held = cardValues[slot];
                    if (held > 60) {
                        cardValues[slot] = cardValues[target];
                        cardValues[target] = held;
                    }
                }
                int target = (int) RandomUtil.nextFloatUpTo(15.0f);
                int held = cardValues[4];
                if (held > 60) {
                    cardValues[4] = cardValues[target];
                    cardValues[target] = held;
                }
            }
        } else if (tier == 3) {
            for (int pass = 1; pass <= 5; pass++) {
                for (int slot = 9; slot <= 11; slot++) {
                    int target = (int) RandomUtil.nextFloatUpTo(15.0f);
                    int held = cardValues[slot];
                    if (held > 60) {
                        cardValues[slot] = cardValues[target];
                        cardValues[target] = held;
                    }
                }
                int target = (int) RandomUtil.nextFloatUpTo(15.0f);
                int held = cardValues[3];
                if (held > 60) {
                    cardValues[3] = cardValues[target];
                    cardValues[target] = held;
                }
                target = (int) RandomUtil.nextFloatUpTo(15.0f);
                held = cardValues[8];
                if (held > 60) {
                    cardValues[8] = cardValues[target];
                    cardValues[target] = held;
                }
            }
        } else if (tier == 4) {
            for (int pass = 1; pass <= 5; pass++) {
                for (int slot = 12; slot <= 13; slot++) {
                    int target = (int) RandomUtil.nextFloatUpTo(15.0f);
                    int held = cardValues[slot];
                    if (held > 60) {
                        cardValues[slot] = cardValues[target];
                        cardValues[target] = held;
                    }
                }
                int target = (int) RandomUtil.nextFloatUpTo(15.0f);
                int held = cardValues[2];
                if (held > 60) {
                    cardValues[2] = cardValues[target];
                    cardValues[target] = held;
                }
                target = (int) RandomUtil.nextFloatUpTo(15.0f);
                held = cardValues[7];
                if (held > 60) {
                    cardValues[7] = cardValues[target];
                    cardValues[target] = held;
                }
                target = (int) RandomUtil.nextFloatUpTo(15.0f);
                held = cardValues[11];
                if (held > 60) {
                    cardValues[11] = cardValues[target];
                    cardValues[target] = held;
                }
            }
        } else if (tier == 5) {
            for (int pass = 1; pass <= 5; pass++) {
                int target = (int) RandomUtil.nextFloatUpTo(15.0f);
                int held = cardValues[14];
                if (held > 60) {
                    cardValues[14] = cardValues[target];
                    cardValues[target] = held;
                }
                target = (int) RandomUtil.nextFloatUpTo(15.0f);
                held = cardValues[1];
                if (held > 60) {
                    cardValues[1] = cardValues[target];
                    cardValues[target] = held;
                }
                target = (int) RandomUtil.nextFloatUpTo(15.0f);
                held = cardValues[6];
                if (held > 60) {
                    cardValues[6] = cardValues[target];
                    cardValues[target] = held;
                }
                target = (int) RandomUtil.nextFloatUpTo(15.0f);
                held = cardValues[10];
                if (held > 60) {
                    cardValues[10] = cardValues[target];
                    cardValues[target] = held;
                }
                target = (int) RandomUtil.nextFloatUpTo(15.0f);
                held = cardValues[13];
                if (held > 60) {
                    cardValues[13] = cardValues[target];
                    cardValues[target] = held;
                }
            }
        } else if (tier == 6) {
            for (int pass = 1; pass <= 5; pass++) {
                int target = (int) RandomUtil.nextFloatUpTo(15.0f);
                int held = cardValues[0];
                if (held > 60) {
                    cardValues[0] = cardValues[target];
                    cardValues[target] = held;
                }
                target = (int) RandomUtil.nextFloatUpTo(15.0f);
                held = cardValues[5];
                if (held > 60) {
                    cardValues[5] = cardValues[target];
                    cardValues[target] = held;
                }
                target = (int) RandomUtil.nextFloatUpTo(15.0f);
                held = cardValues[9];
                if (held > 60) {
                    cardValues[9] = cardValues[target];
                    cardValues[target] = held;
                }
                target = (int) RandomUtil.nextFloatUpTo(15.0f);
                held = cardValues[12];
                if (held > 60) {
                    cardValues[12] = cardValues[target];
                    cardValues[target] = held;
                }
                target = (int) RandomUtil.nextFloatUpTo(15.0f);
                held = cardValues[14];
                if (held > 60) {
                    cardValues[14] = cardValues[target];
                    cardValues[target] = held;
                }
            }
        }
        return 0;
    }

    /**
     * Ascending payout values: the six lowest, 3 to 20, form the low group that settleRound
     * searches first.
     */
    public static int initCardValues() {
        cardValues[0] = 3;
        cardValues[1] = 4;
        cardValues[2] = 5;
        cardValues[3] = 8;
        cardValues[4] = 10;
        cardValues[5] = 20;
        cardValues[6] = 30;
        cardValues[7] = 60;
        cardValues[8] = 80;
        cardValues[9] = 100;
        cardValues[10] = 125;
        cardValues[11] = 175;
        cardValues[12] = 250;
        cardValues[13] = 500;
        cardValues[14] = 1000;
        return 0;
    }

    public static int beginRace() {
        // unsentBets are moved into betCounts before settleRound, which prices each slot as deck value
        // times count. Clearing unsentBets keeps them from being moved a second time.
        for (int i = 0; i < 15; i++) {
            // This must run before settleRound, which reads betCounts for the total and for each
            // slot's payout.
            betCounts[i] = GameState.unsentBets[i];
            GameState.unsentBets[i] = 0;
        }
        settleRound();
        GameState.bettingStartTime = Engine.getTimeMillis();
        // Copies the outcome only after settleRound has set winningSlot, the fall and swap values
        // and the lane targets.
        GameState.machinePhase = 1;
        GameState.winningBox = winningSlot;
        GameState.swapTopTwo = swapTopTwo;
        GameState.fallingHorse = fallingLane;
        GameState.fallPosition = fallPoint;
        for (int i = 0; i < 15; i++) {
            GameState.slotValues[i] = deck[i];
        }
        GameState.totalBets = 0;
        for (int i = 0; i < 15; i++) {
            GameState.slotBets[i] = betCounts[i];
            GameState.totalBets += betCounts[i];
        }
        String[] tips = StringUtil.newStringArray(3);
        tips[0] = "L1  " + GameState.recentLowLanes[0] + " - " + GameState.recentHighLanes[0] + "   " + GameState.recentPayouts[0];
        tips[1] = "L2  " + GameState.recentLowLanes[1] + " - " + GameState.recentHighLanes[1] + "   " + GameState.recentPayouts[1];
        tips[2] = "L3  " + GameState.recentLowLanes[2] + " - " + GameState.recentHighLanes[2] + "   " + GameState.recentPayouts[2];
        GameState.marqueeText = "RACE STARTED       .       " + tips[0] + "       .       " + tips[1] + "       .       " + tips[2]
                + "       .       " + tips[0] + "       .       " + tips[1] + "       .       " + tips[2] + "       .       "
                + GameState.winnerLines[0] + "       .       " + GameState.winnerLines[1] + "       .       " + GameState.winnerLines[2]
                + "       .       ";
        GameState.lastInputTime = Engine.getTimeMillis();
        GameState.roundStartTime = Engine.getTimeMillis();
        GameState.readyToRace = false;
        GameState.raceLaunched = false;
        GameState.betsUnsent = false;
        GameState.stateSaved = false;
        GameState.startRequested = GameState.launchPending = true;
        // Only six entries are copied, one per lane, although the arrays are sized by code outside
        // this file.
        for (int i = 0; i < 6; i++) {
            GameState.finishTarget[i] = finishTargets[i];
            GameState.secondSplit[i] = secondSplits[i];
            GameState.firstSplit[i] = firstSplits[i];
        }
        GameState.laneStep = 0;
        return 0;
    }

    public static int dealNewOdds() {
        GameState.maybeShowLocalAd();
        // The new deal replaces deck and zeroes betCounts, so the saved count list is always fifteen
        // zeros.
        rollAndDeal();
        String countList = "";
        String deckList = "";
        // Fourteen values with a trailing comma, then the fifteenth without one, so the split
        // yields fifteen entries. For example, "3,4,...,1000".
        for (int i = 0; i < 14; i++) {
            deckList += deck[i] + ",";
        }
        String deckText = deckList + deck[14];
        for (int i = 0; i < 14; i++) {
            countList += betCounts[i] + ",";
        }
        String countText = countList + betCounts[14];
        GameState.nextPayoutTexts = StringUtil.split(deckText, ",");
        GameState.nextBetTexts = StringUtil.split(countText, ",");
        GameState.savedDieOne = dieOne;
        GameState.savedDieTwo = dieTwo;
        GameState.savedDieThree = dieThree;
        GameState.savedRaceLength = raceLength;
        // savedRaceLength is taken from raceLength, which no method shown here assigns.
        GameState.stateSaved = GameState.payoutReady = true;
        return 0;
    }

    // Picks the winning slot for the round and lays out the lane values of the race.
    public static int settleRound() {
        // The clock reading is parsed to an hour number that selects a rate multiplier below;
        // hours not listed use rateFactor unchanged.
        int hour = GameState.appUtil.parseIntSafe(GameState.appUtil.getClockTime());
        // The bank growth factor depends on the hour of day
        float rate;
        if (hour == 0 || hour == 4 || hour == 9 || hour == 13 || hour == 17 || hour == 20 || hour == 21) {
            rate = 1.1f * rateFactor;
        } else if (hour == 2 || hour == 6 || hour == 8 || hour == 11) {
            rate = 0.9f * rateFactor;
        } else if (hour == 14 || hour == 18 || hour == 22) {
            rate = 0.95f * rateFactor;
        } else if (hour == 16 || hour == 23) {
            rate = rateFactor * 0.8f;
        } else {
            rate = rateFactor * 1.0f;
        }
        // Of the twenty rolls, one maps to 20, two to 10, three to 8, four to 5, five to 4 and
        // five to 3. The lower the value, the more often it is chosen.
        int valueRoll = (int) RandomUtil.nextFloatUpTo(20.0f) + 1;
        int favouredValue;
        if (valueRoll == 1) {
            favouredValue = 20;
        } else if (valueRoll == 2 || valueRoll == 3) {
            favouredValue = 10;
        } else if (valueRoll == 4 || valueRoll == 5 || valueRoll == 6) {
            favouredValue = 8;
        } else if (valueRoll == 7 || valueRoll == 8 || valueRoll == 9 || valueRoll == 10) {
            favouredValue = 5;
        } else if (valueRoll == 11 || valueRoll == 12 || valueRoll == 13 || valueRoll == 14 || valueRoll == 15) {
            favouredValue = 4;
        } else {
            favouredValue = 3;
        }
        float strategyRange = 8;
        // Rolls 1 to 8 map to strategies 2, 1, 3, 4, 6, 3, 1 and 6, so strategies 1, 3 and 6 each
        // have two rolls.
        int strategyRoll = (int) (RandomUtil.nextFloatUpTo(strategyRange) + 1.0f);
        int strategy;
        if (strategyRoll == 1) {
            strategy = 2;
        } else if (strategyRoll == 2) {
            strategy = 1;
        } else if (strategyRoll == 3) {
            strategy = 3;
        } else if (strategyRoll == 4) {
            strategy = 4;
        } else if (strategyRoll == 5) {
            strategy = 6;
        } else {
            strategy = strategyRoll == 6 ? 3 : strategyRoll == 7 ? 1 : strategyRoll == 8 ? 6 : strategyRoll == 9 ? 1 : strategyRoll == 10 ? 2 : strategyRoll == 11 ? 6 : strategyRoll == 12 ? 6 : strategyRoll == 13 ? 3 : 0;
        }
        int totalBet = 0;
        for (int slot = 0; slot < 15; slot++) {
            totalBet += betCounts[slot];
        }
        // noBets marks a round with no bets. finishRace then skips the line-history shift.
        if (totalBet == 0) {
            noBets = 1;
        } else {
            noBets = 0;
        }
        // The truncating cast drops fractions. For example, bank 100, bets 40 and rate 1.1 give
        // 154, and a margin of 15.4.
        bank = (int) ((bank + totalBet) * rate);
        float margin = bank * 0.1f;
        if (margin < 10.0f) {
            margin = 10.0f;
        }
        // With the bank below zero the strategy is redrawn from 1, 2, 4 and 6 only, never 3, so the
        // target no longer scales with the negative bank.
        if (bank < 0) {
            int redrawRoll = (int) RandomUtil.nextFloatUpTo(7.0f) + 1;
            if (redrawRoll == 1 || redrawRoll == 2 || redrawRoll == 7) {
                strategy = 6;
            } else if (redrawRoll == 3) {
                strategy = 2;
            } else if (redrawRoll == 4) {
                strategy = 4;
            } else if (redrawRoll == 5 || redrawRoll == 6) {
                strategy = 1;
            }
        }
        float rawTarget;
        int targetPayout;
        // Target payout per strategy: 1 draws below totalBet + margin, 2 takes 0.5 to 1.5 times
        // totalBet, 3 takes 0.8 to 1.0 times the bank, and 4 and 6 aim at zero. Example: totalBet
        // 40 and a draw of 1.25 for strategy 2 give targetPayout = 50.
        if (strategy == 1) {
            rawTarget = RandomUtil.nextFloatUpTo(totalBet + margin);
            targetPayout = (int) rawTarget;
        } else if (strategy == 2) {
            rawTarget = RandomUtil.nextFloatRange(0.5f, 1.5f) * totalBet;
            targetPayout = (int) rawTarget;
        } else if (strategy == 3) {
            rawTarget = RandomUtil.nextFloatRange(0.8f, 1.0f) * bank;
            targetPayout = (int) rawTarget;
        } else if (strategy != 5) {
            targetPayout = 0;
        } else {
            rawTarget = RandomUtil.nextFloatUpTo(totalBet);
            targetPayout = (int) rawTarget;
        }
        for (int slot = 0; slot < 15; slot++) {
            // With no bets every payout is 0, so every distance equals the target and ties decide
            // among the slots.
            payouts[slot] = deck[slot] * betCounts[slot];
        }
        // Closest payout to the target wins; on a tie the newer slot wins with even odds
        int bestDistance = (int) (bank * 2.0f);
        int winner = -1;
        for (int slot = 0; slot < 15; slot++) {
            if (deck[slot] <= 20) {
                int distance = MathUtil.abs(payouts[slot] - targetPayout);
                if (distance <= bestDistance && (distance != bestDistance || RandomUtil.nextFloat() < 0.5f)) {
                    bestDistance = distance;
                    winner = slot;
                }
            }
        }
        // The mid tier, values 30 to 125, runs when the low tier found nothing or when two random
        // draws happen to match. It keeps the best distance from before, so it replaces the low
        // winner only when its payout is at least as close.
        if (winner == -1 || (int) RandomUtil.nextFloatUpTo(4) == (int) RandomUtil.nextFloatUpTo(2)) {
            for (int slot = 0; slot < 15; slot++) {
                int value = deck[slot];
                if (value >= 30 && value <= 125) {
                    int distance = MathUtil.abs(payouts[slot] - targetPayout);
                    if (distance <= bestDistance && (distance != bestDistance || RandomUtil.nextFloat() < 0.5f)) {
                        bestDistance = distance;
                        winner = slot;
                    }
                }
            }
            // The top tier, values 250 and up, is searched the same way, again only if no winner
            // exists or on a second matching draw.
            if (winner == -1 || (int) RandomUtil.nextFloatUpTo(strategyRange) == (int) RandomUtil.nextFloatUpTo(4)) {
                for (int slot = 0; slot < 15; slot++) {
                    if (deck[slot] >= 250) {
                        int distance = MathUtil.abs(payouts[slot] - targetPayout);
                        if (distance <= bestDistance && (distance != bestDistance || RandomUtil.nextFloat() < 0.5f)) {
                            bestDistance = distance;
                            winner = slot;
                        }
                    }
                }
            }
        }
        if (winner == -1) {
            // Fall back to a 3 or 4 card: each one stops the search with even odds, else the last one seen
            int fallback = winner;
            for (int slot = 0; slot < 15; slot++) {
                int value = deck[slot];
                if (value == 3 || value == 4) {
                    boolean stop = RandomUtil.nextFloat() < 0.5f;
                    fallback = slot;
                    if (stop) {
                        break;
                    }
                }
            }
            winner = fallback;
        }
        // Strategy 4 overrides the search: the winner becomes the last slot whose value equals
        // favouredValue. That value is always 3, 4, 5, 8, 10 or 20, so a match always exists.
        if (strategy == 4) {
            for (int slot = 0; slot < 15; slot++) {
                if (deck[slot] == favouredValue) {
                    winner = slot;
                }
            }
        }
        winningSlot = winner;
        // The payout uses the final winner, including the strategy 4 override, and is subtracted
        // from the bank after the bank's growth.
        int winPayout = deck[winner] * betCounts[winner];
        lastPayout = winPayout;
        bank -= winPayout;
        int lowerLane;
        int higherLane;
        if (winner == 0) {
            lowerLane = 1;
            higherLane = 6;
        } else if (winner == 1) {
            lowerLane = 1;
            higherLane = 5;
        } else if (winner == 2) {
            lowerLane = 1;
            higherLane = 4;
        } else if (winner == 3) {
            lowerLane = 1;
            higherLane = 3;
        } else if (winner == 4) {
            lowerLane = 1;
            higherLane = 2;
        } else if (winner == 5) {
            lowerLane = 2;
            higherLane = 6;
        } else if (winner == 6) {
            lowerLane = 2;
            higherLane = 5;
        } else if (winner == 7) {
            lowerLane = 2;
            higherLane = 4;
        } else if (winner == 8) {
            lowerLane = 2;
            higherLane = 3;
        } else if (winner == 9) {
            lowerLane = 3;
            higherLane = 6;
        } else if (winner == 10) {
            lowerLane = 3;
            higherLane = 5;
        } else if (winner == 11) {
            lowerLane = 3;
            higherLane = 4;
        } else if (winner == 12) {
            lowerLane = 4;
            higherLane = 6;
        } else if (winner == 13) {
            lowerLane = 4;
            higherLane = 5;
        } else if (winner == 14) {
            lowerLane = 5;
            higherLane = 6;
        } else {
            lowerLane = 0;
            higherLane = 0;
        }
        // The lower lane of the pair finishes first with a target of 1044 to 1062. The higher lane
        // is fixed at 1043, and the rest land at 1020 to 1038. For example, slot 7 gives lane
        // index 1 the lead and index 3 second.
        int winIndex = lowerLane - 1;
        finishTargets[winIndex] = (int) RandomUtil.nextFloatRange(1044.0f, 1062.0f);
        int secondIndex = higherLane - 1;
        finishTargets[secondIndex] = 1043;
        for (int lane = 0; lane < 6; lane++) {
            if (lane != winIndex && lane != secondIndex) {
                finishTargets[lane] = (int) RandomUtil.nextFloatRange(1020.0f, 1038.0f);
            }
        }
        for (int lane = 0; lane < 6; lane++) {
            // Each other lane has a 10 percent chance to drop back to 1000 to 1019, which stays
            // below the second lane's 1043.
            if (lane != winIndex && lane != secondIndex && RandomUtil.nextFloat() < 0.1f) {
                finishTargets[lane] = (int) RandomUtil.nextFloatRange(1000.0f, 1019.0f);
            }
        }
        for (int lane = 0; lane < 6; lane++) {
            if (lane != winIndex && lane != secondIndex) {
                secondSplits[lane] = (int) RandomUtil.nextFloatRange(1020.0f, 1038.0f);
            }
        }
        for (int lane = 0; lane < 6; lane++) {
            // Every lane gets a second mark of 740 to 780 and a first mark of 320 to 360, since
            // each is 760 or 340 shifted by up to 20 either way.
            secondSplits[lane] = (int) (760 + RandomUtil.nextFloatRange(-20, 20));
        }
        for (int lane = 0; lane < 6; lane++) {
            firstSplits[lane] = (int) (340 + RandomUtil.nextFloatRange(-20, 20));
        }
        // One race in ten has a faller, drawn again until it is neither of the top two lanes, so
        // the result order of the pair is kept.
        if (RandomUtil.nextFloat() < 0.1f) {
            int lane;
            do {
                lane = (int) RandomUtil.nextFloatRange(0.0f, 6.0f);
            } while (lane == winIndex || lane == secondIndex);
            fallingLane = lane;
            fallPoint = (int) RandomUtil.nextFloatRange(900.0f, 1003.0f);
        } else {
            fallingLane = -1;
            fallPoint = 0;
        }
        if (RandomUtil.nextFloat() < 0.5f) {
            swapTopTwo = 1;
        } else {
            swapTopTwo = -1;
        }
        return 0;
    }
}
