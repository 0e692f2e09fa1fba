// Stand-in for the io.rexx SDK request AccountGetBalanceRequest, written from the app's callers.
package io.rexx.model.request;

public class AccountGetBalanceRequest {
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
