/*
 * Shows a video from the "path" extra and lets the user put a chosen track under it before saving
 * a copy. A tap on the music label opens SelectMusicActivity with the same path. The pick comes
 * back as a "refresh_music" EventStrings event on the main thread, which sets mMusic and the
 * label. The title's "生成" button runs save(): it pauses playback, shows the dialog, merges and
 * copies on a new thread, then hides the dialog and reports back on the UI thread.
 */
package com.prinerex.tiantianshuiyin.videoedit;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.lansosdk.videoeditor.VideoEditor;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.bean.EventStrings;
import com.prinerex.tiantianshuiyin.constant.Key;
import com.prinerex.tiantianshuiyin.easyphotos.utils.media.MediaScannerConnectionUtils;
import com.prinerex.tiantianshuiyin.util.FileUtils;
import com.prinerex.tiantianshuiyin.util.TimeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Puts music under a video (extra path): the track chosen in SelectMusicActivity replaces the
 * video's sound, or "无" keeps it; "生成" saves the result under Key.SAVE_PATH_VIDEO.
 */
public class VideoMusicActivity extends BaseActivity {
    private String mPath;
    /**
     * Stays "无" until an event brings a track; save() then copies the video as it is instead of
     * merging.
     */
    private String mMusic = "无";
    private VideoView mVideoView;
    private TextView mMusicText;
    /**
     * One editor serves every save made from this screen.
     */
    private final VideoEditor mEditor = new VideoEditor();

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_video_music);
    }

    @Override
    public void initTitle() {
        title.setTitle("视频配乐");
        title.setRightButton("生成", v -> save());
    }

    @Override
    protected void initView() {
        mPath = getIntent().getStringExtra("path");
        mVideoView = findViewById(R.id.videoView);
        mMusicText = findViewById(R.id.tv_music);
        mVideoView.setVideoPath(mPath);
        mVideoView.setOnClickListener(this);
        mMusicText.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // The music label opens the chooser; any other registered click, here only the video,
        // toggles play and pause.
        if (v == mMusicText) {
            startActivity(new Intent(this, SelectMusicActivity.class).putExtra("path", mPath));
        } else if (mVideoView.isPlaying()) {
            mVideoView.pause();
        } else {
            mVideoView.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventStrings event) {
        // Only a "refresh_music" event with a value counts. The value is the audio file to merge
        // and the name only labels it; other events leave the choice as it was.
        if (event.getEvent().equals("refresh_music") && event.getValue() != null) {
            mMusic = event.getValue();
            mMusicText.setText("背景音乐：" + event.getName());
        }
    }

    private void save() {
        mVideoView.pause();
        dialog.show();
        // Set before the thread starts, so the merge writes its working files under
        // Key.TEMP_SAVE_PATH.
        LanSongFileUtil.setTempDIR(Key.TEMP_SAVE_PATH);
        new Thread(() -> {
            // In either branch the result is copied, not moved, to a new file.
            String video = "无".equals(mMusic) ? mPath : mEditor.executeVideoMergeAudio(mPath, mMusic);
            // The name takes TimeUtils.now(), so each save gets its own file.
            String location = Key.SAVE_PATH_VIDEO + "/video_" + TimeUtils.now() + ".mp4";
            boolean saved = FileUtils.doCopyFile(video, location);
            // The dialog, the scan and the toast are done back on the UI thread; saved holds what
            // doCopyFile reported.
            runOnUiThread(() -> {
                dialog.dismiss();
                if (saved) {
                    // Tells the media scanner about the new file, so apps reading the media store
                    // can find it.
                    MediaScannerConnectionUtils.refresh(this, location);
                    showDialog(location);
                } else {
                    ToastUtils.showShortToast("保存失败，请重试");
                }
            });
        }).start();
    }
}
