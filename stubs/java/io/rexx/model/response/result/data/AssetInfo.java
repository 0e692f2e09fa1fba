// Stand-in for the io.rexx SDK's AssetInfo (an account's balance of one issuer's asset), written from the app's callers.
package io.rexx.model.response.result.data;

public class AssetInfo {
    private String code;
    private String issuer;
    private Long amount;

    public Long getAmount() {
        return amount;
    }
}
