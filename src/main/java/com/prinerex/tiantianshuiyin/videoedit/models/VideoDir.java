package com.prinerex.tiantianshuiyin.videoedit.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of videos, or the list of all videos, by name.
 */
public class VideoDir {
    private final String name;
    private final List<Video> videos = new ArrayList<>();

    public VideoDir(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
