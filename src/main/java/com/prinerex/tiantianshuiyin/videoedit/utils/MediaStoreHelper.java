/*
 * Builds the picker's folder list from the media store's video table. getVideoDirs runs
 * queryVideoDirs on a new thread and hands the list to the callback through runOnUiThread. The
 * query sorts by date modified, newest first, so every folder's list and the "all" list keep that
 * order. Folders appear in the order in which their newest video was met.
 */
package com.prinerex.tiantianshuiyin.videoedit.utils;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.videoedit.models.Video;
import com.prinerex.tiantianshuiyin.videoedit.models.VideoDir;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's videos from the media store, newest first, grouped by folder.
 */
public class MediaStoreHelper {

    public interface VideoDirsCallback {
        void onResult(List<VideoDir> dirs);
    }

    /**
     * Queries on a background thread and answers on the main thread: "all videos" first, then one
     * entry a folder; an empty list when there are no videos.
     */
    public static void getVideoDirs(Activity activity, VideoDirsCallback callback) {
        // The "all" label is resolved on the calling thread and passed into the worker.
        String allName = activity.getString(R.string.video_all);
        new Thread(() -> {
            List<VideoDir> dirs = queryVideoDirs(activity, allName);
            activity.runOnUiThread(() -> callback.onResult(dirs));
        }).start();
    }

    private static List<VideoDir> queryVideoDirs(Activity activity, String allName) {
        VideoDir all = new VideoDir(allName);
        // Keyed by the parent folder's full path, so two folders with the same name in different
        // places stay apart even though they show the same name. The LinkedHashMap keeps
        // first-seen order.
        Map<String, VideoDir> folders = new LinkedHashMap<>();
        try (Cursor c = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor skips the loop and yields an empty list.
            while (c != null && c.moveToNext()) {
                String path = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // Rows with no path, or whose file is gone, are left out of every list.
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                Video video = new Video(path, c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                File folder = new File(path).getParentFile();
                VideoDir dir = folders.get(folder.getPath());
                if (dir == null) {
                    dir = new VideoDir(folder.getName());
                    folders.put(folder.getPath(), dir);
                }
                dir.getVideos().add(video);
                // The same Video object goes into its folder and into "all".
                all.getVideos().add(video);
            }
        }
        List<VideoDir> dirs = new ArrayList<>();
        if (!all.getVideos().isEmpty()) {
            // Whenever the list is not empty, index 0 is the "all" entry and the folders follow in
            // map order.
            dirs.add(all);
            dirs.addAll(folders.values());
        }
        return dirs;
    }
}
