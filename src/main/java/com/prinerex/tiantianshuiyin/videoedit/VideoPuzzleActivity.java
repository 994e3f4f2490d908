/*
 * Combines several videos into one square puzzle video. The paths and a theme id come from the
 * intent. The first frame of each video fills a screen-wide PuzzleView, and a horizontal list of
 * layouts for that video count lets the user switch layout and theme. The 生成 title button runs
 * SubAsyncTask, which calls PuzzleEditor.executeScaleVideo off the UI thread while a progress
 * dialog is updated through the editor's listener. If the output file exists afterwards,
 * showDialog offers to go home or to preview the file; both choices post finish_select_video and
 * finish this activity.
 */
package com.prinerex.tiantianshuiyin.videoedit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.bean.EventStrings;
import com.prinerex.tiantianshuiyin.constant.Key;
import com.prinerex.tiantianshuiyin.easyphotos.models.puzzle.PuzzleLayout;
import com.prinerex.tiantianshuiyin.easyphotos.models.puzzle.PuzzleUtils;
import com.prinerex.tiantianshuiyin.easyphotos.models.puzzle.PuzzleView;
import com.prinerex.tiantianshuiyin.easyphotos.ui.adapter.PuzzleAdapter;
import com.prinerex.tiantianshuiyin.easyphotos.utils.media.MediaScannerConnectionUtils;
import com.prinerex.tiantianshuiyin.util.HorizontalProgressDialog;
import com.prinerex.tiantianshuiyin.util.ScreenInfoUtils;
import com.prinerex.tiantianshuiyin.videoedit.utils.PuzzleEditor;
import com.prinerex.tiantianshuiyin.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoPuzzleActivity extends BaseActivity {

    private static final String VIDEO_PATHS = "video_paths";
    private static final String THEME_ID = "theme_id";
    /**
     * Screen width in pixels; it sizes the square PuzzleView and, capped at 720, the output video.
     */
    private int mWidth;
    @BindView(R.id.puzzleView)
    PuzzleView mPuzzleView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private List<String> mPaths = new ArrayList<>();
    /**
     * Holds one cover frame per readable path; paths whose frame cannot be read are skipped, so
     * this list may be shorter than mPaths.
     */
    private List<Bitmap> mBitmaps = new ArrayList<>();
    private int mThemeId;
    private HorizontalProgressDialog mHorizontalProgress;
    private PuzzleEditor puzzleEditor = new PuzzleEditor();
    private List<PuzzleLayout> mLists = new ArrayList<>();
    private String dstPath;
    /**
     * Set in onPreExecute and cleared in onPostExecute, so the 生成 button cannot start a second
     * export while one is running.
     */
    private boolean isRunning;

    public VideoPuzzleActivity() {
        isRunning = false;
    }

    public static void startActivity(Activity context, ArrayList<String> paths, int themeId) {
        Intent intent = new Intent(context, VideoPuzzleActivity.class);
        intent.putStringArrayListExtra(VIDEO_PATHS, paths);
        intent.putExtra(THEME_ID, themeId);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setShowStatusBar(false);
        setContentView(R.layout.activity_video_puzzle);
    }

    @Override
    public void initView() {
        mWidth = ScreenInfoUtils.getScreenWidth(this);
        mPaths = getIntent().getStringArrayListExtra(VIDEO_PATHS);
        mThemeId = getIntent().getIntExtra(THEME_ID, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mWidth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mPuzzleView.setTouchEnable(false);
        mPuzzleView.setLayoutParams(params);
        // The view is a centred square of screen width with touch disabled, and it starts with
        // PuzzleUtils' layout for type 1, the video count and the theme id from the intent.
        mPuzzleView.setPuzzleLayout(PuzzleUtils.getPuzzleLayout(1, mPaths.size(), mThemeId));
        for (int i=0; i<mPaths.size();i++) {
            Bitmap bitmap = getCoverBitmap(mPaths.get(i));
            if (bitmap != null) {
                mBitmaps.add(bitmap);
            }
        }
        // addPieces is queued with post so it runs on the UI thread after the layout set above;
        // the adapter's click listener repeats the same two steps when another layout is chosen.
        mPuzzleView.post(() -> mPuzzleView.addPieces(mBitmaps));

        // Progress reaches the dialog only while it exists; the dialog is nulled after the export
        // and in onDestroy, so later callbacks are dropped.
        puzzleEditor.setOnProgessListener((videoEditor, percent) -> {
            if (mHorizontalProgress != null) {
                mHorizontalProgress.setProgress(percent);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        PuzzleAdapter adapter = new PuzzleAdapter();
        mRecyclerView.setAdapter(adapter);
        // The layout list depends only on how many videos there are, and the theme id from the
        // intent preselects an entry.
        mLists = PuzzleUtils.getCurrentPuzzleLayouts(mPaths.size());
        adapter.refreshData(mLists);
        adapter.setSelectedNumber(mThemeId);
        adapter.setOnItemClickListener((puzzleLayout, themeId, layoutPosition) -> {
            mThemeId = themeId;
            mPuzzleView.setPuzzleLayout(PuzzleUtils.getPuzzleLayout(puzzleLayout, mPaths.size(), mThemeId));
            mPuzzleView.post(() -> mPuzzleView.addPieces(mBitmaps));
        });
    }

    @Override
    protected void onDestroy() {
        if (mHorizontalProgress != null) {
            if (mHorizontalProgress.isDialogShow()) mHorizontalProgress.dismiss();
            mHorizontalProgress = null;
        }
        super.onDestroy();
    }

    @Override
    public void initTitle() {
        title.setTitle("简拼视频");
        title.setRightButton("生成", new TitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View view) {
                // A new task is created on each click because an AsyncTask instance can execute
                // only once.
                if (!isRunning) {
                    new SubAsyncTask().execute();
                }
            }
        });
        title.setLeftButton(new TitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Returns a representative frame, or null on any failure. The retriever is released on either
     * path.
     */
    private Bitmap getCoverBitmap(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // release has its own try so that a failure there cannot replace the frame or null
            // already being returned.
            try { retriever.release(); } catch (Exception e) { e.printStackTrace(); }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    class SubAsyncTask extends AsyncTask<Object, Object, Boolean> {

        @Override
        protected void onPreExecute() {
            isRunning = true;
            mHorizontalProgress = new HorizontalProgressDialog(VideoPuzzleActivity.this, "视频生成中...");
            // The LanSong temporary directory is set to the video save path before the editor
            // runs.
            LanSongFileUtil.setTempDIR(Key.SAVE_PATH_VIDEO);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... objects) {
            // The output is a square whose side is the screen width capped at 720; e.g. 1080 gives
            // 720, while 600 stays 600.
            int imagWidth = mWidth > 720 ? 720 : mWidth;
            dstPath = puzzleEditor.executeScaleVideo(imagWidth, imagWidth, mPaths, mThemeId);
            // The result is carried in dstPath rather than in the return value, so onPostExecute
            // checks the file itself.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (mHorizontalProgress != null) {
                if (mHorizontalProgress.isDialogShow()) mHorizontalProgress.dismiss();
                mHorizontalProgress = null;
            }
            isRunning = false;
            // The dialog appears only if the output file exists and the activity was not destroyed
            // during the export.
            if (LanSongFileUtil.fileExist(dstPath) && !isDestroyed()) {
                showDialog();
            }

        }
    }

    private void showDialog() {
        MediaScannerConnectionUtils.refresh(VideoPuzzleActivity.this, dstPath);
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_see_file,
            new int[]{R.id.tv_title, R.id.tv_home, R.id.tv_file}, false);
        // Both choices post finish_select_video before finishing; tv_file also opens the new file
        // in VideoPreviewActivity.
        dialog.setOnCenterClickListener((dialog1, view) -> {
            if (view.getId() == R.id.tv_home) {
                EventBus.getDefault().post(new EventStrings("finish_select_video", ""));
                finish();
            } else if (view.getId() == R.id.tv_file) {
                Log.e("当前的视频路径:", dstPath);
                EventBus.getDefault().post(new EventStrings("finish_select_video", ""));
                VideoPreviewActivity.startActivity(this, dstPath);
                finish();
            }
        });
        dialog.show();
        dialog.setText(R.id.tv_title, getString(R.string.hint_save_video));
        dialog.setText(R.id.tv_file, "查看视频");
        dialog.setTextDrawableTop(R.id.tv_file, R.mipmap.ic_video);
    }
}
