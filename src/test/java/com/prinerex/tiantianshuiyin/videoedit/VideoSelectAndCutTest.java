/*
 * Exercises the video picker and the cut screen with clips made by ffmpeg. mediaStore installs a
 * media-store provider whose every query returns the given paths, so the picker's grid lists
 * exactly them. picker opens the screen the caller started and waits for its grid, and pick taps
 * grid cells and the start button. The tests cover filtering by folder, where each start type
 * sends the chosen paths, transcoding of input that is not H.264, and cutting a range picked by
 * dragging the range bar's two thumbs.
 */
package com.prinerex.tiantianshuiyin.videoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lansosdk.videoeditor.MediaInfo;
import com.prinerex.tiantianshuiyin.AppTestBase;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.constant.Key;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

public class VideoSelectAndCutTest extends AppTestBase {

    /** Serves the paths as the media store's videos of 2 s each, with the storage permissions granted. */
    private static void mediaStore(String... paths) {
        // Registered under the media-store authority, the provider answers any query with the same
        // rows, whatever the projection, selection or sort.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
                MatrixCursor rows = new MatrixCursor(new String[]{"_data", "duration"});
                // 2000 ms is what the grid shows as 00:02.
                for (String path : paths) rows.addRow(new Object[]{path, 2000});
                return rows;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues v) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The picker that caller started, once its grid shows the videos. */
    private static VideoSelectActivity picker(Activity caller, int videos) {
        // open builds the picker from the intent the caller recorded.
        VideoSelectActivity picker = open(VideoSelectActivity.class, shadowOf(caller).getNextStartedActivity());
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        // The child count equals videos once every cell is laid out.
        waitFor(() -> grid.getChildCount() == videos);
        return picker;
    }

    private static void pick(VideoSelectActivity picker, int... positions) {
        // Positions are child indexes, so a repeated position taps the same cell twice; the
        // collage case uses this to pick one video twice.
        for (int position : positions) click(((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(position));
        click(picker.findViewById(R.id.tv_start));
    }

    @Test
    public void listsTheVideosOfTheChosenFolder() throws Exception {
        // Three copies of one clip in two folders: a1 and a2 under a, b1 under b.
        String a1 = VideoToolsTest.video("a/a1.mp4", "testsrc=size=320x240:rate=25", 2, "libx264");
        String b1 = new File(RuntimeEnvironment.getApplication().getCacheDir(), "b/b1.mp4").getPath();
        new File(b1).getParentFile().mkdirs();
        Files.copy(new File(a1).toPath(), new File(b1).toPath());
        String a2 = a1.replace("a1", "a2");
        Files.copy(new File(a1).toPath(), new File(a2).toPath());
        mediaStore(a1, b1, a2);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Allows up to 2 picks in type 3, which returns the paths as a result.
        VideoSelectActivity.startForResult(caller, 2, 3);
        VideoSelectActivity picker = picker(caller, 3);
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        assertEquals("所有视频", text(picker, R.id.tv_my_title));
        assertEquals("00:02", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_duration)).getText().toString());

        click(picker.findViewById(R.id.tv_my_title));
        RecyclerView albums = picker.findViewById(R.id.recyclerView_all_video);
        // The album list has three rows, and row 1 is folder a.
        waitFor(() -> albums.getChildCount() == 3);
        click(albums.getChildAt(1));
        assertEquals("a", text(picker, R.id.tv_my_title));
        assertEquals(View.GONE, picker.findViewById(R.id.rl_all_video).getVisibility());
        // Folder a holds a1 and a2, so the grid drops to two cells, and cell 1 is a2.
        waitFor(() -> grid.getChildCount() == 2);
        click(grid.getChildAt(1));
        // The count text shows the picks against the maximum of 2.
        assertEquals("已选 1/2 个视频", text(picker, R.id.tv_video_count));
        click(picker.findViewById(R.id.tv_start));
        assertEquals(Arrays.asList(a2), shadowOf(picker).getResultIntent().getStringArrayListExtra("paths"));
    }

    @Test
    public void eachTypeGoesOnItsWay() throws Exception {
        String video = VideoToolsTest.video("v.mp4", "testsrc=size=320x240:rate=25", 1, "libx264");
        mediaStore(video);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        // Type 2 with one pick opens the cut screen on that path and closes the picker.
        VideoSelectActivity.start(caller, 1, 2, 0);
        VideoSelectActivity picker = picker(caller, 1);
        pick(picker, 0);
        Intent cut = shadowOf(picker).getNextStartedActivity();
        assertEquals(VideoCutActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(video, cut.getStringExtra("path"));
        assertTrue(picker.isFinishing());

        // Type 3 sends the chosen paths back as the result.
        VideoSelectActivity.startForResult(caller, 1, 3);
        picker = picker(caller, 1);
        pick(picker, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(video), shadowOf(picker).getResultIntent().getStringArrayListExtra("paths"));

        // Type 1 with two picks opens the collage screen and passes on theme 5.
        VideoSelectActivity.start(caller, 2, 1, 5);
        picker = picker(caller, 1);
        pick(picker, 0, 0);
        Intent collage = shadowOf(picker).getNextStartedActivity();
        assertEquals(VideoPuzzleActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals(Arrays.asList(video, video), collage.getStringArrayListExtra("video_paths"));
        assertEquals(5, collage.getIntExtra("theme_id", 0));
    }

    @Test
    public void aVideoThatIsNotH264IsTranscodedFirst() throws Exception {
        // The mpeg4 clip is listed first and the H.264 clip second.
        String video = VideoToolsTest.video("m.mp4", "testsrc=size=320x240:rate=25", 1, "mpeg4");
        String h264 = VideoToolsTest.video("h.mp4", "testsrc=size=320x240:rate=25", 1, "libx264");
        mediaStore(video, h264);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VideoSelectActivity.start(caller, 1, 2, 0);
        VideoSelectActivity picker = picker(caller, 2);
        pick(picker, 0);
        // Transcoding runs before the cut screen starts, so the start is awaited rather than read
        // at once.
        Intent cut = waitForStart(picker);
        assertEquals(VideoCutActivity.class.getName(), cut.getComponent().getClassName());
        String path = cut.getStringExtra("path");
        // The cut screen gets a new file under the save folder, not the source.
        assertNotEquals(video, path);
        assertTrue(path.startsWith(Key.SAVE_PATH_VIDEO));
        MediaInfo info = new MediaInfo(path);
        assertTrue(info.prepare());
        assertEquals("h264", info.vCodecName);

        // Type 3 returns the transcoded first video and the other chosen ones.
        VideoSelectActivity.startForResult(caller, 2, 3);
        VideoSelectActivity several = picker(caller, 2);
        pick(several, 0, 1);
        // The result is set only after transcoding ends.
        waitFor(() -> shadowOf(several).getResultIntent() != null);
        List<String> paths = shadowOf(several).getResultIntent().getStringArrayListExtra("paths");
        assertEquals(2, paths.size());
        assertTrue(paths.get(0).startsWith(Key.SAVE_PATH_VIDEO));
        // A clip already in H.264 is passed on unchanged.
        assertEquals(h264, paths.get(1));
    }

    @Test
    public void nextCutsTheChosenRangeAndOpensTheWatermarkEditor() throws Exception {
        String video = VideoToolsTest.video("four.mp4", "testsrc=size=320x240:rate=25", 4, "libx264");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCutActivity.class).putExtra("path", video);
        VideoCutActivity cut = Robolectric.buildActivity(VideoCutActivity.class, intent).setup().get();
        View bar = cut.findViewById(R.id.range_bar);
        // Touch positions depend on the bar's width, so the test waits for layout.
        waitFor(() -> bar.getWidth() > 0);
        assertEquals("00:00.0 - 00:04.0，已选 4.0 秒", text(cut, R.id.tv_range));
        // Thumb 0 moves to a quarter of 4 s, which is 1 s, and thumb 1 to three quarters, which is
        // 3 s, leaving 2 s selected.
        drag(bar, 0, 0.25f);
        drag(bar, 1, 0.75f);
        assertEquals("00:01.0 - 00:03.0，已选 2.0 秒", text(cut, R.id.tv_range));

        click(cut.findViewById(R.id.title_right));
        Intent mark = waitForStart(cut);
        assertEquals(VideoMarkActivity.class.getName(), mark.getComponent().getClassName());
        MediaInfo info = new MediaInfo(mark.getStringExtra("path"));
        assertTrue(info.prepare());
        assertEquals(2.0, info.vDuration, 0.1);
    }

    /** Drags on the range bar from one fraction of its inner width to another. */
    private static void drag(View bar, float from, float to) {
        // The inner width leaves out the padding, so fraction 0 is the left padding edge and 1 the
        // right one.
        float inner = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float y = bar.getHeight() / 2f;
        // Down at the start fraction, then a move and an up at the end fraction, at 0, 10 and 20
        // ms and at the bar's vertical middle.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getPaddingLeft() + from * inner, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bar.getPaddingLeft() + to * inner, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, bar.getPaddingLeft() + to * inner, y, 0));
    }
}
