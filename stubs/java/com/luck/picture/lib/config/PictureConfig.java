// Stand-in for PictureSelector 2.x PictureConfig: the request code and selection mode the app uses.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** The request code the app starts the picker with. */
    public static final int CHOOSE_REQUEST = 188;
    /** One picture only. */
    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
