/*
 * Serializable data holder that maps hyphenated keys such as base-currency onto camel-case fields
 * through Gson's SerializedName. Price and precision values arrive as strings, and updateTime is
 * the only numeric field.
 */
package com.solteza.hellopay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseBean implements Serializable {


    /**
     * symbol-partition : main
     * base-currency : btc
     * quote-currency : usdt
     * price-precision : 2
     * amount-precision : 6
     */

    @SerializedName("symbol-partition")
    public String symbolPartition;
    @SerializedName("base-currency")
    public String baseCurrency;
    @SerializedName("quote-currency")
    public String quoteCurrency;
    @SerializedName("price-precision")
    public String pricePrecision;
    @SerializedName("amount-precision")
    public String amountPrecision;


    /**
     * Fields from here down have no SerializedName, so Gson matches them only by their exact Java
     * names.
     */
    public String name;
    public String currency;
    public long updateTime;
    public String userId;
    public String address;
    public String vol;
    public String describe;
    public String iconUrl;
    public String supply;
    public String maxSupply;
    public String marketCap;
    public String price;
    public String usdPrice;
    public String change;

    public SymbolDetail sd;

}
