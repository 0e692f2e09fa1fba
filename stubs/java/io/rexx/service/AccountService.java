// Stand-in for the io.rexx SDK's account service (node calls), written from the app's callers.
package io.rexx.service;

import io.rexx.model.request.AccountCheckActivatedRequst;
import io.rexx.model.request.AccountCheckValidRequest;
import io.rexx.model.request.AccountGetBalanceRequest;
import io.rexx.model.request.AccountGetMetadataRequest;
import io.rexx.model.request.AccountGetNonceRequest;
import io.rexx.model.response.AccountCheckActivatedResponse;
import io.rexx.model.response.AccountCheckValidResponse;
import io.rexx.model.response.AccountGetBalanceResponse;
import io.rexx.model.response.AccountGetMetadataResponse;
import io.rexx.model.response.AccountGetNonceResponse;

public class AccountService {
    private final NodeClient client;

    AccountService(NodeClient client) {
        this.client = client;
    }

    public AccountGetBalanceResponse getBalance(AccountGetBalanceRequest request) {
        return client.get("rexx/account/balance", AccountGetBalanceResponse.class,
                "address", request.getAddress());
    }

    public AccountGetNonceResponse getNonce(AccountGetNonceRequest request) {
        return client.get("rexx/account/nonce", AccountGetNonceResponse.class,
                "address", request.getAddress());
    }

    public AccountGetMetadataResponse getMetadata(AccountGetMetadataRequest request) {
        return client.get("rexx/account/metadata", AccountGetMetadataResponse.class,
                "address", request.getAddress(), "key", request.getKey());
    }

    public AccountCheckValidResponse checkValid(AccountCheckValidRequest request) {
        return client.get("rexx/account/valid", AccountCheckValidResponse.class,
                "address", request.getAddress());
    }

    public AccountCheckActivatedResponse checkActivated(AccountCheckActivatedRequst request) {
        return client.get("rexx/account/activated", AccountCheckActivatedResponse.class,
                "address", request.getAddress());
    }
}
