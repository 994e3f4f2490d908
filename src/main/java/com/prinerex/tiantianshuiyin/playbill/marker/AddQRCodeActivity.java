/*
 * Lets the user make a QR code image from typed text, from a scan, or from text delivered by an
 * "update_code" event, then recolor it, save it to storage, or turn it into a code sticker. Each
 * input path sets mQRCode and calls buildQRCode, which redraws mBitmap and shows it in mCodeImage.
 * The recolor, save and "生成" actions all need mBitmap to be set, and they show a hint while it is
 * still null. A successful sticker save posts an "add_sticker" event and closes the screen.
 */
package com.prinerex.tiantianshuiyin.playbill.marker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.bean.EventStrings;
import com.prinerex.tiantianshuiyin.constant.Key;
import com.prinerex.tiantianshuiyin.util.BitmapUtils;
import com.prinerex.tiantianshuiyin.util.SaveBitmapCallBack;
import com.prinerex.tiantianshuiyin.playbill.marker.models.Sticker;
import com.prinerex.tiantianshuiyin.playbill.marker.widget.ColorPickerDialog;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.view.TitleView;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddQRCodeActivity extends BaseActivity {

    @BindView(R.id.iv_code)
    ImageView mCodeImage;
    /**
     * Holds the last generated code image and stays null until buildQRCode succeeds once. Every
     * action that uses it checks for null first.
     */
    private Bitmap mBitmap;
    /**
     * Once an "update_code" event sets this to true, scan results from onActivityResult are
     * ignored for the rest of this screen's life.
     */
    private boolean mIsLocalCode = false;
    /**
     * The text encoded in the current code. It is also saved as the sticker's imageUrl.
     */
    private String mQRCode;

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Registration is paired with the unregister in onDestroy, so events delivered to
        // onEventMainThread only reach a live screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initTitle() {
        title.setTitle("添加二维码");
        title.setRightButton("生成", new TitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View v) {
                if (mBitmap == null) {
                    ToastUtils.showShortToast(getString(R.string.hint_no_code));
                } else {
                    // The sticker keeps the image as bytes and the encoded text as its imageUrl.
                    // If save() returns false, the screen stays open with a toast, so the user can
                    // retry.
                    byte[] bytes = BitmapUtils.bmpToByte(mBitmap);
                    Sticker sticker = new Sticker();
                    sticker.setImageUrl(mQRCode);
                    sticker.setStickerType(Sticker.STICKER_CODE);
                    sticker.setPicData(bytes);
                    boolean result = sticker.save();
                    if (result) {
                        // Posting "add_sticker" also makes an open AddStickerActivity finish,
                        // through its own subscriber.
                        EventBus.getDefault().post(new EventStrings("add_sticker", sticker));
                        finish();
                    } else {
                        ToastUtils.showShortToast("二维码保存失败");
                    }
                }
            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_add_qr_code);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_create_code, R.id.tv_import_code, R.id.tv_change_code_color, R.id.tv_save_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create_code:
                showDialog();
                break;
            case R.id.tv_import_code:
                // Starts the scanner with CustomScanActivity as the capture screen, orientation
                // unlocked and no prompt text. The answer comes back through onActivityResult.
                IntentIntegrator intentIntegrator = new IntentIntegrator(this);
                intentIntegrator.setOrientationLocked(false)
                        .setCaptureActivity(CustomScanActivity.class)
                        .setPrompt("").initiateScan();
                break;
            case R.id.tv_change_code_color:
                if (mBitmap == null) {
                    ToastUtils.showShortToast(getString(R.string.hint_no_code));
                } else {
                    changeColorDialog();
                }
                break;
            case R.id.tv_save_code:
                if (mBitmap == null) {
                    ToastUtils.showShortToast(getString(R.string.hint_no_code));
                } else {
                    BitmapUtils.saveBitmapToDir(this, Key.SAVE_PATH, "CODE", mBitmap, true, new SaveBitmapCallBack() {
                        @Override
                        public void onSuccess(File imageFile) {
                            ToastUtils.showShortToast(getString(R.string.hint_save));
                        }

                        @Override
                        public void onIOFailed(IOException e) {
                            ToastUtils.showShortToast("图片保存失败");
                        }

                        @Override
                        public void onCreateDirFailed() {
                            ToastUtils.showShortToast("图片保存失败");
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        int[] ids = {R.id.et_code, R.id.tv_create};
        CenterDialog centerDialog = new CenterDialog(AddQRCodeActivity.this, R.layout.dialog_create_code, ids, true);
        centerDialog.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.tv_create) {
                // The typed text replaces any earlier code text. It is built in the default black,
                // so a color chosen earlier is dropped.
                mQRCode = centerDialog.getEditText(R.id.et_code);
                buildQRCode(0, getString(R.string.hint_code_create_error));
            }
        });
        centerDialog.show();
        centerDialog.setCancelable(true);
    }

    private void changeColorDialog() {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(AddQRCodeActivity.this,
                color -> buildQRCode(color, getString(R.string.hint_code_create_error)));
        colorPickerDialog.show();
    }

    /**
     * An empty or null mQRCode shows the given warning and leaves the previous mBitmap unchanged.
     * Otherwise the code is drawn as a square of 90 dp converted to pixels on a white background.
     */
    private void buildQRCode(int color, String warn) {
        if (TextUtils.isEmpty(mQRCode)) {
            ToastUtils.showShortToast(warn);
        } else {
            // A color of 0 stands for "no color chosen" and gives black. This means that picking a
            // color whose int value is 0 also gives a black code.
            if (color != 0) {
                mBitmap = MyAppUtil.generateBitmap(mQRCode, MyAppUtil.dip2px(this, 90), MyAppUtil.dip2px(this, 90), Color.WHITE, color);
            } else {
                mBitmap = MyAppUtil.generateBitmap(mQRCode, MyAppUtil.dip2px(this, 90), MyAppUtil.dip2px(this, 90), Color.WHITE, Color.BLACK);
            }
            // If generation returns null, the old mBitmap is already replaced with null and the
            // image view keeps its previous picture.
            if (mBitmap != null) {
                mCodeImage.setImageBitmap(mBitmap);
                ToastUtils.showShortToast("二维码已生成");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not the scanner's, so other
        // results go only to super. A cancelled scan gives null contents, and buildQRCode then
        // shows the "not found" warning.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && !mIsLocalCode) {
            mQRCode = result.getContents();
            buildQRCode(0, "没有找到扫描结果");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventStrings event) {
        // Only "update_code" is handled. The value becomes the code text, and the flag makes later
        // scans be ignored.
        if (event.getEvent().equals("update_code")) {
            mIsLocalCode = true;
            mQRCode = event.getValue();
            buildQRCode(0, "没有找到扫描结果");
        }
    }
}
