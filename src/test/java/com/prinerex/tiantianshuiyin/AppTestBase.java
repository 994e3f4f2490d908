package com.prinerex.tiantianshuiyin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.prinerex.tiantianshuiyin.constant.Key;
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
     * Each test starts with the app's folders empty, in one external storage for all tests, as a
     * phone's stays, and with native graphics started on the main thread: first started on
     * Glide's threads, they abort the VM.
     */
    @Before
    public void emptyAppFolders() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target", "external").toAbsolutePath());
        FileUtils.clearDir(new File(Key.SAVE_PATH));
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static int hits(String path) {
        return server.hits.getOrDefault(path, 0);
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

    /** Waits for the activity to start another one, and returns that intent. */
    protected static Intent waitForStart(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
