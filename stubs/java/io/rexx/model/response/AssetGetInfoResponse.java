// Stand-in for the io.rexx SDK response AssetGetInfoResponse, written from the app's callers.
package io.rexx.model.response;

import io.rexx.model.response.result.AssetGetInfoResult;

public class AssetGetInfoResponse extends BaseResponse<AssetGetInfoResult> {
}
