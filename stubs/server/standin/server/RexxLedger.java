// Stand-in for a REXX chain's state: accounts, assets, metadata, blocks and tx history, in memory.
package standin.server;

import com.google.common.io.BaseEncoding;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.rexx.encryption.key.PrivateKey;

import net.i2p.crypto.eddsa.EdDSAEngine;
import net.i2p.crypto.eddsa.EdDSAPublicKey;
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveSpec;
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable;
import net.i2p.crypto.eddsa.spec.EdDSAPublicKeySpec;

import org.bitcoinj.core.Base58;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Balances are in base units (1 REXX = 10^8). Every applied transaction (and every faucet credit)
 * makes one block. Block 1 is an empty genesis block.
 */
public class RexxLedger {
    public static final int INVALID_ARGUMENT = 2;
    public static final int NOT_FOUND = 4;
    public static final int BAD_BLOB = 11;
    public static final int BAD_SIGNATURE = 12;
    public static final int BAD_NONCE = 13;
    public static final int LOW_BALANCE = 14;
    public static final int LOW_ASSET = 15;
    public static final int NOT_ACTIVATED = 16;

    private static final BaseEncoding HEX = BaseEncoding.base16().lowerCase();
    private static final EdDSANamedCurveSpec ED25519 =
            EdDSANamedCurveTable.getByName(EdDSANamedCurveTable.ED_25519);

    public static class LedgerException extends Exception {
        public final int code;

        public LedgerException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class Account {
        public final String address;
        public long balance;
        public long nonce;
        /** key: issuer + "/" + code */
        public final Map<String, Long> assets = new LinkedHashMap<>();
        public final Map<String, String> metadata = new LinkedHashMap<>();

        Account(String address) {
            this.address = address;
        }
    }

    public static class Tx {
        public String hash;
        public String from;
        public String to;
        public long amount;
        public long fee;
        public long nonce;
        public String memo;
        public long block;
        public long time;
        public String errorCode = "0";
        public String assetCode;
        public String assetIssuer;
    }

    public static class Block {
        public long number;
        public String hash;
        public String prevHash;
        public long time;
        public long fee;
        public int size;
        public final List<Tx> txs = new ArrayList<>();
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Block> blocks = new ArrayList<>();
    private final List<Tx> history = new ArrayList<>();
    /** source of faucet credits: an address whose key nobody holds */
    public final String faucetAddress;
    private long faucetCount;

    public RexxLedger(JsonObject data) {
        faucetAddress = PrivateKey.getEncAddress("b0" + HEX.encode(sha256("stand-in faucet".getBytes(StandardCharsets.UTF_8))));
        addBlock(new ArrayList<>(), 0, 0);
        JsonObject rexx = data.has("rexx") ? data.getAsJsonObject("rexx") : new JsonObject();
        JsonArray assets = rexx.has("assets") ? rexx.getAsJsonArray("assets") : new JsonArray();
        for (JsonElement element : assets) {
            JsonObject asset = element.getAsJsonObject();
            String issuer = Json.string(asset, "issuer");
            if (!isValidAddress(issuer)) {
                throw new IllegalArgumentException("data.json: invalid issuer address " + issuer);
            }
            String code = Json.string(asset, "code");
            accountOrNew(issuer).metadata.put("asset_property_" + code, Json.toJson(Json.map(
                    "name", Json.string(asset, "name"), "code", code,
                    "decimals", asset.has("decimals") ? asset.get("decimals").getAsInt() : 0)));
        }
    }

    /**
     * 39 characters, "Rexx", Base58 of 29 bytes whose last 4 are the double SHA-256 checksum of
     * the first 25 (the address form of the io.rexx stand-in).
     */
    public static boolean isValidAddress(String address) {
        if (address == null || address.length() != 39 || !address.startsWith("Rexx")) {
            return false;
        }
        try {
            byte[] raw = Base58.decode(address);
            return raw.length == 29 && Arrays.equals(Arrays.copyOf(sha256(sha256(Arrays.copyOf(raw, 25))), 4),
                    Arrays.copyOfRange(raw, 25, 29));
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized Account account(String address) throws LedgerException {
        if (!isValidAddress(address)) {
            throw new LedgerException(INVALID_ARGUMENT, "invalid address: " + address);
        }
        Account account = accounts.get(address);
        if (account == null) {
            throw new LedgerException(NOT_FOUND, "account not found (not activated): " + address);
        }
        return account;
    }

    public synchronized boolean isActivated(String address) throws LedgerException {
        if (!isValidAddress(address)) {
            throw new LedgerException(INVALID_ARGUMENT, "invalid address: " + address);
        }
        return accounts.containsKey(address);
    }

    public synchronized long assetBalance(String address, String issuer, String code) throws LedgerException {
        Long amount = account(address).assets.get(issuer + "/" + code);
        return amount == null ? 0 : amount;
    }

    /** the asset's decimals from its issuer's "asset_property_" metadata, 0 when not recorded */
    public synchronized int decimalsOf(String issuer, String code) {
        Account account = accounts.get(issuer);
        JsonObject property = account == null ? null : Json.parse(String.valueOf(account.metadata.get("asset_property_" + code)));
        return property != null && property.has("decimals") ? property.get("decimals").getAsInt() : 0;
    }

    public synchronized Block latestBlock() {
        return blocks.get(blocks.size() - 1);
    }

    public synchronized Block block(long number) throws LedgerException {
        if (number < 1 || number > blocks.size()) {
            throw new LedgerException(NOT_FOUND, "block not found: " + number);
        }
        return blocks.get((int) number - 1);
    }

    public synchronized Tx tx(String hash) throws LedgerException {
        String key = hash == null ? "" : hash.toLowerCase().replaceFirst("^0x", "");
        for (Tx tx : history) {
            if (tx.hash.equals(key)) {
                return tx;
            }
        }
        throw new LedgerException(NOT_FOUND, "transaction not found: " + hash);
    }

    /** the address's transactions, newest first */
    public synchronized List<Tx> txsOf(String address) {
        List<Tx> list = new ArrayList<>();
        for (int i = history.size() - 1; i >= 0; i--) {
            Tx tx = history.get(i);
            if (tx.from.equals(address) || tx.to.equals(address)) {
                list.add(tx);
            }
        }
        return list;
    }

    /**
     * Checks and applies a signed transaction blob (see the io.rexx stand-in's TransactionService);
     * returns its hash.
     */
    public synchronized String submit(String blobHex, JsonArray signatures) throws LedgerException {
        byte[] blob;
        JsonObject tx;
        try {
            blob = HEX.decode(blobHex.trim().toLowerCase());
            tx = Json.parse(new String(blob, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new LedgerException(BAD_BLOB, "transaction blob is not valid hex");
        }
        if (tx == null) {
            throw new LedgerException(BAD_BLOB, "transaction blob cannot be parsed");
        }
        if (signatures == null || signatures.size() == 0) {
            throw new LedgerException(BAD_SIGNATURE, "transaction is not signed");
        }
        Set<String> signers = new HashSet<>();
        for (JsonElement element : signatures) {
            signers.add(verify(element.getAsJsonObject(), blob));
        }
        String source = Json.string(tx, "sourceAddress");
        if (!signers.contains(source)) {
            throw new LedgerException(BAD_SIGNATURE, "source address " + source + " has not signed");
        }
        Account account = account(source);
        long nonce = longOf(tx, "nonce");
        if (nonce != account.nonce + 1) {
            throw new LedgerException(BAD_NONCE, "bad nonce " + nonce + ", the account's next nonce is " + (account.nonce + 1));
        }
        long fee = longOf(tx, "feeLimit");
        long gasPrice = longOf(tx, "gasPrice");
        JsonArray operations = tx.has("operations") ? tx.getAsJsonArray("operations") : new JsonArray();
        if (fee < 0 || gasPrice < 0 || operations.size() == 0) {
            throw new LedgerException(INVALID_ARGUMENT, "fee, gas price and at least one operation are required");
        }
        long rexxOut = fee;
        Map<String, Long> assetOut = new HashMap<>();
        try {
            for (JsonElement element : operations) {
                JsonObject op = element.getAsJsonObject();
                String opSource = Json.string(op, "sourceAddress");
                String dest = Json.string(op, "destAddress");
                long amount = longOf(op, "amount");
                if (opSource != null && !opSource.equals(source)) {
                    throw new LedgerException(INVALID_ARGUMENT, "operation source " + opSource + " is not the transaction source");
                }
                if (!isValidAddress(dest)) {
                    throw new LedgerException(INVALID_ARGUMENT, "invalid destination address: " + dest);
                }
                if (amount < 0) {
                    throw new LedgerException(INVALID_ARGUMENT, "amount must not be negative");
                }
                String type = Json.string(op, "type");
                if ("rexx_send".equals(type)) {
                    rexxOut = add(rexxOut, amount);
                } else if ("asset_send".equals(type)) {
                    String code = Json.string(op, "code");
                    String issuer = Json.string(op, "issuer");
                    if (code == null || code.isEmpty() || !isValidAddress(issuer)) {
                        throw new LedgerException(INVALID_ARGUMENT, "asset code and a valid issuer are required");
                    }
                    if (!accounts.containsKey(dest)) {
                        throw new LedgerException(NOT_ACTIVATED, "destination account is not activated: " + dest);
                    }
                    assetOut.merge(issuer + "/" + code, amount, RexxLedger::add);
                } else {
                    throw new LedgerException(INVALID_ARGUMENT, "unknown operation type: " + type);
                }
            }
        } catch (ArithmeticException e) {
            throw new LedgerException(INVALID_ARGUMENT, "amounts are too large");
        }
        if (account.balance < rexxOut) {
            throw new LedgerException(LOW_BALANCE, "balance " + account.balance + " is less than amount + fee " + rexxOut);
        }
        for (Map.Entry<String, Long> entry : assetOut.entrySet()) {
            Long held = account.assets.get(entry.getKey());
            if (held == null || held < entry.getValue()) {
                throw new LedgerException(LOW_ASSET, "asset balance of " + entry.getKey() + " is " + (held == null ? 0 : held)
                        + ", less than " + entry.getValue());
            }
        }
        // All checks passed: apply.
        String hash = HEX.encode(sha256(blob));
        account.balance -= rexxOut;
        account.nonce = nonce;
        List<Tx> txs = new ArrayList<>();
        for (JsonElement element : operations) {
            JsonObject op = element.getAsJsonObject();
            Tx record = new Tx();
            record.hash = hash;
            record.from = source;
            record.to = Json.string(op, "destAddress");
            record.amount = longOf(op, "amount");
            record.fee = fee;
            record.nonce = nonce;
            record.memo = Json.string(tx, "metadata");
            Account dest = accountOrNew(record.to);
            if ("asset_send".equals(Json.string(op, "type"))) {
                record.assetCode = Json.string(op, "code");
                record.assetIssuer = Json.string(op, "issuer");
                String key = record.assetIssuer + "/" + record.assetCode;
                account.assets.put(key, account.assets.get(key) - record.amount);
                dest.assets.merge(key, record.amount, RexxLedger::add);
            } else {
                dest.balance = add(dest.balance, record.amount);
            }
            txs.add(record);
        }
        addBlock(txs, fee, blob.length);
        return hash;
    }

    /** credits whole REXX to an address (activating it) and records it as a transaction */
    public synchronized Tx faucet(String address, BigDecimal amount) throws LedgerException {
        long units = toUnits(amount, 8);
        if (!isValidAddress(address)) {
            throw new LedgerException(INVALID_ARGUMENT, "invalid address: " + address);
        }
        Account account = accounts.get(address);
        if (account != null && account.balance > Long.MAX_VALUE - units) {
            throw new LedgerException(INVALID_ARGUMENT, "amount is too large");
        }
        accountOrNew(address).balance += units;
        Tx tx = faucetTx(faucetAddress, address, units);
        addBlock(Arrays.asList(tx), 0, 0);
        return tx;
    }

    /**
     * Issues an asset balance (amount in the asset's own units). decimals is recorded in the
     * issuer's metadata when the issuer has none for this code yet (null = 0).
     */
    public synchronized Tx issueAsset(String address, String issuer, String code, BigDecimal amount,
                                      Integer decimals) throws LedgerException {
        if (!isValidAddress(address) || !isValidAddress(issuer) || code == null || code.isEmpty()) {
            throw new LedgerException(INVALID_ARGUMENT, "a valid address, issuer and code are required");
        }
        Account issuerAccount = accountOrNew(issuer);
        if (!issuerAccount.metadata.containsKey("asset_property_" + code)) {
            issuerAccount.metadata.put("asset_property_" + code,
                    Json.toJson(Json.map("code", code, "decimals", decimals == null ? 0 : decimals)));
        }
        long units = toUnits(amount, decimalsOf(issuer, code));
        Account account = accounts.get(address);
        Long held = account == null ? null : account.assets.get(issuer + "/" + code);
        if (held != null && held > Long.MAX_VALUE - units) {
            throw new LedgerException(INVALID_ARGUMENT, "amount is too large");
        }
        accountOrNew(address).assets.merge(issuer + "/" + code, units, RexxLedger::add);
        Tx tx = faucetTx(issuer, address, units);
        tx.assetCode = code;
        tx.assetIssuer = issuer;
        addBlock(Arrays.asList(tx), 0, 0);
        return tx;
    }

    private Tx faucetTx(String from, String to, long units) {
        Tx tx = new Tx();
        tx.from = from;
        tx.to = to;
        tx.amount = units;
        tx.memo = "faucet";
        tx.hash = HEX.encode(sha256(("faucet|" + (++faucetCount) + "|" + to + "|" + units + "|" + System.nanoTime())
                .getBytes(StandardCharsets.UTF_8)));
        return tx;
    }

    private void addBlock(List<Tx> txs, long fee, int size) {
        Block block = new Block();
        block.number = blocks.size() + 1;
        block.prevHash = blocks.isEmpty() ? "" : latestBlock().hash;
        block.time = System.currentTimeMillis();
        block.fee = fee;
        block.size = size;
        StringBuilder content = new StringBuilder(block.number + "|" + block.prevHash + "|" + block.time);
        for (Tx tx : txs) {
            tx.block = block.number;
            tx.time = block.time;
            content.append('|').append(tx.hash);
            block.txs.add(tx);
            history.add(tx);
        }
        block.hash = HEX.encode(sha256(content.toString().getBytes(StandardCharsets.UTF_8)));
        blocks.add(block);
    }

    private Account accountOrNew(String address) {
        return accounts.computeIfAbsent(address, Account::new);
    }

    /** checks one {publicKey, signData} over the blob; returns the signer's address */
    private static String verify(JsonObject signature, byte[] blob) throws LedgerException {
        String publicKey = Json.string(signature, "publicKey");
        try {
            String address = PrivateKey.getEncAddress(publicKey);
            // The encoded public key is hex of one prefix byte and the 32-byte ed25519 key.
            byte[] key = Arrays.copyOfRange(HEX.decode(publicKey.toLowerCase()), 1, 33);
            EdDSAEngine engine = new EdDSAEngine(MessageDigest.getInstance(ED25519.getHashAlgorithm()));
            engine.initVerify(new EdDSAPublicKey(new EdDSAPublicKeySpec(key, ED25519)));
            engine.update(blob);
            if (engine.verify(HEX.decode(Json.string(signature, "signData").toLowerCase()))) {
                return address;
            }
        } catch (Exception e) {
            throw new LedgerException(BAD_SIGNATURE, "bad signature or public key: " + e.getMessage());
        }
        throw new LedgerException(BAD_SIGNATURE, "signature does not verify for public key " + publicKey);
    }

    private static long toUnits(BigDecimal amount, int decimals) throws LedgerException {
        try {
            long units = amount.movePointRight(decimals).longValueExact();
            if (units <= 0) {
                throw new LedgerException(INVALID_ARGUMENT, "amount must be positive");
            }
            return units;
        } catch (ArithmeticException e) {
            throw new LedgerException(INVALID_ARGUMENT, "amount has more than " + decimals + " decimals or is too large");
        }
    }

    private static long longOf(JsonObject object, String name) throws LedgerException {
        try {
            return object.get(name).getAsLong();
        } catch (RuntimeException e) {
            throw new LedgerException(INVALID_ARGUMENT, name + " is missing or not a number");
        }
    }

    private static long add(long a, long b) {
        return Math.addExact(a, b);
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
