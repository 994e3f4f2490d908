/*
 * Feeds EasyPhotosActivity a fake MediaStore made of three generated PNGs, then checks its
 * selection cap, its counter and the result it returns. Each file gets one cursor row, and a
 * ContentProvider registered for MediaStore.AUTHORITY answers every query with that one cursor.
 * The album is launched through the EasyPhotos builder from a plain Activity and opened from the
 * captured start intent. Its result intent is then read back for both the Photo list and the path
 * list.
 */
package com.prinerex.tiantianshuiyin.easyphotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.prinerex.tiantianshuiyin.AppTestBase;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.easyphotos.models.album.entity.Photo;
import com.prinerex.tiantianshuiyin.easyphotos.ui.EasyPhotosActivity;
import com.prinerex.tiantianshuiyin.util.GlideEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

public class EasyPhotosTest extends AppTestBase {

    @Test
    public void twoTickedPhotosComeBackInTickOrderAndAThirdIsRefused() throws Exception {
        // The column values in each added row must follow this exact order.
        MatrixCursor rows = new MatrixCursor(new String[]{"_data", "_display_name", "date_modified",
                "width", "height", "_size", "mime_type", "orientation"});
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            files[i] = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // date_modified runs 300, 299, 298. The assertions below rely on grid children 0, 1
            // and 2 showing p0, p1 and p2.
            rows.addRow(new Object[]{files[i].getPath(), files[i].getName(), 300 - i, 40, 30, files[i].length(), "image/png", 0});
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            // The uri, projection, selection and sort order are all ignored, and the same cursor
            // instance is returned on every call.
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return rows; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues v) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // With setCount(2), a third tick is refused with a toast and the counter reaches "2/2";
        // the request code 101 must come back on the started intent.
        EasyPhotos.createAlbum(caller, true, GlideEngine.getInstance()).setFileProviderAuthority("a.fileprovider")
                .setCount(2).setNeedCount(true).setPuzzleMenu(false).start(101);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        EasyPhotosActivity album = open(EasyPhotosActivity.class, started.intent);
        RecyclerView grid = album.findViewById(R.id.easy_photos);
        waitFor(() -> grid.getChildCount() == 3);

        // Cells are ticked in the order 2, 0, 1. The third tap is refused because two are already
        // ticked, and the result keeps tick order rather than grid order.
        click(grid.getChildAt(2));
        click(grid.getChildAt(0));
        click(grid.getChildAt(1));
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("2/2", text(album, R.id.easy_count));
        click(album.findViewById(R.id.easy_done));

        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        // Both result extras are read: "keyOfEasyPhotosResult" holds Photo objects and
        // "keyOfEasyPhotosResultPaths" holds the same paths as strings.
        ArrayList<Photo> photos = shadowOf(album).getResultIntent().getParcelableArrayListExtra("keyOfEasyPhotosResult");
        assertEquals(files[2].getPath(), photos.get(0).path);
        assertEquals(files[0].getPath(), photos.get(1).path);
        // Photo 0 keeps the 40-pixel width given in its cursor row.
        assertEquals(40, photos.get(0).width);
        assertEquals(Arrays.asList(files[2].getPath(), files[0].getPath()),
                shadowOf(album).getResultIntent().getStringArrayListExtra("keyOfEasyPhotosResultPaths"));
    }
}
