/*
 * Plain data record with public fields and no behaviour. Fields that a product or a purchase does
 * not carry keep Java's defaults, null for the strings and 0 for type, so a type of 0 means no
 * list was recorded.
 */
package com.ixdero.game;

/**
 * One store product or purchase as BillingManager fills it. A product carries name, productId,
 * description, price and priceMicros (the price in millionths, as the store's text); a purchase
 * carries productId, orderId, purchaseToken, originalJson and purchaseTime (milliseconds, as
 * text). type is the list the product was registered in: 1 consumable, 2 non-consumable,
 * 3 subscription.
 */
class PurchaseInfo {
    public String name;
    public String productId;
    public String description;
    public String price;
    public String priceMicros;
    public int type;
    public String orderId;
    public String purchaseToken;
    public String originalJson;
    public String purchaseTime;
}
