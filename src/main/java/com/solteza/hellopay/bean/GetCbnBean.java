/*
 * Wraps a single BaseBean under a response's data key.
 */
package com.solteza.hellopay.bean;

public class GetCbnBean {
    public BaseBean data;
}
