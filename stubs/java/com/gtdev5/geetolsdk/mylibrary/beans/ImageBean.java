package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;

/**
 * Stand-in for the SDK's image of a feedback message: its path on the server.
 */
public class ImageBean implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
