/*
 * Exercises the camera screen end to end against the stub server. Permissions are granted, a GPS
 * fix is simulated, and a shadowed geocoder returns one fixed address that a test may swap.
 * camera() opens the screen from home and waits until weather is stored. pickTemplate opens the
 * template sheet, taps the first template and hands the sheet's result back to the camera by hand.
 * Captures are checked through the .jpg files in the save folder, the stub server's team photos
 * and stored objects, and colour boxes of drawn views. The test-side ImageCapture.orientation sets
 * the EXIF turn a shot claims.
 */
package com.prinerex.tiantianshuiyin.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.camera.core.ImageCapture;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.prinerex.tiantianshuiyin.AppTestBase;
import com.prinerex.tiantianshuiyin.MainActivity;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.activity.WaterMarkActivity;
import com.prinerex.tiantianshuiyin.constant.Key;
import com.prinerex.tiantianshuiyin.easyphotos.models.album.entity.Photo;
import com.prinerex.tiantianshuiyin.easyphotos.ui.EasyPhotosActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.TeamTest;
import com.prinerex.tiantianshuiyin.util.FileUtils;
import com.prinerex.tiantianshuiyin.util.SpDefine;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubserver.StubServer;
import stubserver.Teams;

/**
 * Every test in the class runs with the geocoder shadow below.
 */
@Config(shadows = CameraTest.WestLakeGeocoder.class)
public class CameraTest extends AppTestBase {

    /** The geocoder of a phone at the West Lake square, unless a test moves it. */
    @Implements(Geocoder.class)
    public static class WestLakeGeocoder {
        /**
         * Static and shared across tests: setup resets it each time, and a test may replace it
         * before opening another camera.
         */
        static Address here;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and the count and always returns the one address.
            return Collections.singletonList(here);
        }
    }

    private static Address address(String province, String city, String district, String street, String place) {
        // A null argument leaves that field empty; the last weather test uses this for a place
        // with no street or place name.
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        address.setThoroughfare(street);
        address.setFeatureName(place);
        return address;
    }

    /** The permissions granted, the phone at the West Lake square, the photo store that of the server. */
    @Before
    public void phoneReady() {
        // The permissions the camera flow uses are granted before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(120.16);
        here.setLatitude(30.28);
        here.setTime(System.currentTimeMillis());
        // Simulates a fix at 120.16 east, 30.28 north; a posted photo must later carry these
        // values as strings.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(here);
        WestLakeGeocoder.here = address("浙江省", "杭州市", "下城区", "凤起路", "西湖文化广场");
        // By default each shot claims a 90 degree turn.
        ImageCapture.orientation = ExifInterface.ORIENTATION_ROTATE_90;
        // Points the upload parameters at the stub server's bucket, so stored objects can be
        // counted there.
        SpUtils.getInstance().putString("ali_oss_param",
                "{\"bucketName\":\"" + StubServer.BUCKET + "\",\"endpoint\":\"" + server.url() + "oss\"}");
    }

    /** A team of the user, now logged in, with the user's sync switch as given. */
    private static Teams.Team teamOf(int user, String name, int sync) {
        TeamTest.logIn(user);
        // Creates the team as the logged-in user, looks up its id among that user's teams, then
        // sets the sync flag.
        TeamTest.call(cb -> HttpDefine.createTeam(name, cb));
        int id = TeamTest.mine(name).getId();
        TeamTest.call(cb -> HttpDefine.isLoad(id, sync, cb));
        // Returns the stub server's record, so tests can read its id and members.
        return server.teams.teams.get(id);
    }

    /** The camera opened from home, once it has located the phone and fetched the weather there. */
    private static CameraNewActivity camera() {
        MainActivity home = home();
        click(home.findViewById(R.id.tv_camera));
        // Builds the camera from the start intent the home screen issued.
        CameraNewActivity camera = open(CameraNewActivity.class, waitForStart(home));
        // Stored weather marks the point where locating and fetching are done, which is where
        // tests begin.
        waitFor(() -> SpDefine.getWeather() != null);
        return camera;
    }

    /** Picks the first template in the sheet that "添加水印" opens; returns the sheet. */
    private static Activity pickTemplate(CameraNewActivity camera) {
        click(camera.findViewById(R.id.tv_add_watermark));
        Intent intent = waitForStart(camera);
        Activity sheet = open(WorkMarkerShowDialogActivity.class, intent);
        RecyclerView grid = sheet.findViewById(R.id.recyclerView);
        // All eight templates must be bound before the first one is tapped.
        waitFor(() -> grid.getChildCount() == 8);
        click(grid.getChildAt(0));
        waitFor(sheet::isFinishing);
        // Activities built separately do not pass results to each other here, so the sheet's
        // result code and intent are fed to the camera by hand.
        shadowOf(camera).receiveResult(intent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        return sheet;
    }

    private static Bitmap drawn(View view) {
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    private static File[] photos() {
        File[] files = new File(Key.SAVE_PATH).listFiles((dir, name) -> name.endsWith(".jpg"));
        // A missing folder gives an empty array instead of null.
        return files == null ? new File[0] : files;
    }

    @Test
    public void aPhotoWithATemplateHoldsItAndIsPostedToTheSyncedTeamWithTheStoredPlace() {
        // Two teams of one user, with sync on only in the first, so exactly one post is expected
        // and it must name that team.
        Teams.Team synced = teamOf(3001, "同步的团队", 1);
        teamOf(3001, "不同步的团队", 0);
        int before = server.teams.photos.size();
        CameraNewActivity camera = camera();
        // The place name and longitude come from the geocoder shadow and the simulated fix.
        assertEquals("西湖文化广场", SpDefine.getNowCity().getLocationDescribe());
        assertEquals(120.16f, SpUtils.getInstance().getFloat(SpDefine.JING), 0.001f);
        pickTemplate(camera);

        click(camera.findViewById(R.id.camera_capture_button));
        waitFor(() -> server.teams.photos.size() == before + 1);
        assertEquals(1, photos().length);
        Bitmap photo = BitmapFactory.decodeFile(photos()[0].getAbsolutePath());
        // Portrait 960x1280: with a template, the 90 degree turn is applied to the pixels.
        assertEquals(960, photo.getWidth());
        assertEquals(1280, photo.getHeight());
        int marked = 0;
        // Samples every fourth pixel; more than 500 must differ in red by over 40 from the plain
        // gray of the shot, which shows the template is drawn in.
        for (int y = 0; y < photo.getHeight(); y += 4) {
            for (int x = 0; x < photo.getWidth(); x += 4) {
                if (Math.abs(Color.red(photo.getPixel(x, y)) - Color.red(Color.GRAY)) > 40) marked++;
            }
        }
        assertTrue(marked > 500);
        // The bottom-right corner stays gray, so the template does not cover the whole photo.
        assertEquals(Color.red(Color.GRAY), Color.red(photo.getPixel(900, 1200)), 8);

        Teams.Photo posted = server.teams.photos.get(before);
        assertEquals(synced.id, posted.teamId);
        // Coordinates are posted as text, just as the fix gave them.
        assertEquals("120.16", posted.longitude);
        assertEquals("30.28", posted.latitude);
        assertEquals("西湖文化广场", posted.address);
        // The posted img key must name an object uploaded into the bucket.
        assertTrue(server.catalogue.objects.containsKey(StubServer.BUCKET + "/" + posted.img));

        // Held sideways, the camera writes no turn: the photo keeps its whole frame.
        ImageCapture.orientation = ExifInterface.ORIENTATION_NORMAL;
        click(camera.findViewById(R.id.camera_capture_button));
        waitFor(() -> server.teams.photos.size() == before + 2);
        // The greatest path is taken as the second shot; a width of 1280 shows the landscape frame
        // was kept.
        Bitmap wide = BitmapFactory.decodeFile(Collections.max(Arrays.asList(photos())).getPath());
        assertEquals(1280, wide.getWidth());
        assertEquals(Color.red(Color.GRAY), Color.red(wide.getPixel(1270, 950)), 8);
    }

    @Test
    public void theTemplateLandsInThePhotoWhereThePreviewShowsIt() {
        CameraNewActivity camera = camera();
        pickTemplate(camera);
        ViewGroup holder = camera.findViewById(R.id.rl_content_root);
        waitFor(() -> holder.getHeight() > 0);
        // The first template's delete handle, tapped through the window, removes it.
        RectF handle = box(drawn(holder), colour -> colour == Color.RED);
        int[] at = new int[2];
        holder.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Sent through the decor view, so hit-testing finds the handle as it would for a real
            // tap.
            camera.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + handle.centerX() * holder.getWidth(), at[1] + handle.centerY() * holder.getHeight(), 0));
        }
        shadowOf(getMainLooper()).idle();
        // The tap removes the template without closing the camera.
        assertFalse(camera.isFinishing());
        assertEquals(0, holder.getChildCount());
        pickTemplate(camera);
        waitFor(() -> holder.getChildAt(0).getHeight() > 0);
        // Dragged to the bottom of the preview.
        RectF start = box(drawn(holder), colour -> Color.alpha(colour) > 0);
        float x = start.centerX() * holder.getWidth(), y = start.centerY() * holder.getHeight();
        // down puts the template's bottom 2 pixels above the holder's bottom. For example, a
        // bottom at 0.4 of a 1000-high holder gives 0.6 times 1000 minus 2, which is 598.
        float down = (1 - start.bottom) * holder.getHeight() - 2;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Events go to the template view at a fixed x; only y moves after DOWN.
            holder.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, action == MotionEvent.ACTION_DOWN ? y : y + down, 0));
        }
        // The preview is drawn before capture so it can be compared with the saved photo.
        Bitmap preview = drawn(holder);
        int stored = server.catalogue.objects.size();
        click(camera.findViewById(R.id.camera_capture_button));
        // A new stored object marks the end of capture.
        waitFor(() -> server.catalogue.objects.size() == stored + 1);
        RectF shown = box(preview, colour -> Color.alpha(colour) > 0);
        RectF taken = box(BitmapFactory.decodeFile(photos()[0].getPath()), colour -> Math.abs(Color.red(colour) - Color.red(Color.GRAY)) > 40);
        // The box centres, as fractions, must agree within 0.03, so the template lands in the
        // photo where the preview showed it.
        assertEquals(shown.centerX(), taken.centerX(), 0.03f);
        assertEquals(shown.centerY(), taken.centerY(), 0.03f);
    }

    @Test
    public void aPhotoWithoutATemplateKeepsTheTurnThatTheCameraWrote() throws Exception {
        CameraNewActivity camera = camera();
        int stored = server.catalogue.objects.size();
        click(camera.findViewById(R.id.camera_capture_button));
        waitFor(() -> server.catalogue.objects.size() == stored + 1);
        ExifInterface exif = new ExifInterface(photos()[0].getPath());
        // With no template, the file keeps the 90 degree EXIF flag.
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
    }

    @Test
    public void theTemplateShowsTheWeatherOfTheCityAndNoneWhereThereIsNoReading() {
        assertEquals("多云 22℃", text(pickTemplate(camera()), R.id.tv_tongyong_weather));
        // Clearing the weather and moving the address makes the second camera fetch again, for the
        // new city.
        SpDefine.setWeather(null);
        WestLakeGeocoder.here = address("北京市", "北京市", "东城区", "东长安街", null);
        assertEquals("晴 5℃", text(pickTemplate(camera()), R.id.tv_tongyong_weather));
        // No street and no place name: the place is the county.
        WestLakeGeocoder.here = address("西藏自治区", "那曲市", "双湖县", null, null);
        // This camera is built directly, not from home, and the wait expects the stored weather to
        // stay null for this place.
        CameraNewActivity camera = Robolectric.buildActivity(CameraNewActivity.class).setup().get();
        waitFor(() -> SpDefine.getWeather() == null);
        Activity sheet = pickTemplate(camera);
        assertEquals("地点：双湖县", text(sheet, R.id.tv_tongyong_address));
        // With no reading, the template shows its no-weather text.
        assertEquals("暂无天气信息", text(sheet, R.id.tv_tongyong_weather));
    }

    @Test
    public void theSyncSwitchOfTheTeamSheetDecidesWhetherThePhotosArePosted() {
        Teams.Team team = teamOf(3002, "开关的团队", 0);
        int stored = server.catalogue.objects.size();
        // Counts calls to the team photo post path before the camera opens, so the test can later
        // check that exactly one more is made.
        int posts = hits("app/team.photo.add");
        CameraNewActivity camera = camera();
        click(camera.findViewById(R.id.camera_capture_button));
        // Sync is off at this point, so this shot is stored but not posted.
        waitFor(() -> server.catalogue.objects.size() == stored + 1);

        click(camera.findViewById(R.id.ll_photo));
        TeamMarkerActivity sheet = open(TeamMarkerActivity.class, waitForStart(camera));
        click(TeamTest.row(sheet, R.id.recyclerView, 1, 0).findViewById(R.id.iv_isOpen));
        // Tapping the switch turns sync on both in the stored team list and on the stub server.
        waitFor(() -> SpDefine.getMyTeamList().get(0).getSyn_photo_hd() == 1);
        assertEquals(1, team.members.get(3002).sync);

        click(camera.findViewById(R.id.camera_capture_button));
        // Waits on both counters, then checks that exactly one new post went to this team.
        waitFor(() -> server.catalogue.objects.size() == stored + 2 && hits("app/team.photo.add") > posts);
        assertEquals(posts + 1, hits("app/team.photo.add"));
        assertEquals(team.id, server.teams.photos.get(server.teams.photos.size() - 1).teamId);
    }

    @Test
    public void theAlbumButtonOpensTheBatchEditorWithThePickedPhotos() {
        CameraNewActivity camera = camera();
        click(camera.findViewById(R.id.photo_view_button));
        Intent album = waitForStart(camera);
        assertEquals(EasyPhotosActivity.class.getName(), album.getComponent().getClassName());
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo("a.jpg", Key.SAVE_PATH + "/a.jpg", 0, 960, 1280, 1, "image/jpeg", 0));
        // Feeds back an album result holding one photo under the album's result key.
        shadowOf(camera).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
        Intent editor = waitForStart(camera);
        assertEquals(WaterMarkActivity.class.getName(), editor.getComponent().getClassName());
        // The picked list must reach the batch editor unchanged in batch_photos.
        assertEquals(picked, editor.getParcelableArrayListExtra("batch_photos"));
    }

    @Test
    public void videoModeRecordsAnMp4IntoTheCameraFolder() throws Exception {
        File folder = new File(CameraNewActivity.VIDEO_SAVE_DIR);
        CameraNewActivity camera = camera();
        // tv_right switches to video mode, which hides the capture button.
        click(camera.findViewById(R.id.tv_right));
        View record = camera.findViewById(R.id.camera_video_button);
        assertEquals(View.GONE, camera.findViewById(R.id.camera_capture_button).getVisibility());
        ImageView thumbnail = camera.findViewById(R.id.photo_view_button);
        Drawable before = thumbnail.getDrawable();
        click(record);
        // Records for two seconds of looper time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(record);
        // The thumbnail changes once the recording is saved.
        waitFor(() -> thumbnail.getDrawable() != before);
        byte[] head = Arrays.copyOf(Files.readAllBytes(folder.listFiles()[0].toPath()), 8);
        assertTrue(folder.list()[0].endsWith(".mp4"));
        // In an MP4 file, bytes 4 to 7 hold the ftyp box type.
        assertEquals("ftyp", new String(head, 4, 4, StandardCharsets.US_ASCII));
    }

    @Test
    public void theFlashCyclesOffOnAuto() {
        CameraNewActivity camera = camera();
        ImageButton flash = camera.findViewById(R.id.flash_switch_button);
        // Three taps cycle the flash through open, auto and off, and the icon's resource id shows
        // each state.
        for (int drawable : new int[]{R.drawable.open_flash, R.drawable.auto_flash, R.drawable.stop_flash}) {
            click(flash);
            assertEquals(drawable, shadowOf(flash.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void switchingToVideoAndBackKeepsTheTemplate() {
        CameraNewActivity camera = camera();
        pickTemplate(camera);
        ViewGroup holder = camera.findViewById(R.id.rl_content_root);
        click(camera.findViewById(R.id.tv_right));
        // Video mode hides the template holder; back in photo mode it reappears with its single
        // StickerView.
        assertEquals(View.GONE, holder.getVisibility());
        click(camera.findViewById(R.id.tv_right));
        assertEquals(View.VISIBLE, holder.getVisibility());
        assertEquals(1, holder.getChildCount());
        assertTrue(holder.getChildAt(0) instanceof StickerView);
    }
}
