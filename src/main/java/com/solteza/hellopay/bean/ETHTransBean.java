/*
 * Response holder for a status code, a message and the transfer records under result.
 */
package com.solteza.hellopay.bean;

import java.util.List;

public class ETHTransBean {
    /**
     * status : 1
     * message : OK
     */



    public int status;
    public String message;
    public List<TransBean> result;
}
