package com.prinerex.tiantianshuiyin.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.prinerex.tiantianshuiyin.easyphotos.utils.media.MediaScannerConnectionUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps of views, their PNG bytes, and saving them as PNG files.
 */
public class BitmapUtils {

    /** What the view shows, at its laid-out size. */
    public static Bitmap createBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static byte[] bmpToByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    }

    /**
     * Writes the bitmap as a PNG named prefix plus the time into dir, off the main thread; the
     * callback runs on the main thread. notifyMedia lets the media store see the file.
     */
    public static void saveBitmapToDir(Activity activity, String dir, String namePrefix, Bitmap bitmap,
                                       boolean notifyMedia, SaveBitmapCallBack callBack) {
        new Thread(() -> {
            File folder = new File(dir);
            if (!folder.exists() && !folder.mkdirs()) {
                activity.runOnUiThread(callBack::onCreateDirFailed);
                return;
            }
            File file = new File(folder, namePrefix + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                activity.runOnUiThread(() -> callBack.onIOFailed(e));
                return;
            }
            if (notifyMedia) MediaScannerConnectionUtils.refresh(activity, file.getAbsolutePath());
            activity.runOnUiThread(() -> callBack.onSuccess(file));
        }).start();
    }
}
