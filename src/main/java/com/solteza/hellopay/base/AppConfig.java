package com.solteza.hellopay.base;

/**
 * Coin names, indexed by wallet type: 0 BTC, 1 REX, 2 ETH.
 */
public class AppConfig {
    /**
     * Units shown after an amount, with a leading space.
     */
    public static String[] COIN_DW = {" BTC", " REX", " ETH"};
    public static String[] COIN_DW2 = {"Bitcoin", "Rexx", "Ethereum"};
}
