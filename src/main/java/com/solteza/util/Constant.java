/*
 * Holds app-wide constants: identifier strings with a shared package-style prefix, short type
 * codes and tags, currency and country codes, format strings, a URL regex, media types and a few
 * sizes. Most members are final, but the two word-list fields and the six price doubles are plain
 * public statics, so any code can reassign them and every reader sees the latest value.
 * ZOOM_CONTROLS_TIMEOUT and JSON are evaluated once, when the class is first loaded.
 */
package com.solteza.util;

import android.view.ViewConfiguration;

import okhttp3.MediaType;

public class Constant {

    /**
     * Splitting on a single space yields twelve elements in word order; ZJCS2 holds the same words
     * as one string, and because neither is final or linked to the other, reassigning one leaves
     * the other unchanged.
     */
    public static String[] ZJCS = "word1 word2 word3 word4 word5 word6 word7 word8 word9 word10 word11 word12".split(" ");
    public static String ZJCS2 = "word1 word2 word3 word4 word5 word6 word7 word8 word9 word10 word11 word12";

    public static final String APP_PASSWORD = "111111";
    public static final String BTC_PIN_PASSWORD = "111111";
    public static final String ETH_PASSWORD = "111111";

    /**
     * Each of these identifiers is the prefix com.solteza.hellopay6 with a suffix appended
     * directly, with no separator.
     */
    public static final String APP_PIN = "com.solteza.hellopay6app_pin";
    public static final String APP_PIN_LOCK_TIME = "com.solteza.hellopay6app_pin_lock_time";
    public static final String APP_PIN_LOCK_COUNT = "com.solteza.hellopay6app_pin_lock_count";
    public static final String APP_PIN_OK = "com.solteza.hellopay6app_pin_ok";

    public static final String HB_REQ = "req";
    public static final String HB_SUB = "sub";
    public static final String HB_UNSUB = "unsub";
    /**
     * Positional format strings: String.format(HB_KLINE, "btcusdt", "1min") gives
     * "market.btcusdt.kline.1min"; the trade and detail forms use only the first argument.
     */
    public static final String HB_KLINE = "market.%1$s.kline.%2$s";
    public static final String HB_MARKETDEPTH = "market.%1$s.depth.%2$s";
    public static final String HB_TRADEDETAIL = "market.%1$s.trade.detail";
    public static final String HB_MARKETDETAI = "market.%1$s.detail";
    public static final String HB_JIEDIAN = "com.solteza.hellopay6hb_jiedian";
    public static final String HB_DANWEI = "com.solteza.hellopay6hb_danwei";
    public static final String PWD_PIN = "com.solteza.hellopay6pwd_pin";

    public static final String MULTIPART_FORM_DATA = "multipart/form-data";


    public static final String DATA = "data";

    public static final String DATA0 = "dat0";
    public static final String DATA1 = "data1";
    public static final String DATA2 = "data2";
    public static final String DATA3 = "data3";
    public static final String DATA4 = "data4";
    public static final String DATA5 = "data5";
    public static final String ISLOGIN = "islogin";
    public static final String FIRSTOPEN = "isFirstOpen";
    public static final String LANGUAGE_RUN = "com.solteza.hellopay6LANGUAGE_RUN";
    public static final String USERID = "com.solteza.hellopay6UserID";
    public static final String uPhone = "com.solteza.hellopay6uPhone";
    public static final String uName = "com.solteza.hellopay6uName";
    public static final String uEthHeader = "com.solteza.hellopay6uEthHeader";
    public static final String uBtcHeader = "com.solteza.hellopay6uBtcHeader";
    public static final String uCbhHeader = "com.solteza.hellopay6uCbhHeader";
    public static final String uBtcName = "com.solteza.hellopay6uBtcName";
    public static final String uEthName = "com.solteza.hellopay6uEthName";
    public static final String uCbhName = "com.solteza.hellopay6uCbhName";
    public static final String uBtcAddress = "com.solteza.hellopay6uBtcAddress";
    public static final String uEthAddress = "com.solteza.hellopay6uEthAddress";
    public static final String uCbhAddress = "com.solteza.hellopay6uCbhAddress";
    public static final String uNetId = "com.solteza.hellopay6uNetId";

    /**
     * Lowercase tags, paired so that each coin tag has a matching tag with trans appended.
     */
    public static final String UM_ETH = "eth";
    public static final String UM_ETHTRANS = "ethtrans";
    public static final String UM_BTC = "btc";
    public static final String UM_BTCTRANS = "btctrans";
    public static final String UM_CCH = "cch";
    public static final String UM_CCHTRANS = "cchtrans";
    public static final String UM_PRO = "pro";
    public static final String UM_APP = "app";

    public static final String NO_WALLET = "0x0000000000000000000000000000000000000000";
    public static final String IMG_MEDIATYPE = "image/png";
    public static final String TEXT_FROMDATA = "text/plain";
    public static final int WRITE_EXTERNAL_PIC = 100;
    public static final int WRITE_EXTERNAL = 200;

    /**
     * Codes are strings and overlap across groups: TOKEN_T and KRW_TYPE are both "3", and BTC_T,
     * USD_TYPE and ZERO_NUM are all "0", so a value alone does not tell which group it came from.
     */
    public static final String USD_TYPE = "0";
    public static final String CNY_TYPE = "1";
    public static final String JPY_TYPE = "2";
    public static final String KRW_TYPE = "3";
    public static final String TOKEN_T = "3";
    public static final String BTC_T = "0";
    public static final String ETH_T = "2";
    public static final String CBH_T = "1";
    public static final String EOS_T = "4";
    public static final String BCH_T = "5";
    public static final String US = "US";
    public static final String US_L = "USA";
    public static final String CN = "CN";
    public static final String CN_L = "CHN";
    public static final String KR = "KR";
    public static final String KR_L = "KOR";
    public static final String JP = "JP";
    public static final String JP_L = "JPN";
    public static final String ZERO_NUM = "0";
    /**
     * Each symbol ends with a space so an amount can be appended directly, as "$ " + "12.50" gives
     * "$ 12.50"; CNY_FH and JPY_FH hold the same symbol.
     */
    public static final String USD_FH = "$ ";
    public static final String CNY_FH = "¥ ";
    public static final String JPY_FH = "¥ ";
    public static final String KRW_FH = "₩ ";
    public static final String IMPORT_WALLET = "1";
    public static final String CREATE_WALLET = "0";
    /**
     * These start at 0.0 and are not final, so a reader sees 0.0 until some code assigns a price.
     */
    public static double ETH_PRICE = 0.0;
    public static double BTC_PRICE = 0.0;
    public static double CCH_PRICE = 0.0;
    public static double EOS_PRICE = 0.0;
    public static double BCH_PRICE = 0.0;
    public static double TOKEN_PRICE = 0.0;
    public static final double HL = 6.715;
    public static final double UKHL = 1140.600;
    public static final double UJHL = 111.868;

    public static final String HUOBI_URL = "wss://api.huobi.br.com/ws";
    public static final String TI_MAIN = "https://etherscan.io/tx/%s";

    public final static String REGEX_URL = "(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";

    public static final long ZOOM_CONTROLS_TIMEOUT = ViewConfiguration.getZoomControlsTimeout();
    public static final String TU_KEY_ONE = "tokenu_keyone";

    /**
     * Paired values: 60000 ms counted down in 1000 ms steps gives 60 one-second ticks.
     */
    public static final int millisInFuture = 60000;
    public static final int countDownInterval = 1000;

    /**
     * Int codes from separate groups share values, such as ADDRESS_TYPE_BITCOIN and
     * SPEND_BOLTZMANN both being 1, so compare them only within their own group.
     */
    public static final int ADDRESS_TYPE_BITCOIN = 1;
    public static final int ADDRESS_TYPE_ETHER = 2;
    public static final int SPEND_BOLTZMANN = 1;
    public static final int TX_STATE_PENDING = 0;

    public static final int IS_MY = 0;

    /**
     * MediaType.parse runs once at class load; this well-formed type string gives a value usable
     * with OkHttp request bodies.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static final int DRAWABLE_WIDHT = 30;//图标大小
    public static final int DRAWABLE_WIDHT2 = 35;//图标大小
    public static final int DRAWABLE_RIGHT = 2;//图标放置位置

}
