/*
 * Checks the video preview screen on a real clip made by ffmpeg and on a file that holds no video.
 * preview starts the screen the way the app does, through startActivity on a plain host activity,
 * then builds it from the intent the host recorded.
 */
package com.prinerex.tiantianshuiyin.videoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prinerex.tiantianshuiyin.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {

    private static Activity preview(String path) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPreviewActivity.startActivity(from, path);
        // Building from the recorded intent lets the extras set by startActivity reach the screen.
        return Robolectric.buildActivity(VideoPreviewActivity.class,
                org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheLengthOfARealVideo() throws Exception {
        Activity preview = preview(VideoToolsTest.video("clip3.mp4", "testsrc=size=320x240:rate=25", 3, "libx264"));
        // A 3 s clip shows as 00:03, with no dialog opened.
        assertEquals("00:03", ((TextView) preview.findViewById(R.id.tv_percent)).getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUnreadableFileShowsTheUnsupportedDialog() throws Exception {
        File bad = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bad.mp4");
        // Three bytes give a file with no readable video container.
        java.nio.file.Files.write(bad.toPath(), new byte[]{1, 2, 3});
        preview(bad.getPath());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
