/*
 * Process-wide static price table for BTC, ETH and REX under four regional suffixes, plus an
 * isOpen flag. Values start at zero and false until some code assigns them.
 */
package com.solteza.hellopay.bean;

public class CoinPrice {
    public static double BTC_CN_PRICE;
    public static double ETH_CN_PRICE;
    public static double REX_CN_PRICE;
    public static double BTC_US_PRICE;
    public static double ETH_US_PRICE;
    public static double REX_US_PRICE;
    public static double BTC_KR_PRICE;
    public static double ETH_KR_PRICE;
    public static double REX_KR_PRICE;
    public static double BTC_JP_PRICE;
    public static double ETH_JP_PRICE;
    public static double REX_JP_PRICE;
    public static boolean isOpen;
}
