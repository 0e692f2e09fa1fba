// Stand-in for the io.rexx SDK result AccountCheckActivatedResult, written from the app's callers.
package io.rexx.model.response.result;

public class AccountCheckActivatedResult {
    private Boolean isActivated;

    public Boolean getIsActivated() {
        return isActivated;
    }
}
