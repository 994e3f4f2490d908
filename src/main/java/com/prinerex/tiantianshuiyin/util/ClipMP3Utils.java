package com.prinerex.tiantianshuiyin.util;

import com.lansosdk.videoeditor.MediaInfo;

/**
 * Whether a track must be cut to go under a video.
 */
public class ClipMP3Utils {

    /** True when the audio lasts longer than the video. */
    public static boolean needClip(String videoPath, String audioPath) {
        MediaInfo video = new MediaInfo(videoPath);
        MediaInfo audio = new MediaInfo(audioPath);
        return video.prepare() && audio.prepare() && audio.aDuration > video.vDuration;
    }
}
