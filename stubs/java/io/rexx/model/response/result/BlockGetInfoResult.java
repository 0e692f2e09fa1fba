// Stand-in for the io.rexx SDK result BlockGetInfoResult, written from the app's callers.
package io.rexx.model.response.result;

import io.rexx.model.response.result.data.BlockHeader;

public class BlockGetInfoResult {
    private BlockHeader header;

    public BlockHeader getHeader() {
        return header;
    }
}
