/*
 * isOk compares code with HttpMethods.HTTP_SUCCESS; isEmpty reports only a missing list, so an
 * empty list is not empty.
 */
package com.solteza.hellopay.bean;

import com.solteza.http.HttpMethods;

import java.util.List;

public class CoinPriceBean {
    /**
     * msg : 成功
     * code : 0
     * isOpen : 1
     */

    public String msg;
    public int code;
    public Integer isOpen;
    public List<TickBean> data;


    public boolean isOk() {
        return code == HttpMethods.HTTP_SUCCESS;
    }

    public boolean isEmpty() {
        return data == null;
    }
}
