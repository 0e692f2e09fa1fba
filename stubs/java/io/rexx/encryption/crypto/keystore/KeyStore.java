// Stand-in for the io.rexx SDK's KeyStore (scrypt + AES-CTR + MAC), written from the app's callers.
package io.rexx.encryption.crypto.keystore;

import com.google.common.io.BaseEncoding;
import com.lambdaworks.crypto.SCrypt;

import io.rexx.encryption.crypto.keystore.entity.KeyStoreEty;
import io.rexx.encryption.key.PrivateKey;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * key = scrypt(password, salt, n, r, p) (32 bytes); the first half is the AES-128-CTR key, the
 * second half keys the MAC = SHA-256(second half + cipher text).
 */
public class KeyStore {
    private static final BaseEncoding HEX = BaseEncoding.base16().lowerCase();

    public static KeyStoreEty generateKeyStore(String password, String encPrivateKey, int n, int r,
                                               int p, int version) throws Exception {
        String address = new PrivateKey(encPrivateKey).getEncAddress();
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[32];
        byte[] iv = new byte[16];
        random.nextBytes(salt);
        random.nextBytes(iv);
        byte[] derived = derive(password, salt, n, r, p);
        byte[] cypherText = aes(derived, iv, encPrivateKey.getBytes(StandardCharsets.UTF_8));
        return new KeyStoreEty(address, HEX.encode(iv), HEX.encode(cypherText),
                HEX.encode(mac(derived, cypherText)),
                new KeyStoreEty.ScryptParams(n, r, p, HEX.encode(salt)), version);
    }

    /**
     * Returns the encoded private key; a wrong password throws "Invalid privateKey", the message
     * the send screen reads as a wrong password.
     */
    public static String decipherKeyStore(String password, KeyStoreEty keyStore) throws Exception {
        KeyStoreEty.ScryptParams params = keyStore.getScryptParams();
        byte[] derived = derive(password, HEX.decode(params.getSalt()), params.getN(),
                params.getR(), params.getP());
        byte[] cypherText = HEX.decode(keyStore.getCypherText());
        if (!MessageDigest.isEqual(mac(derived, cypherText), HEX.decode(keyStore.getMac()))) {
            throw new GeneralSecurityException("Invalid privateKey");
        }
        byte[] plain = aes(derived, HEX.decode(keyStore.getAesctrIv()), cypherText);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static byte[] derive(String password, byte[] salt, int n, int r, int p)
            throws GeneralSecurityException {
        return SCrypt.scryptJ(password.getBytes(StandardCharsets.UTF_8), salt, n, r, p, 32);
    }

    private static byte[] aes(byte[] derived, byte[] iv, byte[] data) throws GeneralSecurityException {
        // CTR is symmetric: the same call encrypts and decrypts.
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(derived, 16), "AES"),
                new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    private static byte[] mac(byte[] derived, byte[] cypherText) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(derived, 16, 16);
        return digest.digest(cypherText);
    }
}
