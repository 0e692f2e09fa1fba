// Stand-in for the samourai wallet's TimeOutUtil: how long the PIN lock-out still runs, and when the app was last unlocked.
package com.samourai.wallet.util;

import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.util.NumberUtil;

public class TimeOutUtil {

    /**
     * A lock-out lasts this long for each lock-out so far.
     */
    private static final long LOCK_MS = 5 * 60 * 1000L;
    private static final TimeOutUtil instance = new TimeOutUtil();
    private long lastUnlock;

    public static TimeOutUtil getInstance() {
        return instance;
    }

    /**
     * Marks now as the time the app was unlocked (the main screen opens only after the PIN).
     */
    public void reset() {
        lastUnlock = System.currentTimeMillis();
    }

    /**
     * Milliseconds left of the count-th lock-out, from the stored lock time; negative when over.
     */
    public static long time(int count) {
        long start = NumberUtil.getLongByStr(UserInfoBean.getInstance().getValue("com.solteza.hellopay6app_pin_lock_time"));
        return start + count * LOCK_MS - System.currentTimeMillis();
    }
}
