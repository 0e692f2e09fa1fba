// Stand-in for the io.rexx SDK response BlockGetLatestInfoResponse, written from the app's callers.
package io.rexx.model.response;

import io.rexx.model.response.result.BlockGetInfoResult;

public class BlockGetLatestInfoResponse extends BaseResponse<BlockGetInfoResult> {
}
