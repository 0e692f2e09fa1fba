// Stand-in for the samourai wallet's HD_Wallet: a BIP39/BIP44 bitcoin wallet.
package com.samourai.wallet.hd;

import com.google.common.collect.ImmutableList;

import org.bitcoinj.core.Address;
import org.bitcoinj.core.ECKey;
import org.bitcoinj.core.NetworkParameters;
import org.bitcoinj.crypto.ChildNumber;
import org.bitcoinj.crypto.DeterministicHierarchy;
import org.bitcoinj.crypto.HDKeyDerivation;
import org.bitcoinj.crypto.MnemonicCode;

import java.util.List;

/**
 * One account; the wallet receives, and takes its change, on its first address m/44'/0'/0'/0/0.
 */
public class HD_Wallet {

    private final List<String> words;
    private final String passphrase;
    private final ECKey key;
    private final Address address;

    public HD_Wallet(NetworkParameters params, List<String> words, String passphrase) {
        this.words = words;
        this.passphrase = passphrase == null ? "" : passphrase;
        byte[] seed = MnemonicCode.toSeed(words, this.passphrase);
        DeterministicHierarchy hierarchy = new DeterministicHierarchy(HDKeyDerivation.createMasterPrivateKey(seed));
        key = hierarchy.get(ImmutableList.of(new ChildNumber(44, true), new ChildNumber(0, true),
                new ChildNumber(0, true), ChildNumber.ZERO, ChildNumber.ZERO), false, true);
        address = key.toAddress(params);
    }

    public String getMnemonic() {
        return String.join(" ", words);
    }

    public String getPassphrase() {
        return passphrase;
    }

    public ECKey getKey() {
        return key;
    }

    public String getAddress() {
        return address.toBase58();
    }
}
