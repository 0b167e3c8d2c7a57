package com.ixdero.game;

class PurchaseDetails extends PurchaseInfo {
    public final PurchaseDetails self() {return this;}

    public final String getKeyE() {
        return priceMicros;
    }

    public final String getKeyB() {
        return productId;
    }

    public final String getKeyG() {
        return orderId;
    }

    public final String getKeyD() {
        return price;
    }

    public final String getKeyJ() {
        return purchaseTime;
    }

    public final String getKeyH() {
        return purchaseToken;
    }

    public final String getKeyA() {
        return name;
    }

    public final int getKeyF() {
        return type;
    }
}
