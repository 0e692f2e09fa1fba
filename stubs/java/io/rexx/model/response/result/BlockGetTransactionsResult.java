// Stand-in for the io.rexx SDK result BlockGetTransactionsResult, written from the app's callers.
package io.rexx.model.response.result;

import io.rexx.model.response.result.data.TransactionHistory;

public class BlockGetTransactionsResult {
    private Long totalCount;
    private TransactionHistory[] transactions;

    public Long getTotalCount() {
        return totalCount;
    }

    public TransactionHistory[] getTransactions() {
        return transactions;
    }
}
