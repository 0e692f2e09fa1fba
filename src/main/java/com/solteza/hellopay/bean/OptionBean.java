/*
 * Mutable option record; the constructors set only data, or data and value, and leave id, key and
 * isOk at their defaults.
 */
package com.solteza.hellopay.bean;

public class OptionBean {

    public int id;
    public String key;
    public String value;
    public boolean isOk;
    public String data;



    public OptionBean(String data) {
        this.data = data;
    }

    public OptionBean() {
    }

    public OptionBean(String data, String value) {
        this.data = data;
        this.value = value;
    }
}
