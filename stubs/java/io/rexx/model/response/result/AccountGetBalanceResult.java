// Stand-in for the io.rexx SDK result AccountGetBalanceResult, written from the app's callers.
package io.rexx.model.response.result;

public class AccountGetBalanceResult {
    private Long balance;

    public Long getBalance() {
        return balance;
    }
}
