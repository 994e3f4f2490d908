package com.prinerex.tiantianshuiyin.constant;

import android.os.Environment;

/**
 * The app's folders on external storage. BaseActivity.createFile makes them in this order, one
 * level at a time; MUSIC_STORAGE_DIR ends in a slash because file names are appended to it.
 */
public class Key {
    public static final String SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/天天水印";
    public static final String SAVE_PATH_VIDEO = SAVE_PATH + "/video";
    public static final String TEMP_SAVE_PATH = SAVE_PATH + "/temp";
    public static final String MUSIC_STORAGE_DIR = SAVE_PATH + "/music/";
}
