/*
 * Read-only accessors over the purchase fields inherited from PurchaseInfo, exposing price,
 * micros, time, order id and token as strings and type as an int.
 */
package com.ixdero.game;

class PurchaseDetails extends PurchaseInfo {
    public final PurchaseDetails self() {return this;}

    public final String getPriceMicros() {
        return priceMicros;
    }

    public final String getProductId() {
        return productId;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final String getPrice() {
        return price;
    }

    public final String getPurchaseTime() {
        return purchaseTime;
    }

    public final String getPurchaseToken() {
        return purchaseToken;
    }

    public final String getName() {
        return name;
    }

    public final int getType() {
        return type;
    }
}
