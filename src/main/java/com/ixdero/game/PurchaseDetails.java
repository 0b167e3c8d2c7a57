package com.ixdero.game;

class PurchaseDetails extends PurchaseInfo {
    public final PurchaseDetails self() {return this;}

    public final String getKeyE() {
        return keyE;
    }

    public final String getKeyB() {
        return keyB;
    }

    public final String getKeyG() {
        return keyG;
    }

    public final String getKeyD() {
        return keyD;
    }

    public final String getKeyJ() {
        return keyJ;
    }

    public final String getKeyH() {
        return keyH;
    }

    public final String getKeyA() {
        return keyA;
    }

    public final int getKeyF() {
        return keyF;
    }
}
