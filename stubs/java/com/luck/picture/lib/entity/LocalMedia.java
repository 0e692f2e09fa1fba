// Stand-in for PictureSelector 2.x LocalMedia: one picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The stand-in compresses nothing: the path of the picked file itself. */
    public String getCompressPath() {
        return path;
    }
}
