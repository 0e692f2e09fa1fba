// Stand-in for the io.rexx SDK entry point (io.rexx.SDK), written from the app's callers.
package io.rexx;

import io.rexx.service.AccountService;
import io.rexx.service.AssetService;
import io.rexx.service.BlockService;
import io.rexx.service.TransactionService;
import io.rexx.service.Services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One instance per node URL.
 */
public class SDK {
    private static final Map<String, SDK> INSTANCES = new ConcurrentHashMap<>();

    private final Services services;

    private SDK(String nodeUrl) {
        services = new Services(nodeUrl);
    }

    public static SDK getInstance(String nodeUrl) {
        if (nodeUrl == null) {
            throw new IllegalArgumentException("node url is required");
        }
        return INSTANCES.computeIfAbsent(nodeUrl, SDK::new);
    }

    public AccountService getAccountService() {
        return services.account;
    }

    public AssetService getAssetService() {
        return services.asset;
    }

    public BlockService getBlockService() {
        return services.block;
    }

    public TransactionService getTransactionService() {
        return services.transaction;
    }
}
