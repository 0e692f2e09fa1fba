package com.solteza.hellopay.bean;

import java.util.List;

public class Data2Bean {


    /**
     * msg : 成功
     * code : 0
     * data : [{"txTime":"1521593665","fromAddr":"ffWq12ybncTKAeLZ1Au1kSJ7a2s", "toAddr":"ft5yD5T8zQUL5yVT4Ft5Gs2fHhg", "sign":"f7ec25305f364d7c5e1b4beba53e8062bf1069da1662668b0ff8786b5c0d6df9",
     * "txHash":"1177ce4c22f340473840896e9529aabb", "height":"23", "sum":"11", "gas":"0.00047255"}]
     * data2 : {"balance": "111.22"}
     */

    public int code;
    public String msg;
    public List<TransBean> data;
    public Data2 data2;

    /**
     * Nested object holding the balance and transaction count as strings, next to the transfer
     * list in data.
     */
    public static class Data2 {
        /**
         * balance : 111.22
         */

        public String balance;
        public String txNum;
    }
}
