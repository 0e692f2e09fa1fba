// Stand-in for the io.rexx SDK request AccountGetMetadataRequest, written from the app's callers.
package io.rexx.model.request;

public class AccountGetMetadataRequest {
    private String address;
    private String key;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
