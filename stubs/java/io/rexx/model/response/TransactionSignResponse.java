// Stand-in for the io.rexx SDK response TransactionSignResponse, written from the app's callers.
package io.rexx.model.response;

import io.rexx.model.response.result.TransactionSignResult;

public class TransactionSignResponse extends BaseResponse<TransactionSignResult> {
}
