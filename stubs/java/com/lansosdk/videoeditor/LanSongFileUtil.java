package com.lansosdk.videoeditor;

import java.io.File;

/**
 * Replacement for LanSong's file helpers (not served): the folder that video jobs write into, and
 * plain file checks and deletes.
 */
public class LanSongFileUtil {
    static String mTmpFileDir = "/sdcard/lansongBox/";

    public static void setTempDIR(String dir) {
        mTmpFileDir = dir.endsWith("/") ? dir : dir + "/";
    }

    public static boolean fileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static void deleteFile(String path) {
        if (path != null) new File(path).delete();
    }

    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) deleteDir(child);
        }
        return dir.delete();
    }
}
