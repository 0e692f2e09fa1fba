/*
 * Plain data holder for one WALLET_MODEL row, with twelve fields: a Long key, eight Strings and
 * three ints. It is built with the twelve-argument constructor or set field by field. The getters
 * and setters only read and assign, with no checks.
 */
package com.solteza.hellopay.greendao.modle;

/**
 * One wallet row of table WALLET_MODEL (see WalletModelDao). isMy 0 marks the user's own wallet;
 * walletType is 0 BTC, 1 REX, 2 ETH; otherOne keeps the mnemonic and otherTwo the keystore.
 */
public class WalletModel {

    /**
     * The key, which is null when none has been assigned yet.
     */
    private Long id;
    private String address;
    /**
     * Held as a String rather than a number or date type, and no format is enforced here.
     */
    private String time;
    private String remind;
    private String walletname;
    /**
     * The three int fields are primitives, so after the no-arg constructor they read 0 until set.
     */
    private int pcopynum;
    private int isMy;
    private int walletType;
    private String otherOne;
    private String otherTwo;
    private String otherThree;
    private String otherFour;

    public WalletModel() {
    }

    /**
     * Arguments are taken in field order, id first and otherFour last. Because eight parameters
     * share the String type, swapping two of them compiles without error.
     */
    public WalletModel(Long id, String address, String time, String remind, String walletname,
            int pcopynum, int isMy, int walletType, String otherOne, String otherTwo,
            String otherThree, String otherFour) {
        this.id = id;
        this.address = address;
        this.time = time;
        this.remind = remind;
        this.walletname = walletname;
        this.pcopynum = pcopynum;
        this.isMy = isMy;
        this.walletType = walletType;
        this.otherOne = otherOne;
        this.otherTwo = otherTwo;
        this.otherThree = otherThree;
        this.otherFour = otherFour;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public String getWalletname() {
        return walletname;
    }

    public void setWalletname(String walletname) {
        this.walletname = walletname;
    }

    public int getPcopynum() {
        return pcopynum;
    }

    public void setPcopynum(int pcopynum) {
        this.pcopynum = pcopynum;
    }

    public int getIsMy() {
        return isMy;
    }

    /**
     * Any int is accepted; there is no range check.
     */
    public void setIsMy(int isMy) {
        this.isMy = isMy;
    }

    public int getWalletType() {
        return walletType;
    }

    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }

    public String getOtherOne() {
        return otherOne;
    }

    public void setOtherOne(String otherOne) {
        this.otherOne = otherOne;
    }

    public String getOtherTwo() {
        return otherTwo;
    }

    public void setOtherTwo(String otherTwo) {
        this.otherTwo = otherTwo;
    }

    public String getOtherThree() {
        return otherThree;
    }

    public void setOtherThree(String otherThree) {
        this.otherThree = otherThree;
    }

    public String getOtherFour() {
        return otherFour;
    }

    public void setOtherFour(String otherFour) {
        this.otherFour = otherFour;
    }
}
