/*
 * Trims the video named by the "path" extra with VideoTrimmerView and hands the trimmed file to
 * the next screen. Tapping the title's next button installs a cut callback on the trimmer. Each
 * callback starts a CutTask unless one is already running, which isRunning guards. The task cuts
 * the video with the LanSong VideoEditor, then opens VideoMusicActivity when a nonzero "type"
 * extra was passed, or VideoMarkActivity otherwise, and finishes.
 */
package com.prinerex.tiantianshuiyin.videoedit;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import butterknife.BindView;

import com.lansosdk.videoeditor.LanSongFileUtil;
import com.lansosdk.videoeditor.VideoEditor;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.constant.Key;
import com.prinerex.tiantianshuiyin.videoedit.widget.VideoTrimmerView;
import com.prinerex.tiantianshuiyin.view.TitleView;

public class VideoCutActivity extends BaseActivity {
    @BindView(R.id.trimmer_view)
    VideoTrimmerView mTrimmerView;
    private VideoEditor mVideoEditor=new VideoEditor();
    private String dstPath;
    /**
     * At 0, the default, the result goes to VideoMarkActivity; any other value sends it to
     * VideoMusicActivity.
     */
    private int mType=0;
    /**
     * Set in onPreExecute and cleared in onPostExecute, both on the main thread, so a callback
     * that arrives during a cut starts nothing.
     */
    private boolean isRunning=false;

    @Override
    public void initView() {
        String path=getIntent().getStringExtra("path");
        mTrimmerView.initVideoByURI(Uri.parse(path));
        // An absent or zero extra leaves mType at 0.
        if (getIntent().getIntExtra("type",0)!=0){
            mType=getIntent().getIntExtra("type",0);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitle() {
        title.setTitle("视频裁剪");
        title.setRightButton("下一步", new TitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View view) {
                mTrimmerView.setCutCallback((path, startS, durationS) -> {
                    if (!isRunning)
                        new CutTask(path,startS,durationS).execute();
                });
            }
        });
    }

    @Override
    public void setRootView() {
        setShowStatusBar(false);
        setContentView(R.layout.activity_video_cut);
    }

    class CutTask extends AsyncTask<Object, Object, Boolean> {
        private String path;
        private float startS;
        private float durationS;
        public CutTask(String path, float startS, float durationS) {
            this.path = path;
            this.startS = startS;
            this.durationS = durationS;
        }

        @Override
        protected void onPreExecute() {
            isRunning=true;
            dialog.show();
            // Points LanSong's temp directory at Key.SAVE_PATH_VIDEO before the background cut
            // runs.
            LanSongFileUtil.setTempDIR(Key.SAVE_PATH_VIDEO);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... objects) {
            // startS and durationS come from the trimmer callback, so values of 3.0 and 10.0 keep
            // 10 s of video starting at the 3 s mark.
            dstPath=mVideoEditor.executeCutVideo(path, startS, durationS);
            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            dialog.dismiss();
            isRunning=false;
            // If no output file exists, the dialog still closes and the user stays on this screen
            // and can cut again.
            if (LanSongFileUtil.fileExist(dstPath)){
              if (mType!=0){
                  Intent intent=new Intent(VideoCutActivity.this,VideoMusicActivity.class);
                  intent.putExtra("path",dstPath);
                  startActivity(intent);
                  finish();
              }else {
                  Intent intent=new Intent(VideoCutActivity.this,VideoMarkActivity.class);
                  intent.putExtra("path",dstPath);
                  startActivity(intent);
                  finish();
              }


            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback and flags the trimmer to restore its state when the screen comes back.
        mTrimmerView.onVideoPause();
        mTrimmerView.setRestoreState(true);
    }
}
