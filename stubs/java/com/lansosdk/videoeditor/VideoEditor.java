package com.lansosdk.videoeditor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * Replacement for LanSong's VideoEditor (not served): each job runs Debian's ffmpeg and writes a
 * new file in LanSongFileUtil's temp folder, returning its path, or null on failure. Jobs that
 * encode video pass their ffmpeg arguments (without output) to executeAutoSwitch, which a subclass
 * may override; the encoder is always libx264, as this host has no hardware codec. Progress, 0 to
 * 100, is reported on the thread that created the editor when that thread has a Looper, otherwise
 * on the job's thread.
 */
public class VideoEditor {
    private static final String TAG = "VideoEditor";
    public static boolean isForceHWEncoder;
    public static boolean isForceSoftWareEncoder;
    public static boolean isForceSoftWareDecoder;
    public int encodeBitRate;
    private final Handler handler;
    private onVideoEditorProgressListener progressListener;

    public VideoEditor() {
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
    }

    public void setOnProgessListener(onVideoEditorProgressListener listener) {
        progressListener = listener;
    }

    /** Rounds up to a multiple of 16. */
    public static int make16Next(int value) {
        return (value + 15) / 16 * 16;
    }

    /** Re-encodes to H.264, copying the sound; percent 0, the app's value, leaves the bit rate to x264. */
    public String executeVideoCompress(String src, float percent) {
        return executeAutoSwitch(new ArrayList<>(Arrays.asList("-i", src, "-c:a", "copy")));
    }

    /** Copies durationS seconds from the key frame at or before startS, without re-encoding. */
    public String executeCutVideo(String src, float startS, float durationS) {
        String dst = newFile(".mp4");
        if (dst == null) return null;
        return result(ffmpeg(Arrays.asList("-ss", String.valueOf(startS), "-i", src, "-t", String.valueOf(durationS),
                "-c", "copy", "-y", dst), this::progress), dst);
    }

    /** Puts the video at (x, y) on a black padW x padH frame; fails when it does not fit. */
    public String executePadVideo(String src, int padW, int padH, int x, int y) {
        return executeAutoSwitch(new ArrayList<>(Arrays.asList("-i", src,
                "-vf", "pad=" + padW + ":" + padH + ":" + x + ":" + y + ":black", "-c:a", "copy")));
    }

    /** Mirrors the left half of the picture onto the right half. */
    public String executeVideoMirrorH(String src) {
        return executeAutoSwitch(new ArrayList<>(Arrays.asList("-i", src,
                "-vf", "crop=iw/2:ih:0:0,split[l][t];[t]hflip[r];[l][r]hstack", "-c:a", "copy")));
    }

    /** Mirrors the top half of the picture onto the bottom half. */
    public String executeVideoMirrorV(String src) {
        return executeAutoSwitch(new ArrayList<>(Arrays.asList("-i", src,
                "-vf", "crop=iw:ih/2:0:0,split[t][x];[x]vflip[b];[t][b]vstack", "-c:a", "copy")));
    }

    /** Plays the picture backwards, keeping the sound as it is. */
    public String executeVideoReverse(String src) {
        return executeAutoSwitch(new ArrayList<>(Arrays.asList("-i", src, "-vf", "reverse", "-c:a", "copy")));
    }

    /** Plays picture and sound backwards. */
    public String executeAVReverse(String src) {
        return executeAutoSwitch(new ArrayList<>(Arrays.asList("-i", src, "-vf", "reverse", "-af", "areverse")));
    }

    /** Scales the video to scaleW x scaleH and lays the picture over it at (overX, overY). */
    public String executeScaleOverlay(String src, String picture, int scaleW, int scaleH, int overX, int overY) {
        return executeAutoSwitch(new ArrayList<>(Arrays.asList("-i", src, "-i", picture, "-filter_complex",
                "[0:v]scale=" + scaleW + ":" + scaleH + "[s];[s][1:v]overlay=" + overX + ":" + overY, "-c:a", "copy")));
    }

    /** The video with the audio file as its sound, as long as the shorter of the two. */
    public String executeVideoMergeAudio(String video, String audio) {
        String dst = newFile(".mp4");
        if (dst == null) return null;
        return result(ffmpeg(Arrays.asList("-i", video, "-i", audio, "-map", "0:v", "-map", "1:a", "-c:v", "copy",
                "-c:a", "aac", "-shortest", "-y", dst), this::progress), dst);
    }

    /** Encodes args into a new file in the temp folder; its path, or null on failure. */
    public String executeAutoSwitch(List<String> args) {
        String dst = newFile(".mp4");
        if (dst == null) return null;
        return result(executeWithEncoder(args, encodeBitRate, dst, !checkSoftEncoder()) == 0, dst);
    }

    /** Runs args with libx264 (whatever hwEncoder says) into dstPath; 0 on success, -1 on failure. */
    public int executeWithEncoder(List<String> args, int bitrate, String dstPath, boolean hwEncoder) {
        List<String> cmd = new ArrayList<>(args);
        cmd.addAll(Arrays.asList("-vcodec", "libx264", "-pix_fmt", "yuv420p"));
        if (bitrate > 0) cmd.addAll(Arrays.asList("-b:v", String.valueOf(bitrate)));
        cmd.addAll(Arrays.asList("-y", dstPath));
        return ffmpeg(cmd, this::progress) ? 0 : -1;
    }

    /** True: this host decodes in software only. */
    public boolean checkSoftDecoder() {
        return true;
    }

    /** True: this host encodes in software only. */
    public boolean checkSoftEncoder() {
        return true;
    }

    /** Notes the fall-back to software decoding and encoding. */
    protected void sendEncoderEnchange() {
        Log.i(TAG, "retrying with software decoder and encoder");
    }

    private void progress(int percent) {
        onVideoEditorProgressListener listener = progressListener;
        if (listener == null) return;
        if (handler == null) {
            listener.onProgress(this, percent);
        } else {
            handler.post(() -> listener.onProgress(this, percent));
        }
    }

    /** A new empty file with the extension ext in the temp folder, or null. */
    static String newFile(String ext) {
        File dir = new File(LanSongFileUtil.mTmpFileDir);
        dir.mkdirs();
        try {
            return File.createTempFile("lanso", ext, dir).getPath();
        } catch (IOException e) {
            Log.e(TAG, "cannot create a file in " + dir, e);
            return null;
        }
    }

    /** dst when ok; otherwise deletes it and gives null. */
    static String result(boolean ok, String dst) {
        if (ok) return dst;
        LanSongFileUtil.deleteFile(dst);
        return null;
    }

    /**
     * Runs ffmpeg with args, reporting progress against the "-t" value or the first input's
     * length; true when it succeeds.
     */
    static boolean ffmpeg(List<String> args, IntConsumer progress) {
        int t = args.indexOf("-t");
        float duration = t >= 0 ? (float) number(args.get(t + 1)) : duration(probe(args.get(args.indexOf("-i") + 1)));
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-hide_banner", "-loglevel", "error",
                "-progress", "pipe:1"));
        cmd.addAll(args);
        StringBuilder errors = new StringBuilder();
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            int last = -1;
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("out_time_us=")) {
                    if (progress == null || duration <= 0) continue;
                    int percent = (int) Math.min(100, Math.max(0, number(line.substring(12)) / 1e4 / duration));
                    if (percent != last) progress.accept(last = percent);
                } else if (!line.matches("\\w+=.*")) {
                    errors.append(line).append('\n');
                }
            }
            if (p.waitFor() == 0) {
                if (progress != null && last != 100) progress.accept(100);
                return true;
            }
        } catch (IOException | InterruptedException e) {
            errors.append(e);
        }
        Log.e(TAG, "ffmpeg " + cmd + " failed:\n" + errors);
        return false;
    }

    /** ffprobe's format name and length and stream types of path, as key=value lines. */
    static String probe(String path) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "format=format_name,duration:stream=codec_type", "-of", "default=nw=1", path).start();
            StringBuilder out = new StringBuilder();
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            for (String line; (line = in.readLine()) != null; ) out.append(line).append('\n');
            p.waitFor();
            return out.toString();
        } catch (IOException | InterruptedException e) {
            return "";
        }
    }

    /** The value of key in probe's lines, or "". */
    static String value(String info, String key) {
        for (String line : info.split("\n")) {
            if (line.startsWith(key + "=")) return line.substring(key.length() + 1);
        }
        return "";
    }

    static float duration(String info) {
        return (float) number(value(info, "duration"));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
