/*
 * Builds a poster from a template: a background image, slots for pictures, videos or QR codes, and
 * text boxes are laid out over a scaled canvas, edited by tapping, and exported either as an image
 * or as a composite video. initView reads the template and computes the canvas size and scale
 * factors. Later placement math depends on those factors, so getScreenInfo must run before any
 * view is built. Slot taps record the chosen ImgInfo, its PhotoView and the view to relayout in
 * shared fields, which onActivityResult and VideoPadTask later read to write the picked media
 * back. On export, a video slot switches to a path that snapshots the canvas as a background and
 * hands it, with each video slot's geometry, to SubAsyncTask for compositing.
 */
package com.prinerex.tiantianshuiyin.playbill;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.VideoLayout;
import com.lansosdk.videoeditor.VideoLayoutParam;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.bean.ImgInfo;
import com.prinerex.tiantianshuiyin.bean.PicInfos;
import com.prinerex.tiantianshuiyin.bean.TextInfo;
import com.prinerex.tiantianshuiyin.constant.Key;
import com.prinerex.tiantianshuiyin.easyphotos.EasyPhotos;
import com.prinerex.tiantianshuiyin.easyphotos.models.album.entity.Photo;
import com.prinerex.tiantianshuiyin.easyphotos.utils.media.MediaScannerConnectionUtils;
import com.prinerex.tiantianshuiyin.playbill.marker.widget.PicImgView;
import com.prinerex.tiantianshuiyin.playbill.popmenu.DropPopMenu;
import com.prinerex.tiantianshuiyin.playbill.popmenu.MenuItem;
import com.prinerex.tiantianshuiyin.util.BitmapUtils;
import com.prinerex.tiantianshuiyin.util.FileUtils;
import com.prinerex.tiantianshuiyin.util.GlideEngine;
import com.prinerex.tiantianshuiyin.util.HorizontalProgressDialog;
import com.prinerex.tiantianshuiyin.util.ImageHelper;
import com.prinerex.tiantianshuiyin.util.MediaFileUtil;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.SaveBitmapCallBack;
import com.prinerex.tiantianshuiyin.util.ScreenInfoUtils;
import com.prinerex.tiantianshuiyin.util.TimeUtils;
import com.prinerex.tiantianshuiyin.videoedit.VideoPreviewActivity;
import com.prinerex.tiantianshuiyin.videoedit.VideoSelectActivity;
import com.prinerex.tiantianshuiyin.view.CircleFrameLayout;
import com.prinerex.tiantianshuiyin.view.TitleView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @desc 海报制作
 */
public class PlayBillDeatilActivity extends BaseActivity {
    /**
     * Container for every poster layer; it is the view that gets rasterized into the exported
     * bitmap, so anything added here ends up in the output.
     */
    @BindView(R.id.layout_poster)
    RelativeLayout mLayout;

    private PicInfos mPicInfo; // 海报信息
    /**
     * Slot descriptors in template order; each one's id is set to its index so onActivityResult
     * and VideoPadTask can write an edited descriptor back into the same position.
     */
    private List<ImgInfo> mImgInfos = new ArrayList<>();//候选图片
    /**
     * Holds one PhotoView per slot, added in the same order as mImgInfos, so index i here always
     * matches index i there; the export code relies on that pairing.
     */
    private List<PhotoView> mPicViews = new ArrayList<>(); //图片的PhotoView

    /**
     * Canvas size in pixels after fitting the template into the screen area; both values pass
     * through getEvenNum.
     */
    private int mResultWidth;   // 结果海报的宽
    private int mResultHeight;  // 结果海报的高
    /**
     * Ratio of canvas size to template size on each axis; every template coordinate and size is
     * multiplied by these before use.
     */
    private float mScaleX;      // x轴缩放的比例
    private float mScaleY;      // y轴缩放的比例

    private LayoutInflater mLayoutInflater;
    /**
     * Set on each slot tap and read later by onActivityResult and VideoPadTask, so a result is
     * always applied to the last tapped slot.
     */
    private PhotoView mPhotoView;// 选中的photoView
    private DropPopMenu mDropPopMenu;
    /**
     * Descriptor of the last tapped slot; it drives the menu contents and receives the new path
     * after a pick.
     */
    private ImgInfo mImgInfo;//候选图片
    /**
     * View to relayout after a slot changes: the bare PhotoView for the bottom layer, otherwise
     * its CircleFrameLayout wrapper.
     */
    private View mRootView; //底层图的view
    /**
     * Fixed view ids for the bottom slot and the template image; they only have to be distinct
     * from each other within mLayout.
     */
    private static final int bottomImgId = 1; //底层图的相对布局id
    private static final int imgSrcId = 2; //源图的相对布局id


    private VideoLayout videoLayout = new VideoLayout();
    /**
     * Absolute path of the canvas snapshot saved before video compositing; getParam(null) uses it
     * as the full-size background layer.
     */
    private String bgPath;//底层图的地址
    private Timer mTimer;
    private HorizontalProgressDialog mHorizontalProgress;
    /**
     * Running total of simulated progress; sendMessage adds to it and each timer tick sends it on,
     * and it is reset when the timer is cancelled.
     */
    private int mProgress = 0;
    private static final int UPDATE_PROGRESS = 101;

    private VideoEditor mEditor = new VideoEditor();
    /**
     * Final output path: the saved poster image in the image flow, or the composited video in the
     * video flow; showDialog opens whatever it holds.
     */
    private String dstPath;

    /**
     * Created on the main thread, so the Timer thread can post progress here and the dialog is
     * only touched on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_PROGRESS) {
                if (mHorizontalProgress != null) {
                    mHorizontalProgress.setProgress(msg.arg1, msg.arg2);
                }
            }
        }
    };
    /**
     * Set while SubAsyncTask runs so a second tap on the generate button does not start another
     * compositing job.
     */
    private boolean isRunning = false;

    /**
     * Needs the "picInfo" serializable extra; a missing extra fails at the first getImgInfos call.
     */
    @Override
    protected void initView() {
        //获取海报信息
        mPicInfo = (PicInfos) getIntent().getSerializableExtra("picInfo");
        if (mPicInfo.getImgInfos() != null && mPicInfo.getImgInfos().size() > 0) {
            for (int i = 0; i < mPicInfo.getImgInfos().size(); i++) {
                ImgInfo info = mPicInfo.getImgInfos().get(i);
                // The id is set to the list index, which is what makes mImgInfos.set(getId(), ...)
                // replace the right element later.
                info.setId(i);
                mImgInfos.add(info);
            }
        }
        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //联动菜单
        mDropPopMenu = new DropPopMenu(this);
        mDropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);          // 设置三角指示器各个角的颜色--->白色
        mDropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);// 设置菜单背景--->白色
        mDropPopMenu.setItemTextColor(ContextCompat.getColor(this, R.color.color_all_text));   // 设置item文字的颜色
        mDropPopMenu.setIsShowIcon(true);          // 是否显示icon

        // Order matters: showPicImage sizes every view with mResultWidth and mScaleX, which only
        // getScreenInfo sets.
        getScreenInfo();
        showPicImage();

        // Progress from VideoEditor operations goes to whichever progress dialog is current, if
        // any.
        mEditor.setOnProgessListener((editor, percent) -> {
            if (mHorizontalProgress != null) {
                mHorizontalProgress.setProgress(percent);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * The right-hand button exports the poster; the flow branches on whether any slot currently
     * holds a video file.
     */
    @Override
    public void initTitle() {
        title.setTitle("海报制作");
        title.setRightButton("生成", new TitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View v) {
                // Video flow: the static layers are snapshotted with holes where videos go, then
                // the snapshot and the videos are composited off the UI thread.
                if (hasVideo()) {
                    dialog.show();
                    // Clears the text boxes' edit border drawable so the border is not rasterized
                    // into the snapshot.
                    for (int i = 0; i < mLayout.getChildCount(); i++) {
                        View view = mLayout.getChildAt(i);
                        if (view instanceof TextView) {
                            view.setBackgroundResource(R.color.transparent);
                        }
                    }
                    // Video slots are blanked to transparent so the snapshot leaves those areas
                    // empty for the video layers; the mPicViews index pairing is what lets this
                    // index both lists together.
                    for (int i = 0; i < mImgInfos.size(); i++) {
                        if (MediaFileUtil.isVideoFileType(mImgInfos.get(i).getPath())) {
                            mPicViews.get(i).setImageResource(R.color.transparent);
                        }
                    }
                    // The snapshot is taken synchronously at this moment, so it reflects the
                    // cleared borders and blanked video slots above.
                    Bitmap bitmap = BitmapUtils.createBitmapFromView(mLayout);
                    BitmapUtils.saveBitmapToDir(PlayBillDeatilActivity.this, Key.TEMP_SAVE_PATH, "POSTER", bitmap, true, new SaveBitmapCallBack() {
                        @Override
                        public void onSuccess(File file) {
                            // Background path for getParam(null); it must be set before
                            // SubAsyncTask starts, which is why the task is launched from this
                            // callback.
                            bgPath = file.getAbsolutePath();
                            // Restores the video thumbnails in the editor now that the snapshot
                            // has been saved.
                            for (int i = 0; i < mImgInfos.size(); i++) {
                                if (MediaFileUtil.isVideoFileType(mImgInfos.get(i).getPath())) {
                                    GlideEngine.getInstance().loadPhoto(PlayBillDeatilActivity.this, mImgInfos.get(i).getPath(), mPicViews.get(i));
                                }
                            }
                            mTimer = new Timer();
                            mHorizontalProgress = new HorizontalProgressDialog(PlayBillDeatilActivity.this, "视频生成中...");
                            // Counts the video slots once; the timer task reads this captured
                            // value on every tick.
                            int size = getVideoImgInfos().size();
                            // Simulated progress: first tick after 500 ms, then every second, on
                            // the Timer's own thread, so updates go through the handler.
                            mTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // The second argument grows by 3000 per video slot, from 6000
                                    // for one up to 18000 for five; with six or more video slots
                                    // no update is sent.
                                    if (size == 1) {
                                        sendMessage(mProgress, 6000);
                                    } else if (size == 2) {
                                        sendMessage(mProgress, 9000);
                                    } else if (size == 3) {
                                        sendMessage(mProgress, 12000);
                                    } else if (size == 4) {
                                        sendMessage(mProgress, 15000);
                                    } else if (size == 5) {
                                        sendMessage(mProgress, 18000);
                                    }
                                }
                            }, 500, 1000);
                            // Only one compositing task at a time; the flag is set in onPreExecute
                            // and cleared in onPostExecute.
                            if (!isRunning) {
                                new SubAsyncTask().execute();
                            }
                            dialog.dismiss();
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
                } else {
                    // Image-only flow: the canvas is snapshotted straight into the final save
                    // directory, and that file becomes dstPath.
                    dialog.show();
                    for (int i = 0; i < mLayout.getChildCount(); i++) {
                        View view = mLayout.getChildAt(i);
                        if (view instanceof TextView) {
                            view.setBackgroundResource(R.color.transparent);
                        }
                    }
                    Bitmap bitmap = BitmapUtils.createBitmapFromView(mLayout);
                    // Saved under Key.SAVE_PATH, unlike the video flow, which writes its snapshot
                    // to the temporary directory.
                    BitmapUtils.saveBitmapToDir(PlayBillDeatilActivity.this, Key.SAVE_PATH, "POSTER", bitmap, true, new SaveBitmapCallBack() {
                        @Override
                        public void onSuccess(File file) {
                            dstPath = file.getAbsolutePath();
                            showDialog();
                            dialog.dismiss();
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
    }

    @Override
    public void setRootView() {
        setShowStatusBar(false);
        setContentView(R.layout.activity_play_bill_deatil);
    }

    @Override
    protected void onDestroy() {
        // Stops the progress timer and closes the progress dialog so neither outlives the
        // activity; mProgress restarts at zero.
        if (mTimer != null) {
            mTimer.purge();
            mTimer.cancel();
            mTimer = null;
            mProgress = 0;
        }
        if (mHorizontalProgress != null) {
            if (mHorizontalProgress.isDialogShow()) {
                mHorizontalProgress.dismiss();
            }
            mHorizontalProgress = null;
        }
        super.onDestroy();
    }


    /**
     * 获取屏幕信息
     */
    private void getScreenInfo() {
        // 需要绘制的目标区域
        int w = ScreenInfoUtils.getScreenWidth(this);
        // The usable height leaves 110 dp of the screen for other UI.
        int h = ScreenInfoUtils.getScreenHeight(this) - MyAppUtil.dip2px(this, 110);
        // 最终绘制之后的区域
        float scale = (float) mPicInfo.getOrgWidth() / (float) mPicInfo.getOrgHeight();
        // fitHeight is the height the template would need at full screen width. Example: width
        // 1080, usable height 1700, template 1000x2000 gives scale 0.5 and fitHeight 2160, which
        // exceeds 1700, so the height becomes 1700 and the width 1080*1700/2160 = 850, both before
        // getEvenNum.
        int fitHeight = (int) (w / scale);
        // Height-limited case: the height is capped at the available height and the width shrinks
        // in proportion; otherwise the full width is used. In the example above both scale factors
        // come out near 850/1000 = 0.85.
        if (fitHeight > h) {
            mResultHeight = MyAppUtil.getEvenNum(h);
            mResultWidth = MyAppUtil.getEvenNum(w * h / fitHeight);
        } else {
            mResultWidth = MyAppUtil.getEvenNum(w);
            mResultHeight = MyAppUtil.getEvenNum(fitHeight);
        }
        // x，y的缩小比例
        mScaleX = (float) mResultWidth / (float) mPicInfo.getOrgWidth();
        mScaleY = (float) mResultHeight / (float) mPicInfo.getOrgHeight();
        Log.e("海报参数：", "w:" + w + ";h:" + h + ";w1:" + mResultWidth + ";w2:" + mResultHeight + ";sx:" + mScaleX + ";sy:" + mScaleY);
    }

    /**
     * 显示背景图片
     */
    private void showPicImage() {
        // The template image key from the intent is turned into a loadable URL through getImgUrl
        // with BUCKET_ALL.
        String url = getIntent().getStringExtra("imgUrl");
        String imgUrl = MyAppUtil.getImgUrl(BUCKET_ALL, url);
        //添加底层背景图
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mResultWidth, mResultHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // A first slot flagged transparent is treated as a bottom layer: it is added before the
        // template image, so it is drawn beneath it and shows through the template's transparent
        // areas.
        if (mImgInfos.size() > 0) {
            final ImgInfo info = mImgInfos.get(0);
            if (info.getTransparent() == 1) {
                int w = (int) (info.getWidth() * mScaleX);
                int h = (int) (info.getHeight() * mScaleY);
                float x = info.getMarginX() * mScaleX - w / 2;
                float y = info.getMarginY() * mScaleY - h / 2;
                // A zero margin pins that axis to the canvas edge instead of treating the margin
                // as a centre, matching the full-size case in getParam.
                if (info.getMarginX() == 0) {
                    x = 0;
                }
                if (info.getMarginY() == 0) {
                    y = 0;
                }
                RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(w, h);
                imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                final PhotoView imgView = new PhotoView(this);
                imgView.setId(bottomImgId);
                imgView.setAdjustViewBounds(true);
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgView.setImageResource(R.mipmap.default_add);
                // Template coordinates are centres, so the translation is the centre minus half
                // the size. Example: width 200 and marginX 500 at scale 0.85 give w = 170 and x =
                // 425 - 85 = 340.
                mLayout.addView(imgView, imgParams);
                imgView.setTranslationX(x);
                imgView.setTranslationY(y);
                imgView.setOnPhotoTapListener((view, x1, y1) -> {
                    mImgInfo = info;
                    showEditImgMenu(null, imgView);
                });
                // The bottom slot's view goes into mPicViews first, keeping index 0 paired with
                // mImgInfos index 0.
                mPicViews.add(imgView);
            }
        }

        //源图
        final PicImgView picView = new PicImgView(this);
        // The template image spans the whole canvas and is centred in the parent.
        picView.setId(imgSrcId);
        picView.setAdjustViewBounds(true);
        GlideEngine.getInstance().loadPhoto(this, imgUrl, picView);
        // Added after any bottom slot and before all other slots and texts, so it sits between the
        // bottom layer and everything placed on top.
        mLayout.addView(picView, params);
        // Slots are added before texts, so text boxes are drawn above the image slots.
        showAddedImage(); //填充图片
        showAddedText();
    }


    /**
     * 填充图片
     */
    private void showAddedImage() {
        // Adds the remaining slots in list order; index 0 is skipped when showPicImage already
        // placed it as the bottom layer, which keeps mPicViews aligned with mImgInfos.
        if (mImgInfos.size() > 0) {
            int position = 0;
            if (mImgInfos.get(0).getTransparent() != 1) {
                for (int i = position; i < mImgInfos.size(); i++) {
                    addImgViewToParent(mImgInfos.get(i));
                }
            } else {
                for (int i = position + 1; i < mImgInfos.size(); i++) {
                    addImgViewToParent(mImgInfos.get(i));
                }
            }
        }
    }

    /**
     * 填充文字
     */
    private void showAddedText() {
        //文字
        if (mPicInfo.getTextInfos() != null && mPicInfo.getTextInfos().size() > 0) {
            // Texts come from the template's text list, in order; a null or empty list adds
            // nothing.
            for (int i = 0; i < mPicInfo.getTextInfos().size(); i++) {
                addTextViewToParent(mPicInfo.getTextInfos().get(i));
            }
        }
    }

    /**
     * 添加图片View到容器
     *
     * @param info 图片信息
     */
    private void addImgViewToParent(final ImgInfo info) {
        // Size and top-left translation use the same centre-based conversion as the bottom slot,
        // but with no zero-margin special case.
        int w = (int) (info.getWidth() * mScaleX);
        int h = (int) (info.getHeight() * mScaleY);
        float x = info.getMarginX() * mScaleX - w / 2;
        float y = info.getMarginY() * mScaleY - h / 2;
        RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams(w, h);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        //将布局转化为view并进行显示
        View view = mLayoutInflater.inflate(R.layout.poster_edit_image, null);
        PhotoView photoView = view.findViewById(R.id.iv_photo);
        CircleFrameLayout circleFrameLayout = view.findViewById(R.id.circleFrameLayout);
        // Shape 0 gives a full circle with a radius of half the scaled width; other shapes use the
        // template corner radius scaled on x, or square corners when it is not positive.
        if (info.getShape() == 0) {//圆形
            circleFrameLayout.setRadius(w / 2);
        } else {      //矩形
            if (info.getCorner() > 0) {
                circleFrameLayout.setRadius(info.getCorner() * mScaleX);
            } else {
                circleFrameLayout.setRadius(0);
            }
        }
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // QR slots, circles and shape 3 start with one placeholder, the others with the add
        // placeholder; getIconMenuList treats the same shapes differently.
        if (info.getImgType() == 1 || info.getShape() == 0 || info.getShape() == 3) {
            photoView.setImageResource(R.mipmap.img_default);
        } else {
            photoView.setImageResource(R.mipmap.default_add);
        }
        // The wrapper, not the PhotoView, carries the layout params and translation, which is why
        // it becomes mRootView when relayouting.
        mLayout.addView(circleFrameLayout, params);
        mPicViews.add(photoView);
        circleFrameLayout.setTranslationX(x);
        circleFrameLayout.setTranslationY(y);
        // The tap captures this slot's descriptor and views, so the menu and any later result
        // apply to it.
        photoView.setOnPhotoTapListener((view1, x1, y1) -> {
            mImgInfo = info;
            showEditImgMenu(circleFrameLayout, photoView);
        });
    }

    /**
     * 显示图片编辑的菜单
     *
     * @param view  当前图片View
     * @param photo 当前图片
     */
    private void showEditImgMenu(View view, final PhotoView photo) {
        // The bottom slot is passed with a null wrapper, so its PhotoView is relaid out directly.
        if (view == null) {
            mRootView = photo;
        } else {
            mRootView = view;
        }
        mPhotoView = photo;
        // Actions are chosen by matching the item title, not the MenuItem id, so the titles here
        // must match those in getIconMenuList exactly.
        mDropPopMenu.setOnItemClickListener((adapterView, view1, position, id, menuItem) -> {
            int type = -1;
            String name = menuItem.getItemTitle();
            switch (name) {
                case "图片":
                    type = 0;
                    break;
                case "视频":
                    type = 1;
                    break;
                case "二维码":
                    type = 2;
                    break;
                case "图片左右翻转":
                    type = 3;
                    break;
                case "图片上下翻转":
                    type = 4;
                    break;
            }
            switch (type) {
                case 0:
                    //图片
                    EasyPhotos.createAlbum(PlayBillDeatilActivity.this, true, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.prinerex.tiantianshuiyin.fileprovider")
                            .setCount(1).setNeedCount(true).setPuzzleMenu(false)
                            .start(101);
                    break;
                case 1:
                    //视频
                    VideoSelectActivity.startForResult(this, 1, 3);
                    break;
                case 2:
                    //二维码
                    EasyPhotos.createAlbum(PlayBillDeatilActivity.this, true, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.prinerex.tiantianshuiyin.fileprovider")
                            .setCount(1).setNeedCount(true).setPuzzleMenu(false)
                            .start(102);
                    break;
                case 3:
                    //左右翻转
                    photo.setDrawingCacheEnabled(true);
                    // The drawing cache is copied before the cache is disabled, so the flip works
                    // on a snapshot of what is on screen, including the current crop.
                    Bitmap bitmap = Bitmap.createBitmap(photo.getDrawingCache());
                    photo.setDrawingCacheEnabled(false);
                    flipHori(photo, bitmap);
                    break;
                case 4:
                    //上下翻转
                    photo.setDrawingCacheEnabled(true);
                    Bitmap bitmap2 = Bitmap.createBitmap(photo.getDrawingCache());
                    photo.setDrawingCacheEnabled(false);
                    flipVerti(photo, bitmap2);
                    break;
            }

        });
        // The menu is rebuilt on every tap from the tapped slot's type, shape and current path.
        mDropPopMenu.setMenuList(getIconMenuList(mImgInfo));
        mDropPopMenu.show(mRootView);
    }

    /**
     * 图片左右翻转
     *
     * @param photo  原图片控件
     * @param bitmap 原图片
     */
    private void flipHori(PhotoView photo, Bitmap bitmap) {
        // A null snapshot shows a toast and leaves the view unchanged.
        if (null == bitmap) {
            ToastUtils.showShortToast("只能对图片进行该操作");
            return;
        }
        // Mirroring mode 0 is used for the horizontal flip and mode 1 in flipVerti; the source
        // snapshot is recycled after the mirrored copy is set.
        photo.setImageBitmap(ImageHelper.mirrorBitmap(bitmap, 0));
        BitmapUtils.recycle(bitmap);
        mLayout.updateViewLayout(mRootView, mRootView.getLayoutParams());
    }

    /**
     * 图片上下翻转
     *
     * @param photo  原图片控件
     * @param bitmap 原图片
     */
    private void flipVerti(PhotoView photo, Bitmap bitmap) {
        if (null == bitmap) {
            ToastUtils.showShortToast("只能对图片进行该操作");
            return;
        }
        photo.setImageBitmap(ImageHelper.mirrorBitmap(bitmap, 1));
        BitmapUtils.recycle(bitmap);//回收
        mLayout.updateViewLayout(mRootView, mRootView.getLayoutParams());
    }

    /**
     * 获取图片编辑的菜单
     *
     * @param info 当前图片信息
     */
    private List<MenuItem> getIconMenuList(ImgInfo info) {
        List<MenuItem> list = new ArrayList<>();
        // QR slots (imgType 1) offer only QR replacement.
        if (info.getImgType() == 1) {  //二维码
            list.add(new MenuItem(R.mipmap.ic_xc, 1, "二维码"));
        } else if (info.getTransparent() == 1 || info.getShape() == 1 || info.getShape() == 2) {
            list.add(new MenuItem(R.mipmap.ic_xc, 1, "图片"));
            list.add(new MenuItem(R.mipmap.ic_sp, 2, "视频"));
            // An empty path, meaning the placeholder is still shown, hides the flip entries.
            if (!TextUtils.isEmpty(info.getPath()) && MediaFileUtil.isImageFileType(info.getPath())) {
                list.add(new MenuItem(R.mipmap.ic_zyfz, 3, "图片左右翻转"));
                list.add(new MenuItem(R.mipmap.ic_sxfz, 4, "图片上下翻转"));
            }
        } else {
            // All other shapes accept only images, with the same flip rule.
            list.add(new MenuItem(R.mipmap.ic_xc, 1, "图片"));
            if (!TextUtils.isEmpty(info.getPath()) && MediaFileUtil.isImageFileType(info.getPath())) {
                list.add(new MenuItem(R.mipmap.ic_zyfz, 2, "图片左右翻转"));
                list.add(new MenuItem(R.mipmap.ic_sxfz, 3, "图片上下翻转"));
            }

        }
        return list;
    }

    /**
     * 添加Textview到容器
     *
     * @param info 照片信息
     */
    private void addTextViewToParent(final TextInfo info) {
        // Builds one text box from template values scaled to the canvas; tapping it opens the edit
        // dialog.
        final TextView tv = new TextView(PlayBillDeatilActivity.this);
        if (info.getAlign() == 0) {   //居中对齐
            tv.setGravity(Gravity.CENTER);
        } else if (info.getAlign() == 1) {  //居左对齐
            tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {  //居右对齐
            tv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        // The template colour is hex without the leading hash; Color.parseColor throws
        // IllegalArgumentException if the result is not a valid colour.
        tv.setTextColor(Color.parseColor("#" + info.getTextColor()));
        // The template size is treated as pixels, scaled on the y axis, then converted to sp
        // because setTextSize takes sp.
        tv.setTextSize(MyAppUtil.px2sp(this, (int) (info.getTextSize() * mScaleY)));
        tv.setText(info.getText());
        int w = (int) (info.getWidth() * mScaleX);
        // The box height is the scaled text size plus 5 dp of padding.
        int h = (int) (info.getTextSize() * mScaleY) + MyAppUtil.dip2px(this, 5);  //加上内边距5
        // Direction 0 is a single horizontal line; any other value stacks the characters
        // vertically.
        if (info.getDirection() == 0) {   //横向
            tv.setMaxLines(1);
        } else {  //竖向
            // A one-em width forces one character per line; the box then takes its width from the
            // text size and its height from the template height.
            tv.setMaxEms(1);
            w = (int) (info.getTextSize() * mScaleX) + MyAppUtil.dip2px(this, 5); //加上内边距5
            h = (int) (info.getHeight() * mScaleY);
        }
        // The offsets are computed from the final width and height, so either box is centred on
        // its template position.
        float x = info.getMarginX() * mScaleX - w / 2;
        float y = info.getMarginY() * mScaleY - h / 2;
        // The edit border marks editable text on screen; the export flows clear it before
        // snapshotting.
        tv.setBackgroundResource(R.drawable.poster_edit_border);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        mLayout.addView(tv, params);
        tv.setTranslationX(x);
        tv.setTranslationY(y);
        // The dialog is always pre-filled with the template's original text, not any text entered
        // since.
        tv.setOnClickListener(v -> showEditTextDialog(tv, info.getText()));
    }

    /**
     * 编辑文字弹框
     *
     * @param tv    当前文字
     * @param value 当前文字的内容
     */
    private void showEditTextDialog(final TextView tv, final String value) {
        // Edits the text of one box in a dialog; confirming writes the value back and relayouts
        // the box.
        int[] listenedItems = new int[]{R.id.et_code, R.id.tv_create};
        CenterDialog centerDialog = new CenterDialog(this, R.layout.dialog_create_code, listenedItems, true);
        centerDialog.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.tv_create) {
                String editText = centerDialog.getEditText(R.id.et_code);
                // Empty input blanks the box rather than restoring the template text.
                if (TextUtils.isEmpty(editText)) {
                    tv.setText("");
                    mLayout.updateViewLayout(tv, tv.getLayoutParams());
                } else {
                    // Input equal to the text the box shows leaves the view untouched.
                    if (!editText.equals(tv.getText().toString())) {
                        tv.setText(editText);
                        mLayout.updateViewLayout(tv, tv.getLayoutParams());
                    }
                }
            }
        });
        centerDialog.show();
        // The button text, hint and initial value are set after show().
        centerDialog.setText(R.id.tv_create, "确定");
        centerDialog.setEditHint(R.id.et_code, "请输入内容");
        centerDialog.setEditText(R.id.et_code, value);
        centerDialog.setCancelable(true);
    }

    /**
     * 发送消息，更新UI
     */
    private void sendMessage(int progress, int max) {
        // Adds a random step of 10 to 61: nextInt(61) gives 0 to 60, which modulo 52 gives 0 to
        // 51. For example, a draw of 55 adds 55 % 52 + 10 = 13.
        mProgress = progress + (new Random()).nextInt(61) % 52 + 10;
        Message msg = Message.obtain();
        msg.what = UPDATE_PROGRESS;
        msg.arg1 = mProgress;
        // The second value is handed to the dialog's two-argument setProgress together with the
        // running total.
        msg.arg2 = max;
        handler.sendMessage(msg);
    }

    /**
     * 显示弹框
     */
    private void showDialog() {
        // The completion dialog offers going back (finish) or opening the result at dstPath.
        int[] listenedItems = new int[]{R.id.tv_title, R.id.tv_home, R.id.tv_file};
        CenterDialog centerDialog = new CenterDialog(this, R.layout.dialog_see_file, listenedItems, false);
        centerDialog.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.tv_home) {
                // Home simply closes the editor.
                finish();
            } else if (view.getId() == R.id.tv_file) {
                centerDialog.dismiss();
                // Video results open in the video preview; image results open in ScanViewActivity
                // as a one-item photo list.
                if (hasVideo()) {
                    VideoPreviewActivity.startActivity(this, dstPath);
                } else {
                    ArrayList<Photo> photos = new ArrayList<>();
                    // A minimal Photo holding only the saved path and a ".png" type is built for
                    // the viewer.
                    photos.add(new Photo("", dstPath, 0, 0, 0, 0, ".png", 0));
                    Intent scanIntent = new Intent(PlayBillDeatilActivity.this, ScanViewActivity.class);
                    scanIntent.putExtra("index", 1);
                    scanIntent.putParcelableArrayListExtra("batch_photos", photos);
                    startActivity(scanIntent);
                }
                // The editor finishes either way after launching the viewer.
                finish();
            }
        });
        centerDialog.show();
        centerDialog.setText(R.id.tv_file, "查看海报");
        if (hasVideo()) {
            centerDialog.setText(R.id.tv_title, getString(R.string.hint_save_video));
        } else {
            centerDialog.setText(R.id.tv_title, getString(R.string.hint_save));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch writes into the slot recorded by the last menu tap (mImgInfo, mPhotoView,
        // mRootView).
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                //图片
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // Only the first picked image is used; the descriptor is updated before the view
                // so later export sees the new path.
                if (photos.size() > 0) {
                    String path = photos.get(0).path;
                    if (mPhotoView != null) {
                        mImgInfo.setPath(path);
                        // set() at the descriptor's id keeps the list position matching mPicViews.
                        mImgInfos.set(mImgInfo.getId(), mImgInfo);
                        GlideEngine.getInstance().loadPhoto(this, path, mPhotoView);
                        mLayout.updateViewLayout(mRootView, mRootView.getLayoutParams());
                    }
                }
            } else if (requestCode == 102) {
                //二维码
                List<String> paths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
                // A QR pick with no paths is ignored.
                if (paths == null || paths.size() <= 0) {
                    return;
                }
                // The picked image is decoded for QR content; nothing changes if no code is found.
                String url = MyAppUtil.recoQRCode(paths.get(0));
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showShortToast("未识别到二维码");
                    return;
                } else {
                    mImgInfo.setPath(url);
                    mImgInfos.set(mImgInfo.getId(), mImgInfo);
                    // The decoded text becomes the slot path, and a fresh QR bitmap is drawn at
                    // the slot's scaled size from it.
                    int w = 200;
                    int h = 200;
                    if (null != mImgInfo) {
                        w = (int) (mImgInfo.getWidth() * mScaleX);
                        h = (int) (mImgInfo.getHeight() * mScaleY);
                    }
                    // The regenerated code replaces the picked image, so the slot shows a QR code
                    // sized exactly to the slot.
                    Bitmap bitmap = MyAppUtil.generateBitmap(url, w, h, Color.WHITE, Color.BLACK);
                    mPhotoView.setImageBitmap(bitmap);
                    mLayout.updateViewLayout(mRootView, mRootView.getLayoutParams());
                }
            } else if (requestCode == 103) {
                //视频
                List<String> videoList = data.getStringArrayListExtra("paths");
                // Handles a picked video: it is scaled to fit the slot, then padded to the slot
                // size by VideoPadTask.
                if (videoList.size() > 0) {
                    String path = videoList.get(0);
                    MediaInfo info = new MediaInfo(path);
                    // Nothing happens if MediaInfo cannot read the file.
                    if (info.prepare()) {
                        int w = (int) (mImgInfo.getWidth() * mScaleX);
                        int h = (int) (mImgInfo.getHeight() * mScaleY);
                        int videoWidth = info.vWidth;
                        int videoHeight = info.vHeight;
                        // For 90 or 270 degree rotation the displayed width and height are swapped
                        // so the aspect ratio matches what is shown.
                        if (info.vRotateAngle == 90 || info.vRotateAngle == 270) {
                            videoWidth = info.vHeight;
                            videoHeight = info.vWidth;
                        }
                        // newHeight is the height at full slot width. Example: slot 400x300,
                        // portrait video 1080x1920, ratio 0.5625, newHeight 711, which exceeds
                        // 300, so the video is scaled to 300 high and 400*300/711 = 168 wide,
                        // before getEvenNum.
                        int newHeight = (int) ((float) w / ((float) videoWidth / (float) videoHeight));
                        int scaledWidth, scaledHeight;
                        //判断重要的轴，根据增长比例来实现视频填充
                        if (newHeight > h) {
                            scaledHeight = MyAppUtil.getEvenNum(h);
                            scaledWidth = MyAppUtil.getEvenNum(w * h / newHeight);
                        } else {
                            scaledWidth = MyAppUtil.getEvenNum(w);
                            scaledHeight = MyAppUtil.getEvenNum(newHeight);
                        }
                        Log.e("视频参数：", info.toString());
                        Log.e("缩放参数：", "实际宽高：" + w + ";" + h + ";缩放宽高：" + scaledWidth + ";" + scaledHeight);
                        mHorizontalProgress = new HorizontalProgressDialog(this, "缩放处理中...");
                        EpVideo epVideo = new EpVideo(path);
                        // The scaled copy goes to the temporary directory, which SubAsyncTask
                        // clears after a successful export.
                        String outPath = Key.TEMP_SAVE_PATH + "/video_" + TimeUtils.now() + ".mp4";
                        EpEditor.OutputOption outputOption = new EpEditor.OutputOption(outPath);
                        outputOption.setWidth(scaledWidth);
                        outputOption.setHeight(scaledHeight);
                        // The scaled copy is re-encoded at 30 frames per second, with the bit rate
                        // set as given.
                        outputOption.frameRate = 30;
                        outputOption.bitRate = 10;
                        EpEditor.exec(epVideo, outputOption, new OnEditorListener() {
                            @Override
                            public void onSuccess() {
                                runOnUiThread(() -> {
                                    if (mHorizontalProgress != null) {
                                        if (mHorizontalProgress.isDialogShow()) {
                                            mHorizontalProgress.dismiss();
                                        }
                                        mHorizontalProgress = null;
                                    }
                                    // Runs on the UI thread after scaling; it passes the slot size
                                    // and the scaled size.
                                    new VideoPadTask(outPath, w, h, scaledWidth, scaledHeight).execute();
                                });
                            }

                            @Override
                            public void onFailure() {
                                runOnUiThread(() -> {
                                    ToastUtils.showShortToast("操作失败，请重试");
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
                                        int pro = (int) (progress * 100);
                                        // Progress is reported as a fraction and shown as a
                                        // percentage; values above 100 are dropped.
                                        if (pro <= 100) {
                                            mHorizontalProgress.setProgress(pro);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * True when any slot path is a video file; empty paths, such as untouched placeholders, are
     * skipped. The export branch and showDialog both decide by this.
     */
    private boolean hasVideo() {
        if (mImgInfos.size() > 0) {
            for (int i = 0; i < mImgInfos.size(); i++) {
                if (!TextUtils.isEmpty(mImgInfos.get(i).getPath())) {
                    if (MediaFileUtil.isVideoFileType(mImgInfos.get(i).getPath())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Collects the video slots in template order, so element 0 is the first video slot, which
     * decides layer order in SubAsyncTask.
     */
    private List<ImgInfo> getVideoImgInfos() {
        List<ImgInfo> infos = new ArrayList<>();
        if (mImgInfos.size() > 0) {
            for (int i = 0; i < mImgInfos.size(); i++) {
                if (!TextUtils.isEmpty(mImgInfos.get(i).getPath())) {
                    if (MediaFileUtil.isVideoFileType(mImgInfos.get(i).getPath())) {
                        infos.add(mImgInfos.get(i));
                    }
                }
            }
        }
        return infos;
    }


    /**
     * 异步任务（用于处理合成的操作）
     */
    class SubAsyncTask extends AsyncTask<Object, Object, Boolean> {
        @Override
        protected void onPreExecute() {
            isRunning = true;
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... strings) {
            // Composites the background snapshot and every video slot into one video; LanSong's
            // temp directory is set to the video save path first.
            LanSongFileUtil.setTempDIR(Key.SAVE_PATH_VIDEO); //指定缓存目录
            // The null argument builds the full-canvas background layer from bgPath.
            VideoLayoutParam dstParam = getParam(null);
            List<ImgInfo> infos = getVideoImgInfos();
            List<VideoLayoutParam> params = new ArrayList<>();
            for (int i = 0; i < infos.size(); i++) {
                params.add(getParam(infos.get(i)));
            }
            // The method is chosen by layer count, background plus one to five videos; with six or
            // more videos none runs and dstPath keeps its previous value.
            if (infos.size() == 1) {
                // A transparent first video slot is the bottom layer, so it is passed before the
                // background and lies beneath it; otherwise the background comes first and the
                // videos go on top.
                if (infos.get(0).getTransparent() == 1) {
                    dstPath = videoLayout.executeLayoutScale2Video(dstParam.scaleW, dstParam.scaleH, params.get(0), dstParam);
                } else {
                    dstPath = videoLayout.executeLayoutScale2Video(dstParam.scaleW, dstParam.scaleH, dstParam, params.get(0));
                }
            } else if (infos.size() == 2) {
                if (infos.get(0).getTransparent() == 1) {
                    dstPath = videoLayout.executeLayoutScale3Video(dstParam.scaleW, dstParam.scaleH, params.get(0), dstParam, params.get(1));
                } else {
                    dstPath = videoLayout.executeLayoutScale3Video(dstParam.scaleW, dstParam.scaleH, dstParam, params.get(0), params.get(1));
                }
            } else if (infos.size() == 3) {
                if (infos.get(0).getTransparent() == 1) {
                    dstPath = videoLayout.executeLayoutScale4Video(dstParam.scaleW, dstParam.scaleH, params.get(0), dstParam, params.get(1), params.get(2));
                } else {
                    dstPath = videoLayout.executeLayoutScale4Video(dstParam.scaleW, dstParam.scaleH, dstParam, params.get(0), params.get(1), params.get(2));
                }
            } else if (infos.size() == 4) {
                if (infos.get(0).getTransparent() == 1) {
                    dstPath = videoLayout.executeLayoutScale5Video(dstParam.scaleW, dstParam.scaleH, params.get(0), dstParam, params.get(1), params.get(2), params.get(3));
                } else {
                    dstPath = videoLayout.executeLayoutScale5Video(dstParam.scaleW, dstParam.scaleH, dstParam, params.get(0), params.get(1), params.get(2), params.get(3));
                }
            } else if (infos.size() == 5) {
                if (infos.get(0).getTransparent() == 1) {
                    dstPath = videoLayout.executeLayoutScale6Video(dstParam.scaleW, dstParam.scaleH, params.get(0), dstParam, params.get(1), params.get(2), params.get(3), params.get(4));
                } else {
                    dstPath = videoLayout.executeLayoutScale6Video(dstParam.scaleW, dstParam.scaleH, dstParam, params.get(0), params.get(1), params.get(2), params.get(3), params.get(4));
                }
            }
            // The result is carried in the shared dstPath, not in the return value.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The progress dialog is closed and the running flag cleared whether or not an output
            // was produced.
            if (mHorizontalProgress != null) {
                if (mHorizontalProgress.isDialogShow()) {
                    mHorizontalProgress.dismiss();
                }
                mHorizontalProgress = null;
            }
            isRunning = false;
            LanSongFileUtil.setTempDIR(Key.SAVE_PATH_VIDEO); //指定缓存目录
            if (mTimer != null) {
                mTimer.purge();
                mTimer.cancel();
                mTimer = null;
                mProgress = 0;
            }
            // Only an existing output clears the temporary files (snapshot and scaled or padded
            // copies), registers the file with the media scanner and shows the completion dialog;
            // otherwise the failure is shown.
            if (LanSongFileUtil.fileExist(dstPath)) {
                FileUtils.clearDir(new File(Key.TEMP_SAVE_PATH));
                //广播刷新相册
                MediaScannerConnectionUtils.refresh(PlayBillDeatilActivity.this, dstPath);
                showDialog();
            } else {
                ToastUtils.showShortToast("保存失败，请重试");
            }
        }
    }


    /**
     * 视频处理
     *
     * @param info 要处理的内容
     */
    private VideoLayoutParam getParam(ImgInfo info) {
        // Builds compositing geometry: with null, the background at (0,0) covering the canvas;
        // with a slot, its scaled size and top-left offset, all passed through getEvenNum.
        int w = mResultWidth;
        int h = mResultHeight;
        if (null == info) {
            VideoLayoutParam param = new VideoLayoutParam(bgPath, 0, 0, MyAppUtil.getEvenNum(w), MyAppUtil.getEvenNum(h));
            Log.e("图片的VParam:", param.toString());
            return param;
        } else {  //视频或者二维码
            //目的区域的 宽/高
            int w1 = (int) (info.getWidth() * mScaleX);
            int h1 = (int) (info.getHeight() * mScaleY);
            // Same centre-based conversion as the slot views. Example: width 200, height 100,
            // margins 300 and 400, scale 0.85 give 170x85 at x = 255 - 85 = 170 and y = 340 - 42 =
            // 298 (integer halving).
            float x = info.getMarginX() * mScaleX - w1 / 2;
            float y = info.getMarginY() * mScaleY - h1 / 2;
            VideoLayoutParam param = new VideoLayoutParam();
            param.video = info.getPath();
            // A transparent slot with zero margins fills the whole canvas, matching how
            // showPicImage pins it.
            if (info.getTransparent() == 1 && info.getMarginX() == 0 && info.getMarginY() == 0) {
                param.scaleW = MyAppUtil.getEvenNum(mResultWidth);
                param.scaleH = MyAppUtil.getEvenNum(mResultHeight);
                param.x = 0;
                param.y = 0;
            } else {
                // Otherwise the layer keeps the slot's scaled size and position, so the video
                // lines up with the hole in the snapshot; a transparent slot's zero margin pins
                // that axis to the edge, as showPicImage does.
                param.scaleW = MyAppUtil.getEvenNum(w1);
                param.scaleH = MyAppUtil.getEvenNum(h1);
                param.x = info.getTransparent() == 1 && info.getMarginX() == 0 ? 0 : MyAppUtil.getEvenNum((int) x);
                param.y = info.getTransparent() == 1 && info.getMarginY() == 0 ? 0 : MyAppUtil.getEvenNum((int) y);
            }
            Log.e("视频的VParam:", param.toString());
            return param;
        }
    }


    /**
     * 异步任务（用于视频填充时）
     */
    class VideoPadTask extends AsyncTask<Object, Object, Boolean> {
        /**
         * Pads a scaled video out to the slot size, centred, and then puts it into the tapped
         * slot.
         */
        String path;
        int width;
        int height;
        int padWidth;
        int padHeight;
        /**
         * Shadows the activity's dstPath, so padding output never overwrites the final export
         * path.
         */
        String dstPath;

        /**
         * Called from onActivityResult as (path, slotW, slotH, scaledW, scaledH), so padWidth and
         * padHeight receive the slot size and width and height receive the scaled video size.
         */
        VideoPadTask(String path, int padWidth, int padHeight, int width, int height) {
            this.path = path;
            this.padWidth = padWidth;
            this.padHeight = padHeight;
            this.width = width;
            this.height = height;
        }

        @Override
        protected void onPreExecute() {
            // A new progress dialog replaces the scaling one that was dismissed just before this
            // task was created.
            mHorizontalProgress = new HorizontalProgressDialog(PlayBillDeatilActivity.this, "视频填充中...");
            // Points LanSong's temp directory at the temporary save path before padding starts.
            LanSongFileUtil.setTempDIR(Key.TEMP_SAVE_PATH);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... strings) {
            // The slot size is adjusted with make16Next before it is used as the padded frame
            // size.
            padWidth = VideoEditor.make16Next(padWidth);
            padHeight = VideoEditor.make16Next(padHeight);
            // Centres the scaled video in the padded frame, clamped at zero. Example: slot 400
            // wide, video 168 wide gives (400 - 168) / 2 = 116 before the make16Next adjustment.
            int leftX = (padWidth - width) / 2;
            int topY = (padHeight - height) / 2;
            if (leftX < 0) {
                leftX = 0;
            }
            if (topY < 0) {
                topY = 0;
            }
            // Uses the activity's shared editor, whose progress listener drives the dialog created
            // in onPreExecute.
            dstPath = mEditor.executePadVideo(path, padWidth, padHeight, leftX, topY);
            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (mHorizontalProgress != null) {
                if (mHorizontalProgress.isDialogShow()) {
                    mHorizontalProgress.dismiss();
                }
                mHorizontalProgress = null;
            }
            // With no output file, the dialog is closed and the slot left as it was.
            if (!LanSongFileUtil.fileExist(dstPath)) {
                ToastUtils.showShortToast("操作失败，请重试");
                return;
            }
            if (mPhotoView != null) {
                // The padded file becomes the slot's path, so hasVideo and SubAsyncTask will now
                // treat this slot as a video.
                mImgInfo.setPath(dstPath);
                mImgInfos.set(mImgInfo.getId(), mImgInfo);
                GlideEngine.getInstance().loadPhoto(PlayBillDeatilActivity.this, dstPath, mPhotoView);
                mLayout.updateViewLayout(mRootView, mRootView.getLayoutParams());
            }
            super.onPostExecute(aBoolean);
        }
    }

}
