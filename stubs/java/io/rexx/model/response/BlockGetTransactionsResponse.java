// Stand-in for the io.rexx SDK response BlockGetTransactionsResponse, written from the app's callers.
package io.rexx.model.response;

import io.rexx.model.response.result.BlockGetTransactionsResult;

public class BlockGetTransactionsResponse extends BaseResponse<BlockGetTransactionsResult> {
}
