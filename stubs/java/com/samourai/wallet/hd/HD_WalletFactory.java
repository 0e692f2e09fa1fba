// Stand-in for the samourai wallet's HD_WalletFactory: holds the app's bitcoin HD wallet.
package com.samourai.wallet.hd;

import android.content.Context;

import org.bitcoinj.crypto.MnemonicCode;
import org.bitcoinj.crypto.MnemonicException;
import org.bitcoinj.params.MainNetParams;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

/**
 * One wallet per application (a new application, as in each test, starts with none).
 */
public class HD_WalletFactory {

    private static HD_WalletFactory instance;
    private final Context context;
    private HD_Wallet wallet;

    private HD_WalletFactory(Context context) {
        this.context = context;
    }

    public static synchronized HD_WalletFactory getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new HD_WalletFactory(app);
        }
        return instance;
    }

    /**
     * A new wallet with a 12-word mnemonic.
     */
    public HD_Wallet newWallet(String passphrase) throws MnemonicException.MnemonicLengthException {
        byte[] entropy = new byte[16];
        new SecureRandom().nextBytes(entropy);
        return set(new HD_Wallet(MainNetParams.get(), MnemonicCode.INSTANCE.toMnemonic(entropy), passphrase));
    }

    /**
     * The wallet of these words (separated by white space).
     */
    public HD_Wallet restoreWallet(String mnemonic, String passphrase) throws MnemonicException.MnemonicLengthException {
        List<String> words = Arrays.asList(mnemonic.trim().split("\\s+"));
        if (words.size() % 3 != 0 || words.size() < 12) {
            throw new MnemonicException.MnemonicLengthException("a mnemonic has 12, 15, 18, 21 or 24 words");
        }
        return set(new HD_Wallet(MainNetParams.get(), words, passphrase));
    }

    public synchronized HD_Wallet set(HD_Wallet wallet) {
        this.wallet = wallet;
        return wallet;
    }

    /**
     * The wallet in use, null when none is created or restored.
     */
    public synchronized HD_Wallet get() throws IOException, MnemonicException.MnemonicLengthException {
        return wallet;
    }
}
