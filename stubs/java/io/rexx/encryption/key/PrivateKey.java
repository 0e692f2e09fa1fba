// Stand-in for the io.rexx SDK's ed25519 PrivateKey (encoded key, public key, "Rexx" address), written from the app's callers.
package io.rexx.encryption.key;

import com.google.common.io.BaseEncoding;

import net.i2p.crypto.eddsa.EdDSAEngine;
import net.i2p.crypto.eddsa.EdDSAPrivateKey;
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveSpec;
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable;
import net.i2p.crypto.eddsa.spec.EdDSAPrivateKeySpec;

import org.bitcoinj.core.Base58;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Encoded private key: Base58(4 version bytes + 32-byte ed25519 seed + 4-byte checksum), 54
 * characters starting with "priv". Encoded public key: hex of 0xb0 + the 32-byte public key.
 * Address: Base58(5 version bytes + last 20 bytes of SHA-256(public key) + 4-byte checksum), 39
 * characters starting with "Rexx". Checksum = first 4 bytes of double SHA-256. The version bytes
 * are chosen so that every payload encodes under the same prefix and length.
 */
public class PrivateKey {
    private static final byte[] KEY_VERSION = {0x10, (byte) 0x9b, 0x37, 0x10};
    private static final byte[] ADDRESS_VERSION = {0x09, 0x5d, 0x13, (byte) 0xc0, 0x00};
    private static final byte PUBLIC_KEY_PREFIX = (byte) 0xb0;
    private static final EdDSANamedCurveSpec ED25519 =
            EdDSANamedCurveTable.getByName(EdDSANamedCurveTable.ED_25519);
    private static final BaseEncoding HEX = BaseEncoding.base16().lowerCase();

    private final EdDSAPrivateKey key;

    public PrivateKey(String encPrivateKey) {
        key = new EdDSAPrivateKey(new EdDSAPrivateKeySpec(decodeSeed(encPrivateKey), ED25519));
    }

    public String getEncAddress() {
        return addressOf(key.getAbyte());
    }

    public String getEncPublicKey() {
        return encodePublicKey(key.getAbyte());
    }

    public byte[] sign(byte[] message) {
        try {
            EdDSAEngine engine = new EdDSAEngine(MessageDigest.getInstance(ED25519.getHashAlgorithm()));
            engine.initSign(key);
            engine.update(message);
            return engine.sign();
        } catch (Exception e) {
            throw new IllegalStateException("ed25519 signing failed", e);
        }
    }

    public static boolean isPrivateKeyValid(String encPrivateKey) {
        try {
            decodeSeed(encPrivateKey);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static String getEncPublicKey(String encPrivateKey) {
        return new PrivateKey(encPrivateKey).getEncPublicKey();
    }

    public static String getEncAddress(String encPublicKey) {
        byte[] raw;
        try {
            raw = HEX.decode(encPublicKey.trim().toLowerCase());
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("Invalid publicKey");
        }
        if (raw.length != 33 || raw[0] != PUBLIC_KEY_PREFIX) {
            throw new IllegalArgumentException("Invalid publicKey");
        }
        return addressOf(Arrays.copyOfRange(raw, 1, 33));
    }

    /**
     * Encodes a 32-byte ed25519 seed as a private key string.
     */
    public static String encodeSeed(byte[] seed) {
        if (seed.length != 32) {
            throw new IllegalArgumentException("Invalid privateKey");
        }
        return Base58.encode(withChecksum(concat(KEY_VERSION, seed)));
    }

    private static byte[] decodeSeed(String encPrivateKey) {
        byte[] raw;
        try {
            raw = Base58.decode(encPrivateKey.trim());
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid privateKey");
        }
        int n = KEY_VERSION.length;
        if (raw.length != n + 36
                || !Arrays.equals(Arrays.copyOfRange(raw, 0, n), KEY_VERSION)
                || !Arrays.equals(withChecksum(Arrays.copyOfRange(raw, 0, n + 32)), raw)) {
            throw new IllegalArgumentException("Invalid privateKey");
        }
        return Arrays.copyOfRange(raw, n, n + 32);
    }

    private static String encodePublicKey(byte[] publicKey) {
        return HEX.encode(concat(new byte[]{PUBLIC_KEY_PREFIX}, publicKey));
    }

    private static String addressOf(byte[] publicKey) {
        byte[] hash = sha256(publicKey);
        return Base58.encode(withChecksum(concat(ADDRESS_VERSION, Arrays.copyOfRange(hash, 12, 32))));
    }

    private static byte[] withChecksum(byte[] data) {
        return concat(data, Arrays.copyOf(sha256(sha256(data)), 4));
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
