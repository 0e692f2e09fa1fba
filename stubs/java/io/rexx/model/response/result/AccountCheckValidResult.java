// Stand-in for the io.rexx SDK result AccountCheckValidResult, written from the app's callers.
package io.rexx.model.response.result;

public class AccountCheckValidResult {
    private Boolean isValid;

    public Boolean isValid() {
        return isValid;
    }
}
