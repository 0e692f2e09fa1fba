// Stand-in for an Ethereum node's JSON-RPC (as web3j calls it), an etherscan-style txlist and an ETH faucet, on one in-memory ledger.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.rlp.RlpDecoder;
import org.web3j.rlp.RlpEncoder;
import org.web3j.rlp.RlpList;
import org.web3j.rlp.RlpString;
import org.web3j.rlp.RlpType;
import org.web3j.utils.Convert;
import org.web3j.utils.Numeric;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON-RPC on POST / (eth_getBalance, eth_getTransactionCount, eth_gasPrice, eth_sendRawTransaction,
 * eth_blockNumber): a raw transaction is RLP-decoded, its sender recovered from the signature, and it
 * is applied only when its nonce is the sender's next one and the balance covers value + gas limit
 * × gas price; a plain transfer uses 21000 gas. Each applied transaction is one block.
 * GET /api?module=account&action=txlist&address=&page=&offset= lists an address's transactions,
 * newest first. POST /faucet/eth?address=&amount= credits amount ether from the faucet account.
 */
public class EthNode implements StandInServer.Route {
    /**
     * A fixed 20 gwei, which eth_gasPrice always returns; a real node's suggestion follows recent
     * blocks.
     */
    static final BigInteger GAS_PRICE = BigInteger.valueOf(20_000_000_000L);
    static final BigInteger TRANSFER_GAS = BigInteger.valueOf(21_000);
    static final String FAUCET = "0x" + "fa".repeat(20);

    private final Map<String, BigInteger> balances = new HashMap<>();
    private final Map<String, BigInteger> nonces = new HashMap<>();
    private final List<Map<String, Object>> txs = new ArrayList<>();

    @Override
    public StandInServer.Response handle(StandInServer.Request request) {
        if (request.path.equals("/") && "POST".equals(request.method)) {
            return rpc(Json.parse(request.body()));
        }
        if (request.path.equals("/api") && "txlist".equals(request.param("action"))) {
            return txlist(request);
        }
        if (request.path.equals("/faucet/eth") && "POST".equals(request.method)) {
            try {
                String to = address(request.param("address"));
                BigInteger wei = Convert.toWei(new BigDecimal(request.param("amount").trim()), Convert.Unit.ETHER).toBigIntegerExact();
                String hash = apply(FAUCET, to, wei, BigInteger.ZERO, Numeric.toHexString(Hash.sha3((FAUCET + nonceOf(FAUCET)).getBytes())));
                return StandInServer.Response.json(Json.map("code", 0, "msg", "ok", "data",
                        Json.map("hash", hash, "address", to, "balance", Convert.fromWei(new BigDecimal(balanceOf(to)), Convert.Unit.ETHER).toPlainString())));
            } catch (RuntimeException e) {
                return StandInServer.Response.json(400, Json.map("code", 400, "msg", "address and amount (ether) required: " + e.getMessage()));
            }
        }
        return null;
    }

    private StandInServer.Response rpc(JsonObject call) {
        if (call == null) {
            return StandInServer.Response.json(Json.map("jsonrpc", "2.0", "id", null, "error", Json.map("code", -32700, "message", "parse error")));
        }
        Map<String, Object> answer = Json.map("jsonrpc", "2.0", "id", call.get("id"));
        JsonArray params = call.has("params") ? call.getAsJsonArray("params") : new JsonArray();
        try {
            Object result;
            switch (String.valueOf(Json.string(call, "method"))) {
                case "eth_getBalance":
                    // The block tag in params[1] is never read, so balance and count always come
                    // from the current in-memory state; a real node answers for the block named.
                    result = Numeric.encodeQuantity(balanceOf(address(params.get(0).getAsString())));
                    break;
                case "eth_getTransactionCount":
                    result = Numeric.encodeQuantity(nonceOf(address(params.get(0).getAsString())));
                    break;
                case "eth_gasPrice":
                    result = Numeric.encodeQuantity(GAS_PRICE);
                    break;
                case "eth_blockNumber":
                    // Each applied transaction is its own block, so the height is just the number
                    // of transactions so far.
                    result = Numeric.encodeQuantity(BigInteger.valueOf(txs.size()));
                    break;
                case "eth_sendRawTransaction":
                    result = sendRaw(params.get(0).getAsString());
                    break;
                default:
                    answer.put("error", Json.map("code", -32601, "message", "the method " + Json.string(call, "method") + " does not exist"));
                    return StandInServer.Response.json(answer);
            }
            answer.put("result", result);
        } catch (RuntimeException | SignatureException e) {
            answer.put("error", Json.map("code", -32000, "message", String.valueOf(e.getMessage())));
        }
        return StandInServer.Response.json(answer);
    }

    private synchronized String sendRaw(String hex) throws SignatureException {
        byte[] raw = Numeric.hexStringToByteArray(hex);
        List<RlpType> fields = ((RlpList) RlpDecoder.decode(raw).getValues().get(0)).getValues();
        // Only legacy nine-field transactions decode here; typed EIP-2930 or EIP-1559
        // transactions, which a real node accepts, fail.
        if (fields.size() != 9) {
            throw new IllegalArgumentException("rlp: expected 9 fields, got " + fields.size());
        }
        BigInteger nonce = number(fields.get(0));
        BigInteger gasPrice = number(fields.get(1));
        BigInteger gasLimit = number(fields.get(2));
        String to = Numeric.toHexString(((RlpString) fields.get(3)).getBytes());
        BigInteger value = number(fields.get(4));
        int v = number(fields.get(6)).intValue();
        // What was signed: the six fields, plus chain id, 0, 0 for an EIP-155 signature (v >= 35).
        List<RlpType> signed = new ArrayList<>(fields.subList(0, 6));
        // The chain id only rebuilds the signed payload and is never compared with a configured
        // one, unlike a real node.
        if (v >= 35) {
            signed.add(RlpString.create((v - 35) / 2));
            signed.add(RlpString.create(new byte[0]));
            signed.add(RlpString.create(new byte[0]));
            v = 27 + (v - 35) % 2;
        }
        Sign.SignatureData signature = new Sign.SignatureData((byte) v,
                Numeric.toBytesPadded(number(fields.get(7)), 32), Numeric.toBytesPadded(number(fields.get(8)), 32));
        String from = "0x" + Keys.getAddress(Sign.signedMessageToKey(RlpEncoder.encode(new RlpList(signed)), signature));
        // Contract creation is refused, and the data field is never read, so a contract call is
        // applied as a plain value transfer.
        if (to.length() != 42) {
            throw new IllegalArgumentException("only transfers to an address are supported");
        }
        // A nonce above the next one is refused here, where a real node would queue it until the
        // gap fills.
        if (!nonce.equals(nonceOf(from))) {
            throw new IllegalArgumentException("invalid nonce: got " + nonce + ", expected " + nonceOf(from));
        }
        if (gasLimit.compareTo(TRANSFER_GAS) < 0) {
            throw new IllegalArgumentException("intrinsic gas too low");
        }
        if (balanceOf(from).compareTo(value.add(gasLimit.multiply(gasPrice))) < 0) {
            throw new IllegalArgumentException("insufficient funds for gas * price + value");
        }
        return apply(from, to, value, gasPrice, Numeric.toHexString(Hash.sha3(raw)));
    }

    private synchronized String apply(String from, String to, BigInteger value, BigInteger gasPrice, String hash) {
        BigInteger gas = gasPrice.signum() == 0 ? BigInteger.ZERO : TRANSFER_GAS;
        if (!from.equals(FAUCET)) {
            balances.put(from, balanceOf(from).subtract(value).subtract(gas.multiply(gasPrice)));
        }
        balances.put(to, balanceOf(to).add(value));
        BigInteger nonce = nonceOf(from);
        nonces.put(from, nonce.add(BigInteger.ONE));
        txs.add(Json.map("blockNumber", String.valueOf(txs.size() + 1), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                "hash", hash, "nonce", nonce.toString(),
                "from", from, "to", to, "value", value.toString(), "gas", TRANSFER_GAS.toString(), "gasPrice", gasPrice.toString(),
                "gasUsed", gas.toString(), "isError", "0", "txreceipt_status", "1", "input", "0x"));
        return hash;
    }

    private synchronized StandInServer.Response txlist(StandInServer.Request request) {
        String address = address(request.param("address"));
        int offset = Math.max(1, request.intParam("offset", 10));
        int page = Math.max(1, request.intParam("page", 1));
        List<Map<String, Object>> mine = new ArrayList<>();
        // Always newest first; etherscan's sort parameter (ascending by default there), startblock
        // and endblock are not read.
        for (int i = txs.size() - 1; i >= 0; i--) {
            if (address.equals(txs.get(i).get("from")) || address.equals(txs.get(i).get("to"))) {
                mine.add(txs.get(i));
            }
        }
        List<Map<String, Object>> result = mine.subList(Math.min(mine.size(), (page - 1) * offset), Math.min(mine.size(), page * offset));
        return StandInServer.Response.json(Json.map("status", result.isEmpty() ? "0" : "1",
                "message", result.isEmpty() ? "No transactions found" : "OK", "result", result));
    }

    private synchronized BigInteger balanceOf(String address) {
        return balances.getOrDefault(address, BigInteger.ZERO);
    }

    private synchronized BigInteger nonceOf(String address) {
        return nonces.getOrDefault(address, BigInteger.ZERO);
    }

    private static String address(String text) {
        if (text == null || !text.trim().matches("(0x)?[0-9a-fA-F]{40}")) {
            throw new IllegalArgumentException("invalid address: " + text);
        }
        return "0x" + Numeric.cleanHexPrefix(text.trim()).toLowerCase();
    }

    private static BigInteger number(RlpType field) {
        return new BigInteger(1, ((RlpString) field).getBytes());
    }
}
