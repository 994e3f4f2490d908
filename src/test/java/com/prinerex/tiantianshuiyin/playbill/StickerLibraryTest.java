/*
 * Tests the sticker library AddStickerActivity for the "code" extras water.sticker, water.tag and
 * water.group, and the tiled watermark editor WaterEditActivity. Before each test, a Listener is
 * registered on the default EventBus to record the Sticker of every "add_sticker" event in the
 * static posted list, and "ali_oss_param" is pointed at the test server; @After unregisters the
 * listener. pick opens a library, waits for its grids, taps the first sticker, and returns the
 * last posted Sticker once the library finishes, checking its type and that its picture is 300
 * pixels wide.
 */
package com.prinerex.tiantianshuiyin.playbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.prinerex.tiantianshuiyin.AppTestBase;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.bean.EventStrings;
import com.prinerex.tiantianshuiyin.playbill.marker.AddStickerActivity;
import com.prinerex.tiantianshuiyin.playbill.marker.WaterEditActivity;
import com.prinerex.tiantianshuiyin.playbill.marker.models.Sticker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StickerLibraryTest extends AppTestBase {
    public static final List<Sticker> posted = new ArrayList<>();

    public static class Listener {
        @Subscribe
        public void on(EventStrings event) {
            // Events with any other name are ignored.
            if (event.getEvent().equals("add_sticker")) posted.add(event.getSticker());
        }
    }

    private final Listener listener = new Listener();

    @Before
    public void listen() {
        posted.clear();
        SpUtils.getInstance().putString("ali_oss_param", "{\"bucketName\":\"tiantian\",\"endpoint\":\"" + server.url() + "oss\"}");
        EventBus.getDefault().register(listener);
    }

    @After
    public void stop() {
        // The default EventBus is process-wide, so a listener left registered would keep filling
        // posted during later tests.
        EventBus.getDefault().unregister(listener);
    }

    static Activity library(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddStickerActivity.class).putExtra("code", code);
        return Robolectric.buildActivity(AddStickerActivity.class, intent).setup().get();
    }

    static RecyclerView grid(Activity a, int id, int items) {
        RecyclerView grid = a.findViewById(id);
        // Both the adapter's item count and the number of laid-out children must match before
        // children are read by index.
        waitFor(() -> grid.getAdapter().getItemCount() == items && grid.getChildCount() == items);
        return grid;
    }

    private static Sticker pick(String code, int tabs, int items, int stickerType) {
        Activity library = library(code);
        // A tabs value of 0 skips waiting for the tab grid, which is how the water.tag library is
        // used, since its tab list is GONE.
        if (tabs > 0) grid(library, R.id.title_recycler, tabs);
        click(grid(library, R.id.sticker_recycler, items).getChildAt(0));
        waitFor(library::isFinishing);
        // The newest posted sticker is taken, so earlier picks in the same test do not interfere.
        Sticker sticker = posted.get(posted.size() - 1);
        assertEquals(stickerType, sticker.getStickerType());
        Bitmap picture = BitmapFactory.decodeByteArray(sticker.getPicData(), 0, sticker.getPicData().length);
        // Every picked sticker's stored picture must be exactly 300 pixels wide.
        assertEquals(300, picture.getWidth());
        return sticker;
    }

    @Test
    public void aStickerIsStoredAndPostedAndPickingItAgainReusesTheRow() {
        Sticker sticker = pick("water.sticker", 2, 4, Sticker.STICKER_IMAGE);
        assertTrue(sticker.getImageUrl().contains("sticker/5811_thumb.png"));
        assertEquals(1, DataSupport.findAll(Sticker.class).size());

        pick("water.sticker", 2, 4, Sticker.STICKER_IMAGE);
        // A second pick of the same sticker posts a second event but still leaves one stored row.
        assertEquals(1, DataSupport.findAll(Sticker.class).size());
        assertEquals(2, posted.size());

        // A thumbnail that cannot be read is reported, and the library stays open.
        server.catalogue.objects.put("tiantian/sticker/5821_thumb.png", new byte[]{1});
        Activity library = library("water.sticker");
        click(grid(library, R.id.title_recycler, 2).getChildAt(1));
        click(grid(library, R.id.sticker_recycler, 3).getChildAt(0));
        waitFor(() -> "保存失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(library.isFinishing());
    }

    @Test
    public void aLabelComesFromTheOneCategoryOfWaterLable() {
        Activity library = library("water.tag");
        // The water.tag library hides its tab list and shows its own title.
        assertEquals(View.GONE, library.findViewById(R.id.title_recycler).getVisibility());
        assertEquals("添加标签", text(library, R.id.title_text));
        Sticker label = pick("water.tag", 0, 4, Sticker.STICKER_LABEL);
        assertTrue(label.getImageUrl().contains("tag/5901_thumb.png"));
    }

    @Test
    public void aTiledTemplateIsEditedAndSavedAsAWatermark() {
        Activity library = library("water.group");
        grid(library, R.id.title_recycler, 2);
        // The second template of water.group opens WaterEditActivity instead of finishing the
        // library.
        click(grid(library, R.id.sticker_recycler, 2).getChildAt(1));
        Intent edit = shadowOf(library).getNextStartedActivity();
        assertEquals(WaterEditActivity.class.getName(), edit.getComponent().getClassName());
        WaterEditActivity editor = Robolectric.buildActivity(WaterEditActivity.class, edit).setup().get();
        View marker = editor.findViewById(R.id.rl_marker);
        // Saving waits until rl_marker holds its one tiled child.
        waitFor(() -> ((android.view.ViewGroup) marker).getChildCount() == 1);

        click(editor.findViewById(R.id.title_right));
        assertTrue(editor.isFinishing());
        Sticker watermark = posted.get(0);
        assertEquals(Sticker.STICKER_WATER_MARKER, watermark.getStickerType());
        assertNotNull(watermark.getOrigiUrl());
        Bitmap tiles = BitmapFactory.decodeByteArray(watermark.getPicData(), 0, watermark.getPicData().length);
        // The tiled picture has the exact laid-out size of rl_marker.
        assertEquals(marker.getWidth(), tiles.getWidth());
        assertEquals(marker.getHeight(), tiles.getHeight());
        // The middle tile is centred on the middle of the picture, the corners stay empty.
        assertNotEquals(0, Color.alpha(tiles.getPixel(tiles.getWidth() / 2, tiles.getHeight() / 2)));
        assertEquals(0, Color.alpha(tiles.getPixel(1, 1)));
        // Exactly one row of type STICKER_WATER_MARKER is stored in LitePal.
        assertEquals(1, DataSupport.where("stickerType = ?", String.valueOf(Sticker.STICKER_WATER_MARKER)).find(Sticker.class).size());
    }
}
