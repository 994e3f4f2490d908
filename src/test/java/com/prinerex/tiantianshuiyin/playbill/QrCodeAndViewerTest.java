/*
 * Covers the QR-code maker AddQRCodeActivity and the photo viewer ScanViewActivity. The first test
 * makes a code from typed text, saves it, and checks that finishing posts a code Sticker through
 * EventBus, reusing StickerLibraryTest's Listener and its static posted list. The second test
 * imports a code picture through CustomScanActivity and checks that one Sticker row is stored with
 * the decoded text. The third test opens the viewer on three PNGs and saves one through its
 * long-press sheet. Saved files are found in Key.SAVE_PATH by file-name prefix.
 */
package com.prinerex.tiantianshuiyin.playbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prinerex.tiantianshuiyin.AppTestBase;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.constant.Key;
import com.prinerex.tiantianshuiyin.easyphotos.models.album.entity.Photo;
import com.prinerex.tiantianshuiyin.playbill.marker.AddQRCodeActivity;
import com.prinerex.tiantianshuiyin.playbill.marker.CustomScanActivity;
import com.prinerex.tiantianshuiyin.playbill.marker.models.Sticker;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QrCodeAndViewerTest extends AppTestBase {

    private static File[] saved(String prefix) {
        // listFiles returns null when the folder is missing or cannot be listed; an empty array
        // keeps callers' length checks and indexing consistent.
        File[] files = new File(Key.SAVE_PATH).listFiles((dir, name) -> name.startsWith(prefix));
        return files == null ? new File[0] : files;
    }

    @Test
    public void aQrCodeMadeFromTextIsSavedAndKeptAndDecodesBackToIt() throws Exception {
        StickerLibraryTest.Listener listener = new StickerLibraryTest.Listener();
        // posted is static and shared with StickerLibraryTest, so it is cleared before the
        // listener is registered. The listener is unregistered right after finishing so later
        // events do not reach it.
        StickerLibraryTest.posted.clear();
        EventBus.getDefault().register(listener);
        AddQRCodeActivity maker = Robolectric.buildActivity(AddQRCodeActivity.class).setup().get();
        click(maker.findViewById(R.id.tv_create_code));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_code)).setText("https://example.com/shop");
        click(input.findViewById(R.id.tv_create));
        // After the code is made, the input dialog must close and the success toast must show.
        assertEquals("二维码已生成", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isShowing());

        click(maker.findViewById(R.id.tv_save_code));
        // The save runs until the hint_save toast appears, and only then is the CODE file decoded.
        waitFor(() -> maker.getString(R.string.hint_save).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("https://example.com/shop", MyAppUtil.recoQRCode(saved("CODE")[0].getPath()));

        click(maker.findViewById(R.id.title_right));
        EventBus.getDefault().unregister(listener);
        assertTrue(maker.isFinishing());
        // The sticker posted on finish is a code sticker whose image URL is the typed text itself.
        Sticker code = StickerLibraryTest.posted.get(0);
        assertEquals(Sticker.STICKER_CODE, code.getStickerType());
        assertEquals("https://example.com/shop", code.getImageUrl());
    }

    @Test
    public void anImagePickedInTheScanScreenBecomesTheCode() throws Exception {
        AddQRCodeActivity maker = Robolectric.buildActivity(AddQRCodeActivity.class).setup().get();
        click(maker.findViewById(R.id.tv_import_code));
        Intent scan = shadowOf(maker).getNextStartedActivity();
        CustomScanActivity scanner = open(CustomScanActivity.class, scan);
        click(scanner.findViewById(R.id.tv_album));
        File picture = png("code.png", MyAppUtil.generateBitmap("tel:13800138000", 240, 240, Color.WHITE, Color.BLACK));
        // The album pick is answered with a file Uri to the generated code picture. The scanner
        // must finish after reading it, and finishing the maker must then store one LitePal
        // Sticker whose imageUrl is the decoded text.
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(scanner.isFinishing());
        click(maker.findViewById(R.id.title_right));
        assertTrue(maker.isFinishing());
        assertEquals(1, org.litepal.crud.DataSupport.where("imageUrl = ?", "tel:13800138000").find(Sticker.class).size());
    }

    @Test
    public void theViewerCountsThePhotosAndSavesTheOneLongPressed() throws Exception {
        ArrayList<Photo> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            // Photos 0, 1 and 2 get red channels of 0, 40 and 80, so their pixel data differs.
            bitmap.eraseColor(Color.rgb(40 * i, 90, 200));
            photos.add(new Photo("", png("photo" + i + ".png", bitmap).getPath(), 0, 0, 0, 0, ".png", 0));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanViewActivity.class)
                .putParcelableArrayListExtra("batch_photos", photos).putExtra("index", 2);
        ScanViewActivity viewer = Robolectric.buildActivity(ScanViewActivity.class, intent).setup().get();
        assertEquals("2/3", text(viewer, R.id.tv_photos_count));

        androidx.recyclerview.widget.RecyclerView pages = viewer.findViewById(R.id.recyclerView);
        pages.getChildAt(0).performLongClick();
        // The long-press sheet is read as the first child of the latest dialog's content frame;
        // its first entry must be "保存".
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("保存", ((TextView) sheet.getChildAt(0)).getText().toString());
        click(sheet.getChildAt(0));
        waitFor(() -> saved("IMG").length == 1);
        // The saved IMG file is compared with photo 1 by byte length only.
        assertEquals(new File(photos.get(1).path).length(), saved("IMG")[0].length());
    }
}
