// Stand-in for the io.rexx SDK's transaction service (build blob, ed25519 sign, submit), written from the app's callers.
package io.rexx.service;

import com.google.common.io.BaseEncoding;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.rexx.encryption.key.PrivateKey;
import io.rexx.model.request.TransactionBuildBlobRequest;
import io.rexx.model.request.TransactionSignRequest;
import io.rexx.model.request.TransactionSubmitRequest;
import io.rexx.model.request.operation.AssetSendOperation;
import io.rexx.model.request.operation.BaseOperation;
import io.rexx.model.response.TransactionBuildBlobResponse;
import io.rexx.model.response.TransactionSignResponse;
import io.rexx.model.response.TransactionSubmitResponse;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The blob is the hex of a UTF-8 JSON object: sourceAddress, nonce, feeLimit, gasPrice, metadata
 * and operations (type rexx_send or asset_send, with their fields). Its hash is SHA-256 of the
 * blob bytes; signatures are ed25519 over the blob bytes.
 */
public class TransactionService {
    private static final BaseEncoding HEX = BaseEncoding.base16().lowerCase();
    private final NodeClient client;

    TransactionService(NodeClient client) {
        this.client = client;
    }

    public TransactionBuildBlobResponse buildBlob(TransactionBuildBlobRequest request) {
        String problem = check(request);
        if (problem != null) {
            return NodeClient.error(TransactionBuildBlobResponse.class, NodeClient.INVALID_ARGUMENT, problem);
        }
        byte[] blob = NodeClient.GSON.toJson(request).getBytes(StandardCharsets.UTF_8);
        JsonObject result = new JsonObject();
        result.addProperty("transactionBlob", HEX.encode(blob));
        result.addProperty("hash", HEX.encode(sha256(blob)));
        return NodeClient.success(TransactionBuildBlobResponse.class, result);
    }

    public TransactionSignResponse sign(TransactionSignRequest request) {
        byte[] blob;
        try {
            blob = HEX.decode(request.getBlob().trim().toLowerCase());
        } catch (RuntimeException e) {
            return NodeClient.error(TransactionSignResponse.class, NodeClient.INVALID_ARGUMENT, "invalid blob");
        }
        if (blob.length == 0 || request.getPrivateKeys().isEmpty()) {
            return NodeClient.error(TransactionSignResponse.class, NodeClient.INVALID_ARGUMENT,
                    "blob and private keys are required");
        }
        JsonArray signatures = new JsonArray();
        for (String key : request.getPrivateKeys()) {
            if (!PrivateKey.isPrivateKeyValid(key)) {
                return NodeClient.error(TransactionSignResponse.class, NodeClient.INVALID_ARGUMENT,
                        "Invalid privateKey");
            }
            PrivateKey privateKey = new PrivateKey(key);
            JsonObject signature = new JsonObject();
            signature.addProperty("publicKey", privateKey.getEncPublicKey());
            signature.addProperty("signData", HEX.encode(privateKey.sign(blob)));
            signatures.add(signature);
        }
        JsonObject result = new JsonObject();
        result.add("signatures", signatures);
        return NodeClient.success(TransactionSignResponse.class, result);
    }

    public TransactionSubmitResponse submit(TransactionSubmitRequest request) {
        return client.post("rexx/transaction/submit", request, TransactionSubmitResponse.class);
    }

    private static String check(TransactionBuildBlobRequest request) {
        if (isEmpty(request.getSourceAddress())) {
            return "sourceAddress is required";
        }
        if (request.getNonce() == null || request.getNonce() < 1) {
            return "nonce must be at least 1";
        }
        if (request.getFeeLimit() == null || request.getFeeLimit() < 0) {
            return "feeLimit is required";
        }
        if (request.getGasPrice() == null || request.getGasPrice() < 0) {
            return "gasPrice is required";
        }
        if (request.getOperations().isEmpty()) {
            return "operations are required";
        }
        for (BaseOperation operation : request.getOperations()) {
            if (isEmpty(operation.getDestAddress())) {
                return "destAddress is required";
            }
            if (operation.getAmount() == null || operation.getAmount() < 0) {
                return "amount must not be negative";
            }
            if (operation instanceof AssetSendOperation
                    && (isEmpty(((AssetSendOperation) operation).getCode())
                    || isEmpty(((AssetSendOperation) operation).getIssuer()))) {
                return "asset code and issuer are required";
            }
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
