package androidx.camera.core;

import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's video capture (androidx.camera, not served), a camera device: a
 * recording is an MP4 of a plain grey 720x1280 picture with a silent sound track, as long as the
 * time between start and stop, made by Debian's ffmpeg when the recording stops.
 */
public final class VideoCapture extends UseCase {
    private static final int ERROR_ENCODER = 1;
    private File file;
    private Executor executor;
    private OnVideoSavedCallback callback;
    private long startedAt;

    private VideoCapture() {
    }

    public void startRecording(OutputFileOptions outputFileOptions, Executor executor, OnVideoSavedCallback callback) {
        this.file = outputFileOptions.file;
        this.executor = executor;
        this.callback = callback;
        startedAt = SystemClock.elapsedRealtime();
    }

    /** Writes the recording on a worker thread, then reports to the callback on the executor. */
    public void stopRecording() {
        if (file == null) {
            return;
        }
        // a started recording holds at least its first frame
        long millis = Math.max(SystemClock.elapsedRealtime() - startedAt, 34);
        File out = file;
        Executor executor = this.executor;
        OnVideoSavedCallback callback = this.callback;
        file = null;
        new Thread(() -> {
            String error = ffmpeg(out, millis);
            if (error == null) {
                executor.execute(() -> callback.onVideoSaved(new OutputFileResults()));
            } else {
                executor.execute(() -> callback.onError(ERROR_ENCODER, error, null));
            }
        }, "VideoCapture").start();
    }

    /** Runs ffmpeg; null when it succeeds, else its messages. */
    private static String ffmpeg(File out, long millis) {
        StringBuilder messages = new StringBuilder();
        try {
            Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-hide_banner", "-loglevel", "error",
                    "-f", "lavfi", "-i", "color=c=gray:size=720x1280:rate=30",
                    "-f", "lavfi", "-i", "anullsrc=r=44100:cl=mono",
                    "-t", String.format(Locale.US, "%.3f", millis / 1000f),
                    "-c:v", "libx264", "-pix_fmt", "yuv420p", "-preset", "superfast", "-c:a", "aac",
                    "-y", out.getAbsolutePath()).redirectErrorStream(true).start();
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            for (String line; (line = in.readLine()) != null; ) {
                messages.append(line).append('\n');
            }
            if (p.waitFor() == 0) {
                return null;
            }
        } catch (IOException | InterruptedException e) {
            messages.append(e);
        }
        return messages.toString().trim();
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static final class OutputFileOptions {
        final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /** What a saved recording reports; the app reads nothing from it. */
    public static final class OutputFileResults {

        OutputFileResults() {
        }
    }

    public static final class Builder {

        public VideoCapture build() {
            return new VideoCapture();
        }
    }
}
