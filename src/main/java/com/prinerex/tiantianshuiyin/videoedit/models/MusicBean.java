package com.prinerex.tiantianshuiyin.videoedit.models;

/**
 * A track to put under a video: its name and its file in the music folder, or "无" for the
 * video's own sound.
 */
public class MusicBean {
    private final String mName;
    private final String mPath;

    public MusicBean(String name, String path) {
        mName = name;
        mPath = path;
    }

    public String getmName() {
        return mName;
    }

    public String getmPath() {
        return mPath;
    }
}
