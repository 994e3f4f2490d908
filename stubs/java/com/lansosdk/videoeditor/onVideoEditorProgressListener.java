package com.lansosdk.videoeditor;

/**
 * Replacement for LanSong's progress callback (not served): a video job's progress, 0 to 100.
 */
public interface onVideoEditorProgressListener {
    void onProgress(VideoEditor v, int percent);
}
