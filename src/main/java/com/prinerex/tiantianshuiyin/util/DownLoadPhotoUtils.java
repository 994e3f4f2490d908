package com.prinerex.tiantianshuiyin.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prinerex.tiantianshuiyin.easyphotos.utils.media.MediaScannerConnectionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves a picture, given by URL or by file path, into a folder off the main thread, and tells the
 * listener on the main thread: the saved file, or null when it failed.
 */
public class DownLoadPhotoUtils {

    public interface OnDownloadListener {
        void onDownload(File result);
    }

    public DownLoadPhotoUtils(Context context, String url, String dirPath, OnDownloadListener listener) {
        new Thread(() -> {
            File dir = new File(dirPath);
            int dot = url.lastIndexOf('.');
            File file = new File(dir, "IMG" + System.currentTimeMillis() + (dot > url.lastIndexOf('/') ? url.substring(dot) : ".jpg"));
            try (InputStream in = url.startsWith("http") ? new URL(url).openStream() : new FileInputStream(url)) {
                dir.mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                MediaScannerConnectionUtils.refresh(context, file.getAbsolutePath());
            } catch (Exception e) {
                file = null;
            }
            File result = file;
            new Handler(Looper.getMainLooper()).post(() -> listener.onDownload(result));
        }).start();
    }
}
