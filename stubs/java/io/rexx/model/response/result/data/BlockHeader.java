// Stand-in for the io.rexx SDK's BlockHeader (the app reads no field of it), written from the app's callers.
package io.rexx.model.response.result.data;

public class BlockHeader {
    private Long number;
    private String hash;
    private String prevHash;
    private Long closeTime;
    private Long txCount;
    private Long fees;
}
