// Stand-in for the io.rexx SDK response AccountCheckActivatedResponse, written from the app's callers.
package io.rexx.model.response;

import io.rexx.model.response.result.AccountCheckActivatedResult;

public class AccountCheckActivatedResponse extends BaseResponse<AccountCheckActivatedResult> {
}
