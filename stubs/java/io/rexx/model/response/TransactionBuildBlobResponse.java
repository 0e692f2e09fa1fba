// Stand-in for the io.rexx SDK response TransactionBuildBlobResponse, written from the app's callers.
package io.rexx.model.response;

import io.rexx.model.response.result.TransactionBuildBlobResult;

public class TransactionBuildBlobResponse extends BaseResponse<TransactionBuildBlobResult> {
}
