/*
 * Exercises the poster feature end to end under Robolectric: the catalogue list reached from home,
 * the poster maker PlayBillDeatilActivity, and the saved image or MP4. The @Before step points the
 * "ali_oss_param" setting at the test server's oss path. openFirstPoster sets the maker and poster
 * fields that slot, choose and pickPhoto use, so it must run first in any test that calls them. A
 * slot is tapped with real touch events, its popup menu entry is clicked by title, and picked
 * media are fed back through receiveResult in the album's result format.
 */
package com.prinerex.tiantianshuiyin.playbill;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.VideoEditor;
import com.prinerex.tiantianshuiyin.AppTestBase;
import com.prinerex.tiantianshuiyin.MainActivity;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.bean.PicInfos;
import com.prinerex.tiantianshuiyin.bean.PlayBillBean;
import com.prinerex.tiantianshuiyin.constant.Key;
import com.prinerex.tiantianshuiyin.easyphotos.models.album.entity.Photo;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.videoedit.VideoToolsTest;
import com.prinerex.tiantianshuiyin.view.CircleFrameLayout;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class PosterTest extends AppTestBase {
    /**
     * Set by openFirstPoster and null until it runs.
     */
    private PlayBillDeatilActivity maker;
    /**
     * The maker's layout_poster. Child 0 is the template canvas, children 1 to 3 wrap the three
     * slots, and child 4 is the title text.
     */
    private ViewGroup poster;

    @Before
    public void backend() {
        SpUtils.getInstance().putString("ali_oss_param", "{\"bucketName\":\"tiantian\",\"endpoint\":\"" + server.url() + "oss\"}");
    }

    private static RecyclerView grid(Activity list, int items) {
        // The recycler may not be present right after setup, so its presence is awaited before its
        // adapter is read.
        waitFor(() -> list.findViewById(R.id.recycler_view) != null);
        RecyclerView grid = list.findViewById(R.id.recycler_view);
        // The wait checks the adapter's item count, not how many children are laid out.
        waitFor(() -> grid.getAdapter().getItemCount() == items);
        return grid;
    }

    /** The catalogue opened from home, and the first poster opened from it. */
    private void openFirstPoster() {
        MainActivity home = home();
        click(home.findViewById(R.id.tv_poster));
        PlayBillListActivity list = open(PlayBillListActivity.class, shadowOf(home).getNextStartedActivity());
        // The first catalogue page holds six items, and the first of them is opened.
        RecyclerView grid = grid(list, 6);
        click(grid.getChildAt(0));
        maker = open(PlayBillDeatilActivity.class, shadowOf(list).getNextStartedActivity());
        poster = maker.findViewById(R.id.layout_poster);
        // The poster is ready once layout_poster holds six children.
        waitFor(() -> poster.getChildCount() == 6);
    }

    /** The photo view of the slot at index (0 photo or video, 1 QR code, 2 circle). */
    private View slot(int index) {
        // The photo view is the first child of each slot wrapper, and wrappers start at poster
        // child 1; for example, index 2 is child 0 of poster child 3.
        return ((ViewGroup) poster.getChildAt(1 + index)).getChildAt(0);
    }

    /** Taps the slot and picks the menu entry of that title. */
    private void choose(int slot, String entry) {
        View photo = slot(slot);
        // Down and up land on the view's centre 50 ms apart with no move in between, so the pair
        // forms a tap rather than a drag.
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The menu's entry list is read as child 1 of the popup's content view.
        ListView entries = (ListView) ((ViewGroup) menu.getContentView()).getChildAt(1);
        for (int i = 0; i < entries.getCount(); i++) {
            if (((com.prinerex.tiantianshuiyin.playbill.popmenu.MenuItem) entries.getItemAtPosition(i)).getItemTitle().equals(entry)) {
                // The matching entry is clicked with a null view, using i as both position and id.
                entries.performItemClick(null, i, i);
                return;
            }
        }
        // The test fails with this message if no menu entry has that title.
        throw new AssertionError("no " + entry);
    }

    private void pickPhoto(int slot, int requestCode, Bitmap bitmap) throws Exception {
        String path = png("pick" + requestCode + ".png", bitmap).getPath();
        ArrayList<Photo> photos = new ArrayList<>();
        // The Photo carries the bitmap's real width and height and a png mime type.
        photos.add(new Photo("", path, 0, bitmap.getWidth(), bitmap.getHeight(), 0, "image/png", 0));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        // The album request that the menu entry started is answered with the same two extras
        // EasyPhotosActivity returns.
        Intent album = shadowOf(maker).getNextStartedActivity();
        shadowOf(maker).receiveResult(album, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("keyOfEasyPhotosResult", photos).putStringArrayListExtra("keyOfEasyPhotosResultPaths", paths));
    }

    private static Bitmap colour(int color) {
        // Gives a solid 80 by 60 bitmap, so any pixel read from the photo area has exactly this
        // colour.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void theCatalogueListsCategoriesAndLoadsMoreOnce() throws Exception {
        MainActivity home = home();
        click(home.findViewById(R.id.tv_poster));
        PlayBillListActivity list = open(PlayBillListActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView grid = grid(list, 6);
        // Scrolls to the last of the six items so the list is at its bottom before dragging.
        grid.scrollToPosition(5);
        waitFor(() -> !grid.canScrollVertically(1));
        View pull = list.findViewById(R.id.pullToRefresh);
        // A down at y 400 followed by moves to 380 and 150 makes a 250-pixel upward drag at the
        // list's end, and the catalogue must then grow from 6 to 7 items.
        int[] ys = {400, 380, 150};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < 3; i++) pull.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], 100, ys[i], 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 100, 150, 0));
        waitFor(() -> grid.getAdapter().getItemCount() == 7);
        assertEquals(7, grid.getAdapter().getItemCount());

        // A cell given an item with no thumbnail keeps its default picture, though a poster was still loading.
        PlayBillAdapter adapter = (PlayBillAdapter) grid.getAdapter();
        // A cell is bound to an item with a thumbnail and, 50 ms later, to an empty bean. The loop
        // then runs the main looper for about three seconds (60 × 50 ms), and the cell must keep
        // the very same drawable object.
        adapter.setNewData(new ArrayList<>(Collections.singletonList(new Gson().fromJson("{thumbnail_url:'poster/late_1000x1000.png'}", PlayBillBean.class))));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        adapter.setNewData(new ArrayList<>(Collections.singletonList(new PlayBillBean())));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        ImageView cell = grid.getChildAt(0).findViewById(R.id.iv_poster);
        Drawable blank = cell.getDrawable();
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertSame(blank, cell.getDrawable());

        // A page that the system makes anew still asks for its own group.
        ActivityController<PlayBillListActivity> again = Robolectric.buildActivity(PlayBillListActivity.class).setup();
        grid(again.get(), 6);
        grid(again.recreate().get(), 6);
    }

    @Test
    public void aPhotoAndAnEditedTextMakeAPosterOfTheTemplatesProportions() throws Exception {
        openFirstPoster();
        choose(0, "图片");
        // The request code 101 is only used to name the PNG written for the pick.
        pickPhoto(0, 101, colour(Color.RED));
        TextView title = (TextView) poster.getChildAt(4);
        click(title);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_code)).setText("全场五折");
        click(edit.findViewById(R.id.tv_create));
        assertEquals("全场五折", title.getText().toString());
        // Saving waits until slot 0 actually shows a bitmap, otherwise the saved poster could lack
        // the red photo.
        waitFor(() -> ((android.widget.ImageView) slot(0)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        click(maker.findViewById(R.id.title_right));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_file) != null);
        // The first POSTER file in SAVE_PATH is taken as the saved poster.
        File[] saved = new File(Key.SAVE_PATH).listFiles((dir, name) -> name.startsWith("POSTER"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // 540 / 960 is 0.5625; the 0.02 tolerance absorbs rounding of the rendered size.
        assertEquals(540f / 960f, (float) picture.getWidth() / picture.getHeight(), 0.02f);
        View slot = slot(0);
        // The slot's centre in poster coordinates is its wrapper's translation plus half the slot
        // size. Reading the saved picture there expects the red photo at the same place.
        int[] at = {(int) ((View) slot.getParent()).getTranslationX() + slot.getWidth() / 2, (int) ((View) slot.getParent()).getTranslationY() + slot.getHeight() / 2};
        assertEquals(Color.RED, picture.getPixel(at[0], at[1]));

        // A vertical text box is centred on its template point too.
        PicInfos vertical = new Gson().fromJson("{orgWidth:540,orgHeight:960,textInfos:[{text:'竖排',textColor:'333333',textSize:40,height:200,marginX:270,marginY:480,direction:1}]}", PicInfos.class);
        ViewGroup page = Robolectric.buildActivity(PlayBillDeatilActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlayBillDeatilActivity.class)
                .putExtra("picInfo", vertical).putExtra("imgUrl", "poster/6011.png")).setup().get().findViewById(R.id.layout_poster);
        View canvas = page.getChildAt(0), box = page.getChildAt(1);
        assertEquals(canvas.getX() + canvas.getWidth() / 2f, box.getX() + box.getWidth() / 2f, 2);
        assertEquals(canvas.getY() + canvas.getHeight() / 2f, box.getY() + box.getHeight() / 2f, 2);
    }

    @Test
    public void aVideoInItsSlotMakesAnMp4Poster() throws Exception {
        openFirstPoster();
        choose(0, "视频");
        ArrayList<String> paths = new ArrayList<>();
        // A one-second 320x240 yellow clip encoded with libx264 is made as the slot's video.
        paths.add(VideoToolsTest.video("slot.mp4", "color=c=yellow:s=320x240:r=25", 1, "libx264"));
        shadowOf(maker).receiveResult(shadowOf(maker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        // The test first waits for any progress dialog to close, then for TEMP_SAVE_PATH to hold
        // more than one file with the dialog closed.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> new File(Key.TEMP_SAVE_PATH).list().length > 1 && !ShadowDialog.getLatestDialog().isShowing());
        click(maker.findViewById(R.id.title_right));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_file) != null);
        // Exactly one MP4 is expected in SAVE_PATH_VIDEO.
        File[] saved = new File(Key.SAVE_PATH_VIDEO).listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, saved.length);
        MediaInfo info = new MediaInfo(saved[0].getPath());
        assertTrue(info.prepare());
        // The video width equals the poster's width passed through getEvenNum.
        assertEquals(MyAppUtil.getEvenNum(poster.getWidth()), info.vWidth);

        // A padding that makes no file closes its progress and says so.
        ReflectionHelpers.setField(maker, "mEditor", new VideoEditor() {
            @Override
            public String executePadVideo(String src, int padW, int padH, int x, int y) {
                return null;
            }
        });
        choose(0, "视频");
        shadowOf(maker).receiveResult(shadowOf(maker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        waitFor(() -> "操作失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void slotsAreClippedRoundAndPhotosFlipAndTheQrSlotMakesACodeAnew() throws Exception {
        openFirstPoster();
        CircleFrameLayout circle = (CircleFrameLayout) poster.getChildAt(3);
        // Pixel (1, 1) lies outside the circle and must be transparent, while the centre is drawn.
        assertEquals(Color.TRANSPARENT, shot(circle).getPixel(1, 1));
        assertNotEquals(Color.TRANSPARENT, shot(circle).getPixel(circle.getWidth() / 2, circle.getHeight() / 2));

        Bitmap halves = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // The left half (x below 40) is red and the right half blue, so a horizontal flip swaps
        // the colours on each side.
        for (int x = 0; x < 80; x++) for (int y = 0; y < 60; y++) halves.setPixel(x, y, x < 40 ? Color.RED : Color.BLUE);
        choose(2, "图片");
        pickPhoto(2, 101, halves);
        // A point at a quarter of the width is in the left half: red after the pick, and blue once
        // the flip is applied.
        waitFor(() -> shot(circle).getPixel(circle.getWidth() / 4, circle.getHeight() / 2) == Color.RED);
        choose(2, "图片左右翻转");
        assertEquals(Color.BLUE, shot(circle).getPixel(circle.getWidth() / 4, circle.getHeight() / 2));

        choose(1, "二维码");
        // The QR slot is given a generated code image. A screenshot of the slot must decode back
        // to the same text, which means the slot draws a readable code.
        pickPhoto(1, 102, MyAppUtil.generateBitmap("https://example.com/p", 200, 200, Color.WHITE, Color.BLACK));
        View qr = slot(1);
        File code = png("qr.png", shot(qr));
        assertEquals("https://example.com/p", MyAppUtil.recoQRCode(code.getPath()));
    }

    private static Bitmap shot(View view) {
        // The view must already be laid out; a zero width or height makes Bitmap.createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }
}
