// Stand-in for the io.rexx SDK request AssetGetInfoRequest, written from the app's callers.
package io.rexx.model.request;

public class AssetGetInfoRequest {
    private String address;
    private String issuer;
    private String code;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
