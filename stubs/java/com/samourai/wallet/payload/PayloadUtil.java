// Stand-in for the samourai wallet's PayloadUtil: saves the bitcoin wallet to the app's storage.
package com.samourai.wallet.payload;

import android.content.Context;

public class PayloadUtil {

    public static PayloadUtil getInstance(Context context) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public void saveWalletToJSON(CharSequence password) throws Exception {
        throw new UnsupportedOperationException("see issue 7");
    }
}
