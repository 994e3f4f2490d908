package com.prinerex.tiantianshuiyin.easyphotos.utils.media;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Lets the media store know of new files, so that galleries show them.
 */
public class MediaScannerConnectionUtils {

    public static void refresh(Context context, String... paths) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, null);
    }
}
