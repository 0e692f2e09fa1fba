// Stand-in for the io.rexx SDK response AccountGetBalanceResponse, written from the app's callers.
package io.rexx.model.response;

import io.rexx.model.response.result.AccountGetBalanceResult;

public class AccountGetBalanceResponse extends BaseResponse<AccountGetBalanceResult> {
}
