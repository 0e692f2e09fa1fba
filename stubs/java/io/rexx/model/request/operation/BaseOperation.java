// Stand-in for the io.rexx SDK's BaseOperation, written from the app's callers.
package io.rexx.model.request.operation;

/**
 * type names the operation inside the transaction blob.
 */
public abstract class BaseOperation {
    private final String type;
    private String sourceAddress;
    private String destAddress;
    private Long amount;

    protected BaseOperation(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }
}
