package com.prinerex.tiantianshuiyin.videoedit;

import android.app.Activity;

/**
 * Placeholder so that VideoCutActivity compiles while VideoMarkActivity.java is still excluded;
 * delete this file when that one comes into the build.
 */
class VideoMarkActivity extends Activity {
}
