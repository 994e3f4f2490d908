package com.prinerex.tiantianshuiyin.bean;

/**
 * A picture to upload: its name in the photo store and its file.
 */
public class PicInfo {
    private final String name;
    private final String path;

    public PicInfo(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
