// Stand-in for the io.rexx SDK's TransactionHistory (the app reads no field of it), written from the app's callers.
package io.rexx.model.response.result.data;

public class TransactionHistory {
    private String hash;
    private String sourceAddress;
    private String destAddress;
    private Long amount;
    private String assetCode;
    private String assetIssuer;
    private Long fee;
    private Long nonce;
    private String metadata;
    private Long ledgerSeq;
    private Long closeTime;
    private Integer errorCode;
}
