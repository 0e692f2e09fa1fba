// Stand-in for the io.rexx SDK response BlockGetInfoResponse, written from the app's callers.
package io.rexx.model.response;

import io.rexx.model.response.result.BlockGetInfoResult;

public class BlockGetInfoResponse extends BaseResponse<BlockGetInfoResult> {
}
