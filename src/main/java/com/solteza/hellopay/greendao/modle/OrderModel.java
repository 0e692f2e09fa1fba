/*
 * Plain data holder for one ORDER_MODEL row, filled by OrderModelDao through the six-argument
 * constructor or the setters.
 */
package com.solteza.hellopay.greendao.modle;

/**
 * One order (transfer) row of table ORDER_MODEL (see OrderModelDao).
 */
public class OrderModel {

    /**
     * Null means there is no key yet. OrderModelDao leaves _id unbound on insert and then stores
     * the assigned rowid here.
     */
    private Long id;
    private String address;
    private String toAddress;
    /**
     * Unlike CoinModel's int coinType, this is a String, and a null value is stored as NULL.
     */
    private String cointype;
    private String netid;
    private String orderhash;

    public OrderModel() {
    }

    /**
     * The parameters follow the ORDER_MODEL column order that OrderModelDao.readEntity uses.
     */
    public OrderModel(Long id, String address, String toAddress, String cointype, String netid,
            String orderhash) {
        this.id = id;
        this.address = address;
        this.toAddress = toAddress;
        this.cointype = cointype;
        this.netid = netid;
        this.orderhash = orderhash;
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

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getCointype() {
        return cointype;
    }

    public void setCointype(String cointype) {
        this.cointype = cointype;
    }

    public String getNetid() {
        return netid;
    }

    public void setNetid(String netid) {
        this.netid = netid;
    }

    public String getOrderhash() {
        return orderhash;
    }

    public void setOrderhash(String orderhash) {
        this.orderhash = orderhash;
    }
}
