/*
 * The untyped data field must be cast or converted by callers.
 */
package com.solteza.hellopay.bean;

public class DataBean {
    public String status;
    public String msg;
    public int code;
    public Object data;
}
