package com.prinerex.tiantianshuiyin.activity;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.camera.CameraGrid;

/**
 * The first camera, before the CameraX one (camera.CameraNewActivity). Nothing starts it; it holds
 * only the fields and the click handler that CameraActivity_ViewBinding binds.
 */
public class CameraActivity extends Activity {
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

    void onViewClicked(View view) {
        if (view.getId() == R.id.back) finish();
    }
}
