/*
 * Groups records into four lists under their own keys. Each record's fields are strings, including
 * status and isGet.
 */
package com.solteza.hellopay.bean;

import java.util.List;

public class GiveCoinBean2 {
    /**
     * daiLingQu : [{"coinNum":"8","status":"-1","nper":"6","nowDayNum":"2","isGet":"0"}]
     * lingQu : []
     * yiLingQu : [{"coinNum":"4","status":"-1","nper":"5","nowDayNum":"4","isGet":"1"}]
     * yiGuoQi : [{"coinNum":"2","status":"-1","nper":"4","nowDayNum":"3","isGet":"0"}]
     */

    public List<CoinBean> daiLingQu;
    public List<CoinBean> lingQu;
    public List<CoinBean> yiLingQu;
    public List<CoinBean> yiGuoQi;

    /**
     * Nested class distinct from the package's top-level CoinBean; refer to it as
     * GiveCoinBean2.CoinBean.
     */
    public static class CoinBean {
        /**
         * coinNum : 8
         * status : -1
         * nper : 6
         * nowDayNum : 2
         * isGet : 0
         */

        public String coinNum;
        public String status;
        public String nper;
        public String nowDayNum;
        public String isGet;
        public String dayCoinNum;
    }
}
