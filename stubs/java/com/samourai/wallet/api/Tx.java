// Stand-in for the samourai wallet's Tx: one BTC transaction of the wallet's history.
package com.samourai.wallet.api;

public class Tx {

    private final String hash;
    private final String address;
    private final double amount;
    private final long ts;

    /**
     * @param address the other side: where it went (sent) or where it came from (received)
     * @param amount  satoshi, negative when sent
     * @param ts      seconds
     */
    public Tx(String hash, String address, double amount, long ts) {
        this.hash = hash;
        this.address = address;
        this.amount = amount;
        this.ts = ts;
    }

    public String getHash() {
        return hash;
    }

    public String getAddress() {
        return address;
    }

    public double getAmount() {
        return amount;
    }

    public long getTS() {
        return ts;
    }
}
