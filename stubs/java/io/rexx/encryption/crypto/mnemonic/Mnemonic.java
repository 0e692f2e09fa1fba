// Stand-in for the io.rexx SDK's Mnemonic (BIP39 words, path-derived ed25519 keys), written from the app's callers.
package io.rexx.encryption.crypto.mnemonic;

import io.rexx.encryption.key.PrivateKey;

import org.bitcoinj.crypto.MnemonicCode;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Words come from bitcoinj's BIP39 list. Keys: BIP39 seed (no passphrase), then SLIP-10 ed25519
 * derivation (HMAC-SHA512, every level hardened) along each path, e.g. "M/44/80/0/0/1"; the
 * resulting 32 bytes are the ed25519 seed of the encoded private key.
 */
public class Mnemonic {

    public static List<String> generateMnemonicCode(byte[] entropy) {
        try {
            return words().toMnemonic(entropy);
        } catch (Exception e) {
            throw new IllegalArgumentException("mnemonic entropy: " + e.getMessage(), e);
        }
    }

    public static List<String> generatePrivateKeys(List<String> mnemonicCodes, List<String> hdPaths) {
        if (mnemonicCodes == null || mnemonicCodes.isEmpty()) {
            throw new IllegalArgumentException("empty mnemonic");
        }
        byte[] seed = MnemonicCode.toSeed(mnemonicCodes, "");
        List<String> keys = new ArrayList<>();
        for (String path : hdPaths) {
            keys.add(PrivateKey.encodeSeed(derive(seed, path)));
        }
        return keys;
    }

    private static byte[] derive(byte[] seed, String path) {
        byte[] node = hmac("ed25519 seed".getBytes(StandardCharsets.UTF_8), seed);
        String[] parts = path.trim().split("/");
        if (parts.length == 0 || !parts[0].equalsIgnoreCase("m")) {
            throw new IllegalArgumentException("invalid path: " + path);
        }
        for (int i = 1; i < parts.length; i++) {
            long index;
            try {
                index = Long.parseLong(parts[i].replace("'", ""));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("invalid path: " + path);
            }
            if (index < 0 || index >= 0x80000000L) {
                throw new IllegalArgumentException("invalid path: " + path);
            }
            ByteBuffer data = ByteBuffer.allocate(37);
            data.put((byte) 0).put(node, 0, 32).putInt((int) (index | 0x80000000L));
            node = hmac(Arrays.copyOfRange(node, 32, 64), data.array());
        }
        return Arrays.copyOf(node, 32);
    }

    private static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(key, "HmacSHA512"));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static MnemonicCode words() throws Exception {
        return MnemonicCode.INSTANCE != null ? MnemonicCode.INSTANCE : new MnemonicCode();
    }
}
