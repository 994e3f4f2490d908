package com.prinerex.tiantianshuiyin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.prinerex.tiantianshuiyin.camera.CameraNewActivity;
import com.prinerex.tiantianshuiyin.util.FileUtils;

import stubserver.StubServer;

/** Starts the stand-in server for a test class and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new StubServer();
        server.pointSdkHere();
    }

    /** Points the app backend at the server: each test starts with fresh preferences. */
    @Before
    public void pointBackendHere() {
        SpUtils.getInstance().putString("common_url", server.url() + "app/");
    }

    /**
     * Each test starts on a phone's fresh storage, which has only its root and the camera's
     * folder, and with native graphics started on the main thread: first started on Glide's
     * threads, they abort the VM.
     */
    @Before
    public void freshStorage() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target", "external").toAbsolutePath());
        FileUtils.clearDir(Environment.getExternalStorageDirectory());
        new File(CameraNewActivity.VIDEO_SAVE_DIR).mkdirs();
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static int hits(String path) {
        return server.hits.getOrDefault(path, 0);
    }

    /** The launcher started with its agreement accepted, as on a first start: it stores the server's config. */
    protected static void firstStart() {
        NewWelcomeActivity launcher = Robolectric.buildActivity(NewWelcomeActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitForStart(launcher);
    }

    /** The home screen of a user who lets the app use the storage: it makes the app's folders. */
    protected static MainActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper, its clock moving on, until the condition holds or 10 s have passed. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Clicks the view and runs the main looper, so the next click is not taken as a double tap. */
    protected static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(getMainLooper()).idle();
    }

    /** Starts the activity of the intent, after checking that it is of that class. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The bitmap written as a PNG file in the app's cache. */
    protected static File png(String name, Bitmap bitmap) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The box around the pixels of the colour, in parts of the picture's width and height. */
    protected static RectF box(Bitmap picture, IntPredicate colour) {
        int width = picture.getWidth();
        int[] pixels = new int[width * picture.getHeight()];
        picture.getPixels(pixels, 0, width, 0, 0, width, picture.getHeight());
        RectF box = null;
        for (int i = 0; i < pixels.length; i++) {
            if (!colour.test(pixels[i])) continue;
            RectF pixel = new RectF(i % width, i / width, i % width + 1, i / width + 1);
            if (box == null) box = pixel;
            else box.union(pixel);
        }
        box.set(box.left / width, box.top / picture.getHeight(), box.right / width, box.bottom / picture.getHeight());
        return box;
    }

    /** Waits for the activity to start another one, and returns that intent. */
    protected static Intent waitForStart(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
