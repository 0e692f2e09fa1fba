// Stand-in for the io.rexx SDK request AccountGetNonceRequest, written from the app's callers.
package io.rexx.model.request;

public class AccountGetNonceRequest {
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
