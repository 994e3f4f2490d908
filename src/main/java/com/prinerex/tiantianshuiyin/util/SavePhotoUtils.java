/*
 * Saves a batch of photos off the UI thread and hands the saved files to a callback. The task
 * sizes each Photo to the screen width, renders it with ImageHelper.drawBitmap and writes it with
 * BitmapUtils.saveBitmapToDir. Each successful save is added to the instance-level files list, so
 * files from earlier runs on the same instance stay in it. A progress dialog spans the work and is
 * dismissed, and the callback fired, 1.2 seconds after the loop ends.
 */
package com.prinerex.tiantianshuiyin.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.prinerex.tiantianshuiyin.constant.Key;
import com.prinerex.tiantianshuiyin.easyphotos.models.album.entity.Photo;
import com.prinerex.tiantianshuiyin.view.CustomProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SavePhotoUtils {

    /**
     * Created in onPreExecute and dismissed in the delayed post from onPostExecute.
     */
    private CustomProgressDialog progressDialog;
    private List<File> files = new ArrayList<>();

    public interface SaveCallBack {
        void success(List<File> list);
    }

    /**
     * This is declared void, so it is an ordinary method and not a constructor. Callers build the
     * object first, then call this to start the task.
     */
    public void SavePhotoUtils(Activity activity, List<Photo> list, SaveCallBack callBack) {
        new SavePhotoTask(activity, list, callBack).execute();
    }

    class SavePhotoTask extends AsyncTask<Void, Integer, Integer> {

        private Activity activity;
        private List<Photo> list;
        private SaveCallBack callBack;

        SavePhotoTask(Activity activity, List<Photo> list, SaveCallBack callBack) {
            this.activity = activity;
            this.list = list;
            this.callBack = callBack;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog exists by the time
            // onPostExecute dismisses it.
            progressDialog = new CustomProgressDialog(activity, "保存中...");
        }

        @Override
        protected Integer doInBackground(Void... params) {

            for (int i = 0; i < list.size(); i++) {
                Photo photo = list.get(i);
                // The fit height keeps the aspect ratio at screen width; a 90 or 270 degree
                // rotation swaps width and height. Example at width 1080 with a 4000x3000 photo:
                // degree 0 gives 1080*3000/4000 = 810, and degree 90 gives 1080*4000/3000 = 1440.
                photo.setFitWidth(ScreenInfoUtils.getScreenWidth(activity));
                if (photo.degree == 90 || photo.degree == 270) {
                    photo.setFitHeight(ScreenInfoUtils.getScreenWidth(activity) * photo.width / photo.height);
                } else {
                    photo.setFitHeight(ScreenInfoUtils.getScreenWidth(activity) * photo.height / photo.width);
                }
                // Only onSuccess changes state; a directory or IO failure leaves that photo out of
                // files, and the loop continues.
                BitmapUtils.saveBitmapToDir(activity, Key.SAVE_PATH, "BATCH_MARK", ImageHelper.drawBitmap(activity, list.get(i)), true, new SaveBitmapCallBack() {
                    @Override
                    public void onSuccess(File file) {
                        files.add(file);
                    }

                    @Override
                    public void onCreateDirFailed() {

                    }

                    @Override
                    public void onIOFailed(IOException e) {

                    }
                });

            }

            // The result is not read by onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(Integer talCount) {
            // onPostExecute runs on the main thread, so the no-argument Handler binds to its
            // looper and the delayed body runs there too.
            new Handler().postDelayed(() -> {
                if (files != null) {
                    progressDialog.dismiss();
                    callBack.success(files);
                }
            },1200);

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

}
