// Stand-in for a REXX node's HTTP API (as the io.rexx stand-in calls it) and a faucet, answering from RexxLedger.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Node answers: {"errorCode":0,"errorDesc":"","result":{...}}, or a non-zero errorCode with the
 * reason in errorDesc (HTTP 200 either way). Faucet answers: {"code":0,"msg":"ok","data":{...}}, or
 * HTTP 400 with {"code":N,"msg":reason}.
 */
public class RexxNode implements StandInServer.Route {
    private final RexxLedger ledger;

    public RexxNode(RexxLedger ledger) {
        this.ledger = ledger;
    }

    @Override
    public StandInServer.Response handle(StandInServer.Request request) {
        if (request.path.startsWith("/faucet/")) {
            return faucet(request);
        }
        String address = request.param("address");
        try {
            switch (request.path) {
                case "/rexx/account/balance":
                    return ok(Json.map("balance", ledger.account(address).balance));
                case "/rexx/account/nonce":
                    return ok(Json.map("nonce", ledger.account(address).nonce));
                case "/rexx/account/activated":
                    return ok(Json.map("isActivated", ledger.isActivated(address)));
                case "/rexx/account/valid":
                    return ok(Json.map("isValid", RexxLedger.isValidAddress(address)));
                case "/rexx/account/metadata":
                    return ok(Json.map("metadatas", metadata(address, request.param("key"))));
                case "/rexx/asset/info":
                    return ok(Json.map("assets", assets(address, request.param("issuer"), request.param("code"))));
                case "/rexx/block/latest":
                    return ok(Json.map("header", header(ledger.latestBlock())));
                case "/rexx/block/info":
                    return ok(Json.map("header", header(ledger.block(number(request)))));
                case "/rexx/block/transactions":
                    return ok(transactions(ledger.block(number(request))));
                case "/rexx/transaction/submit":
                    return ok(Json.map("hash", submit(request)));
                default:
                    return null;
            }
        } catch (RexxLedger.LedgerException e) {
            return StandInServer.Response.json(Json.map("errorCode", e.code, "errorDesc", e.getMessage()));
        }
    }

    private StandInServer.Response faucet(StandInServer.Request request) {
        if (!"POST".equals(request.method)) {
            return StandInServer.Response.error(405, "use POST");
        }
        try {
            BigDecimal amount = new BigDecimal(String.valueOf(request.param("amount")).trim());
            String address = request.param("address");
            RexxLedger.Tx tx;
            Object balance;
            if (request.path.equals("/faucet/rexx")) {
                tx = ledger.faucet(address, amount);
                balance = BigDecimal.valueOf(ledger.account(address).balance, 8).stripTrailingZeros().toPlainString();
            } else if (request.path.equals("/faucet/asset")) {
                String issuer = request.param("issuer");
                String code = request.param("code");
                String decimals = request.param("decimals");
                tx = ledger.issueAsset(address, issuer, code, amount,
                        decimals == null ? null : Integer.valueOf(decimals.trim()));
                balance = BigDecimal.valueOf(ledger.assetBalance(address, issuer, code),
                        ledger.decimalsOf(issuer, code)).stripTrailingZeros().toPlainString();
            } else {
                return null;
            }
            return StandInServer.Response.json(Json.map("code", 0, "msg", "ok", "data",
                    Json.map("hash", tx.hash, "address", address, "block", tx.block, "balance", balance)));
        } catch (NumberFormatException e) {
            return StandInServer.Response.json(400, Json.map("code", RexxLedger.INVALID_ARGUMENT, "msg", "amount must be a decimal number"));
        } catch (RexxLedger.LedgerException e) {
            return StandInServer.Response.json(400, Json.map("code", e.code, "msg", e.getMessage()));
        }
    }

    private String submit(StandInServer.Request request) throws RexxLedger.LedgerException {
        JsonObject body = Json.parse(request.body());
        if (body == null || Json.string(body, "transactionBlob") == null) {
            throw new RexxLedger.LedgerException(RexxLedger.INVALID_ARGUMENT, "POST a JSON body with transactionBlob and signatures");
        }
        JsonArray signatures = body.has("signatures") && body.get("signatures").isJsonArray()
                ? body.getAsJsonArray("signatures") : null;
        return ledger.submit(Json.string(body, "transactionBlob"), signatures);
    }

    private List<Object> metadata(String address, String key) throws RexxLedger.LedgerException {
        List<Object> list = new ArrayList<>();
        synchronized (ledger) {
            for (Map.Entry<String, String> entry : ledger.account(address).metadata.entrySet()) {
                if (key == null || key.isEmpty() || key.equals(entry.getKey())) {
                    list.add(Json.map("key", entry.getKey(), "value", entry.getValue()));
                }
            }
        }
        return list;
    }

    private List<Object> assets(String address, String issuer, String code) throws RexxLedger.LedgerException {
        List<Object> list = new ArrayList<>();
        synchronized (ledger) {
            for (Map.Entry<String, Long> entry : ledger.account(address).assets.entrySet()) {
                String[] key = entry.getKey().split("/", 2);
                if ((issuer == null || issuer.equals(key[0])) && (code == null || code.equals(key[1]))) {
                    list.add(Json.map("code", key[1], "issuer", key[0], "amount", entry.getValue()));
                }
            }
        }
        return list;
    }

    private static Object header(RexxLedger.Block block) {
        return Json.map("number", block.number, "hash", block.hash, "prevHash", block.prevHash,
                "closeTime", block.time, "txCount", block.txs.size(), "fees", block.fee);
    }

    private static Object transactions(RexxLedger.Block block) {
        List<Object> list = new ArrayList<>();
        for (RexxLedger.Tx tx : block.txs) {
            list.add(Json.map("hash", tx.hash, "sourceAddress", tx.from, "destAddress", tx.to,
                    "amount", tx.amount, "assetCode", tx.assetCode, "assetIssuer", tx.assetIssuer,
                    "fee", tx.fee, "nonce", tx.nonce, "metadata", tx.memo, "ledgerSeq", tx.block,
                    "closeTime", tx.time, "errorCode", Integer.valueOf(tx.errorCode)));
        }
        return Json.map("totalCount", list.size(), "transactions", list);
    }

    private static long number(StandInServer.Request request) throws RexxLedger.LedgerException {
        try {
            return Long.parseLong(request.param("number").trim());
        } catch (RuntimeException e) {
            throw new RexxLedger.LedgerException(RexxLedger.INVALID_ARGUMENT, "number must be a block number");
        }
    }

    private static StandInServer.Response ok(Object result) {
        return StandInServer.Response.json(Json.map("errorCode", 0, "errorDesc", "", "result", result));
    }
}
