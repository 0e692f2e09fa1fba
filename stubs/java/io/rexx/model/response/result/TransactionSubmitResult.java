// Stand-in for the io.rexx SDK result TransactionSubmitResult, written from the app's callers.
package io.rexx.model.response.result;

public class TransactionSubmitResult {
    private String hash;

    public String getHash() {
        return hash;
    }
}
