// Stand-in for the samourai wallet's Tx: one BTC transaction of the wallet's history.
package com.samourai.wallet.api;

public class Tx {

    public String getHash() {
        throw new UnsupportedOperationException("see issue 7");
    }

    public String getAddress() {
        throw new UnsupportedOperationException("see issue 7");
    }

    public double getAmount() {
        throw new UnsupportedOperationException("see issue 7");
    }

    public long getTS() {
        throw new UnsupportedOperationException("see issue 7");
    }
}
