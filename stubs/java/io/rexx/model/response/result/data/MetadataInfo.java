// Stand-in for the io.rexx SDK's MetadataInfo (one account metadata entry), written from the app's callers.
package io.rexx.model.response.result.data;

public class MetadataInfo {
    private String key;
    private String value;

    public String getValue() {
        return value;
    }
}
