// Stand-in for the io.rexx SDK request TransactionBuildBlobRequest, written from the app's callers.
package io.rexx.model.request;

import io.rexx.model.request.operation.BaseOperation;

import java.util.ArrayList;
import java.util.List;

public class TransactionBuildBlobRequest {
    private String sourceAddress;
    private Long nonce;
    private Long feeLimit;
    private Long gasPrice;
    private String metadata;
    private List<BaseOperation> operations = new ArrayList<>();

    public String getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public Long getNonce() {
        return nonce;
    }

    public void setNonce(Long nonce) {
        this.nonce = nonce;
    }

    public Long getFeeLimit() {
        return feeLimit;
    }

    public void setFeeLimit(Long feeLimit) {
        this.feeLimit = feeLimit;
    }

    public Long getGasPrice() {
        return gasPrice;
    }

    public void setGasPrice(Long gasPrice) {
        this.gasPrice = gasPrice;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public List<BaseOperation> getOperations() {
        return operations;
    }

    public void addOperation(BaseOperation operation) {
        operations.add(operation);
    }
}
