package com.prinerex.tiantianshuiyin.videoedit.models;

/**
 * A video of the media store: its file and its length in milliseconds.
 */
public class Video {
    private final String path;
    private final long duration;

    public Video(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
