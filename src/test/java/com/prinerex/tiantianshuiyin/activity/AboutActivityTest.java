/*
 * Drives the About screen's version check against the version the server advertises. A higher
 * version opens an update dialog whose confirm button downloads the package and starts the
 * installer on it. The same version yields an up-to-date toast instead.
 */
package com.prinerex.tiantianshuiyin.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.prinerex.tiantianshuiyin.AppTestBase;
import com.prinerex.tiantianshuiyin.R;

import java.io.InputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AboutActivityTest extends AppTestBase {

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // Set before the screen starts and the button is clicked, so the check sees this version.
        server.accounts.version = "1.1.0";
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about.findViewById(R.id.tv_versionCheck));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1.0", shadowOf(dialog).getTitle().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent install = waitForStart(about);
        // The installer intent must carry the package MIME type and a content URI from the
        // expected file provider.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.shashidi.weather.fileprovider", install.getData().getAuthority());
        try (InputStream in = about.getContentResolver().openInputStream(install.getData())) {
            // Reading through that URI must return exactly the bytes the server served.
            assertArrayEquals(server.accounts.apk, in.readAllBytes());
        }
    }

    @Test
    public void theSameVersionIsUpToDate() {
        // With the server at the same version, no dialog follows and only the toast appears.
        server.accounts.version = "1.0.0";
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about.findViewById(R.id.tv_versionCheck));
        waitFor(() -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
