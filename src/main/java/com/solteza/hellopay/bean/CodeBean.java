package com.solteza.hellopay.bean;

/**
 * Only success is mapped. The code and message in the response are dropped.
 */
public class CodeBean {
    /**
     * success : true
     * code : 0
     * message : 0
     */

    public String success;

}
