package com.lansosdk.videoeditor;

import java.util.Arrays;

/**
 * Replacement for LanSong's AudioEditor (not served): cuts audio with Debian's ffmpeg.
 */
public class AudioEditor {

    /** Copies durationS seconds from startS into a new file of the same type in the temp folder; null on failure. */
    public String executeCutAudio(String src, float startS, float durationS) {
        int dot = src.lastIndexOf('.');
        String dst = VideoEditor.newFile(dot > src.lastIndexOf('/') ? src.substring(dot) : ".m4a");
        if (dst == null) return null;
        return VideoEditor.result(VideoEditor.ffmpeg(Arrays.asList("-i", src, "-ss", String.valueOf(startS),
                "-t", String.valueOf(durationS), "-vn", "-acodec", "copy", "-y", dst), null), dst);
    }
}
