/*
 * Lets the user pick videos from device folders and passes them to the next editing step chosen by
 * an operation type from the Intent. Once storage permission is granted, MediaStoreHelper supplies
 * the folders, which fill an album list and a three-column grid. Grid taps append to
 * mSelectVideos, shown in a horizontal strip and capped at mMaxCount. The start button branches on
 * mType: type 1 opens VideoPuzzleActivity; types 2, 3 and 100 send a non-h264 first video through
 * EncodeTask before going on; any other type returns the paths as a result. An EventBus
 * "finish_select_video" event closes the screen, with registration in initView paired with
 * unregistration in onDestroy.
 */
package com.prinerex.tiantianshuiyin.videoedit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.VideoEditor;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.bean.EventStrings;
import com.prinerex.tiantianshuiyin.constant.Key;
import com.prinerex.tiantianshuiyin.easyphotos.utils.media.MediaScannerConnectionUtils;
import com.prinerex.tiantianshuiyin.easyphotos.utils.permission.PermissionUtil;
import com.prinerex.tiantianshuiyin.easyphotos.utils.settings.SettingsUtils;
import com.prinerex.tiantianshuiyin.util.HorizontalProgressDialog;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.videoedit.adapter.BottomVideoAdapter;
import com.prinerex.tiantianshuiyin.videoedit.adapter.VideoAlbumAdapter;
import com.prinerex.tiantianshuiyin.videoedit.adapter.VideoSelectAdapter;
import com.prinerex.tiantianshuiyin.videoedit.models.Video;
import com.prinerex.tiantianshuiyin.videoedit.models.VideoDir;
import com.prinerex.tiantianshuiyin.videoedit.utils.MediaStoreHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频选择
 */
public class VideoSelectActivity extends BaseActivity {

    /**
     * Intent extra keys shared by the two start helpers and read back in initView.
     */
    private static final String MAX_COUNT = "max_count";
    private static final String OPERATION_TYPE = "operation_type";
    private static final String THEME_ID = "theme_id";
    @BindView(R.id.recyclerView)
    RecyclerView mVideosRecyclerView;
    private VideoSelectAdapter mAdapter;
    @BindView(R.id.tv_my_title)
    TextView mTitleText;
    @BindView(R.id.tv_video_count)
    TextView mVideoCountText;
    @BindView(R.id.recyclerView_show)
    RecyclerView mSelectRecyclerView;
    @BindView(R.id.rl_all_video)
    RelativeLayout mAlbumLayout;
    @BindView(R.id.recyclerView_all_video)
    RecyclerView mAlbumRecyclerView;
    @BindView(R.id.rl_permissions_view)
    RelativeLayout mNoDataLayout;
    @BindView(R.id.tv_permission)
    TextView mPermissionText;
    /**
     * Defaults to 0 when the extra is missing; then the check in the grid tap handler (0 < 0 is
     * false) rejects every tap with the limit toast.
     */
    private int mMaxCount = 0;
    private int mType = 0;
    private int mThemeId = 0;
    private VideoAlbumAdapter mAlbumAdapter;
    private HorizontalProgressDialog mProgress;
    private List<VideoDir> mVideoDirs = new ArrayList<>();
    /**
     * Always the list of the folder currently shown, so grid click positions index into the same
     * data the adapter displays.
     */
    private List<Video> mVideos = new ArrayList<>();
    private List<Video> mSelectVideos = new ArrayList<>();
    /**
     * One editor serves every transcode; its progress listener, set in initView, feeds whichever
     * dialog mProgress holds.
     */
    private VideoEditor mVideoEditor = new VideoEditor();

    /**
     * Uses request code 103; the caller gets the selected paths under the "paths" extra in the
     * result branches of onClick and EncodeTask.
     */
    public static void startForResult(Activity activity, int maxCount, int type) {
        Intent intent = new Intent(activity, VideoSelectActivity.class);
        intent.putExtra(MAX_COUNT, maxCount);
        intent.putExtra(OPERATION_TYPE, type);
        activity.startActivityForResult(intent, 103);
    }

    /**
     * Starts without expecting a result and also passes a theme id, which only the type 1 (puzzle)
     * branch forwards.
     */
    public static void start(Activity activity, int maxCount, int type, int themeId) {
        Intent intent = new Intent(activity, VideoSelectActivity.class);
        intent.putExtra(MAX_COUNT, maxCount);
        intent.putExtra(OPERATION_TYPE, type);
        intent.putExtra(THEME_ID, themeId);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving its window when the screen is
        // destroyed mid-transcode.
        if (mProgress != null && mProgress.isDialogShow()) {
            mProgress.dismiss();
            mProgress = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {
        // Registered before anything else so another screen can close this one via the finish
        // event; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mMaxCount = getIntent().getIntExtra(MAX_COUNT, 0);
        mType = getIntent().getIntExtra(OPERATION_TYPE, 0);
        mThemeId = getIntent().getIntExtra(THEME_ID, 0);

        // Formats the hint with the current selection count and the maximum, both starting values
        // here.
        mVideoCountText.setText(getString(R.string.video_need_hint, mSelectVideos.size(), mMaxCount));

        mAlbumAdapter = new VideoAlbumAdapter(mVideoDirs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAlbumRecyclerView.setLayoutManager(layoutManager);
        mAlbumRecyclerView.setAdapter(mAlbumAdapter);

        mAdapter = new VideoSelectAdapter(mVideos);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mVideosRecyclerView.setLayoutManager(gridLayoutManager);
        mVideosRecyclerView.setAdapter(mAdapter);

        BottomVideoAdapter bottomVideoAdapter = new BottomVideoAdapter(mSelectVideos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mSelectRecyclerView.setLayoutManager(linearLayoutManager);
        mSelectRecyclerView.setAdapter(bottomVideoAdapter);

        // Picking a folder replaces mVideos as well as the adapter data, keeping the grid tap
        // handler's positions aligned with the displayed folder; the list then hides and the title
        // shows the folder name.
        mAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAlbumAdapter.setCurrentPosition(position);
            mVideos = mVideoDirs.get(position).getVideos();
            mAdapter.replaceData(mVideos);
            mAlbumLayout.setVisibility(View.GONE);
            expandTitle(true);
            mTitleText.setText(mVideoDirs.get(position).getName());
        });
        // Each accepted tap appends one entry; nothing checks whether that video is already
        // selected, so the same item can be added more than once.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mSelectVideos.size() < mMaxCount) {
                MediaInfo mediaInfo = new MediaInfo(mVideos.get(position).getPath());
                // prepare() parses the file; when it returns false the tap is ignored without a
                // message.
                boolean isSupport = mediaInfo.prepare();
                if (isSupport) {
                    if (mType == 1) { // 拼视频时 判断视频像素格式是否有效
                        // Joining (type 1) additionally rejects files whose pixel format could not
                        // be read.
                        if (mediaInfo.vPixelFmt == null) {
                            ToastUtils.showShortToast("抱歉，该视频格式有误不支持拼视频");
                            return;
                        }
                    }
                    mSelectVideos.add(mVideos.get(position));
                    bottomVideoAdapter.replaceData(mSelectVideos);
                    mVideoCountText.setText(getString(R.string.video_need_hint, mSelectVideos.size(), mMaxCount));
                }
            } else {
                ToastUtils.showShortToast("最多添加" + mMaxCount + "个视频");
            }
        });
        bottomVideoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_close:
                    // Removes through the strip's adapter, then refreshes the count text from
                    // mSelectVideos.
                    if (mSelectVideos.size() > 0) {
                        bottomVideoAdapter.remove(position);
                    }
                    mVideoCountText.setText(getString(R.string.video_need_hint, mSelectVideos.size(), mMaxCount));
                    break;
                default:
                    break;
            }
        });

        // Only has an effect while EncodeTask holds a dialog in mProgress; at other times
        // mProgress is null.
        mVideoEditor.setOnProgessListener((videoEditor, percent) -> {
            if (mProgress != null) {
                mProgress.setProgress(percent);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void setRootView() {
        setShowStatusBar(false);
        setContentView(R.layout.activity_video_select);
        // When permissions are already granted the data loads now; otherwise loading waits for
        // onRequestPermissionsResult.
        if (PermissionUtil.checkAndRequestPermissionsInActivity(this, getPermissions())) {
            getData();
        }
    }

    /**
     * Loads all video folders and shows the first one by default; adapter and view changes go
     * through runOnUiThread so they run on the main thread wherever the callback is invoked. A
     * null or empty result shows the no-data layout with a "no videos found" message.
     */
    private void getData() {
        createFile(false);
        MediaStoreHelper.getVideoDirs(this, videoDirs -> {
            if (videoDirs != null && videoDirs.size() > 0) {
                mVideoDirs = videoDirs;
                mVideos = videoDirs.get(0).getVideos();
                runOnUiThread(() -> {
                    mAlbumAdapter.replaceData(mVideoDirs);
                    mAdapter.replaceData(mVideos);
                    mNoDataLayout.setVisibility(View.GONE);
                });
            } else {
                runOnUiThread(() -> {
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    mPermissionText.setText("没有找到视频喔！");
                });
            }
        });

    }

    /**
     * true sets the expand icon (album list hidden), false the shrink icon (list open); mutate()
     * keeps the shared drawable state from being changed, and the icon gets 8dp padding.
     */
    private void expandTitle(boolean isExpand) {
        if (isExpand) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_black_expand);
            Drawable mutate = drawable.mutate();
            mTitleText.setCompoundDrawablesWithIntrinsicBounds(null, null, mutate, null);
            mTitleText.setCompoundDrawablePadding(MyAppUtil.dip2px(this, 8));
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_black_shrink);
            Drawable mutate = drawable.mutate();
            mTitleText.setCompoundDrawablesWithIntrinsicBounds(null, null, mutate, null);
            mTitleText.setCompoundDrawablePadding(MyAppUtil.dip2px(this, 8));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_start, R.id.tv_my_title, R.id.rl_all_video})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_start) {
            // An empty selection never reaches any branch below.
            if (mSelectVideos.size() <= 0) {
                ToastUtils.showShortToast("还没选择视频喔");
                return;
            }

            if (mType == 1) {//拼接视频
                // Joining needs exactly mMaxCount videos; for example, with a maximum of 3 and two
                // selected, the toast asks for 3 and nothing starts.
                if (mSelectVideos.size() != mMaxCount) {
                    ToastUtils.showShortToast("请选择" + mMaxCount + "个视频");
                    return;
                }
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < mSelectVideos.size(); i++) {
                    paths.add(mSelectVideos.get(i).getPath());
                }
                VideoPuzzleActivity.startActivity(this, paths, mThemeId);
            } else if (mType == 2 || mType == 3 || mType == 100) {
                // Only the first selected video is probed and possibly transcoded; for type 3 the
                // rest are passed on unchanged.
                String path = mSelectVideos.get(0).getPath();
                MediaInfo mediaInfo = new MediaInfo(path);
                boolean isSupport = mediaInfo.prepare();
                if (isSupport) {
                    // Non-h264 input hands off to EncodeTask, which finishes the same type
                    // branches with the transcoded path; if prepare() fails the tap does nothing.
                    if (!mediaInfo.vCodecName.equals("h264")) {
                        // 非h264编码的视频先转码
                        new EncodeTask(path).execute();
                        return;
                    }
                } else {
                    return;
                }

                // The h264 path goes straight on: type 2 opens the cutter and type 100 opens it
                // with an extra "type" of 100; both close this screen.
                if (mType == 2) { // 裁剪
                    Intent intent = new Intent(this, VideoCutActivity.class);
                    intent.putExtra("path", mSelectVideos.get(0).getPath());
                    startActivity(intent);
                    finish();
                } else if (mType == 3) {
                    ArrayList<String> paths = new ArrayList<>();
                    for (int i = 0; i < mSelectVideos.size(); i++) {
                        paths.add(mSelectVideos.get(i).getPath());
                    }
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("paths", paths);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (mType == 100) {
                    Intent intent = new Intent(this, VideoCutActivity.class);
                    intent.putExtra("type", 100);
                    intent.putExtra("path", mSelectVideos.get(0).getPath());
                    startActivity(intent);
                    finish();
                }

            } else {
                // Types other than 1, 2, 3 and 100 return every selected path unchanged to the
                // caller.
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < mSelectVideos.size(); i++) {
                    paths.add(mSelectVideos.get(i).getPath());
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("paths", paths);
                setResult(RESULT_OK, intent);
                finish();

            }
        } else if (id == R.id.tv_my_title) {
            // The title toggles the album list; the icon is set to match the new state.
            if (mAlbumLayout.isShown()) {
                mAlbumLayout.setVisibility(View.GONE);
                expandTitle(true);
            } else {
                mAlbumLayout.setVisibility(View.VISIBLE);
                expandTitle(false);
            }
        } else if (id == R.id.rl_all_video) {
            mAlbumLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Three outcomes: success loads the data; onShouldShow lets a tap on the no-data layout
        // request again; onFailed sends that tap to the app's system settings page, whose return
        // is handled in onActivityResult.
        PermissionUtil.onPermissionResult(this, permissions, grantResults, new PermissionUtil.PermissionCallBack() {
            @Override
            public void onSuccess() {
                getData();
            }

            @Override
            public void onShouldShow() {
                mPermissionText.setText(R.string.permissions_again_easy_photos);
                mNoDataLayout.setOnClickListener(view -> {
                    if (PermissionUtil.checkAndRequestPermissionsInActivity(VideoSelectActivity.this, getPermissions())) {
                        getData();
                    }
                });
            }

            @Override
            public void onFailed() {
                mPermissionText.setText(R.string.permissions_die_easy_photos);
                mNoDataLayout.setOnClickListener(view ->
                        SettingsUtils.startMyApplicationDetailsForResult(VideoSelectActivity.this,
                                VideoSelectActivity.this.getPackageName()));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return from the settings page, permissions are checked (and requested if still
        // missing) before loading.
        if (requestCode == SettingsUtils.REQUEST_CODE_DETAILS) {
            if (PermissionUtil.checkAndRequestPermissionsInActivity(this, getPermissions())) {
                getData();
            }
        }
    }

    /**
     * Transcodes one video off the main thread: onPreExecute sets up the dialog and LanSong's temp
     * directory, doInBackground stores the compressed file's path in dstPath, and onPostExecute
     * repeats the type 2, 3 and 100 branches of onClick with that path. The Boolean result is
     * always null; success is judged only by whether dstPath exists.
     */
    class EncodeTask extends AsyncTask<Object, Object, Boolean> {

        private String path;
        private String dstPath;

        public EncodeTask(String path) {
            this.path = path;
        }

        @Override
        protected void onPreExecute() {
            mProgress = new HorizontalProgressDialog(VideoSelectActivity.this, "(视频编码不支持)转码中...");
            // Points LanSong's temporary output at the app's video save directory before
            // compressing.
            LanSongFileUtil.setTempDIR(Key.SAVE_PATH_VIDEO);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            // dstPath is written on the worker thread and read in onPostExecute after this
            // returns.
            dstPath = mVideoEditor.executeVideoCompress(path, 0);
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The dialog is cleared before checking the output, so it is gone whether or not
            // transcoding succeeded.
            if (mProgress != null && mProgress.isDialogShow()) {
                mProgress.dismiss();
                mProgress = null;
            }

            // If no output file exists, the screen stays open with no message.
            if (LanSongFileUtil.fileExist(dstPath)) {
                // Registers the new file with the media scanner so it appears in media queries.
                MediaScannerConnectionUtils.refresh(VideoSelectActivity.this, dstPath);
                if (mType == 2) { // 裁剪
                    Intent intent = new Intent(VideoSelectActivity.this, VideoCutActivity.class);
                    intent.putExtra("path", dstPath);
                    startActivity(intent);
                    finish();
                } else if (mType == 3) {
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(dstPath);
                    // Starts at 1 because index 0 has been replaced by the transcoded file.
                    for (int i = 1; i < mSelectVideos.size(); i++) {
                        paths.add(mSelectVideos.get(i).getPath());
                    }
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("paths", paths);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (mType == 100) {
                    Intent intent = new Intent(VideoSelectActivity.this, VideoCutActivity.class);
                    intent.putExtra("type", 100);
                    intent.putExtra("path", dstPath);
                    startActivity(intent);
                    finish();
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Delivered on the main thread, so finish() can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventStrings event) {
        if (event.getEvent().equals("finish_select_video")) {
            finish();
        }
    }
}
