/*
 * A message object tagged by an int type code; COPY_SUCCESS, TRANS_SEND_SUCCESS and the 20000 to
 * 20011 block are all distinct, so a receiver can switch on type. Each constructor fills only its
 * own payload fields and leaves the rest null or 0, so receivers must read the fields that match
 * the constructor the sender used.
 */
package com.solteza.http;

public class MessageModel {

    public static final int COPY_SUCCESS = 1;
    public static final int TRANS_SEND_SUCCESS = 2000; // Transaction successful
    public static final int BTC_DATA = 20000;
    public static final int BTC_TRANS_OK = 20001;
    public static final int UINT_DW_CHANGE = 20002;
    public static final int LANGUAGE_CHANGE = 20003;
    public static final int CHANGE_WALLET_ADDRESS = 20004;
    public static final int CHANGE_WALLET_NAME = 20005;
    public static final int DELETE_ETH_ADDRESS = 20006;
    public static final int DELETE_CBH_ADDRESS = 20007;
    public static final int CCH_NODE_CHANGE = 20008;
    public static final int DELETE_BTC_ADDRESS = 20009;
    public static final int NEWS_READ = 20010;
    public static final int TOKEN_SETTING = 20011;

    public int type;
    public String data1;
    public int data2;
    public Object data;

    public MessageModel(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Pairs a string payload with an int payload; data stays null.
     */
    public MessageModel(int type, String data1, int data2) {
        this.type = type;
        this.data1 = data1;
        this.data2 = data2;
    }

    public MessageModel(int type) {
        this.type = type;
    }
}
