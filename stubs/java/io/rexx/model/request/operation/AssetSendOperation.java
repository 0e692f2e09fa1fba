// Stand-in for the io.rexx SDK's AssetSendOperation (send an issuer's asset), written from the app's callers.
package io.rexx.model.request.operation;

public class AssetSendOperation extends BaseOperation {
    private String code;
    private String issuer;
    private String metadata;

    public AssetSendOperation() {
        super("asset_send");
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }
}
