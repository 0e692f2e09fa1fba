// Stand-in for the REXX explorer API and the wallet_api tx/block endpoints, answering from RexxLedger.
package standin.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Every transaction is one JSON object carrying both field sets the app's TransBean reads: the
 * explorer's (source_address, dest_address, amount, close_time, seq, metadata, error_code,
 * gas_price: the fee taken, in base units) and the wallet_api's (from, to, value, timeStamp in seconds, blockNumber, fee).
 * Amounts are decimal strings (REXX, or the asset's own units). Lists are newest first.
 */
public class Explorer implements StandInServer.Route {
    private final RexxLedger ledger;

    public Explorer(RexxLedger ledger) {
        this.ledger = ledger;
    }

    @Override
    public StandInServer.Response handle(StandInServer.Request request) {
        if (request.path.equals("/index.php")) {
            String s = String.valueOf(request.param("s"));
            switch (s) {
                case "Index/Tx/addressTx":
                    return StandInServer.Response.json(Json.map("state", 200, "tx", list(addressTxs(request, false))));
                case "Index/Tx/addressCode":
                    return StandInServer.Response.json(Json.map("state", 200, "tx", list(addressTxs(request, true))));
                case "Index/Tx1/addressTx":
                    return tx1(request, false);
                case "Index/Tx1/addressCode":
                    return tx1(request, true);
                default:
                    return null;
            }
        }
        try {
            switch (request.path) {
                case "/wallet_api/tx/getTxByAddress":
                    return txByAddress(request);
                case "/wallet_api/tx/getTxByHash":
                    return result(json(ledger.tx(request.param("hash"))));
                case "/wallet_api/tx/getTxByNumber":
                    return result(list(page(ledger.block(number(request)).txs, request.intParam("pageNum", 1),
                            request.intParam("pageSize", 10))));
                case "/wallet_api/block/getBlockInfoByNumber":
                    return result(block(ledger.block(number(request))));
                default:
                    return null;
            }
        } catch (RexxLedger.LedgerException e) {
            return StandInServer.Response.json(Json.map("code", e.code, "msg", e.getMessage()));
        }
    }

    /** paged explorer list: {"code":200,"message":"success","data":{"tx":[...]}} */
    private StandInServer.Response tx1(StandInServer.Request request, boolean token) {
        List<RexxLedger.Tx> txs = page(addressTxs(request, token), request.intParam("page", 1),
                request.intParam("pageSize", 20));
        return StandInServer.Response.json(Json.map("code", 200, "message", "success",
                "data", Json.map("tx", list(txs))));
    }

    /** REXX transfers of address, or (token) transfers of the asset tokenAddress + tokenCode */
    private List<RexxLedger.Tx> addressTxs(StandInServer.Request request, boolean token) {
        List<RexxLedger.Tx> txs = new ArrayList<>();
        String issuer = request.param("tokenAddress");
        String code = request.param("tokenCode");
        for (RexxLedger.Tx tx : ledger.txsOf(String.valueOf(request.param("address")))) {
            boolean match = token
                    ? tx.assetCode != null && tx.assetCode.equals(code) && tx.assetIssuer.equals(issuer)
                    : tx.assetCode == null;
            if (match) {
                txs.add(tx);
            }
        }
        return txs;
    }

    /** Data2Bean: {"code":0,"msg":"success","data":[...],"data2":{"balance":"1.5","txNum":"3"}} */
    private StandInServer.Response txByAddress(StandInServer.Request request) {
        String address = String.valueOf(request.param("address"));
        List<RexxLedger.Tx> txs = ledger.txsOf(address);
        long balance;
        try {
            balance = ledger.account(address).balance;
        } catch (RexxLedger.LedgerException e) {
            balance = 0;
        }
        return StandInServer.Response.json(Json.map("code", 0, "msg", "success",
                "data", list(page(txs, request.intParam("pageNum", 1), request.intParam("pageSize", 10))),
                "data2", Json.map("balance", rexx(balance), "txNum", String.valueOf(txs.size()))));
    }

    private Object block(RexxLedger.Block block) {
        return Json.map("number", String.valueOf(block.number), "hash", block.hash, "parentHash", block.prevHash,
                "timestamp", String.valueOf(block.time / 1000), "transactions", String.valueOf(block.txs.size()),
                "fee", rexx(block.fee), "size", String.valueOf(block.size));
    }

    private List<Object> list(List<RexxLedger.Tx> txs) {
        List<Object> list = new ArrayList<>();
        for (RexxLedger.Tx tx : txs) {
            list.add(json(tx));
        }
        return list;
    }

    private Map<String, Object> json(RexxLedger.Tx tx) {
        String amount = tx.assetCode == null ? rexx(tx.amount)
                : BigDecimal.valueOf(tx.amount, ledger.decimalsOf(tx.assetIssuer, tx.assetCode)).stripTrailingZeros().toPlainString();
        String closeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(tx.time));
        return Json.map("hash", tx.hash, "source_address", tx.from, "dest_address", tx.to, "amount", amount,
                "fee", rexx(tx.fee), "gas_price", String.valueOf(tx.fee), "metadata", tx.memo,
                "seq", String.valueOf(tx.block), "close_time", closeTime, "error_code", tx.errorCode,
                "nonce", String.valueOf(tx.nonce), "from", tx.from, "to", tx.to, "value", amount,
                "blockNumber", String.valueOf(tx.block), "timeStamp", String.valueOf(tx.time / 1000));
    }

    private static <T> List<T> page(List<T> all, int page, int pageSize) {
        int size = pageSize < 1 ? 10 : pageSize;
        int from = (Math.max(page, 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static long number(StandInServer.Request request) throws RexxLedger.LedgerException {
        try {
            return Long.parseLong(request.param("number").trim());
        } catch (RuntimeException e) {
            throw new RexxLedger.LedgerException(RexxLedger.INVALID_ARGUMENT, "number must be a block number");
        }
    }

    private static String rexx(long units) {
        return BigDecimal.valueOf(units, 8).stripTrailingZeros().toPlainString();
    }

    private static StandInServer.Response result(Object data) {
        return StandInServer.Response.json(Json.map("code", 0, "msg", "success", "data", data));
    }
}
