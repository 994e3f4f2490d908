package com.prinerex.tiantianshuiyin.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.prinerex.tiantianshuiyin.easyphotos.ui.EasyPhotosActivity;
import com.prinerex.tiantianshuiyin.util.GlideEngine;

/**
 * Opens the app's photo album for a result. On RESULT_OK the picked photos come back as
 * {@link #RESULT_PHOTOS} (ArrayList of Photo) and {@link #RESULT_PATHS} (ArrayList of String).
 */
public class EasyPhotos {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    public static final String RESULT_PATHS = "keyOfEasyPhotosResultPaths";
    public static final String EXTRA_COUNT = "easy_count";
    public static final String EXTRA_NEED_COUNT = "easy_need_count";
    public static final String EXTRA_SHOW_CAMERA = "easy_show_camera";
    public static final String EXTRA_AUTHORITY = "easy_authority";
    public static final String EXTRA_PUZZLE_MENU = "easy_puzzle_menu";

    /** The album shows its pictures through the engine's singleton, so only the activity and the camera flag are kept. */
    public static AlbumBuilder createAlbum(Activity activity, boolean showCamera, GlideEngine engine) {
        return new AlbumBuilder(activity, showCamera);
    }

    /** Collects the album's settings and starts it. */
    public static class AlbumBuilder {
        private final Activity mActivity;
        private final Intent mIntent;

        AlbumBuilder(Activity activity, boolean showCamera) {
            mActivity = activity;
            mIntent = new Intent(activity, EasyPhotosActivity.class)
                    .putExtra(EXTRA_SHOW_CAMERA, showCamera);
        }

        public AlbumBuilder setFileProviderAuthority(String authority) {
            mIntent.putExtra(EXTRA_AUTHORITY, authority);
            return this;
        }

        /** The most photos that can be ticked. */
        public AlbumBuilder setCount(int count) {
            mIntent.putExtra(EXTRA_COUNT, count);
            return this;
        }

        /** Whether the album shows how many of the count are ticked. */
        public AlbumBuilder setNeedCount(boolean needCount) {
            mIntent.putExtra(EXTRA_NEED_COUNT, needCount);
            return this;
        }

        public AlbumBuilder setPuzzleMenu(boolean puzzleMenu) {
            mIntent.putExtra(EXTRA_PUZZLE_MENU, puzzleMenu);
            return this;
        }

        public void start(int requestCode) {
            mActivity.startActivityForResult(mIntent, requestCode);
        }
    }
}
