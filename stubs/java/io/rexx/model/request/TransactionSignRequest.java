// Stand-in for the io.rexx SDK request TransactionSignRequest, written from the app's callers.
package io.rexx.model.request;

import java.util.ArrayList;
import java.util.List;

public class TransactionSignRequest {
    private String blob;
    private List<String> privateKeys = new ArrayList<>();

    public String getBlob() {
        return blob;
    }

    public void setBlob(String blob) {
        this.blob = blob;
    }

    public List<String> getPrivateKeys() {
        return privateKeys;
    }

    public void addPrivateKey(String privateKey) {
        privateKeys.add(privateKey);
    }
}
