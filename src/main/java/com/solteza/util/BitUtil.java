package com.solteza.util;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.samourai.wallet.api.Tx;

import java.util.List;

public class BitUtil {

    public interface BBDoWhat {
        void doWhat();
    }

    public static String getAddress(Context context) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public static boolean restoreWalletfromJSON(Context context) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public static void refreshTx(Context context, boolean notifTx, boolean dragged, boolean launch) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public static CharSequence getCharSequenceX(Context context) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public static BroadcastReceiver getReceiverDisplay(Context context, Runnable display) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public static BroadcastReceiver getReceiver(Context context) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public static BroadcastReceiver getTorStatusReceiver(Context context) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public static String[] displayBalance(Context context, boolean display) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public static long getBalance(Context context) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public static String getBTCDisplayAmount(long value) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public static String getBTCDisplayUnits() {
        throw new UnsupportedOperationException("see issue 7");
    }

    public static List<Tx> getTxs(Context context) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public static void doExplorerView(Context context, String hash) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public static void createWallet(Context context, boolean create, String pwd, String passphrase, String mnemonic, BBDoWhat doWhat) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public static boolean validateSpend(Context context, String address, String amount) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public static void trans222(Context context, String address, String amount, String memo) {
        throw new UnsupportedOperationException("see issue 7");
    }
}
