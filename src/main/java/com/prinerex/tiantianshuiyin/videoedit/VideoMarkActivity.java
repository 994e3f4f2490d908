/*
 * Lets the user preview a video, place image, text, QR-code and frame overlays on a layer sized to
 * match the preview, and apply speed, mirror and reverse transforms before producing a final file.
 * initView copies the input video to a temporary working file (mSavePath), and every transform
 * writes a new temporary file, makes it the working file and reloads the preview. The shared field
 * mOperationMode tells VideoMarkerTask which job to run, so it must be set before the task is
 * created. On "生成" the working file is either copied straight to the save directory or, when
 * overlays exist, merged with a bitmap snapshot of mAddLayout. Stickers made in other screens
 * arrive through EventBus, which is registered in initView and unregistered in onDestroy.
 */
package com.prinerex.tiantianshuiyin.videoedit;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.bean.BottomFuc;
import com.prinerex.tiantianshuiyin.bean.BottomType;
import com.prinerex.tiantianshuiyin.bean.EventStrings;
import com.prinerex.tiantianshuiyin.constant.Key;
import com.prinerex.tiantianshuiyin.easyphotos.models.sticker.view.EditFragment;
import com.prinerex.tiantianshuiyin.util.BitmapUtils;
import com.prinerex.tiantianshuiyin.util.SaveBitmapCallBack;
import com.prinerex.tiantianshuiyin.easyphotos.utils.media.MediaScannerConnectionUtils;
import com.prinerex.tiantianshuiyin.playbill.marker.AddQRCodeActivity;
import com.prinerex.tiantianshuiyin.playbill.marker.AddStickerActivity;
import com.prinerex.tiantianshuiyin.playbill.marker.MultiTouchListener;
import com.prinerex.tiantianshuiyin.playbill.marker.adapter.AddedStickerAdapter;
import com.prinerex.tiantianshuiyin.playbill.marker.adapter.BottomAdapter;
import com.prinerex.tiantianshuiyin.playbill.marker.models.Sticker;
import com.prinerex.tiantianshuiyin.util.FileUtils;
import com.prinerex.tiantianshuiyin.util.HorizontalProgressDialog;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.TimeUtils;
import com.prinerex.tiantianshuiyin.videoedit.adapter.BorderAdapter;
import com.prinerex.tiantianshuiyin.videoedit.utils.VideoMarkerEditor;
import com.prinerex.tiantianshuiyin.view.TitleView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * @desc 视频处理页面
 */
public class VideoMarkActivity extends BaseActivity {

    /**
     * Bottom function bar; the index of a clicked item is used to look up mBottomTypes.
     */
    @BindView(R.id.bottom_recycler)
    RecyclerView mBottomRecycler;
    @BindView(R.id.tv_add)
    TextView mAddText;
    @BindView(R.id.rv_sticker)
    RecyclerView mStickerRecyclerView;
    @BindView(R.id.layout_lib_sticker)
    LinearLayout mStickerLibLayout;
    @BindView(R.id.videoView)
    VideoView mVideoView;
    @BindView(R.id.iv_play)
    ImageView mPlayImage;
    @BindView(R.id.iv_voice)
    ImageView mVoiceImage;
    @BindView(R.id.layout_video)
    RelativeLayout mVideoLayout;
    @BindView(R.id.layout_lib_text)
    LinearLayout mTextLayout;
    /**
     * Overlay container holding the added stickers and the optional frame background; its layout
     * params are copied from the video view, and its rendered bitmap is what gets burned into the
     * saved video.
     */
    @BindView(R.id.add_layout)
    RelativeLayout mAddLayout;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.radioGroup_mirror)
    RadioGroup mMirrorGroup;
    @BindView(R.id.radioGroup_reverse)
    RadioGroup mReverseGroup;
    @BindView(R.id.bk_recycler)
    RecyclerView mBkRecyclerView;
    @BindView(R.id.iv_expand)
    ImageView mExpandImage;
    private AddedStickerAdapter mAddedStickerAdapter;
    private LayoutInflater mLayoutInflater;
    /**
     * Assigned only in the prepared listener, so it stays null until the first video has loaded;
     * every use is null-checked for that reason.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Path of the original video from the intent; it is never reassigned, and the "normal",
     * "mirror_no" and "reverse_no" choices restore the working file from it.
     */
    private String mPath;
    private BottomType[] mBottomTypes = new BottomType[]{BottomType.WATER_MARKER, BottomType.IMAGE_STICKER, BottomType.TEXT, BottomType.LABEL, BottomType.QR_CODE
            , BottomType.FRAME, BottomType.SPEED, BottomType.BACK_RUN, BottomType.MIRROR};
    private static final int MODE_SPEED = 1, MODE_MIRROR = 2, MODE_REVERSE = 3, MODE_SAVE = 4;
    /**
     * Stays 0 until a speed, mirror, reverse or save action sets one of the MODE_ constants;
     * VideoMarkerTask reads it on both the UI and the background thread.
     */
    private int mOperationMode = 0;
    private BottomType mBottomType = BottomType.WATER_MARKER;
    private List<Sticker> mSavedStickers = new ArrayList<>();
    HorizontalProgressDialog mHorizontalProgress;
    /**
     * Current working video. Every successful transform replaces it with its output path, so later
     * transforms and the final save start from the latest result.
     */
    String mSavePath;
    private boolean mIsSilence = false;
    /**
     * Editor used by VideoMarkerTask for mirror, reverse and overlay jobs; its progress listener
     * is attached in initView.
     */
    private VideoMarkerEditor mEditor = new VideoMarkerEditor();
    /**
     * Added overlay views; its size at creation time is passed to each new MultiTouchListener.
     */
    private List<View> mAddedViews = new ArrayList<>();

    @Override
    protected void onDestroy() {
        // Pauses playback, drops any open progress dialog and unregisters the EventBus subscriber
        // before the activity is destroyed.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mPlayImage.setImageResource(R.mipmap.ic_play);
        }
        if (mHorizontalProgress != null) {
            if (mHorizontalProgress.isDialogShow()) {
                mHorizontalProgress.dismiss();
            }
            mHorizontalProgress = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back, both the system key and the title bar button, goes through the exit confirmation
        // dialog instead of closing at once.
        MyAppUtil.showExitDialog(this);
    }

    @Override
    protected void onPause() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mPlayImage.setImageResource(R.mipmap.ic_play);
        }
        super.onPause();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Registration must happen before AddStickerActivity or AddQRCodeActivity can post an
        // "add_sticker" event, or that sticker would never be added here.
        EventBus.getDefault().register(this);
        mPath = getIntent().getStringExtra("path");
        mSavePath = Key.TEMP_SAVE_PATH + "/video_" + TimeUtils.now() + ".mp4";
        // Transforms only ever read and write this working copy, so the original at mPath stays
        // untouched and can be used to restore.
        FileUtils.doCopyFile(mPath, mSavePath);
        // The first preview plays the original with isStart false, so it shows a frame but stays
        // paused.
        initVideoView(mPath,false);
        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setBottomData();
        setSavedStickerData();
        setSpeed();
        setMirror();
        setReverse();
        setBorder();
        // Forwards editor progress to whichever progress dialog is current; it does nothing when
        // no dialog exists.
        mEditor.setOnProgessListener((editor, percent) -> {
            if (mHorizontalProgress != null) {
                mHorizontalProgress.setProgress(percent);
            }
        });
    }

    @Override
    public void initTitle() {
        title.setTitle("视频水印");
        title.setRightButton("生成", new TitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View v) {
                // MODE_SAVE is set before VideoMarkerTask is created because onPreExecute,
                // doInBackground and onPostExecute all branch on it.
                closeAllExpand();
                mOperationMode = MODE_SAVE;
                if (mMediaPlayer != null) {
                    try {
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                            mPlayImage.setImageResource(R.mipmap.ic_play);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //没有水印
                if (mAddLayout.getChildCount() <= 0 && mAddLayout.getBackground() == null) {
                    String location = Key.SAVE_PATH_VIDEO + "/video_" + TimeUtils.now() + ".mp4";
                    if (FileUtils.doCopyFile(mSavePath, location)) {
                        //刷新相册
                        MediaScannerConnectionUtils.refresh(VideoMarkActivity.this, location);
                        //显示保存成功dialog
                        showDialog(location);
                        //删除临时视频
                        LanSongFileUtil.deleteFile(mSavePath);
                        // Removes the whole temporary directory, including intermediate files left
                        // by earlier transforms.
                        LanSongFileUtil.deleteDir(new File(Key.TEMP_SAVE_PATH));
                    }
                    //有水印
                } else {
                    //退出编辑状态
                    onStickUseState(false);
                    dialog.show();
                    // Renders the overlay at its on-screen size, which matches the video view
                    // because initVideoView copies the view's layout params onto it.
                    Bitmap bitmap = BitmapUtils.createBitmapFromView(mAddLayout);
                    BitmapUtils.saveBitmapToDir(VideoMarkActivity.this, Key.TEMP_SAVE_PATH, "video", bitmap, false, new SaveBitmapCallBack() {
                        @Override
                        public void onSuccess(File file) {
                            dialog.dismiss();
                            String overlayPath = file.getAbsolutePath();
                            // The working video is copied to a fresh temp path that serves as the
                            // task input; the task then stores its result in mSavePath.
                            String path = Key.TEMP_SAVE_PATH + "/video_" + TimeUtils.now() + ".mp4";
                            if (FileUtils.doCopyFile(mSavePath, path)) {
                                // The second argument, the saved overlay image path, is passed
                                // to executeScaleOverlay.
                                new VideoMarkerTask(path, overlayPath).execute();
                            }
                        }
                        @Override
                        public void onIOFailed(IOException e) {
                            dialog.dismiss();
                            ToastUtils.showShortToast("保存失败，请重试");
                        }
                        @Override
                        public void onCreateDirFailed() {
                            dialog.dismiss();
                            ToastUtils.showShortToast("保存失败，请重试");
                        }
                    });
                }
            }
        });
        title.setLeftButton(new TitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_video_mark);
    }

    /**
     * 切换贴纸的编辑状态
     *
     * @param show true 显示边框和编辑按钮，false 隐藏
     */
    private void onStickUseState(boolean show) {
        // Each child comes from either the pic_edit_image or the pic_edit_text layout;
        // findViewById returns null for ids that layout lacks, hence the null checks. The edit
        // button is toggled only when a tv_picEditText is present, that is, for text stickers.
        for (int i = 0; i < mAddLayout.getChildCount(); i++) {
            View view = mAddLayout.getChildAt(i);
            FrameLayout border = view.findViewById(R.id.frmBorder);
            ImageView close = view.findViewById(R.id.iv_picEditClose);
            ImageView ivEdit = view.findViewById(R.id.iv_picEdit);
            TextView textView = view.findViewById(R.id.tv_picEditText);
            if (border != null) {
                if (show) {
                    border.setBackgroundResource(R.drawable.pic_edit_border);
                } else {
                    // Resource id 0 clears the border background.
                    border.setBackgroundResource(0);
                }
            }
            if (close != null) {
                if (show) {
                    close.setVisibility(View.VISIBLE);
                } else {
                    close.setVisibility(View.GONE);
                }
            }
            if (textView != null && ivEdit != null) {
                if (show) {
                    ivEdit.setVisibility(View.VISIBLE);
                } else {
                    ivEdit.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 初始化VideoView
     */
    final void initVideoView(String path, boolean isStart) {
        // Called for the first load and again after each transform; every call replaces the
        // prepared and completion listeners.
        mVideoView.setVideoPath(path);
        //获得焦点
        mVideoView.requestFocus();
        mVideoView.setOnPreparedListener(mp -> {
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            //保持宽高比例
            ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();
            int layoutWidth = mVideoLayout.getWidth();
            int layoutHeight = mVideoLayout.getHeight();
            //VideoView的实际显示大小
            int width;
            int height;
            // Portrait video fills the whole container. Otherwise the width fills the container
            // and the height follows the aspect ratio: for a 1920x1080 video in a 1080-wide
            // container, height = (int)(1080 * 1080/1920) = (int)607.5 = 607.
            if (videoHeight > videoWidth) {
                width = layoutWidth;
                height = layoutHeight;
                layoutParams.width = width;
                layoutParams.height = height;
            } else {
                width = layoutWidth;
                height = (int) (width * ((float)videoHeight /(float) videoWidth));
                layoutParams.width = width;
                layoutParams.height = height;
            }
            // Keeps the prepared player so pause and volume changes can reach it later.
            mMediaPlayer = mp;
            mp.setVolume(mIsSilence ? 0 : 1, mIsSilence ? 0 : 1);
            mVoiceImage.setImageResource(mIsSilence ? R.mipmap.ic_voice_no : R.mipmap.ic_voice);
            mVideoView.setLayoutParams(layoutParams);
            //修改包裹视频的布局，目的在加载图片时能与视频完美拟合
            mAddLayout.setLayoutParams(mVideoView.getLayoutParams());
            // Playback always starts; when isStart is false a pause is posted 50 ms later, so a
            // frame is shown while the video stays paused.
            mVideoView.start();
            if (!isStart){
                new Handler().postDelayed(() -> mVideoView.pause(),50);
            }else {
                mPlayImage.setImageResource(R.mipmap.ic_stop);
            }
        });
        // Resets the button to "play" when playback reaches the end.
        mVideoView.setOnCompletionListener(mp -> mPlayImage.setImageResource(R.mipmap.ic_play));
    }

    /**
     * 播放/暂停视频
     */
    private void playOrPauseVideo() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mPlayImage.setImageResource(R.mipmap.ic_play);
        } else {
            mVideoView.start();
            mPlayImage.setImageResource(R.mipmap.ic_stop);
        }
    }

    //更新贴纸库数据
    private void updateStickLayout(int type) {
        // Reloads the saved stickers of the given type from LitePal and replaces the field, so
        // library click positions index the list that is currently shown.
        mSavedStickers = DataSupport.where("stickerType = ?", String.valueOf(type)).find(Sticker.class);
        mAddedStickerAdapter.replaceData(mSavedStickers);
        mAddedStickerAdapter.notifyDataSetChanged();
    }

    private void setBottomData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // getBottoms supplies five entries, so clicks only reach positions 0–4 of mBottomTypes
        // (WATER_MARKER to QR_CODE).
        BottomAdapter bottomAdapter = new BottomAdapter(this, getBottoms());
        mBottomRecycler.setLayoutManager(layoutManager);
        mBottomRecycler.setAdapter(bottomAdapter);
        bottomAdapter.setOnItemClickListener((adapter, view, position) -> {
            bottomAdapter.setCurrentPosition(position);
            mBottomType = mBottomTypes[position];
            // All panels are hidden first and then only the one matching the chosen type is shown,
            // so at most one panel is open at a time.
            mExpandImage.setVisibility(View.VISIBLE);
            mRadioGroup.setVisibility(View.GONE);
            mMirrorGroup.setVisibility(View.GONE);
            mReverseGroup.setVisibility(View.GONE);
            mBkRecyclerView.setVisibility(View.GONE);
            mTextLayout.setVisibility(View.GONE);
            mStickerLibLayout.setVisibility(View.GONE);
            switch (mBottomType) {
                case WATER_MARKER:
                    mAddText.setText("添加水印");
                    mStickerLibLayout.setVisibility(View.VISIBLE);
                    updateStickLayout(Sticker.STICKER_WATER_MARKER);
                    break;
                case IMAGE_STICKER:
                    mAddText.setText("添加贴纸");
                    mStickerLibLayout.setVisibility(View.VISIBLE);
                    updateStickLayout(Sticker.STICKER_IMAGE);
                    break;
                case TEXT:
                    mTextLayout.setVisibility(View.VISIBLE);
                    break;
                case LABEL:
                    mAddText.setText("添加标签");
                    mStickerLibLayout.setVisibility(View.VISIBLE);
                    updateStickLayout(Sticker.STICKER_LABEL);
                    break;
                case QR_CODE:
                    mAddText.setText("添加二维码");
                    mStickerLibLayout.setVisibility(View.VISIBLE);
                    updateStickLayout(Sticker.STICKER_CODE);
                    break;
                case MIRROR:
                    mMirrorGroup.setVisibility(View.VISIBLE);
                    break;
                case SPEED:
                    mRadioGroup.setVisibility(View.VISIBLE);
                    break;
                case FRAME:
                    mBkRecyclerView.setVisibility(View.VISIBLE);
                    break;
                case BACK_RUN:
                    mReverseGroup.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        });
    }

    private void setSavedStickerData() {
        mAddText.setText("添加水印");
        // Loads the watermark stickers that the bar starts on; otherwise mSavedStickers stays the
        // empty list it was initialised with.
        if (DataSupport.findAll(Sticker.class) != null) {
            mSavedStickers = DataSupport.where("stickerType = ?", String.valueOf(Sticker.STICKER_WATER_MARKER)).find(Sticker.class);
        }
        mAddedStickerAdapter = new AddedStickerAdapter(mSavedStickers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mStickerRecyclerView.setLayoutManager(layoutManager);
        mStickerRecyclerView.setAdapter(mAddedStickerAdapter);
        mAddedStickerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the field rather than a captured list, so it follows the replacements made by
            // updateStickLayout.
            Sticker sticker = mSavedStickers.get(position);
            if (sticker.getPicData() != null && sticker.getPicData().length > 0) {
                Bitmap bmp = BitmapFactory.decodeByteArray(sticker.getPicData(), 0, sticker.getPicData().length);
                // textType 0 adds the decoded image as an image sticker; stickers with no picture
                // data are ignored.
                addStickerToParent(0, bmp, 0);
            }
        });
    }

    private void setSpeed() {
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Every speed choice pauses playback, and the new result is previewed with isStart
            // true.
            DataSaveUtils.getInstance().getVip();
            mOperationMode = MODE_SPEED;
            if (null != mMediaPlayer) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    mPlayImage.setImageResource(R.mipmap.ic_play);
                }
            }
            //原速
            if (checkedId == R.id.speed_normal && FileUtils.doCopyFile(mPath, mSavePath)) {
                initVideoView(mSavePath,true);
                return;
            }
            // Maps the checked button to a playback factor, for example 0.5 for half speed or 2.0
            // for double. The factor is applied to the current working file, so successive choices
            // compound: 2.0 after 1.5 gives 3x relative to the original.
            float speed = 0;
            if (checkedId == R.id.speed_slow1) {
                speed = 0.5f;
            } else if (checkedId == R.id.speed_slow2) {
                speed = 0.75f;
            } else if (checkedId == R.id.speed_fast1) {
                speed = 1.5f;
            } else if (checkedId == R.id.speed_fast2) {
                speed = 2.0f;
            }
            // The dialog is created before the edit starts so the progress callbacks have
            // something to update.
            mHorizontalProgress = new HorizontalProgressDialog(this, "变速处理中...");
            String path = Key.TEMP_SAVE_PATH + "/video_" + TimeUtils.now() + ".mp4";
            // The callbacks are passed to runOnUiThread before they touch the dialog or the video
            // view.
            EpEditor.changePTS(mSavePath, path, speed, EpEditor.PTS.ALL, new OnEditorListener() {
                @Override
                public void onSuccess() {
                    runOnUiThread(() -> {
                        if (mHorizontalProgress != null) {
                            if (mHorizontalProgress.isDialogShow()) {
                                mHorizontalProgress.dismiss();
                            }
                            // On success the new file is previewed, the previous working file is
                            // deleted and the new path becomes the working file; this runs only
                            // while the dialog reference is still set.
                            mHorizontalProgress = null;
                            initVideoView(path,true);
                            LanSongFileUtil.deleteFile(mSavePath);
                            mSavePath = path;
                        }
                    });
                }

                @Override
                public void onFailure() {
                    runOnUiThread(() -> {
                        ToastUtils.showShortToast("变速失败，请重试");
                        if (mHorizontalProgress != null) {
                            if (mHorizontalProgress.isDialogShow()) {
                                mHorizontalProgress.dismiss();
                            }
                            mHorizontalProgress = null;
                        }
                    });
                }

                @Override
                public void onProgress(float progress) {
                    runOnUiThread(() -> {
                        if (mHorizontalProgress != null) {
                            // Progress arrives as a fraction; 0.42 becomes 42, and anything above
                            // 100 is ignored.
                            int percent = (int)(progress * 100);
                            if (percent <= 100) {
                                mHorizontalProgress.setProgress(percent);
                            }
                        }
                    });
                }
            });
        });
    }

    //mirror_verti垂直镜像,mirror_hori水平镜像
    private void setMirror() {
        // mirror_no restores from the original; the mirror choices copy the working file to a new
        // temp path and pass type 1 for vertical or 0 for horizontal to VideoMarkerTask.
        mMirrorGroup.setOnCheckedChangeListener((group, checkedId) -> {
            DataSaveUtils.getInstance().getVip();
            mOperationMode = MODE_MIRROR;
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    mPlayImage.setImageResource(R.mipmap.ic_play);
                }
            }
            String path;
            switch (checkedId) {
                case R.id.mirror_no:
                    if (FileUtils.doCopyFile(mPath, mSavePath)) {
                        initVideoView(mSavePath,true);
                    }
                    break;
                case R.id.mirror_verti:
                    path = Key.TEMP_SAVE_PATH + "/video_" + TimeUtils.now() + ".mp4";
                    if (FileUtils.doCopyFile(mSavePath, path)) {
                        new VideoMarkerTask(path, 1).execute();
                    }
                    break;
                case R.id.mirror_hori:
                    path = Key.TEMP_SAVE_PATH + "/video_" + TimeUtils.now() + ".mp4";
                    if (FileUtils.doCopyFile(mSavePath, path)) {
                        new VideoMarkerTask(path, 0).execute();
                    }
                    break;
                default:
                    break;
            }
        });
    }

    //reverse_av音视频倒序,reverse_video仅视频倒序
    private void setReverse() {
        // reverse_no restores from the original; reverse_av passes type 1 (audio and video
        // reversed) and reverse_video passes type 0 (video only).
        mReverseGroup.setOnCheckedChangeListener((group, checkedId) -> {
            DataSaveUtils.getInstance().getVip();
            mOperationMode = MODE_REVERSE;
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    mPlayImage.setImageResource(R.mipmap.ic_play);
                }
            }
            String path;
            switch (checkedId) {
                case R.id.reverse_no:
                    if (FileUtils.doCopyFile(mPath, mSavePath)) {
                        initVideoView(mSavePath,true);
                    }
                    break;
                case R.id.reverse_av:
                    path = Key.TEMP_SAVE_PATH + "/video_" + TimeUtils.now() + ".mp4";
                    if (FileUtils.doCopyFile(mSavePath, path)) {
                        new VideoMarkerTask(path, 1).execute();
                    }
                    break;
                case R.id.reverse_video:
                    path = Key.TEMP_SAVE_PATH + "/video_" + TimeUtils.now() + ".mp4";
                    if (FileUtils.doCopyFile(mSavePath, path)) {
                        new VideoMarkerTask(path, 0).execute();
                    }
                    break;
                default:
                    break;
            }
        });
    }

    private void setBorder() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBkRecyclerView.setLayoutManager(layoutManager);

        List<Integer> frames = new ArrayList<>();
        // Looks up frames bk_0 to bk_21 by name; getIdentifier returns 0 for a name it cannot
        // find.
        for (int i = 0; i < 22; i++) {
            int resId = getResources().getIdentifier("bk_" + i, "mipmap", getPackageName());
            frames.add(resId);
        }
        BorderAdapter adapter = new BorderAdapter(frames);
        mBkRecyclerView.setAdapter(adapter);
        // Item 0 is marked as selected, but no background is applied until an item is clicked.
        adapter.setCurrentPosition(0);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.setCurrentPosition(position);
            // Setting a frame gives mAddLayout a background, which sends the save path through the
            // overlay branch even when no stickers are present.
            mAddLayout.setBackgroundResource(frames.get(position));
        });
    }

    //水印、贴纸、文字、标签、二维码
    private List<BottomFuc> getBottoms() {
        // The three arrays are parallel and must keep the same length and order as the first five
        // entries of mBottomTypes.
        List<BottomFuc> list = new ArrayList<>();
        String[] text = new String[]{"水印", "贴纸", "文字", "标签", "二维码"};
        int[] selected = new int[]{R.mipmap.bt_sy_s, R.mipmap.bt_tz_s, R.mipmap.bt_wz_s, R.mipmap.bt_bq_s, R.mipmap.bt_ewm_s};
        int[] normal = new int[]{R.mipmap.bt_sy, R.mipmap.bt_tz, R.mipmap.bt_wz, R.mipmap.bt_bq, R.mipmap.bt_ewm};

        for (int i = 0; i < text.length; i++) {
            list.add(new BottomFuc(text[i], selected[i], normal[i]));
        }
        return list;
    }

    @Override
    @OnClick({R.id.iv_play, R.id.iv_voice, R.id.tv_add,  R.id.tv_heng, R.id.tv_shu, R.id.iv_expand})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                playOrPauseVideo();
                break;
            case R.id.iv_voice:
                // The silence flag flips on every tap, but volume and icon change only once a
                // player exists; each player that is prepared later takes them from the flag.
                mIsSilence = !mIsSilence;
                if (mMediaPlayer != null) {
                    if (!mIsSilence) {
                        mMediaPlayer.setVolume(1, 1);
                    } else {
                        mMediaPlayer.setVolume(0, 0);
                    }
                    mVoiceImage.setImageResource(mIsSilence ? R.mipmap.ic_voice_no : R.mipmap.ic_voice);
                }
                break;
            case R.id.tv_add:
                // QR codes open AddQRCodeActivity; other types open AddStickerActivity with a
                // group code. TEXT sends no code, and results come back as "add_sticker" events.
                if (mBottomType == BottomType.QR_CODE) {
                    Intent intent = new Intent(this, AddQRCodeActivity.class);
                    intent.putExtra("imgPath", mPath);
                    startActivity(intent);
                } else {
                    Intent custom = new Intent(this, AddStickerActivity.class);
                    if (mBottomType == BottomType.WATER_MARKER) {
                        custom.putExtra("code", "water.group");
                    } else if (mBottomType == BottomType.IMAGE_STICKER) {
                        custom.putExtra("code", "water.sticker");
                    } else if (mBottomType == BottomType.LABEL) {
                        custom.putExtra("code", "water.tag");
                    }
                    custom.putExtra("imgPath", mPath);
                    startActivity(custom);
                }
                break;
            case R.id.iv_expand:
                closeAllExpand();
                break;
            case R.id.tv_heng:
                // textType 1 adds a text sticker; the third argument selects horizontal (0) or
                // vertical (1) text.
                addStickerToParent(1, null, 0);
                break;
            case R.id.tv_shu:
                addStickerToParent(1, null, 1);
                break;
        }
    }

    //收起所有展开的面板
    private void closeAllExpand() {
        // Collapses every panel and hides the expand button; the bottom bar shows it again on the
        // next selection.
        mExpandImage.setVisibility(View.GONE);
        if (mStickerLibLayout.isShown()) {
            mStickerLibLayout.setVisibility(View.GONE);
        }
        if (mRadioGroup.isShown()) {
            mRadioGroup.setVisibility(View.GONE);
        }
        if (mMirrorGroup.isShown()) {
            mMirrorGroup.setVisibility(View.GONE);
        }
        if (mReverseGroup.isShown()) {
            mReverseGroup.setVisibility(View.GONE);
        }
        if (mBkRecyclerView.isShown()) {
            mBkRecyclerView.setVisibility(View.GONE);
        }
        if (mTextLayout.isShown()) {
            mTextLayout.setVisibility(View.GONE);
        }
    }

    private MultiTouchListener getMultiTouchListener() {
        // The first argument is the number of overlays added so far, taken when the listener is
        // created.
        return new MultiTouchListener(mAddedViews.size(), null, true, null);
    }

    //textType = 0 添加图片，其他值添加文字；stickerType = 0 横排文字，stickerType = 1 竖排文字
    private void addStickerToParent(int textType, Bitmap bitmap, int stickerType) {
        // Image stickers start at a fixed 300x300 px and text stickers at their content size, both
        // centred in the overlay.
        RelativeLayout.LayoutParams layoutParamsImage = new RelativeLayout.LayoutParams(300, 300);
        layoutParamsImage.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        RelativeLayout.LayoutParams layoutParamsText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsText.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        if (textType == 0) {
            // Inflated with no parent; the layout params are applied by addView.
            View view = mLayoutInflater.inflate(R.layout.pic_edit_image, null);
            ImageView ivPicEdit = view.findViewById(R.id.iv_picEditImage);
            ImageView closeButton = view.findViewById(R.id.iv_picEditClose);
            ivPicEdit.setImageBitmap(bitmap);
            view.setOnTouchListener(getMultiTouchListener());
            mAddLayout.addView(view, layoutParamsImage);
            mAddedViews.add(view);
            //图片、文字-->关闭按钮
            closeButton.setOnClickListener(v -> {
                // The close button removes the view from both the tracking list and the layout,
                // keeping the two in step.
                mAddedViews.remove(view);
                mAddLayout.removeView(view);
            });
        } else {
            View view = mLayoutInflater.inflate(R.layout.pic_edit_text, null);
            TextView textView = view.findViewById(R.id.tv_picEditText);
            ImageView ivEditClose = view.findViewById(R.id.iv_picEditClose);
            ImageView ivEdit = view.findViewById(R.id.iv_picEdit);
            if (textView != null) {
                textView.setGravity(Gravity.CENTER);
                textView.setText("点击编辑");
                textView.setTextColor(ContextCompat.getColor(VideoMarkActivity.this, R.color.color_all_text));
                //竖屏

                if (stickerType == 0) {
                    // A max of 1 em per line forces one character per line, which gives vertical
                    // text; 30 allows a wide single line.
                    textView.setMaxEms(30);
                } else {
                    textView.setMaxEms(1);
                }
                view.setOnTouchListener(getMultiTouchListener());
                mAddLayout.addView(view, layoutParamsText);
                mAddedViews.add(view);
                //图片、文字-->关闭按钮
                ivEditClose.setOnClickListener(v -> {
                    mAddedViews.remove(view);
                    mAddLayout.removeView(view);
                });

                //输入文字
                ivEdit.setOnClickListener(v -> EditFragment.show(this, textView.getText().toString(), textView.getCurrentTextColor()).setOnTextEditorListener((inputText, colorCode, alpha) -> {
                    textView.setText(inputText);
                    textView.setTextColor(colorCode);
                    textView.setAlpha(alpha);
                }));
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventStrings event) {
        // Handles "add_sticker" events on the main thread: the sticker's image is added to the
        // overlay, and the library list is reloaded for its type when the type is non-zero.
        if (event.getEvent().equals("add_sticker")) {
            if (event.getSticker() != null) {
                Sticker sticker = event.getSticker();
                if (sticker.getPicData() != null && sticker.getPicData().length > 0) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(sticker.getPicData(), 0, sticker.getPicData().length);
                    addStickerToParent(0, bitmap, 0);
                }
                if (sticker.getStickerType() != 0) {
                    updateStickLayout(sticker.getStickerType());
                }
            }
        }
    }


    /**
     * Runs a mirror, reverse or overlay-save job off the UI thread. The job is chosen by
     * mOperationMode at execution time, and type or imagePath by the constructor used.
     */
    class VideoMarkerTask extends AsyncTask<Object, Object, Boolean> {

        private int type;
        private String path;
        private String imagePath;

        // 镜像：0 水平 1 垂直；倒序：0 仅视频 1 音视频
        public VideoMarkerTask(String path, int type) {
            // Used by mirror and reverse; imagePath stays null.
            this.type = type;
            this.path = path;
        }

        public VideoMarkerTask(String path, String imagePath) {
            // Used by save; type stays 0.
            this.imagePath = imagePath;
            this.path = path;
        }

        @Override
        protected void onPreExecute() {
            // The dialog title depends on the mode; speed changes do not use this task.
            if (mOperationMode == MODE_MIRROR) {
                mHorizontalProgress = new HorizontalProgressDialog(VideoMarkActivity.this, "镜像处理中...");
            } else if (mOperationMode == MODE_REVERSE) {
                mHorizontalProgress = new HorizontalProgressDialog(VideoMarkActivity.this, "倒序处理中...");
            } else if (mOperationMode == MODE_SAVE) {
                mHorizontalProgress = new HorizontalProgressDialog(VideoMarkActivity.this, "视频生成中...");
            }
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object[] objects) {
            // Each editor call returns its output path, which replaces mSavePath from the
            // background thread before onPostExecute reads it.
            if (mOperationMode == MODE_MIRROR) {
                if (type == 0) {
                    mSavePath = mEditor.executeVideoMirrorH(path);
                } else {
                    mSavePath = mEditor.executeVideoMirrorV(path);
                }
            } else if (mOperationMode == MODE_REVERSE) {
                if (type == 0) {
                    mSavePath = mEditor.executeVideoReverse(path);
                } else {
                    mSavePath = mEditor.executeAVReverse(path);
                }
            } else if (mOperationMode == MODE_SAVE) {
                // Overlays the image at (0, 0), scaled to the video view's current size, the same
                // size the snapshot was taken at, rounded to even numbers as H.264 needs.
                mSavePath = mEditor.executeScaleOverlay(path, imagePath, MyAppUtil.getEvenNum(mVideoView.getWidth()), MyAppUtil.getEvenNum(mVideoView.getHeight()), 0, 0);
            }


            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Dismisses and drops the progress dialog whatever the outcome, so the editor's
            // progress listener stops updating it.
            if (mHorizontalProgress != null) {
                if (mHorizontalProgress.isDialogShow()) {
                    mHorizontalProgress.dismiss();
                }
                mHorizontalProgress = null;
            }

            // Copies the merged result to the save directory, refreshes the gallery, shows the
            // success dialog and removes the temporary files, the same as the no-overlay branch.
            if (mOperationMode == MODE_SAVE) {
                String location = Key.SAVE_PATH_VIDEO + "/video_" + TimeUtils.now() + ".mp4";
                if (FileUtils.doCopyFile(mSavePath, location)) {
                    //刷新相册
                    MediaScannerConnectionUtils.refresh(VideoMarkActivity.this, location);
                    //显示保存成功dialog
                    showDialog(location);
                    //删除临时视频
                    LanSongFileUtil.deleteFile(mSavePath);
                    LanSongFileUtil.deleteDir(new File(Key.TEMP_SAVE_PATH));
                }
            } else {
                //删除处理前的临时视频
                LanSongFileUtil.deleteFile(path);
                initVideoView(mSavePath,true);
            }
        }
    }
}
