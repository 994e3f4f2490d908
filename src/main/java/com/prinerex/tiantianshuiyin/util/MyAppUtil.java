package com.prinerex.tiantianshuiyin.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.BarcodeFormat;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide helpers: toasts, server switches, input checks, sizes, photo-store URLs and QR codes.
 */
public class MyAppUtil {

    public static void showCenterToast(String msg) {
        Toast toast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * A server switch of the stored app config is open when its value is 1.
     */
    public static boolean isSwtOpen(String code) {
        UpdateBean bean = DataSaveUtils.getInstance().getUpdate();
        if (bean == null || bean.getSwt() == null) return false;
        for (Swt swt : bean.getSwt()) {
            if (code.equals(swt.getCode())) return swt.getVal1() == 1;
        }
        return false;
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void setPrimaryClip(Context context, String text, String toast) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        showCenterToast(toast);
    }

    /**
     * Asks before leaving an editor: "退出" finishes the activity, "继续编辑" stays.
     */
    public static void showExitDialog(Activity activity) {
        int[] ids = new int[]{R.id.tv_finish, R.id.tv_continue};
        CenterDialog dialog = new CenterDialog(activity, R.layout.dialog_exit, ids, false);
        dialog.setOnCenterClickListener((d, view) -> {
            if (view.getId() == R.id.tv_finish) {
                activity.finish();
            }
        });
        dialog.show();
        dialog.setText(R.id.tv_title, "确定退出编辑吗？");
        dialog.setText(R.id.tv_finish, "退出");
        dialog.setText(R.id.tv_continue, "继续编辑");
    }

    /**
     * The URL of an object in the photo store: endpoint/bucket/key.
     */
    public static String getImgUrl(String bucketName, String key) {
        AliOssBean param = Utils.getAliOssParam();
        String endpoint = param == null ? "" : param.getEndpoint();
        return endpoint + "/" + bucketName + "/" + key;
    }

    /**
     * The URL of an object scaled to fill width x height.
     */
    public static String getImgUrl(String bucketName, String key, int width, int height) {
        return getImgUrl(bucketName, key) + "?x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return ScreenInfoUtils.getScreenWidth(context);
    }

    /**
     * The number rounded down to an even one, as video sizes need.
     */
    public static int getEvenNum(int num) {
        return num - num % 2;
    }

    /**
     * Draws text as a QR code of the given size in foreground colour on background colour; null when
     * it cannot be encoded.
     */
    public static Bitmap generateBitmap(String content, int width, int height, int bgColor, int fgColor) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? fgColor : bgColor;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The text of the QR code in the image at path, or null when none is found.
     */
    public static String recoQRCode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
