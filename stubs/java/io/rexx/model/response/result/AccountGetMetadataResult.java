// Stand-in for the io.rexx SDK result AccountGetMetadataResult, written from the app's callers.
package io.rexx.model.response.result;

import io.rexx.model.response.result.data.MetadataInfo;

public class AccountGetMetadataResult {
    private MetadataInfo[] metadatas;

    public MetadataInfo[] getMetadatas() {
        return metadatas;
    }
}
