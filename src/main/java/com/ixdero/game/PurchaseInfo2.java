/*
 * Holds a purchase's product, resit and token with a validation status string, which the
 * three-argument constructor starts at "IDLE" and the empty one leaves null.
 */
package com.ixdero.game;

/**
 * Purchase record with its validation state.
 */
class PurchaseInfo2 {
    public PurchaseInfo2()
    {

    }

    public PurchaseInfo2(String product, String resit, String token) {
        is_validated = "IDLE";
        this.product = product;
        this.resit = resit;
        this.token = token;
    }

    public String is_validated;
    public String product;
    public String resit;
    public String token;
}
