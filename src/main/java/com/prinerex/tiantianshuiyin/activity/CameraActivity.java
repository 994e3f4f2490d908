package com.prinerex.tiantianshuiyin.activity;

import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.camera.CameraGrid;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The first camera, before the CameraX one: the back camera's preview on a SurfaceView under a
 * grid, and the shutter, which saves a JPEG.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    SurfaceView surfaceView;
    PressedImageView takePicture;
    ImageView backBtn;
    ImageView galleryBtn;
    RelativeLayout takePhotoPanel;
    LinearLayout photoArea;
    ImageView flashBtn;
    ImageView changeBtn;
    CameraGrid cameraGrid;
    View focusIndex;
    ImageView ivIcon;
    RelativeLayout rl_all;
    RelativeLayout rl_allImage;
    private Camera mCamera;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_camera);
    }

    @Override
    public void initTitle() {
    }

    @Override
    protected void initView() {
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void initData() {
    }

    void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (mCamera != null) {
            mCamera.takePicture(null, null, (data, camera) -> {
                File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                    ToastUtils.showShortToast("拍照成功");
                } catch (Exception e) {
                    ToastUtils.showShortToast("保存失败");
                }
                camera.startPreview();
            });
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            ToastUtils.showShortToast("无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }
}
