/*
 * Pairs an address with its balance, both held as strings.
 */
package com.solteza.hellopay.bean;

public class BtcData {
    public String balance;
    public String address;

    public BtcData(String address, String balance) {
        this.address = address;
        this.balance = balance;
    }
}
