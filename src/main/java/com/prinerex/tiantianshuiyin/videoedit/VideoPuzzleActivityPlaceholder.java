package com.prinerex.tiantianshuiyin.videoedit;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Placeholder so that VideoSelectActivity compiles while VideoPuzzleActivity.java is still
 * excluded; it starts with the same extras. Delete this file when that one comes into the build.
 */
class VideoPuzzleActivity extends Activity {

    static void startActivity(Activity context, ArrayList<String> paths, int themeId) {
        Intent intent = new Intent(context, VideoPuzzleActivity.class);
        intent.putStringArrayListExtra("video_paths", paths);
        intent.putExtra("theme_id", themeId);
        context.startActivity(intent);
    }
}
