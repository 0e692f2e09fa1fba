/*
 * Pairs any value with a checked flag, for selectable lists.
 */
package com.solteza.hellopay.bean;

public class WrapObject<T> {
    public boolean isChecked;
    public T data;
}
