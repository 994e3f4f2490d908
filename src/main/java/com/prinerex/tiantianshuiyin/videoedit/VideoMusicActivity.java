package com.prinerex.tiantianshuiyin.videoedit;

import android.app.Activity;

/**
 * Placeholder so that VideoCutActivity compiles; the real background-music screen replaces this
 * file.
 */
public class VideoMusicActivity extends Activity {
}
