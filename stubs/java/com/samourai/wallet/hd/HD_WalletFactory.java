// Stand-in for the samourai wallet's HD_WalletFactory: holds the app's bitcoin HD wallet.
package com.samourai.wallet.hd;

import android.content.Context;

import org.bitcoinj.crypto.MnemonicException;

import java.io.IOException;

public class HD_WalletFactory {

    public static HD_WalletFactory getInstance(Context context) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public HD_Wallet get() throws IOException, MnemonicException.MnemonicLengthException {
        throw new UnsupportedOperationException("see issue 7");
    }
}
