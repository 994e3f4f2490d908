package com.prinerex.tiantianshuiyin.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copying files and emptying folders.
 */
public class FileUtils {

    /** Copies src to dst; false when it could not. */
    public static boolean doCopyFile(String src, String dst) {
        if (src == null || dst == null) return false;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes what the folder holds, keeping the folder. */
    public static void clearDir(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) clearDir(file);
            file.delete();
        }
    }
}
