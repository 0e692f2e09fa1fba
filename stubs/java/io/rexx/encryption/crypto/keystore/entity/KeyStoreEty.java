// Stand-in for the io.rexx SDK's keystore entity (a Gson-friendly POJO), written from the app's callers.
package io.rexx.encryption.crypto.keystore.entity;

/**
 * An encrypted private key: scrypt parameters and salt, AES-128-CTR iv and cipher text (hex), and
 * a MAC that tells a wrong password apart.
 */
public class KeyStoreEty {
    private String address;
    private String aesctrIv;
    private String cypherText;
    private String mac;
    private ScryptParams scryptParams;
    private int version;

    public KeyStoreEty() {
    }

    public KeyStoreEty(String address, String aesctrIv, String cypherText, String mac,
                       ScryptParams scryptParams, int version) {
        this.address = address;
        this.aesctrIv = aesctrIv;
        this.cypherText = cypherText;
        this.mac = mac;
        this.scryptParams = scryptParams;
        this.version = version;
    }

    public String getAddress() {
        return address;
    }

    public String getAesctrIv() {
        return aesctrIv;
    }

    public String getCypherText() {
        return cypherText;
    }

    public String getMac() {
        return mac;
    }

    public ScryptParams getScryptParams() {
        return scryptParams;
    }

    public int getVersion() {
        return version;
    }

    public static class ScryptParams {
        private int n;
        private int r;
        private int p;
        private String salt;

        public ScryptParams() {
        }

        public ScryptParams(int n, int r, int p, String salt) {
            this.n = n;
            this.r = r;
            this.p = p;
            this.salt = salt;
        }

        public int getN() {
            return n;
        }

        public int getR() {
            return r;
        }

        public int getP() {
            return p;
        }

        public String getSalt() {
            return salt;
        }
    }
}
