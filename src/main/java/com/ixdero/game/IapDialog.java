/*
 * Builds and runs the coin-shop dialog: setup creates the ad button, three pack buttons and, only
 * on the first call, the shared billing connection. draw lays the rows out through rowY and asks
 * billing for prices every frame. update pays out finished purchases before it handles any tap.
 * Pack index i lines up with GameState.productIds[i], packCoins(i) and packUsdPrice(i), so the
 * three must stay in the same order. GameState.locales is also the in-progress marker: a
 * one-element array while a purchase runs, and emptied when it completes or is cancelled.
 */
package com.ixdero.game;

/**
 * The coin shop ("IAP"). One row offers a rewarded ad; the rows below offer the packs
 * GameState.productIds (starter, pro and master: starterCoins, proCoins and masterCoins coins),
 * each with its store price and a buy button that starts the purchase through BillingManager.
 * When the store reports a pack bought, the next update adds its coins, records the sale and
 * saves. The "PROCESS THE PURCHASE" banner (GameState.locales) shows while a purchase runs.
 */
class IapDialog extends BaseScreen {
    /**
     * Raised after a language switch; the next update re-reads the button captions.
     */
    static boolean resetPending;
    /**
     * The store connection, made by the first dialog and shared by the lobby and machine ones.
     */
    static BillingManager billing = null;
    UiElement adButton = null;
    /**
     * packButtons[i] pairs with productIds[i]; the array is fixed at 3, while the billing
     * registration loop runs over lengthOf(productIds).
     */
    UiElement[] packButtons = new UiElement[3];

    public final IapDialog setup(float x, float y, int w, int h, boolean shown, float viewWidth, float viewHeight, String name) {
        super.setup(x, y, w, h, shown, viewWidth, viewHeight, name);
        adButton = UiElement.newButton(RaceTexts.activeLabels[88], 200.0F, rowY(0), 240.0F, 70.0F, "", "mbuttonGreen.png", "mbuttonGreen_push.png", 10.0F, true, "");
        for (int i = 0; i < 3; i++) {
            packButtons[i] = UiElement.newButton(RaceTexts.activeLabels[87], 200.0F, rowY(i + 1), 240.0F, 70.0F, "", "mbuttonRed.png", "mbuttonRed_push.png", 10.0F, true, "");
        }
        // Because billing is static, later dialogs skip this block and reuse the first manager, so
        // products are registered and initialize runs only once.
        if (billing == null) {
            billing = new BillingManager();
            for (int i = 0; i < StringUtil.lengthOf(GameState.productIds); i++) {
                // Packs are consumable: each can be bought again.
                billing.registerProduct(GameState.productIds[i], 1);
            }
            billing.initialize();
        }
        return this;
    }

    /**
     * Centre y of row 0 (the ad) to row 3, 220 apart below the title strip.
     */
    private float rowY(int row) {
        // Worked example with height 1000: row 0 sits at -500 + 46 + 150 = -304, row 1 at -84, row
        // 2 at 136 and row 3 at 356.
        return -height / 2.0F + 46.0F + 150.0F + row * 220.0F;
    }

    /**
     * Index 0 maps to starter and 1 to pro; any other index, including one out of range, falls
     * through to master.
     */
    private static int packCoins(int pack) {
        if (pack == 0) {
            return GameState.starterCoins;
        } else if (pack == 1) {
            return GameState.proCoins;
        }
        return GameState.masterCoins;
    }

    private static float packUsdPrice(int pack) {
        if (pack == 0) {
            return GameState.starterUsdPrice;
        } else if (pack == 1) {
            return GameState.proUsdPrice;
        }
        return GameState.masterUsdPrice;
    }

    /**
     * The store's price text for a pack, "" until the store has listed it.
     */
    private static String packPrice(int pack) {
        // A linear scan of the store's current listing on every call, and draw calls it three
        // times a frame; an empty listing falls through to "".
        PurchaseInfo[] products = billing.getProducts();
        for (int i = 0; i < products.length; i++) {
            if (products[i].productId.compareTo(GameState.productIds[pack]) == 0) {
                return products[i].price;
            }
        }
        return "";
    }

    /**
     * Runs from update when resetPending is set, so the captions pick up the label table now
     * active; it always returns 0.
     */
    public final int resetState() {
        adButton.text = RaceTexts.activeLabels[88];
        for (int i = 0; i < 3; i++) {
            packButtons[i].text = RaceTexts.activeLabels[87];
        }
        resetPending = false;
        return 0;
    }

    public final int draw() {
        super.beginDraw();
        if (active) {
            GameEngine.graphics.setColor(GameState.colorR[8], GameState.colorG[8], GameState.colorB[8]);
            GameEngine.graphics.setAlpha(1.0F);
            GameEngine.graphics.drawRect(-width / 2.0F, -height / 2.0F, width, height, null, 0.0F, 0.0F, 1.0F, 1.0F);
            GameEngine.graphics.setColor(0.0F, 0.0F, 0.0F);
            GameEngine.graphics.drawRect(-width / 2.0F + 10.0F, -height / 2.0F + 46.0F, width - 20.0F, height - 46.0F - 10.0F, null, 0.0F, 0.0F, 1.0F, 1.0F);
            GameEngine.graphics.setColor(1.0F, 1.0F, 1.0F);
            GameEngine.drawTextTransformed("-", width / 2.0F - 30.0F, -height / 2.0F + 24.0F, 2.0F, 2.0F, 0.5F, 0.5F);
            GameEngine.drawTextTransformed(RaceTexts.activeLabels[87], -width / 2.0F + 10.0F, -height / 2.0F + 24.0F, 2.0F, 2.0F, 0.0F, 0.5F);
            // Ad row: the button only while an ad is ready.
            if (GameState.adManager.hasRewardReady()) {
                adButton.drawElement();
            } else {
                GameEngine.graphics.drawText(RaceTexts.activeLabels[89], 200.0F, rowY(0), 0.5F, 0.5F);
            }
            for (int i = 0; i < 3; i++) {
                // The "?" placeholder in the label template gets the pack's coin count from
                // packCoins.
                GameEngine.drawTextSized(StringUtil.replaceAll(RaceTexts.activeLabels[90], "?", String.valueOf(packCoins(i))), -width / 2.0F + 40.0F, rowY(i + 1) - 20.0F, 1.5F, 0.0F, 0.5F);
                String price = packPrice(i);
                // An unlisted pack shows a fallback label rather than a blank price.
                if (price.compareTo("") == 0) {
                    price = RaceTexts.activeLabels[169];
                }
                GameEngine.graphics.drawText(price, -width / 2.0F + 40.0F, rowY(i + 1) + 25.0F, 0.0F, 0.5F);
                packButtons[i].drawElement();
            }
        }
        super.endDraw();
        return 0;
    }

    /**
     * 1 when a bought pack was paid out this update, a purchase was started or an ad was shown;
     * -1 for the close mark; 999 for any other touch on the dialog; otherwise endUpdate's result
     * (998 on back). A pack whose price the store has not listed cannot be bought: its button
     * plays the no-coin sound.
     */
    public final int update() {
        super.beginUpdate();
        if (resetPending) {
            resetState();
        }
        // Checked before the active test, so completed purchases are paid out whether or not the
        // dialog is shown.
        if (billing.hasRecentPurchases()) {
            PurchaseInfo[] bought = billing.getRecentPurchases();
            for (int i = 0; i < bought.length; i++) {
                for (int pack = 0; pack < StringUtil.lengthOf(GameState.productIds); pack++) {
                    // Each order is matched against every product id; an order whose id matches
                    // none adds no coins.
                    if (bought[i].productId.compareTo(GameState.productIds[pack]) == 0) {
                        SaveData.score += packCoins(pack);
                        GameState.cloudManager.recordPurchase(packUsdPrice(pack));
                    }
                }
                // Every order is removed, matched or not, so none is paid out twice on a later
                // update.
                billing.removeRecentPurchase(bought[i].orderId);
            }
            // Clearing locales hides the banner, and the save and the sound run once per batch
            // rather than once per order.
            GameState.locales = StringUtil.newStringArray(0);
            SaveData.saveGame("Buy coins", false);
            GameEngine.playSound(GameState.getCoinSound, 1, 999.0F);
            super.endUpdate();
            return 1;
        }
        // A cancelled purchase only clears the flag and the banner; the update goes on to the taps
        // below.
        if (billing.isCancelled()) {
            billing.clearCancelled();
            GameState.locales = StringUtil.newStringArray(0);
        }
        if (active) {
            // The ad button responds only while an ad is ready, which matches draw hiding it
            // otherwise.
            if (GameState.adManager.hasRewardReady() && adButton.tick() != 0) {
                GameState.maybeShowRewardAd();
                super.endUpdate();
                return 1;
            }
            for (int i = 0; i < 3; i++) {
                // A tapped pack with no store price plays the no-coin sound, and the loop goes on
                // to test the later buttons.
                if (packButtons[i].tick() != 0) {
                    if (packPrice(i).compareTo("") != 0) {
                        billing.purchaseConsumable(GameState.productIds[i]);
                        // Marks the purchase as running; the payout or cancel branch above clears
                        // it.
                        GameState.locales = new String[] { GameState.productIds[i] };
                        super.endUpdate();
                        return 1;
                    }
                    GameEngine.playSound(GameState.noCoinSound, 1, 999.0F);
                }
            }
            // A 60 by 60 square centred on the close mark, which is drawn at (width/2 - 30,
            // -height/2 + 24).
            if (hitTest((int) (width / 2.0F - 30.0F - 30.0F), (int) (-height / 2.0F + 24.0F - 30.0F), 60, 60) != 0) {
                GameEngine.playSound(GameEngine.clickEffect, 1, 999.0F);
                super.endUpdate();
                return -1;
            }
            // Any other touch on the dialog is reported as 999, not as endUpdate's result.
            if (touched() != 0) {
                super.endUpdate();
                return 999;
            }
        }
        return super.endUpdate();
    }

    @Override
    public final int load() {
        // The button textures load along with the dialog's own; setup must have run first, or
        // adButton is still null.
        super.load();
        adButton.load();
        for (int i = 0; i < 3; i++) {
            packButtons[i].load();
        }
        return 0;
    }
}
