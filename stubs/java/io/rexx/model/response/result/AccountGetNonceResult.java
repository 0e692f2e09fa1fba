// Stand-in for the io.rexx SDK result AccountGetNonceResult, written from the app's callers.
package io.rexx.model.response.result;

public class AccountGetNonceResult {
    private Long nonce;

    public Long getNonce() {
        return nonce;
    }
}
