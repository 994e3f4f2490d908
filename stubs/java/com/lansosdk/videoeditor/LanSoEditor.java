package com.lansosdk.videoeditor;

import android.content.Context;

/**
 * Replacement for the LanSong video SDK's start (not served): its video jobs run on Debian's
 * ffmpeg and ffprobe, which need no set-up.
 */
public class LanSoEditor {

    public static void initSDK(Context context, String str) {
    }
}
