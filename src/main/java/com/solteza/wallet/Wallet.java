/*
 * Holds one lazily created Wallet instance; creating it runs init once, through the constructor.
 */
package com.solteza.wallet;

public class Wallet {
    private Wallet(){
        init();
    }

    public static Wallet getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder{
        private static Wallet INSTANCE = new Wallet();
    }

    private void init(){

    }

}
