package com.solteza.util;

import android.content.Context;

import com.solteza.hellopay.bean.WalletBean;

import org.web3j.crypto.CipherException;
import org.web3j.crypto.Credentials;

import java.io.IOException;
import java.math.BigDecimal;

public class EthUtil {

    public interface DoWhat {
        void doWhat();
    }

    public static WalletBean create39(String pwd) throws CipherException, IOException {
        throw new UnsupportedOperationException("see issue 6");
    }

    public static String getAccount(String text, int kind) {
        throw new UnsupportedOperationException("see issue 6");
    }

    public static String getFileName(String address) {
        throw new UnsupportedOperationException("see issue 6");
    }

    public static Credentials getCredentialsFromPwd(String pwd, String address) throws Exception {
        throw new UnsupportedOperationException("see issue 6");
    }

    public static void generateWalletFile(String privateKey, String pwd) throws Exception {
        throw new UnsupportedOperationException("see issue 6");
    }

    public static BigDecimal getB(String address, String type) {
        throw new UnsupportedOperationException("see issue 6");
    }

    public static void sendTrans(String pwd, String from, String to, String amount, String type, String memo) throws Exception {
        throw new UnsupportedOperationException("see issue 6");
    }

    public static void importWallet(Context context, int kind, String text, String pwd, String walletType, DoWhat doWhat) {
        throw new UnsupportedOperationException("see issue 6");
    }
}
