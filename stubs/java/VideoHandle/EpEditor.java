package VideoHandle;

import android.util.Log;

import com.lansosdk.videoeditor.MediaInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replacement for EpMedia's EpEditor (not served): each job runs Debian's ffmpeg (libx264) on a
 * new thread, and the listener is called on that thread.
 */
public class EpEditor {

    /** What changePTS changes; the app only changes picture and sound together. */
    public enum PTS { ALL }

    /** Where and how exec writes: size (rounded down to even), frames per second, bit rate in Mbit/s. */
    public static class OutputOption {
        final String outPath;
        int width;
        int height;
        public int frameRate;
        public int bitRate;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        public void setWidth(int width) {
            this.width = width / 2 * 2;
        }

        public void setHeight(int height) {
            this.height = height / 2 * 2;
        }
    }

    /** Re-encodes the video as the option says. */
    public static void exec(EpVideo video, OutputOption option, OnEditorListener listener) {
        List<String> args = new ArrayList<>(Arrays.asList("-i", video.path));
        if (option.width > 0 && option.height > 0) {
            args.addAll(Arrays.asList("-filter_complex", "scale=" + option.width + ":" + option.height
                    + ",setdar=" + option.width + "/" + option.height));
        }
        if (option.frameRate > 0) args.addAll(Arrays.asList("-r", String.valueOf(option.frameRate)));
        if (option.bitRate > 0) args.addAll(Arrays.asList("-b:v", option.bitRate + "M"));
        run(args, option.outPath, 1, listener);
    }

    /** Plays picture and sound times as fast (0.25 to 4; others fail at once); the input needs sound. */
    public static void changePTS(String in, String out, float times, PTS pts, OnEditorListener listener) {
        if (times < 0.25f || times > 4f) {
            listener.onFailure();
            return;
        }
        String tempo = times < 0.5f ? "atempo=0.5,atempo=" + times * 2
                : times > 2f ? "atempo=2,atempo=" + times / 2 : "atempo=" + times;
        run(Arrays.asList("-i", in, "-filter_complex", "[0:v]setpts=PTS/" + times + "[v];[0:a]" + tempo + "[a]",
                "-map", "[v]", "-map", "[a]"), out, times, listener);
    }

    private static void run(List<String> args, String out, float speed, OnEditorListener listener) {
        new Thread(() -> {
            MediaInfo info = new MediaInfo(args.get(1));
            float duration = info.prepare() ? info.vDuration / speed : 0;
            List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-loglevel", "error",
                    "-progress", "pipe:1"));
            cmd.addAll(args);
            cmd.addAll(Arrays.asList("-vcodec", "libx264", "-pix_fmt", "yuv420p", "-preset", "superfast", "-y", out));
            try {
                Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.startsWith("out_time_us=") && duration > 0 && !line.endsWith("N/A")) {
                        float done = Long.parseLong(line.substring(12)) / 1e6f / duration;
                        listener.onProgress(Math.max(0f, Math.min(1f, done)));
                    } else if (!line.matches("\\w+=.*")) {
                        Log.e("EpEditor", line);
                    }
                }
                if (p.waitFor() == 0) {
                    listener.onSuccess();
                    return;
                }
            } catch (IOException | InterruptedException e) {
                Log.e("EpEditor", "ffmpeg failed", e);
            }
            listener.onFailure();
        }, "EpEditor").start();
    }
}
