// Stand-in for pickmedialib's MediaModel (com.quexin.pickmedialib), not served here: one picked file.
package com.quexin.pickmedialib;

public class MediaModel {

    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    /** A readable file path. */
    public String getPath() {
        return path;
    }
}
