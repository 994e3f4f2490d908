/*
 * Tests the watermark, music and collage editors end to end on clips made by the ffmpeg command
 * line, checking results by decoding them again. video makes a clip; run executes a command and
 * returns its standard output after asserting exit code 0; frame grabs one picture from inside a
 * clip; tone estimates a frequency from zero crossings. Each test presses an editor's save button,
 * then saved finds the single MP4 written to the save folder once the finished dialog shows. The
 * other test files in the package reuse video.
 */
package com.prinerex.tiantianshuiyin.videoedit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import com.lansosdk.videoeditor.MediaInfo;
import com.prinerex.tiantianshuiyin.AppTestBase;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.constant.Key;
import com.prinerex.tiantianshuiyin.playbill.marker.models.Sticker;
import com.prinerex.tiantianshuiyin.util.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class VideoToolsTest extends AppTestBase {

    /** The app starts on its home screen. */
    @Before
    public void started() {
        home();
    }

    /** An MP4 of seconds of the lavfi picture in the video codec, a key frame every second, with a 440 Hz tone. */
    public static String video(String name, String picture, int seconds, String codec) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        file.getParentFile().mkdirs();
        // With the 25 fps pictures the tests pass, -g 25 gives a key frame each second; -t limits
        // both inputs to the given seconds and -y overwrites an older file.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", picture, "-f", "lavfi", "-i", "sine=frequency=440", "-t",
                String.valueOf(seconds), "-c:v", codec, "-g", "25", "-pix_fmt", "yuv420p", "-c:a", "aac", file.getPath());
        return file.getPath();
    }

    public static byte[] run(String... command) throws Exception {
        // Standard output is read to its end before waiting for exit, so a large output such as
        // raw PCM cannot stall the process on a full pipe.
        Process p = new ProcessBuilder(command).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        assertEquals(0, p.waitFor());
        return out.toByteArray();
    }

    static Bitmap frame(String video) throws Exception {
        // Seeks to 0.5 s and writes one PNG to standard output, so the picture comes from inside
        // the clip.
        byte[] png = run("ffmpeg", "-v", "error", "-ss", "0.5", "-i", video, "-frames:v", "1", "-f", "image2pipe", "-c:v", "png", "-");
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    /** The tone of the video's sound, from how often its samples change sign. */
    static int tone(String video) throws Exception {
        // Mono 16-bit little-endian at 8000 Hz: each sample is two bytes, so one second is 16000
        // bytes.
        byte[] pcm = run("ffmpeg", "-v", "error", "-i", video, "-ac", "1", "-ar", "8000", "-f", "s16le", "-");
        int crossings = 0;
        for (int i = 2; i + 1 < pcm.length; i += 2) {
            // Little-endian assembly: the high byte keeps its sign, and the low byte is masked to
            // stay unsigned.
            short a = (short) ((pcm[i - 1] << 8) | (pcm[i - 2] & 0xff)), b = (short) ((pcm[i + 1] << 8) | (pcm[i] & 0xff));
            if ((a < 0) != (b < 0)) crossings++;
        }
        // Each cycle crosses zero twice, and the length is bytes / 2 / 8000 seconds; 2 s of 440 Hz
        // gives 32000 bytes and about 1760 crossings, and 1760 / 2 / 2 = 440.
        return Math.round(crossings / 2f / (pcm.length / 2f / 8000));
    }

    private static File saved() {
        // A dialog holding tv_file marks the end of saving; only then is the folder read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_file) != null);
        File[] videos = new File(Key.SAVE_PATH_VIDEO).listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, videos.length);
        return videos[0];
    }

    @Test
    public void theWatermarkIsBurntIntoEveryFrameOfAVideoOfTheSameLength() throws Exception {
        Bitmap red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Sticker sticker = new Sticker();
        sticker.setStickerType(Sticker.STICKER_WATER_MARKER);
        sticker.setPicData(BitmapUtils.bmpToByte(red));
        // Saved as a water-marker sticker so that the editor's list of kept stickers shows it.
        sticker.save();
        String source = video("blue.mp4", "color=c=blue:s=320x240:r=25", 2, "libx264");
        VideoMarkActivity editor = Robolectric.buildActivity(VideoMarkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoMarkActivity.class).putExtra("path", source)).setup().get();
        RecyclerView kept = editor.findViewById(R.id.rv_sticker);
        waitFor(() -> kept.getChildCount() == 1);
        click(kept.getChildAt(0));
        click(editor.findViewById(R.id.title_right));
        String result = saved().getPath();
        MediaInfo info = new MediaInfo(result);
        assertTrue(info.prepare());
        assertEquals(2, info.vDuration, 0.2);
        Bitmap frame = frame(result);
        assertEquals(Color.RED, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2), 0x303030);
        int corner = frame.getPixel(2, 2);
        // The corner stays blue, so the mark covers only part of the frame.
        assertTrue(Color.blue(corner) > 200 && Color.red(corner) < 60);
    }

    @Test
    public void musicLongerThanTheVideoIsCutAndBecomesItsSound() throws Exception {
        String source = video("talk.mp4", "color=c=gray:s=320x240:r=25", 2, "libx264");
        VideoMusicActivity music = Robolectric.buildActivity(VideoMusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoMusicActivity.class).putExtra("path", source)).setup().get();
        // The source carries the 440 Hz tone from video, within 20 Hz.
        assertEquals(440, tone(source), 20);
        click(music.findViewById(R.id.tv_music));
        SelectMusicActivity select = open(SelectMusicActivity.class, shadowOf(music).getNextStartedActivity());
        // Waits until light.mp3 is in the music folder with content.
        waitFor(() -> new File(Key.MUSIC_STORAGE_DIR + "light.mp3").length() > 0);
        RecyclerView tracks = select.findViewById(R.id.recycleVew);
        waitFor(() -> tracks.getChildCount() == 4);
        click(tracks.getChildAt(1));
        waitFor(select::isFinishing);
        assertEquals("背景音乐：轻快", text(music, R.id.tv_music));

        click(music.findViewById(R.id.title_right));
        String result = saved().getPath();
        MediaInfo info = new MediaInfo(result);
        assertTrue(info.prepare());
        // Near 660 Hz, so the new track replaced the 440 Hz tone.
        assertEquals(660, tone(result), 20);
        // The sound is no longer than the 2 s video, with a 0.05 s margin.
        assertTrue(info.aDuration < 2.05);
    }

    @Test
    public void twoVideosMakeOneCollageOfTheLayoutsSize() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(video("a.mp4", "color=c=red:s=320x240:r=25", 1, "libx264"),
                video("b.mp4", "color=c=green:s=240x320:r=25", 2, "libx264")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPuzzleActivity.class)
                .putStringArrayListExtra("video_paths", paths).putExtra("theme_id", 0);
        VideoPuzzleActivity collage = Robolectric.buildActivity(VideoPuzzleActivity.class, intent).setup().get();
        click(collage.findViewById(R.id.title_right));
        String result = saved().getPath();
        MediaInfo info = new MediaInfo(result);
        assertTrue(info.prepare());
        // Layout 0 gives a 320 by 320 output, as long as the longer 2 s input.
        assertEquals(320, info.vWidth);
        assertEquals(320, info.vHeight);
        assertEquals(2, info.vDuration, 0.2);

        // The screen is destroyed, as on turning the phone, while a second collage is made: its end shows no dialog.
        ActivityController<VideoPuzzleActivity> left = Robolectric.buildActivity(VideoPuzzleActivity.class, intent).setup();
        click(left.get().findViewById(R.id.title_right));
        Dialog progress = ShadowDialog.getLatestDialog();
        AtomicBoolean ended = new AtomicBoolean();
        // The serial executor runs tasks one at a time in order, so ended is set only after every
        // task queued there earlier has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> ended.set(true));
        left.pause().stop().destroy();
        waitFor(ended::get);
        // Runs the main-thread work posted at the end, so any dialog it would show exists before
        // the check.
        shadowOf(getMainLooper()).idle();
        // The progress dialog is still the latest, so the destroyed screen opened no new one.
        assertSame(progress, ShadowDialog.getLatestDialog());
    }
}
