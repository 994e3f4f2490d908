package com.yeyupiaoling.cameraxapp.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Replacement for the CameraXApp sample's file helper (com.yeyupiaoling.cameraxapp, a sample app,
 * not published), with the Kotlin-style {@code Companion} that Java callers use.
 */
public class Utils {
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /** The paths of the files in the folder, newest first; empty when there is no folder. */
        public List<String> getFilesAllName(String path) {
            List<File> files = new ArrayList<>();
            File[] all = new File(path).listFiles();
            if (all != null) {
                for (File f : all) {
                    if (f.isFile()) {
                        files.add(f);
                    }
                }
            }
            Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            List<String> paths = new ArrayList<>();
            for (File f : files) {
                paths.add(f.getAbsolutePath());
            }
            return paths;
        }
    }
}
