/*
 * Runs a camera screen that takes photos or records video with CameraX, and can burn a chosen
 * watermark sticker into each saved photo. initView wires the buttons and asks for camera and
 * storage permission before startCamera binds the preview, photo and video use cases. It also
 * starts a one-shot location fix; the fix and a weather lookup for its city are stored in
 * preferences. A marker list fetched from the server and picked in another activity becomes a
 * StickerView over the preview, and takePhoto draws it onto the photo through addWater before
 * uploading the file and posting it to teams flagged for sync. The type field switches between
 * photo and video mode, and the thumbnail button follows that mode.
 */
package com.prinerex.tiantianshuiyin.camera;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.MD5Tools;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.OnDialogClickListener;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.gtdev5.geetolsdk.mylibrary.widget.roundeimage.RoundedImageView;
import com.yeyupiaoling.cameraxapp.view.CameraXPreviewViewTouchListener;
import com.yeyupiaoling.cameraxapp.view.FocusImageView;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.activity.WaterMarkActivity;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.bean.PicInfo;
import com.prinerex.tiantianshuiyin.easyphotos.EasyPhotos;
import com.prinerex.tiantianshuiyin.easyphotos.models.album.entity.Photo;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.http.WeatherDefine;
import com.prinerex.tiantianshuiyin.team.bean.GiftListResultBean;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.team.util.CommonUtils;
import com.prinerex.tiantianshuiyin.util.AliOssBatchPicUtils;
import com.prinerex.tiantianshuiyin.util.DateUtils;
import com.prinerex.tiantianshuiyin.util.GlideEngine;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.SpDefine;
import com.prinerex.tiantianshuiyin.videoedit.VideoSelectActivity;
import com.prinerex.tiantianshuiyin.videoedit.models.Video;
import com.prinerex.tiantianshuiyin.videoedit.utils.MediaStoreHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds camera state shared across callbacks: the selector and flash mode are read each time
 * startCamera rebinds, and imageCapture and videoCapture are replaced by new instances on every
 * rebind.
 */
public class CameraNewActivity extends BaseActivity {
    private final String TAG = "CameraActivity";
    /**
     * Single-thread executor created in initView and shut down in onDestroy; every camera callback
     * below is given the main executor instead.
     */
    private ExecutorService cameraExecutor;
    private PreviewView viewFinder;
    ImageButton flash_switch_button;
    PressedImageView camera_video_button;
    PressedImageView camera_capture_button;

    /**
     * Cycles through OFF, ON and AUTO by the flash button and takes effect only when startCamera
     * builds a new ImageCapture.
     */
    private int flashMode = ImageCapture.FLASH_MODE_OFF;
    private ImageCapture imageCapture;
    /**
     * Toggled between back and front by the switch button; the back camera is used until the first
     * toggle.
     */
    private CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    private FocusImageView focusView;
    private RoundedImageView photo_view_button;
    private FrameLayout mContentRootView;
    /**
     * Watermark overlay inside mContentRootView; null until a marker is first chosen, and still
     * assigned after being removed from the layout, which is why takePhoto also checks the
     * container's visibility.
     */
    private StickerView stickerView;
    private VideoCapture videoCapture;

    private LinearLayout ll_my_back;
    private TextView tv_center;
    private PressedTextView tv_right;
    PressedTextView tv_add_watermark;

    /**
     * Reused upload list: uploadImage clears it and adds only the newly captured file before each
     * batch upload.
     */
    private List<PicInfo> mPicInfos = new ArrayList<>();
    LinearLayout ll_photo;

    private Bitmap videoBitMap;
    /**
     * Path of the newest video, first taken from the media store in initData and then from each
     * finished recording; updatePhotoView reads it for the video-mode thumbnail.
     */
    private String videoPath;
    Chronometer video_time;
    View viewBg;

    /**
     * Recordings go to DCIM/Camera on external storage; the value already ends with a separator.
     */
    public static final String VIDEO_SAVE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM +
            File.separator + "Camera" + File.separator;

    private LocationClient mLocationClient;
    /**
     * Set true only after a fix with both a province and a district, and false after an unusable
     * fix or a refused location permission.
     */
    private boolean isLocation;
    private CameraControl mCameraControl;
    private CameraInfo mCameraInfo;

    /**
     * True while a recording runs; decides whether the record button starts or stops, and the
     * recording error callback resets it.
     */
    private boolean isStart;
    /**
     * Capture mode, 1 for photo and 2 for video; tv_right flips it, and the thumbnail button and
     * updatePhotoView branch on it.
     */
    private int type = 1;
    private ArrayList<Photo> mSelectedPhotos = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_camera_new2);
    }

    @Override
    public void initTitle() {

    }

    /**
     * Binds views and wires every click handler, then starts the permission flows and the team
     * fetch. Handlers such as the mode toggle use tv_add_watermark, which is looked up further
     * down; this works because handlers only run after initView returns.
     */
    @Override
    protected void initView() {
        focusView = findViewById(R.id.focus_view);
        photo_view_button = findViewById(R.id.photo_view_button);
        viewFinder = findViewById(R.id.viewFinder);
        mContentRootView = findViewById(R.id.rl_content_root);
        // Sizes the preview frame to a 3:4 portrait area, e.g. a 1080 px wide screen gives a 1440
        // px high frame; addWater assumes the same 4/3 height when it scales the sticker.
        findViewById(R.id.fl_preview).getLayoutParams().height = ScreenUtils.getScreenWidth() * 4 / 3;

        ll_my_back = findViewById(R.id.ll_my_back);
        tv_center = findViewById(R.id.tv_center);
        tv_right = findViewById(R.id.tv_right);
        camera_video_button = findViewById(R.id.camera_video_button);
        ll_photo = findViewById(R.id.ll_photo);
        ll_photo.setOnClickListener(v -> startActivity(new Intent(this, TeamMarkerActivity.class)));
        video_time = findViewById(R.id.video_time);
        viewBg = findViewById(R.id.viewBg);
        // Camera and storage are requested together; the camera is bound only once they are
        // granted, and a refusal shows a toast and closes the screen.
        PermissionUtils.permission("CAMERA", "STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // 权限申请成功回调
                        //申请相机权限成功的情况下,开启相机功能
                        startCamera();
                    }

                    @Override
                    public void onDenied() {
                        // 权限申请失败回调
                        MyAppUtil.showCenterToast("需要权限才能使用相机功能");
                        finish();
                    }
                })
                .request();

        camera_capture_button = findViewById(R.id.camera_capture_button);
        // Starts the capture and shows viewBg for 100 ms as a shutter flash; the photo itself is
        // finished asynchronously in takePhoto's callback.
        camera_capture_button.setOnClickListener(view -> {
            takePhoto();
            viewBg.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewBg.setVisibility(View.GONE);
                }
            },100);
        });

        camera_video_button.setOnClickListener(view -> {
            // isStart decides whether this tap stops or starts recording; the chronometer base is
            // reset to now in both branches, so each take counts from zero.
            if (isStart) {
                stopVedio();
                video_time.setBase(SystemClock.elapsedRealtime());//计时器清0
                video_time.stop();
                camera_video_button.setBackgroundResource(R.mipmap.video_start_btn);
                isStart = false;
                viewBg.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewBg.setVisibility(View.GONE);
                    }
                },100);
            } else {
                startVideo();
                video_time.setBase(SystemClock.elapsedRealtime());//计时器清0
                video_time.start();
                camera_video_button.setBackgroundResource(R.mipmap.video_stop_btn);
                isStart = true;
            }
        });

        cameraExecutor = Executors.newSingleThreadExecutor();

        ImageButton camera_switch_button = findViewById(R.id.camera_switch_button);

        camera_switch_button.setOnClickListener(view -> {
            // Flips between front and back, then rebinds, because the selector is only read when
            // startCamera binds the use cases.
            if (CameraSelector.DEFAULT_FRONT_CAMERA == cameraSelector) {
                // 后置摄像头
                cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
            } else {
                // 前置摄像头
                cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
            }
            startCamera();
        });

        // Toggles between photo mode (type 1) and video mode (type 2). Entering video mode removes
        // the sticker and hides its container, so recordings carry no overlay; returning to photo
        // mode builds a new sticker from nowMarker when one was chosen, since the old view was
        // removed. The thumbnail is refreshed for the new mode at the end.
        tv_right.setOnClickListener(view -> {
           //切换类型
            if (type==1){
                //拍摄视频
                tv_center.setText("视频\n·");
                tv_right.setText("照片\n·");
                video_time.setVisibility(View.VISIBLE);
                camera_video_button.setVisibility(View.VISIBLE);
                camera_capture_button.setVisibility(View.GONE);
                tv_add_watermark.setVisibility(View.GONE);
                mContentRootView.removeView(stickerView);
                mContentRootView.setVisibility(View.GONE);
                type=2;
            }else {
                //拍照
                tv_center.setText("照片\n·");
                tv_right.setText("视频\n·");

                video_time.setVisibility(View.GONE);
                camera_video_button.setVisibility(View.GONE);
              camera_capture_button.setVisibility(View.VISIBLE);
              tv_add_watermark.setVisibility(View.VISIBLE);
              // The container is emptied before re-adding, so it never holds more than one
              // sticker.
              if (nowMarker!=null){
                  mContentRootView.removeAllViews();
                  mContentRootView.setVisibility(View.VISIBLE);
                  addStickerView(nowMarker);
              }
                type=1;
            }
            //更新预览
            updatePhotoView();
        });

        // In photo mode opens the album picker for up to 100 photos, whose result comes back as
        // request 102 in onActivityResult; in video mode opens the video picker instead.
        photo_view_button.setOnClickListener(view -> {
            if (type == 1) {
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.prinerex.tiantianshuiyin.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);
            } else {
                VideoSelectActivity.start(this, 1, 2, 0);
            }
        });

        // 闪光灯切换
        flash_switch_button = findViewById(R.id.flash_switch_button);
        flash_switch_button.setOnClickListener(view -> {
            // Cycles OFF to ON to AUTO and back to OFF while updating the icon, then rebinds so a
            // fresh ImageCapture carries the new mode.
            switch (flashMode) {
                case ImageCapture.FLASH_MODE_OFF:
                    flashMode = ImageCapture.FLASH_MODE_ON;
                    flash_switch_button.setImageResource(R.drawable.open_flash);
                    break;
                case ImageCapture.FLASH_MODE_ON:
                    flashMode = ImageCapture.FLASH_MODE_AUTO;
                    flash_switch_button.setImageResource(R.drawable.auto_flash);
                    break;
                case ImageCapture.FLASH_MODE_AUTO:
                    flashMode = ImageCapture.FLASH_MODE_OFF;
                    flash_switch_button.setImageResource(R.drawable.stop_flash);
                    break;
            }

            startCamera();
        });

        // 添加水印
        tv_add_watermark = findViewById(R.id.tv_add_watermark);
        tv_add_watermark.setOnClickListener(view -> {
            // The marker list is fetched once and cached in items; later taps reopen the chooser
            // straight from the cache. Both paths start the chooser with request code 8, handled
            // in onActivityResult.
            if (items.size()<=0){
                //获取水印列表
                getMarker();
            }else {
                Intent intent = new Intent(CameraNewActivity.this, WorkMarkerShowDialogActivity.class);
                intent.putExtra("allList", (Serializable) items);
                startActivityForResult(intent, 8);
            }

        });

        // 返回
        ll_my_back.setOnClickListener(v -> finish());
        // The location client must exist before the permission check, because an already granted
        // permission immediately calls toLoction, which starts that client.
        initLocationClient();
        com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils
                .checkAndRequestPermission(CameraNewActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, 200, () -> toLoction());

        // The team list is fetched only for a signed-in user; addPhoto later reads the stored copy
        // to find which teams want photos synced.
        if (!TextUtils.isEmpty(Utils.getUserId())) {
            getTeamList();
        }
    }

    /**
     * Fetches the user's teams and stores them through SpDefine; a missing or empty list leaves
     * the stored list unchanged, and failures and errors are ignored.
     */
    private void getTeamList() {
        HttpDefine.getTeamList(new BaseCallback<GiftListResultBean<MyTeamBean.DataBean>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, GiftListResultBean<MyTeamBean.DataBean> giftListResultBean) {
                if (giftListResultBean != null && giftListResultBean.getData() != null && giftListResultBean.getData().size() > 0) {
                    SpDefine.setMyTeamList(giftListResultBean.getData());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Loads markers and opens the chooser with the list parsed from the first returned item;
     * nothing opens when the request fails, reports no success or returns no items.
     */
    private void getMarker() {
        HttpDefine.getMarker(1064, 1, 30, new BaseCallback<ListResultBean<MarkerBean>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ListResultBean<MarkerBean> markerBeanListResultBean) {
                if (markerBeanListResultBean.getIssucc()) {
                    if (markerBeanListResultBean.getItems().size() > 0) {
                        MarkerBean markerBean = markerBeanListResultBean.getItems().get(0);
                        // resource_introduce is Base64 text holding JSON with HTML-escaped quotes;
                        // decoding it and replacing the &quot; entity gives JSON that Gson can
                        // parse.
                        String res_json = new String(Base64.decode(markerBean.getResource_introduce(), Base64.DEFAULT));
                        res_json = res_json.replace("&quot;", "\"");
                        markerBean.setResource_introduce(res_json);
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic element type, so Gson builds
                        // NewMarkerBean objects rather than generic maps.
                        Type type = new TypeToken<List<NewMarkerBean>>() {
                        }.getType();
                        items = gson.fromJson(res_json, type);
                        Intent intent = new Intent(CameraNewActivity.this, WorkMarkerShowDialogActivity.class);
                        intent.putExtra("allList", (Serializable) items);
                        startActivityForResult(intent, 8);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * Seeds the thumbnails: videoPath comes from the first video of the first media-store
     * directory, and the photo button shows the first file listed in the app's photo folder, or a
     * default image when the folder yields none.
     */
    @Override
    public void initData() {
        MediaStoreHelper.getVideoDirs(this, dirs -> {
            if (dirs != null && dirs.size() > 0) {
                List<Video> videos = dirs.get(0).getVideos();
                videoPath = videos.get(0).getPath();
            }
        });
        List<String> filesAllName = com.yeyupiaoling.cameraxapp.utils.Utils.Companion.getFilesAllName(Environment.getExternalStorageDirectory().getPath() + "/天天水印");
        if (filesAllName.size() > 0) {
            Glide.with(CameraNewActivity.this).load(filesAllName.get(0)).apply(RequestOptions.circleCropTransform()).into(photo_view_button);
        } else {
            //显示默认图片
            Glide.with(CameraNewActivity.this).load(R.drawable.ic_photo).apply(RequestOptions.circleCropTransform()).into(photo_view_button);
        }
    }

    /**
     * Refreshes the thumbnail for the current mode: a frame extracted from videoPath in video
     * mode, the first file of the photo folder in photo mode, and the default icon when either
     * source is missing.
     */
    private void updatePhotoView() {
        if (type == 2) {
            //视频
            if (!StringUtils.isEmpty(videoPath)) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath);
                videoBitMap = retriever.getFrameAtTime();
                photo_view_button.setImageBitmap(videoBitMap);
            } else {
                Glide.with(CameraNewActivity.this).load(R.drawable.ic_photo)
                        .apply(RequestOptions.circleCropTransform()).into(photo_view_button);
            }
        } else {
            //照片
            List<String> filesAllName = com.yeyupiaoling.cameraxapp.utils.Utils.Companion.getFilesAllName(Environment.getExternalStorageDirectory().getPath() + "/天天水印");
            if (filesAllName.size() > 0) {
                Glide.with(CameraNewActivity.this).load(filesAllName.get(0)).apply(RequestOptions.circleCropTransform()).into(photo_view_button);
            } else {
                //显示默认图片
                Glide.with(CameraNewActivity.this).load(R.drawable.ic_photo)
                        .apply(RequestOptions.circleCropTransform()).into(photo_view_button);
            }
        }

    }

    /**
     * Last marker applied as a sticker; kept so photo mode can rebuild the sticker and so the
     * editor receives the current marker.
     */
    private NewMarkerBean nowMarker;

    /**
     * Records the marker, creates a new StickerView sized to the container's measured size and
     * adds it filling the container. Callers empty the container first, as onActivityResult and
     * the mode toggle do.
     */
    private void addStickerView(NewMarkerBean pictureInfo) {
        nowMarker = pictureInfo;
        stickerView = new StickerView(this);
        stickerView.setParentSize(mContentRootView.getMeasuredWidth(), mContentRootView.getMeasuredHeight(), MyAppUtil.getScreenWidth(this));
        final String imageUrl = pictureInfo.getWaterUrl();
        // Image bytes embedded in the marker are decoded directly; otherwise the image is
        // downloaded from waterUrl on a new thread, so the sticker has no bitmap until that
        // download finishes.
        if (pictureInfo.getPicData() != null && pictureInfo.getPicData().length > 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(pictureInfo.getPicData(), 0, pictureInfo.getPicData().length);
            stickerView.setBitmap(bitmap);
        } else
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream inputStream = new URL(imageUrl).openStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        stickerView.setBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        // Delete removes the sticker and hides the container, which takePhoto's visibility check
        // then treats as no watermark; edit opens the editor with request code 10.
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mContentRootView.removeView(stickerView);
                mContentRootView.setVisibility(View.GONE);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                //编辑
                if (System.currentTimeMillis() - currentTime < 500) {
                    // Edit events within 500 ms of the last accepted one are dropped, so a burst
                    // of taps opens the editor once; currentTime holds the time of the last
                    // accepted event.
                    return;
                }
                currentTime = System.currentTimeMillis();
                Intent intent = new Intent(CameraNewActivity.this, WorkMarkerEditActivity.class);
                intent.putExtra("picInfo", nowMarker);

                startActivityForResult(intent, 10);
            }

            @Override
            public void onTop(StickerView stickerView) {

            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentRootView.addView(stickerView, layoutParams);
    }

    /**
     * Starts at 0, so the first edit event always passes the 500 ms check.
     */
    private long currentTime;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 启动相机预览。 然后必须从摄像机提供商那里获得相机。 这个异步请求在UI线程上返回，所以当相机提供者可用的时候，我们运行回调。
     */
    private void startCamera() {
        // Each call builds new Preview, ImageCapture and VideoCapture instances, so flash and
        // camera changes take effect only after this rebind.
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                // CameraProvider　相机提供商
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

                // Preview　预览
                Preview preview = new Preview.Builder().build();
                // 把预览界面关联到xml中
                preview.setSurfaceProvider(viewFinder.getSurfaceProvider());

                imageCapture = new ImageCapture.Builder()
                        .setFlashMode(flashMode)
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY) // 设置拍照模式，有优化延迟以及优化质量两种
                        .build();

                videoCapture = new VideoCapture.Builder().build();
                // Image Analyzer ?
                ImageAnalysis imageAnalyzer = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();

                imageAnalyzer.setAnalyzer(ContextCompat.getMainExecutor(this), image -> {
                });

                // 重新绑定相机之前先解绑
                cameraProvider.unbindAll();

                // 把相机绑定到上面的Activity中
                Camera mCamera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture, videoCapture);
                // Control and info are taken from each new binding, and the touch listener is
                // installed again, so tap-to-focus always acts on the currently bound camera.
                mCameraControl = mCamera.getCameraControl();
                mCameraInfo = mCamera.getCameraInfo();
                initCameraListener();
            } catch (Exception e) {
            }
        }, ContextCompat.getMainExecutor(this));
    }


    /**
     * Saves a full-quality JPEG named after the current millisecond into the app's photo folder.
     * On the main thread the callback then registers the file with the media scanner, rewrites it
     * with the watermark when one is shown, refreshes the thumbnail and starts the upload. Does
     * nothing before the first bind has created imageCapture.
     */
    private void takePhoto() {
        // 相机尚未初始化时不拍照
        if (imageCapture == null) {
            return;
        }

        // 指定我们想要拍照文件的保存位置
        File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/天天水印", System.currentTimeMillis() + ".jpg");

        // 设置图片保存的位置
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();

        // 这里传入OnImageSavedCallback，拍照结束后会回调告诉你是否成功了。
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                String msg = String.format(Locale.CHINA, "拍照成功，保存路径: %s", photoFile.getAbsolutePath());
                Log.d(TAG, msg);
                // Broadcasting a scan request for the file lets gallery apps index the new photo.
                Uri contentUri = Uri.fromFile(photoFile);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
                // The sticker leaves edit state while addWater captures its drawing cache and is
                // returned to it afterwards, including when the rewrite throws.
                if (stickerView != null) stickerView.setInEdit(false);

                Bitmap photoBit = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                try {
                    ExifInterface exifInterface = new ExifInterface(photoFile.getAbsolutePath());
                    // The saved JPEG carries the sensor orientation in its EXIF tag, so the
                    // decoded bitmap may be sideways; the tag, normal when absent, is passed to
                    // addWater, which rotates the photo upright.
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    // Only a sticker that is on screen is drawn in; after a delete the container
                    // is hidden and the file stays as captured. The rewrite replaces the file at
                    // JPEG quality 100.
                    if (stickerView != null && mContentRootView.getVisibility() == View.VISIBLE) {
                        photoBit = addWater(photoBit, orientation);
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(photoFile));
                        photoBit.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (stickerView != null) stickerView.setInEdit(true);

                // Thumbnail and upload both read the same file, so they see the watermarked
                // version when one was written.
                Glide.with(CameraNewActivity.this).load(photoFile).apply(RequestOptions.circleCropTransform()).into(
                        photo_view_button);
                uploadImage(photoFile);
            }

            @Override
            public void onError(ImageCaptureException exception) {

            }

        });
    }

    /**
     * Starts recording into DCIM/Camera under a millisecond-based name. When recording stops, the
     * callback records the path, requests a media scan and shows a frame of the new video as the
     * thumbnail; on error the record button and isStart are reset, so the next tap starts a new
     * take.
     */
    private void startVideo() {
        // 相机尚未初始化时不录制
        if (videoCapture == null) {
            return;
        }

        // 指定录制文件的保存位置
        File videoFile = new File(VIDEO_SAVE_DIR,
                "/" + System.currentTimeMillis() + ".mp4");

        VideoCapture.OutputFileOptions outputOptions = new VideoCapture.OutputFileOptions.Builder(videoFile).build();

        // 这里传入OnVideoSavedCallback，录制结束后会回调告诉你是否成功了。
        videoCapture.startRecording(outputOptions, ContextCompat.getMainExecutor(this), new VideoCapture.OnVideoSavedCallback() {
            @Override
            public void onVideoSaved(VideoCapture.OutputFileResults outputFileResults) {
                String msg = String.format(Locale.CHINA, "录制，保存路径: %s", videoFile.getAbsolutePath());
                Log.d(TAG, msg);
                videoPath = videoFile.getAbsolutePath();
                Uri contentUri = Uri.fromFile(videoFile);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);

                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath);
                videoBitMap = retriever.getFrameAtTime();
                photo_view_button.setImageBitmap(videoBitMap);
            }

            @Override
            public void onError(int videoCaptureError, String message, Throwable cause) {
                MyAppUtil.showCenterToast("录制失败:" + message + "===" + videoCaptureError);
                camera_video_button.setBackgroundResource(R.mipmap.video_start_btn);
                isStart = false;
            }
        });

    }

    /**
     * Ends the recording begun in startVideo; the saved or error callback registered there fires
     * afterwards.
     */
    private void stopVedio() {
        videoCapture.stopRecording();
    }

    /**
     * Returns a new bitmap holding the photo rotated upright, with the sticker's drawing cache
     * scaled over it. Width and height swap for 90 and 270 degree tags, e.g. a 4000x3000 decode
     * tagged ROTATE_90 gives a 3000x4000 canvas, which the rotated copy, drawn at the origin,
     * fills exactly.
     */
    private Bitmap addWater(Bitmap photoBit, int orientation) {
        Bitmap.Config config = photoBit.getConfig();
        // getConfig can return null for some decoded bitmaps; ARGB_8888 is used then, so
        // createBitmap always gets a config.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }

        int width;
        int height;
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            width = photoBit.getHeight();
            height = photoBit.getWidth();
        } else {
            width = photoBit.getWidth();
            height = photoBit.getHeight();
        }
        Bitmap bitmap_bg = Bitmap.createBitmap(width, height, config);//创建bitmap对象，宽高按拍照方向确定

        Canvas canvas = new Canvas(bitmap_bg);

        //---背景图---
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.postScale(1, 1);
        // Maps the EXIF tag to degrees; any other tag, including the mirrored ones, is drawn
        // without rotation.
        rotateMatrix.postRotate(orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
        Bitmap rotatedPhoto = Bitmap.createBitmap(photoBit, 0, 0, photoBit.getWidth(), photoBit.getHeight(), rotateMatrix, true);
        canvas.drawBitmap(rotatedPhoto, 0, 0, null);
        canvas.save();
        // The rotated copy is recycled once drawn onto the canvas; photoBit itself is left to the
        // caller.
        rotatedPhoto.recycle();

        int screenWidth = ScreenUtils.getScreenWidth();
        // Matches the 4/3 preview height set in initView, so the sticker's size relative to that
        // preview area can be computed.
        int screenHeight = screenWidth * 4 / 3;

        stickerView.setDrawingCacheEnabled(true);
        Bitmap bitmap = stickerView.getDrawingCache();
        //---水印---
        //计算缩放比例
        float widthRatio = new BigDecimal(stickerView.getWidth()).divide(new BigDecimal(screenWidth), 2, BigDecimal.ROUND_HALF_UP).floatValue();
        float heightRatio = new BigDecimal(stickerView.getHeight()).divide(new BigDecimal(screenHeight), 2, BigDecimal.ROUND_HALF_UP).floatValue();
        Matrix matrix = new Matrix();
        float scaleX = width * widthRatio / stickerView.getWidth();
        float scaleY = height * heightRatio / stickerView.getHeight();
        matrix.postScale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.save();
        stickerView.setDrawingCacheEnabled(false);
        return bitmap_bg;
    }

    /**
     * Installs tap-to-focus on the preview. A single tap builds a metering point from the view
     * coordinates, asks for autofocus there with a 3 second auto-cancel, animates focusView at the
     * tap and shows success or failure when the future completes on the main thread. Zoom does
     * nothing, and double tap and long press only log.
     */
    private void initCameraListener() {
        mCameraInfo.getZoomState();
        // 手势控制：通过手势处理类CameraXPreviewViewTouchListener实现点击对焦
        CameraXPreviewViewTouchListener cameraXPreviewViewTouchListener = new CameraXPreviewViewTouchListener(this);
        cameraXPreviewViewTouchListener.setCustomTouchListener(new CameraXPreviewViewTouchListener.CustomTouchListener() {
            @Override
            public void zoom(float delta) {
            }

            @Override
            public void click(float x, float y) {
                Log.d(TAG, "单击");
                // 相机聚焦，3s后自动取消聚焦，恢复自动对焦
                MeteringPoint point = viewFinder.getMeteringPointFactory().createPoint(x, y);
                final FocusMeteringAction action = new FocusMeteringAction.Builder(point,
                        FocusMeteringAction.FLAG_AF).
                        setAutoCancelDuration(3, TimeUnit.SECONDS).
                        build();
                focusView.startFocus(new Point((int) x, (int) y));
                // Uses the control from the latest bind, so a tap focuses the camera that is
                // currently selected.
                final ListenableFuture<FocusMeteringResult> future = mCameraControl.startFocusAndMetering(action);
                future.addListener(() -> {
                    try {
                        FocusMeteringResult result = future.get();

                        if (result.isFocusSuccessful())
                            focusView.onFocusSuccess();
                        else
                            focusView.onFocusFailed();
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }, ContextCompat.getMainExecutor(CameraNewActivity.this));

            }

            @Override
            public void doubleClick(float x, float y) {
                Log.d(TAG, "双击");
            }

            @Override
            public void longPress(float x, float y) {
                // 长按操作
                Log.d(TAG, "长按");
            }
        });
        viewFinder.setOnTouchListener(cameraXPreviewViewTouchListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shut down our background executor
        cameraExecutor.shutdown();
    }

    /**
     * Uploads the just-saved photo under the MD5 of its file name plus .jpg, then on success
     * passes that object name to addPhoto. No upload is attempted when no storage parameters are
     * available, and a failed upload shows a toast and skips the team post.
     */
    private void uploadImage(File file) {

        mPicInfos.clear();
        PicInfo picInfo = new PicInfo(MD5Tools.MD5(file.getName()) + ".jpg", file.getAbsolutePath());
        mPicInfos.add(picInfo);
        final AliOssBean aliOssBean = Utils.getAliOssParam();
        if (aliOssBean != null)
            AliOssBatchPicUtils.getInstance(this).uploadBatchFile(
                    aliOssBean.getBucketName(), mPicInfos, (successList, failList) -> {
                        if (successList != null && successList.size() > 0) {
                            StringBuilder builder = new StringBuilder("");
                            for (PicInfo pic : successList) {
                                // The full URLs are built only for the log line; addPhoto receives
                                // the bare object name.
                                builder.append(CommonUtils.getImgUrl(aliOssBean.getBucketName(), pic.getName()));
                            }
                            Log.e("sss", "图片上传成功：" + builder.toString());
                            addPhoto(picInfo.getName());
                        } else {
                            ToastUtils.showShortToast("图片上传失败");
                        }
                    });
    }

    /**
     * 发布图片
     */
    private void addPhoto(String pictureUrl) {
        // Collects every stored team whose getSyn_photo_hd() is 1; their ids are sent as one comma
        // list, e.g. teams 3 and 7 give "3,7", and with no such team the method returns without a
        // request.
        List<String> syncTeamIds = new ArrayList<>();
        List<MyTeamBean.DataBean> allList = SpDefine.getMyTeamList();
        if (allList != null && allList.size() > 0) {
            for (int i = 0; i < allList.size(); i++) {
                if (allList.get(i).getSyn_photo_hd() == 1) {
                    syncTeamIds.add(allList.get(i).getId() + "");
                }
            }
        }
        if (syncTeamIds.size() <= 0) return;
        String teamIds = String.join(",", syncTeamIds);
        String time = DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        AddressBean place = SpDefine.getNowCity();
        // Longitude and latitude come from the jing and wei keys written by MyLocationListener;
        // the place description is empty when no address has been stored, and pictureUrl fills two
        // parameters.
        HttpDefine.addTeamPhoto(teamIds, time, pictureUrl, pictureUrl, String.valueOf(SpUtils.getInstance().getFloat("jing")),
                String.valueOf(SpUtils.getInstance().getFloat("wei")), "0", place == null ? "" : place.getLocationDescribe(), "", new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.isIssucc()) {
                    MyAppUtil.showCenterToast("已同步团队水印照片");

                } else {
                    MyAppUtil.showCenterToast(resultBean.getMsg());
                }


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Builds the location client with GPS, address and location description enabled and registers
     * MyLocationListener; it does not start the client, which toLoction does once the location
     * permission is granted.
     */
    private void initLocationClient() {
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedLocationDescribe(true);
        option.setOpenGps(true);//可选，设置是否使用gps，默认false，使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);

        MyLocationListener myLocationListener = new MyLocationListener();
        //注册监听函数
        mLocationClient.registerLocationListener(myLocationListener);
    }

    /**
     * Looks up weather for the city from the latest fix on a background thread and hands the
     * result to myHandler as message 1, so it is stored on the main thread; an exception skips the
     * message.
     */
    public class GetWeatherTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... params) {

            try {
                JSWeatherBean bean = WeatherDefine.getInstance().getJSWeatherBean(city);
                Message mess = new Message();
                mess.what = 1;
                mess.obj = bean;
                myHandler.sendMessage(mess);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

    }

    /**
     * Written by MyLocationListener just before it starts GetWeatherTask, which reads it.
     */
    private String city;
    /**
     * 实现实时位置回调监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix counts only when the province is present and the district non-empty; then the
            // coordinates, an AddressBean and the LOCATION flag are stored and weather is
            // requested, otherwise the flag is cleared. The client is stopped either way, so each
            // start uses a single fix despite the 1000 ms interval.
            String strProvince = location.getProvince();
            city = location.getCity();
            String strDistrict = location.getDistrict();
            String strTown = location.getStreet();
            Log.e("~~~", strProvince + "====" + city + strDistrict + strTown + location.getAddrStr());
            Log.e("~~~location", location.getLocType() + "");
            if (strProvince != null && !TextUtils.isEmpty(strDistrict)) {
                SpUtils.getInstance().putFloat("jing", (float) location.getLongitude());
                SpUtils.getInstance().putFloat("wei", (float) location.getLatitude());
                AddressBean addressBean = new AddressBean();
                addressBean.setAddrstr(location.getAddrStr());
                addressBean.setProvince(location.getProvince());
                addressBean.setCity(location.getCity());
                addressBean.setDistrict(location.getDistrict());
                addressBean.setTown(location.getTown());
                addressBean.setLatitude((float) location.getLatitude());
                addressBean.setLongitude((float) location.getLongitude());
                String describe = location.getLocationDescribe();
                // Descriptions shorter than 3 characters fall back to the district; longer ones
                // drop the first character and the last two, e.g. a 10-character text keeps
                // indexes 1 through 7.
                addressBean.setLocationDescribe(describe == null || describe.length() < 3 ? strDistrict : describe.substring(1, describe.length() - 2));
                SpDefine.setNowCity(addressBean);
                isLocation = true;
                SpUtils.getInstance().putBoolean("LOCATION", true);
                new GetWeatherTask().execute();
            } else {
                isLocation = false;
                SpUtils.getInstance().putBoolean("LOCATION", false);
            }
            //关闭监听位置
            mLocationClient.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 200 is the location permission: a grant starts location, a refusal shows a
        // dialog offering to ask again with the same code, and a refusal with do-not-ask-again
        // leaves isLocation false.
        if (requestCode == 200) {
            com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils.onRequestPermissionResult(CameraNewActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION, grantResults, new com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {
                            toLoction();
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            ShowTipDialog("温馨提示", "授予定位权限才能获取当前位置的天气哦，点击确定继续授权", "确定", new OnDialogClickListener() {
                                @Override
                                public void OnDialogOK() {
                                    com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils.requestMorePermissions(CameraNewActivity.this, permissions, 200);
                                }

                                @Override
                                public void OnDialogExit() {
                                    isLocation = false;
                                }
                            });
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            isLocation = false;
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with code 200 runs the location permission check again and starts location if
        // it is now granted.
        if (requestCode == 200) {
            com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils
                    .checkAndRequestPermission(CameraNewActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, 200, () -> toLoction());
        }
        // The chooser (8) and the editor (10) return the marker in the marker extra only when the
        // result code equals the request code; the old sticker is cleared and a new one is built
        // from the returned marker.
        if (requestCode == 8 && resultCode == 8) {
            NewMarkerBean pictureInfo = (NewMarkerBean) data.getSerializableExtra("marker");
            logShow(pictureInfo.toString());
            mContentRootView.removeAllViews();
            mContentRootView.setVisibility(View.VISIBLE);
            addStickerView(pictureInfo);
        }

        if (requestCode == 10 && resultCode == 10) {
            NewMarkerBean pictureInfo = (NewMarkerBean) data.getSerializableExtra("marker");
            logShow(pictureInfo.toString());
            mContentRootView.removeAllViews();
            mContentRootView.setVisibility(View.VISIBLE);
            addStickerView(pictureInfo);
        }
        // Album picker result: the selected photos replace mSelectedPhotos and are sent to
        // WaterMarkActivity as batch_photos.
        if (RESULT_OK == resultCode && requestCode == 102) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            mSelectedPhotos.clear();
            mSelectedPhotos.addAll(photos);
            Intent intent = new Intent(this, WaterMarkActivity.class);
            intent.putParcelableArrayListExtra("batch_photos", mSelectedPhotos);
            startActivity(intent);
        }
    }

    /**
     * 打开定位功能
     */
    private void toLoction() {
        //启动定位功能
        mLocationClient.start();
    }

    /**
     * Downloads and decodes an image from url on the calling thread, returning null when any step
     * throws; the buffer is sized to the content length when the server reports one.
     */
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            int length = conn.getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            // 未知长度时使用默认缓冲区大小
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return bitmap;
    }

    /**
     * Cached marker list: filled by getMarker and passed to the chooser, so the network fetch runs
     * only while this list is empty.
     */
    List<NewMarkerBean> items = new ArrayList<>();

    /**
     * Receives message 1 from GetWeatherTask and stores the weather result; it is created with the
     * activity on the main thread, so handleMessage runs there.
     */
    Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                JSWeatherBean bean = (JSWeatherBean) msg.obj;
                if (bean != null) {
                    SpDefine.setWeather(bean.result);
                }
            }
            super.handleMessage(msg);
        }
    };

}
