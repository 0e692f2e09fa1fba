/*
 * Response wrapper with a code, a message, and a transaction list nested under data.tx.
 */
package com.solteza.hellopay.bean;

import java.io.Serializable;
import java.util.List;

public class TransList2Bean implements Serializable {

    public int code;
    public DataBean data;
    public String message;


    public static class DataBean {
        public List<TransBean> tx;
    }
}
