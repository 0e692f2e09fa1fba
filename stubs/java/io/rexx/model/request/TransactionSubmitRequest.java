// Stand-in for the io.rexx SDK request TransactionSubmitRequest, written from the app's callers.
package io.rexx.model.request;

import io.rexx.model.response.result.data.Signature;

public class TransactionSubmitRequest {
    private String transactionBlob;
    private Signature[] signatures;

    public String getTransactionBlob() {
        return transactionBlob;
    }

    public void setTransactionBlob(String transactionBlob) {
        this.transactionBlob = transactionBlob;
    }

    public Signature[] getSignatures() {
        return signatures;
    }

    public void setSignatures(Signature[] signatures) {
        this.signatures = signatures;
    }
}
