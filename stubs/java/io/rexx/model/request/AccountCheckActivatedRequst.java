// Stand-in for the io.rexx SDK request AccountCheckActivatedRequst, written from the app's callers.
package io.rexx.model.request;

public class AccountCheckActivatedRequst {
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
