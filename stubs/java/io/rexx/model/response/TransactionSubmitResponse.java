// Stand-in for the io.rexx SDK response TransactionSubmitResponse, written from the app's callers.
package io.rexx.model.response;

import io.rexx.model.response.result.TransactionSubmitResult;

public class TransactionSubmitResponse extends BaseResponse<TransactionSubmitResult> {
}
