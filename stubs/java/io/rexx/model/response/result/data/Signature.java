// Stand-in for the io.rexx SDK's Signature (encoded public key + ed25519 signature over the blob), written from the app's callers.
package io.rexx.model.response.result.data;

public class Signature {
    private String publicKey;
    private String signData;
}
