// Stand-in for the io.rexx SDK response AccountGetNonceResponse, written from the app's callers.
package io.rexx.model.response;

import io.rexx.model.response.result.AccountGetNonceResult;

public class AccountGetNonceResponse extends BaseResponse<AccountGetNonceResult> {
}
