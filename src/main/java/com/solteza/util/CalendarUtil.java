/*
 * Time helpers: format a millisecond duration as "HH:mm:ss" or as hours and minutes, parse a date
 * string into a seconds timestamp, format a millisecond timestamp with one of six shared date
 * patterns chosen by number, and convert milliseconds into whole minutes plus one.
 */
package com.solteza.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalendarUtil {
    public static String toTimeBySecond(long time) {
        long hour = 60L * 60L * 1000L;
        long minute = 60L * 1000L;

        // Splits by integer division: 3,725,000 ms gives 1 hour, a 125,000 ms remainder, 2 minutes
        // and 5 seconds, so the result is "01:02:05".
        long hourValue = time / hour;
        long minutemp = time - hourValue * 60L * 60L * 1000L;

        long minuteValue = minutemp / minute;
        long second = minutemp - minuteValue * 60L * 1000L;

        second /= 1000L;
        if (second >= 60L) {
            second %= 60L;
            minuteValue += second / 60L;
        }
        if (minuteValue >= 60L) {
            minuteValue %= 60L;
            hourValue += minuteValue / 60L;
        }

        // Pads to two digits only below ten; 100 hours prints as "100".
        String hourTemp = hourValue < 10L ? "0" + hourValue : String.valueOf(hourValue);
        String minuteTemp = minuteValue < 10L ? "0" + minuteValue : String.valueOf(minuteValue);
        String secondTemp = second < 10L ? "0" + second : String.valueOf(second);

        return hourTemp + ":" + minuteTemp + ":" + secondTemp;
    }


    public static String toTimeBySecond2(long time) {
        long hour = 60L * 60L * 1000L;
        long minute = 60L * 1000L;

        long hourValue = time / hour;
        long timemp = time - hourValue * 60L * 60L * 1000L;

        long minuteValue = timemp / minute;
        long second = timemp - minuteValue * 60L * 1000L;

        second /= 1000L;
        if (second >= 60L) {
            minuteValue += (second % 60L / 60L);
        }
        if (minuteValue >= 60L) {
            minuteValue %= 60L;
            hourValue += minuteValue / 60L;
        }

        String hourTemp = hourValue < 10L ? "0" + hourValue : String.valueOf(hourValue);
        String minuteTemp = minuteValue < 10L ? "0" + minuteValue : String.valueOf(minuteValue);
        // Hours are dropped when zero: 3,725,000 ms gives "01 h02 m" and 125,000 ms gives "02 m";
        // seconds never appear.
        if ("00".equals(hourTemp)) {
            return minuteTemp + " m";
        }
        return hourTemp + " h" + minuteTemp + " m";
    }

    /**
     * 日期转换成时间戳
     *
     * @param date_str   字符串日期
     * @param format     如：yyyy-MM-dd HH:mm:ss
     * @return 以秒为单位的时间戳，解析失败时返回空字符串
     */
    public static String date2TimeStamp(String date_str, String format){
        try {
            // A new formatter per call, using the default time zone, so the same text can give
            // different timestamps on devices in different zones; milliseconds are divided by
            // 1000, e.g. 10,500 ms gives "10". Any exception, including a null string or a bad
            // pattern, ends in the empty result.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date_str).getTime()/1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shared instances handed out by getFormat; format3 and format4 have the same pattern, and all
     * use the default locale and time zone.
     */
    static SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
    static SimpleDateFormat format2 = new SimpleDateFormat("MM/dd");
    static SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static SimpleDateFormat format4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static SimpleDateFormat format5 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    static SimpleDateFormat format6 = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 根据类型返回对应的日期格式
     *
     * @param time 格式类型（1-6）
     * @return 对应的日期格式，类型不存在时返回null
     */
    public static SimpleDateFormat getFormat(int time) {
        SimpleDateFormat format = null;
        switch (time) {
            case 1:
                format = format1;
                break;
            case 2:
                format = format2;
                break;
            case 3:
                format = format3;
                break;
            case 4:
                format = format4;
                break;
            case 5:
                format = format5;
                break;
            case 6:
                format = format6;
                break;
            default:
                break;
        }
        return format;
    }

    /**
     * 将毫秒时间戳按指定格式转换为日期字符串
     *
     * @param check 毫秒时间戳
     * @param time  格式类型，见getFormat
     * @return 格式化后的日期，时间戳为空时返回空字符串
     */
    public static String getTime(String check, int time) {
        if (TextUtils.isEmpty(check)) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        // check must hold a decimal millisecond count; other text throws NumberFormatException,
        // and a type outside 1 to 6 makes getFormat return null, so the format call throws
        // NullPointerException.
        calendar.setTimeInMillis(Long.parseLong(check));
        return getFormat(time).format(calendar.getTime());
    }

    /**
     * 将毫秒数换算为分钟数（舍去后加1）
     */
    public static long getFenZ(long ms) {
        // Integer division truncates before adding one: 0 ms gives 1, 59,999 ms gives 1, 60,000 ms
        // gives 2.
        return ms / 60 / 1000 + 1;
    }
}
