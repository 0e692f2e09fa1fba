// Stand-in for the io.rexx SDK's block service (node calls), written from the app's callers.
package io.rexx.service;

import io.rexx.model.request.BlockGetInfoRequest;
import io.rexx.model.request.BlockGetTransactionsRequest;
import io.rexx.model.response.BlockGetInfoResponse;
import io.rexx.model.response.BlockGetLatestInfoResponse;
import io.rexx.model.response.BlockGetTransactionsResponse;

public class BlockService {
    private final NodeClient client;

    BlockService(NodeClient client) {
        this.client = client;
    }

    public BlockGetLatestInfoResponse getLatestInfo() {
        return client.get("rexx/block/latest", BlockGetLatestInfoResponse.class);
    }

    public BlockGetInfoResponse getInfo(BlockGetInfoRequest request) {
        return client.get("rexx/block/info", BlockGetInfoResponse.class, "number", request.getBlockNumber());
    }

    public BlockGetTransactionsResponse getTransactions(BlockGetTransactionsRequest request) {
        return client.get("rexx/block/transactions", BlockGetTransactionsResponse.class,
                "number", request.getBlockNumber());
    }
}
