/*
 * Plain data holder for one COIN_MODEL row. CoinModelDao fills it through the seven-argument
 * constructor or the setters, and reads it back through the getters.
 */
package com.solteza.hellopay.greendao.modle;

/**
 * One coin row of table COIN_MODEL (see CoinModelDao).
 */
public class CoinModel {

    /**
     * A null id makes CoinModelDao.hasKey return false, and lets an insert take a new rowid that
     * is then written back here.
     */
    private Long id;
    private String coinname;
    private String coinaddress;
    /**
     * As a primitive, this is 0 when never set, and its column is NOT NULL.
     */
    private int coinType;
    private String otherOne;
    private String otherTwo;
    private String otherThree;

    public CoinModel() {
    }

    /**
     * The arguments follow the column order that CoinModelDao.readEntity reads, starting with id.
     */
    public CoinModel(Long id, String coinname, String coinaddress, int coinType, String otherOne,
            String otherTwo, String otherThree) {
        this.id = id;
        this.coinname = coinname;
        this.coinaddress = coinaddress;
        this.coinType = coinType;
        this.otherOne = otherOne;
        this.otherTwo = otherTwo;
        this.otherThree = otherThree;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCoinname() {
        return coinname;
    }

    public void setCoinname(String coinname) {
        this.coinname = coinname;
    }

    public String getCoinaddress() {
        return coinaddress;
    }

    public void setCoinaddress(String coinaddress) {
        this.coinaddress = coinaddress;
    }

    public int getCoinType() {
        return coinType;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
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
}
