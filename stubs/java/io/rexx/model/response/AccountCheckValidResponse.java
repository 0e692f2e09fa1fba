// Stand-in for the io.rexx SDK response AccountCheckValidResponse, written from the app's callers.
package io.rexx.model.response;

import io.rexx.model.response.result.AccountCheckValidResult;

public class AccountCheckValidResponse extends BaseResponse<AccountCheckValidResult> {
}
