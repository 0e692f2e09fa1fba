/*
 * Serializable record of one coin's listing settings, followed by four fields for an address,
 * symbol and balance. The id is a boxed Long, so it stays null when absent.
 */
package com.solteza.hellopay.bean;

import java.io.Serializable;

public class CoinBean implements Serializable {

    /**
     * id : 1
     * type : 0
     * coinname : ETH
     * name : ETH
     * sort : 1
     * isOpen : 0
     * delFlag : 2
     * otherOne : 2
     * otherTwo : 2
     * otherThree : ETH
     */

    public Long id;
    public int coinType;
    public String coinname;
    public String name;
    public String sort;
    public String logo;
    public String bgimg;
    public String isOpen;
    public String createTime;
    public String delFlag;
    public String otherOne;
    public String otherTwo;
    public String otherThree;

    public String address;
    public String coinaddress;
    public String symbol;
    public String balance;
}
