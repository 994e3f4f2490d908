/*
 * Extends the ZXing capture screen with an album button that picks an image, copies it into the
 * cache and reads a QR code from it. On success the text is posted on the default EventBus as an
 * "update_code" EventStrings and the screen closes. On failure a toast says no QR code was
 * recognised and the camera scan stays open.
 */
package com.prinerex.tiantianshuiyin.playbill.marker;

import android.content.Intent;
import android.text.TextUtils;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.bean.EventStrings;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The QR scan screen: the camera scan, or a picture picked from the device whose code is posted
 * as "update_code".
 */
public class CustomScanActivity extends CaptureActivity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected DecoratedBarcodeView initializeContent() {
        // CaptureActivity scans through the DecoratedBarcodeView returned here, so this layout
        // must contain zxing_barcode_scanner.
        setContentView(R.layout.activity_custom_scan);
        findViewById(R.id.tv_album).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        return findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = null;
        // MyAppUtil.recoQRCode is given a path, so the picked content is first copied to one fixed
        // cache file, which is overwritten on each pick.
        File file = new File(getCacheDir(), "scan.png");
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            text = MyAppUtil.recoQRCode(file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShortToast("未识别到二维码");
        } else {
            EventBus.getDefault().post(new EventStrings("update_code", text));
            finish();
        }
    }
}
