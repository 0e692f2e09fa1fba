// Stand-in for the io.rexx SDK response AccountGetMetadataResponse, written from the app's callers.
package io.rexx.model.response;

import io.rexx.model.response.result.AccountGetMetadataResult;

public class AccountGetMetadataResponse extends BaseResponse<AccountGetMetadataResult> {
}
