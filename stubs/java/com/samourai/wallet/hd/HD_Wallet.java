// Stand-in for the samourai wallet's HD_Wallet: a BIP39/BIP44 bitcoin wallet.
package com.samourai.wallet.hd;

public class HD_Wallet {

    public String getMnemonic() {
        throw new UnsupportedOperationException("see issue 7");
    }
}
