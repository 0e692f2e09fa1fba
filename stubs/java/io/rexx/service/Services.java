// Stand-in for the io.rexx SDK's services bound to one node URL, written from the app's callers.
package io.rexx.service;

public class Services {
    public final AccountService account;
    public final AssetService asset;
    public final BlockService block;
    public final TransactionService transaction;

    public Services(String nodeUrl) {
        NodeClient client = new NodeClient(nodeUrl);
        account = new AccountService(client);
        asset = new AssetService(client);
        block = new BlockService(client);
        transaction = new TransactionService(client);
    }
}
