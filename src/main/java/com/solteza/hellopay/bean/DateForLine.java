/*
 * The two-argument constructor stores the absolute value, so negative inputs become positive.
 */
package com.solteza.hellopay.bean;

public class DateForLine {
    public String time;
    public float value;
    public DateForLine() {
    }
    public DateForLine(String time, float value) {
        this.time = time;
        this.value = Math.abs(value);
    }

}
