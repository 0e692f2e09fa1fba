// Stand-in for the io.rexx SDK result TransactionBuildBlobResult, written from the app's callers.
package io.rexx.model.response.result;

public class TransactionBuildBlobResult {
    private String transactionBlob;
    private String hash;

    public String getTransactionBlob() {
        return transactionBlob;
    }

    public String getHash() {
        return hash;
    }
}
