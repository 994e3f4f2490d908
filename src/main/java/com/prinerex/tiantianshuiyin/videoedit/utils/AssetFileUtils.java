/*
 * Copies every file listed in one asset folder into a folder under Key.SAVE_PATH. copyAssetsToSD
 * starts the copy on a new thread and returns at once. The outcome is posted to the main looper
 * and goes to whatever callback is set at that moment. When the copy is started on the main
 * thread, setFileOperateCallback can therefore follow in the same chain, because the posted result
 * cannot run before the current main-thread work ends.
 */
package com.prinerex.tiantianshuiyin.videoedit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prinerex.tiantianshuiyin.constant.Key;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a folder of the app's assets into the app's folder on external storage, off the main
 * thread, and tells the callback on the main thread.
 */
public class AssetFileUtils {
    private final Context mContext;
    private FileOperateCallback mCallback;

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    /**
     * Keeps the application context, so the copy thread holds no activity.
     */
    private AssetFileUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Each call makes a fresh object, so a callback belongs to one copy only.
     */
    public static AssetFileUtils getInstance(Context context) {
        return new AssetFileUtils(context);
    }

    /** Copies assets/assetDir into Key.SAVE_PATH/sdDir. */
    public AssetFileUtils copyAssetsToSD(String assetDir, String sdDir) {
        new Thread(() -> {
            String error = null;
            try {
                File dir = new File(Key.SAVE_PATH, sdDir);
                dir.mkdirs();
                // Each entry is opened as assetDir/name and written to dir under the same name,
                // replacing any file already there.
                for (String name : mContext.getAssets().list(assetDir)) {
                    try (InputStream in = mContext.getAssets().open(assetDir + "/" + name);
                         OutputStream out = new FileOutputStream(new File(dir, name))) {
                        byte[] buffer = new byte[8192];
                        // read returns -1 at the end of the asset, which ends the loop.
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                }
            } catch (Exception e) {
                // The first failure ends the whole copy; files written before it stay, and its
                // text goes to onFailed.
                error = e.toString();
            }
            String failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                // With no callback set, the result is dropped.
                if (mCallback == null) return;
                if (failure == null) mCallback.onSuccess();
                else mCallback.onFailed(failure);
            });
        }).start();
        return this;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        mCallback = callback;
    }
}
