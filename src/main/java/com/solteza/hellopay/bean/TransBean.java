/*
 * Serializable record of one transaction with public fields; every value except id is a string, so
 * amounts, fees and gas figures are held as text. Some values appear under two spellings, such as
 * gasPrice and gas_price, or timeStamp and timestamp, and each is a separate field.
 */
package com.solteza.hellopay.bean;

import java.io.Serializable;

public class TransBean implements Serializable {

    public String timeStamp;
    public String hash;
    public String nonce;
    public String blockHash;
    public String transactionIndex;
    public String from;
    public String to;
    public String value;
    public String gas;
    public String gasPrice;
    public String gasUsed;
    public String input;
    public String amount;
    public String fee;
    public String blockNumber;
    public String gas_price;
    public String gasused;
    public String type;
    public String error_code;
    public String dest_address;
    public String close_time;
    public String metadata;
    public String seq;
    public String types;
    public String source_address;
    public int id;
    public String timestamp;

}
