// Stand-in for the io.rexx SDK's asset service (node calls), written from the app's callers.
package io.rexx.service;

import io.rexx.model.request.AssetGetInfoRequest;
import io.rexx.model.response.AssetGetInfoResponse;

public class AssetService {
    private final NodeClient client;

    AssetService(NodeClient client) {
        this.client = client;
    }

    public AssetGetInfoResponse getInfo(AssetGetInfoRequest request) {
        return client.get("rexx/asset/info", AssetGetInfoResponse.class, "address", request.getAddress(),
                "issuer", request.getIssuer(), "code", request.getCode());
    }
}
