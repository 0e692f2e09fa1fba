// Stand-in for the samourai wallet's TimeOutUtil: how long the PIN lock-out still runs.
package com.samourai.wallet.util;

import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.util.NumberUtil;

public class TimeOutUtil {

    /**
     * A lock-out lasts this long for each lock-out so far.
     */
    private static final long LOCK_MS = 5 * 60 * 1000L;
    private static final TimeOutUtil instance = new TimeOutUtil();
    private long lastPin;

    public static TimeOutUtil getInstance() {
        return instance;
    }

    /**
     * Forgets the time of the last PIN entry, as samourai's reset() does; its time-out check, the
     * only reader, is never called by this app.
     */
    public void reset() {
        lastPin = 0L;
    }

    /**
     * Milliseconds left of the count-th lock-out, from the stored lock time; negative when over.
     */
    public static long time(int count) {
        long start = NumberUtil.getLongByStr(UserInfoBean.getInstance().getValue("com.solteza.hellopay6app_pin_lock_time"));
        return start + count * LOCK_MS - System.currentTimeMillis();
    }
}
