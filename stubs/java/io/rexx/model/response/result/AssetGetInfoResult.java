// Stand-in for the io.rexx SDK result AssetGetInfoResult, written from the app's callers.
package io.rexx.model.response.result;

import io.rexx.model.response.result.data.AssetInfo;

public class AssetGetInfoResult {
    private AssetInfo[] assets;

    public AssetInfo[] getAssets() {
        return assets;
    }
}
