// Stand-in for the io.rexx SDK request BlockGetTransactionsRequest, written from the app's callers.
package io.rexx.model.request;

public class BlockGetTransactionsRequest {
    private Long blockNumber;

    public Long getBlockNumber() {
        return blockNumber;
    }

    public void setBlockNumber(Long blockNumber) {
        this.blockNumber = blockNumber;
    }
}
