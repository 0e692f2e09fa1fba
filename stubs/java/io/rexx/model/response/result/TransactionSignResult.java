// Stand-in for the io.rexx SDK result TransactionSignResult, written from the app's callers.
package io.rexx.model.response.result;

import io.rexx.model.response.result.data.Signature;

public class TransactionSignResult {
    private Signature[] signatures;

    public Signature[] getSignatures() {
        return signatures;
    }
}
