/*
 * Drives the camera screen's watermark flow under Robolectric with a stored city, coordinates and
 * weather. It checks that a picked template is filled from those values and rendered to a PNG, and
 * that the editor can change the place and hide rows. The @Before method writes the location and
 * weather through SpDefine and SpUtils before every test. Both tests reach the template sheet
 * through pick, which starts the camera, opens the sheet and taps a cell; marker then reads the
 * NewMarkerBean from the finished sheet's result intent. The second test feeds that bean to
 * WorkMarkerEditActivity and round-trips a place change through SelectAddressActivity.
 */
package com.prinerex.tiantianshuiyin.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.prinerex.tiantianshuiyin.AppTestBase;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.util.DateUtils;
import com.prinerex.tiantianshuiyin.util.SpDefine;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MarkerTemplatesTest extends AppTestBase {

    @Before
    public void located() {
        // These values are asserted verbatim later: the describe text is the expected address row,
        // 120.16 and 30.28 are what the coordinate row must print, and the editor test checks that
        // the longitude survives a place change.
        AddressBean place = new AddressBean();
        place.setCity("杭州市");
        place.setLocationDescribe("西湖文化广场");
        place.setLongitude(120.16f);
        place.setLatitude(30.28f);
        SpDefine.setNowCity(place);
        // The coordinates are seeded twice, once inside the city bean and once as loose floats
        // under SpDefine.JING and SpDefine.WEI, with the same numbers in both places.
        SpUtils.getInstance().putFloat(SpDefine.JING, 120.16f);
        SpUtils.getInstance().putFloat(SpDefine.WEI, 30.28f);
        // With weather "晴" and temp "25", the weather row is expected to read "晴 25℃".
        JSWeatherBean.Weather weather = new JSWeatherBean.Weather();
        weather.weather = "晴";
        weather.temp = "25";
        SpDefine.setWeather(weather);
    }

    /**
     * Picks the template at the position in the sheet that the camera's "添加水印" opens, the phone
     * without a fix, so the stored place and weather stay; returns the sheet, finished with result 8.
     */
    private static Activity pick(int position) {
        // The permissions are granted before the camera activity is built, so they are already
        // held while it runs setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        CameraNewActivity camera = Robolectric.buildActivity(CameraNewActivity.class).setup().get();
        click(camera.findViewById(R.id.tv_add_watermark));
        Activity sheet = open(WorkMarkerShowDialogActivity.class, waitForStart(camera));
        RecyclerView grid = sheet.findViewById(R.id.recyclerView);
        // The sheet is expected to hold exactly eight template cells, so position must be 0 to 7
        // for getChildAt to return a cell.
        waitFor(() -> grid.getChildCount() == 8);
        click(grid.getChildAt(position));
        waitFor(sheet::isFinishing);
        // Result code 8 is asserted here, so every caller gets a sheet whose result intent can be
        // read by marker.
        assertEquals(8, shadowOf(sheet).getResultCode());
        return sheet;
    }

    private static NewMarkerBean marker(Activity a) {
        // Yields null if the result intent has no "marker" extra, and the cast throws if the extra
        // holds another Serializable type.
        return (NewMarkerBean) shadowOf(a).getResultIntent().getSerializableExtra("marker");
    }

    /** The picture of the PNG bytes. */
    private static Bitmap picture(byte[] png) {
        // The four-byte PNG signature is checked first, so a JPEG or truncated array fails here
        // instead of decoding to null; Arrays.copyOf pads an array shorter than four bytes with
        // zeros, which also fails the comparison.
        assertTrue(Arrays.equals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4)));
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Test
    public void theChosenTemplateIsFilledWithTimePlaceWeatherAndCoordinates() {
        Activity sheet = pick(0);
        NewMarkerBean marker = marker(sheet);
        assertEquals("通用水印", marker.getName());
        View group = sheet.findViewById(R.id.ll_tongyong_marker);
        assertEquals(View.VISIBLE, group.getVisibility());
        // Only the date prefix is compared because the time row carries more after the date; a run
        // that crosses midnight between pick and this line would fail.
        String today = DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd");
        assertTrue(text(sheet, R.id.tv_tongyong_time).startsWith("时间：" + today));
        assertEquals("地点：西湖文化广场", text(sheet, R.id.tv_tongyong_address));
        assertEquals("晴 25℃", text(sheet, R.id.tv_tongyong_weather));
        // The expected text has two spaces between the longitude part and the latitude part.
        assertEquals("经度 120.16  纬度 30.28", text(sheet, R.id.tv_tongyong_jingweidu));
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_tongyong_mark).getVisibility());
        Bitmap picture = picture(marker.getPicData());
        // The PNG must match the marker group's laid-out width and height exactly.
        assertEquals(group.getWidth(), picture.getWidth());
        assertEquals(group.getHeight(), picture.getHeight());
    }

    @Test
    public void theEditorChangesThePlaceAndHidesARowInTheReturnedPicture() {
        NewMarkerBean before = marker(pick(0));
        byte[] picBefore = before.getPicData();
        // A half-transparent background is put into the bean before it reaches the editor. After
        // the place change, the group's background is still asserted to be Color.TRANSPARENT.
        before.setBgColor("#80000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkMarkerEditActivity.class).putExtra("picInfo", before);
        WorkMarkerEditActivity editor = Robolectric.buildActivity(WorkMarkerEditActivity.class, intent).setup().get();
        RecyclerView rows = editor.findViewById(R.id.recyclerView);
        // More than five rows must be laid out because row index 5 is tapped next.
        waitFor(() -> rows.getChildCount() > 5);
        // The frame, hidden, stays hidden when the place changes.
        click(rows.getChildAt(5).findViewById(R.id.iv_visble));
        // Rows are addressed by child index again below, so the adapter's pending updates must be
        // applied first.
        waitFor(() -> !rows.hasPendingAdapterUpdates());

        // Row 1 leads to SelectAddressActivity, whose field is expected to be prefilled with the
        // stored describe text.
        click(rows.getChildAt(1).findViewById(R.id.ll_util));
        Intent askPlace = waitForStart(editor);
        SelectAddressActivity select = open(SelectAddressActivity.class, askPlace);
        EditText place = select.findViewById(R.id.et_address);
        assertEquals("西湖文化广场", place.getText().toString());
        place.setText("钱塘江大桥北");
        click(select.findViewById(R.id.title_right));
        assertEquals(2, shadowOf(select).getResultCode());
        // The picker's result is handed to the editor by hand, with the same code 2 that the
        // picker set.
        shadowOf(editor).receiveResult(askPlace, 2, shadowOf(select).getResultIntent());
        assertEquals("地点：钱塘江大桥北", text(editor, R.id.tv_tongyong_address));
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) editor.findViewById(R.id.ll_tongyong_marker).getBackground()).getColor());
        waitFor(() -> !rows.hasPendingAdapterUpdates());

        // Row 2 is tied to the weather text: hiding it clears isVisible on the model's third text
        // entry and sets the weather view to GONE.
        click(rows.getChildAt(2).findViewById(R.id.iv_visble));
        assertFalse(editor.nowMarker.getTextViews().get(2).isVisible());
        assertEquals(View.GONE, editor.findViewById(R.id.tv_tongyong_weather).getVisibility());
        click(editor.findViewById(R.id.title_right));
        assertEquals(10, shadowOf(editor).getResultCode());
        NewMarkerBean after = (NewMarkerBean) shadowOf(editor).getResultIntent().getSerializableExtra("marker");
        // The returned picture must differ from the first and be shorter than it, which shows the
        // hidden row no longer takes up height in the render.
        assertFalse(Arrays.equals(picBefore, after.getPicData()));
        assertTrue(picture(after.getPicData()).getHeight() < picture(picBefore).getHeight());
        // The new place is written back into SpDefine's stored city while its longitude stays as
        // seeded.
        assertEquals("钱塘江大桥北", SpDefine.getNowCity().getLocationDescribe());
        assertEquals(120.16f, SpDefine.getNowCity().getLongitude(), 0.001f);
    }
}
