package com.prinerex.tiantianshuiyin.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Whether a file is a video or a picture, by its name's extension.
 */
public class MediaFileUtil {
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "mov", "avi", "webm", "ts");
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    public static boolean isVideoFileType(String path) {
        return VIDEOS.contains(extension(path));
    }

    public static boolean isImageFileType(String path) {
        return IMAGES.contains(extension(path));
    }

    private static String extension(String path) {
        return path == null ? "" : path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }
}
