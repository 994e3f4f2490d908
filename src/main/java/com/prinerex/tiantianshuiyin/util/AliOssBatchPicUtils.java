/*
 * A lazily created singleton holding one OkHttpClient. uploadBatchFile copies the list, then on a
 * new thread sends each picture in turn as an HTTP PUT of its file with content type image/jpeg.
 * Each picture is sorted into success or failure, and both lists are finally posted to the main
 * looper.
 */
package com.prinerex.tiantianshuiyin.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.prinerex.tiantianshuiyin.bean.PicInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads pictures to the photo store named by the SDK's photo-store parameters: each file is put
 * at endpoint/bucket/name, off the main thread, and the callback hears on the main thread which
 * went up and which did not.
 */
public class AliOssBatchPicUtils {
    private static AliOssBatchPicUtils sInstance;
    private final OkHttpClient mClient = new OkHttpClient();

    public interface UploadCallback {
        void onResult(List<PicInfo> successList, List<PicInfo> failList);
    }

    /**
     * synchronized, so two threads calling first at the same moment still create only one
     * instance.
     */
    public static synchronized AliOssBatchPicUtils getInstance(Context context) {
        if (sInstance == null) sInstance = new AliOssBatchPicUtils();
        return sInstance;
    }

    public void uploadBatchFile(String bucketName, List<PicInfo> pics, UploadCallback callback) {
        // Copied so that changes the caller makes to its own list after this call do not affect
        // the upload.
        List<PicInfo> files = new ArrayList<>(pics);
        new Thread(() -> {
            List<PicInfo> success = new ArrayList<>();
            List<PicInfo> fail = new ArrayList<>();
            // One request at a time, in list order, so both result lists keep the input order.
            for (PicInfo pic : files) {
                String url = Utils.getAliOssParam().getEndpoint() + "/" + bucketName + "/" + pic.getName();
                RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), new File(pic.getPath()));
                // try-with-resources closes each response and releases its connection. A status
                // outside 200–299 counts as a failure.
                try (Response response = mClient.newCall(new Request.Builder().url(url).put(body).build()).execute()) {
                    (response.isSuccessful() ? success : fail).add(pic);
                } catch (Exception e) {
                    // Any exception, such as an unreadable file or a network error, marks this
                    // picture failed, and the loop moves on to the next one.
                    fail.add(pic);
                }
            }
            // Posted once after all pictures are done, so the callback runs on the main thread
            // with every picture in exactly one list. An empty input gives two empty lists.
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(success, fail));
        }).start();
    }
}
