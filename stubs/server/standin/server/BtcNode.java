// Stand-in for a bitcoin (main net) API as the app's BTC code calls it, and a BTC faucet: unspent outputs and history, in memory.
package standin.server;

import org.bitcoinj.core.Address;
import org.bitcoinj.core.Coin;
import org.bitcoinj.core.ECKey;
import org.bitcoinj.core.NetworkParameters;
import org.bitcoinj.core.Sha256Hash;
import org.bitcoinj.core.Transaction;
import org.bitcoinj.core.TransactionInput;
import org.bitcoinj.core.TransactionOutPoint;
import org.bitcoinj.core.TransactionOutput;
import org.bitcoinj.core.Utils;
import org.bitcoinj.params.MainNetParams;
import org.bitcoinj.script.Script;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /btc/address?address= : {"address","balance" (satoshi),"txs":[{"hash","time" (s),"amount"
 * (signed satoshi for the address),"address" (the other side)}]}, newest first.
 * GET /btc/unspent?address= : {"unspent":[{"hash","index","value","script" (hex)}]}.
 * POST /btc/pushtx (form field tx = raw transaction hex) : {"hash"}; every input must spend an
 * unspent output of this ledger with a valid signature, and the outputs may not exceed the inputs.
 * POST /faucet/btc?address=&amount= (BTC) : a new unspent output for the address.
 * Errors: HTTP 400 with {"code":400,"msg":reason}.
 */
public class BtcNode implements StandInServer.Route {
    private static final NetworkParameters PARAMS = MainNetParams.get();

    private static class Tx {
        final String hash;
        final long time = System.currentTimeMillis() / 1000;
        /** input and output addresses with their values */
        final List<Object[]> ins = new ArrayList<>();
        final List<Object[]> outs = new ArrayList<>();

        Tx(String hash) {
            this.hash = hash;
        }
    }

    /** key: hash + ":" + index */
    private final Map<String, TransactionOutput> unspent = new LinkedHashMap<>();
    private final List<Tx> history = new ArrayList<>();
    /** where faucet coins come from: an address whose key nobody holds */
    private final String faucetAddress = ECKey.fromPrivate(Sha256Hash.hash("stand-in btc faucet".getBytes(StandardCharsets.UTF_8)))
            .toAddress(PARAMS).toBase58();
    private long faucetCount;

    @Override
    public StandInServer.Response handle(StandInServer.Request request) {
        boolean post = "POST".equals(request.method);
        try {
            switch (request.path) {
                case "/btc/address":
                    return StandInServer.Response.json(address(address(request.param("address"))));
                case "/btc/unspent":
                    return StandInServer.Response.json(Json.map("unspent", unspent(address(request.param("address")))));
                case "/btc/pushtx":
                    if (!post) return StandInServer.Response.error(405, "use POST");
                    return StandInServer.Response.json(Json.map("hash", push(request.param("tx"))));
                case "/faucet/btc":
                    if (!post) return StandInServer.Response.error(405, "use POST");
                    return StandInServer.Response.json(Json.map("code", 0, "msg", "ok", "data",
                            Json.map("hash", faucet(address(request.param("address")), request.param("amount")))));
                default:
                    return null;
            }
        } catch (IllegalArgumentException | IllegalStateException | ArithmeticException e) {
            return StandInServer.Response.error(400, e.getMessage());
        }
    }

    private static Address address(String text) {
        try {
            return Address.fromBase58(PARAMS, String.valueOf(text).trim());
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("not a main-net address: " + text);
        }
    }

    private synchronized Map<String, Object> address(Address address) {
        String base58 = address.toBase58();
        long balance = 0;
        for (TransactionOutput out : unspent.values()) {
            if (base58.equals(addressOf(out))) balance += out.getValue().value;
        }
        List<Object> txs = new ArrayList<>();
        for (int i = history.size() - 1; i >= 0; i--) {
            Tx tx = history.get(i);
            long in = sum(tx.ins, base58), out = sum(tx.outs, base58);
            if (in == 0 && out == 0) continue;
            long amount = out - in;
            String other = other(amount < 0 ? tx.outs : tx.ins, base58);
            txs.add(Json.map("hash", tx.hash, "time", tx.time, "amount", amount, "address", other));
        }
        return Json.map("address", base58, "balance", balance, "txs", txs);
    }

    private synchronized List<Object> unspent(Address address) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, TransactionOutput> entry : unspent.entrySet()) {
            TransactionOutput out = entry.getValue();
            if (address.toBase58().equals(addressOf(out))) {
                String[] key = entry.getKey().split(":");
                list.add(Json.map("hash", key[0], "index", Integer.parseInt(key[1]), "value", out.getValue().value,
                        "script", Utils.HEX.encode(out.getScriptBytes())));
            }
        }
        return list;
    }

    private synchronized String push(String hex) {
        Transaction tx;
        try {
            tx = new Transaction(PARAMS, Utils.HEX.decode(String.valueOf(hex).trim().toLowerCase()));
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("not a raw transaction: " + e.getMessage());
        }
        if (tx.getInputs().isEmpty() || tx.getOutputs().isEmpty()) {
            throw new IllegalArgumentException("a transaction needs inputs and outputs");
        }
        Tx record = new Tx(tx.getHashAsString());
        long in = 0, out = 0;
        List<String> spent = new ArrayList<>();
        for (int i = 0; i < tx.getInputs().size(); i++) {
            TransactionOutPoint point = tx.getInput(i).getOutpoint();
            String key = point.getHash() + ":" + point.getIndex();
            TransactionOutput from = unspent.get(key);
            if (from == null || spent.contains(key)) {
                throw new IllegalArgumentException("input " + i + " is not an unspent output: " + key);
            }
            try {
                tx.getInput(i).getScriptSig().correctlySpends(tx, i, from.getScriptPubKey(), Script.ALL_VERIFY_FLAGS);
            } catch (RuntimeException e) {
                throw new IllegalArgumentException("input " + i + " has a bad signature: " + e.getMessage());
            }
            spent.add(key);
            in += from.getValue().value;
            record.ins.add(new Object[]{addressOf(from), from.getValue().value});
        }
        for (TransactionOutput o : tx.getOutputs()) {
            // This refuses outputs whose script yields no address, such as data-carrying outputs,
            // which the bitcoin network accepts.
            if (o.getValue().signum() < 0 || addressOf(o) == null) {
                throw new IllegalArgumentException("outputs must pay a positive amount to an address");
            }
            out += o.getValue().value;
            record.outs.add(new Object[]{addressOf(o), o.getValue().value});
        }
        // Whatever the inputs hold beyond the outputs is recorded nowhere here, whereas on the
        // bitcoin network it is the miner's fee. For example, 100000 satoshi in and 90000 out
        // leaves the 10000 satoshi out of every balance in this ledger.
        if (out > in) {
            throw new IllegalArgumentException("outputs (" + out + ") exceed inputs (" + in + ")");
        }
        // The transaction takes effect at once: its inputs leave the unspent set and its outputs
        // can be spent straight away. On the bitcoin network a transaction first has to be mined
        // into a block.
        for (String key : spent) unspent.remove(key);
        for (TransactionOutput o : tx.getOutputs()) unspent.put(record.hash + ":" + o.getIndex(), o);
        history.add(record);
        return record.hash;
    }

    private synchronized String faucet(Address address, String amount) {
        Coin value = Coin.valueOf(new BigDecimal(String.valueOf(amount).trim()).movePointRight(8).longValueExact());
        if (value.signum() <= 0) {
            throw new IllegalArgumentException("amount must be positive");
        }
        // A coinbase-like transaction: its one input spends nothing.
        Transaction tx = new Transaction(PARAMS);
        // The faucet makes coins out of nothing, and they can be spent at once. On the bitcoin
        // network new coins come only from a block's coinbase and cannot be spent until 100 more
        // blocks have been mined.
        tx.addInput(new TransactionInput(PARAMS, tx, Utils.HEX.decode(String.format("%016x", ++faucetCount))));
        tx.addOutput(value, address);
        Tx record = new Tx(tx.getHashAsString());
        record.ins.add(new Object[]{faucetAddress, value.value});
        record.outs.add(new Object[]{address.toBase58(), value.value});
        unspent.put(record.hash + ":0", tx.getOutput(0));
        history.add(record);
        return record.hash;
    }

    private static String addressOf(TransactionOutput out) {
        try {
            Address a = out.getScriptPubKey().getToAddress(PARAMS, false);
            return a == null ? null : a.toBase58();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static long sum(List<Object[]> parts, String address) {
        long sum = 0;
        for (Object[] part : parts) {
            if (address.equals(part[0])) sum += (Long) part[1];
        }
        return sum;
    }

    /** the first address on that side that is not this one (the address itself when none) */
    private static String other(List<Object[]> parts, String address) {
        for (Object[] part : parts) {
            if (!address.equals(part[0])) return (String) part[0];
        }
        return address;
    }
}
