/*
 * Holds a status string and the list of TickBean entries read from the data key of a candle
 * response, as the sample above shows.
 */
package com.solteza.hellopay.bean;

import java.util.List;

public class KlineBean {

    /**
     * status : ok
     * data : [{"id":1522074000,"amount":1,"count": 4881,"open":27154.490000000000,"close":27453.020000000000,"low":26933.000000000000,"high":27915.000000000000,"vol":133970083}, {"id":1522077600,"amount":0.4238,"count": 1,"open":27453.200000000000,"close":27516.330000000000,"low":27346.740000000000,"high":27468.220000000000,"vol":11605},...]
     */

    public String status;
    public List<TickBean> data;
}
