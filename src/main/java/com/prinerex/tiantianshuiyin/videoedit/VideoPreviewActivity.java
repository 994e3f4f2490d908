/*
 * Plays one video in a VideoView sized to the screen at the video's aspect ratio, and toggles play
 * and pause when the video area is tapped. initView takes the path from the intent and probes it
 * with MediaInfo to set isSupport and the duration text. It also registers the prepared listener,
 * which stores the MediaPlayer that onClick, the progress task and onDestroy use later. Once
 * playback starts, a Timer task copies the player position into the progress bar every 50 ms.
 * onPause pauses playback, and onDestroy stops the timer and releases the player.
 */
package com.prinerex.tiantianshuiyin.videoedit;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansosdk.videoeditor.MediaInfo;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.util.ScreenInfoUtils;
import com.prinerex.tiantianshuiyin.util.UnitUtils;

import java.util.Timer;
import java.util.TimerTask;

public class VideoPreviewActivity extends BaseActivity {

    /**
     * Intent extra key shared by startActivity, which writes the path, and initView, which reads
     * it back.
     */
    private static final String PATH = "VIDEO_PATH";
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.videoView)
    VideoView mVideoView;
    @BindView(R.id.iv_play)
    ImageView mPlayImage;
    @BindView(R.id.tv_start)
    TextView mStartTime;
    @BindView(R.id.tv_percent)
    TextView mTimeText;
    private Timer mTimer;
    private String mVideoPath;
    private MediaPlayer mMediaPlayer;
    private MediaInfo mMediaInfo;
    /**
     * Set only in initView from the MediaInfo probe; when false, tapping the video shows the
     * unsupported-format dialog instead of playing.
     */
    private boolean isSupport;

    public VideoPreviewActivity() {
        isSupport = false;
    }

    public static void startActivity(Activity context, String path) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra(PATH, path);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_preview_video);
    }

    @Override
    public void initView() {
        mVideoPath = getIntent().getStringExtra(PATH);
        mMediaInfo = new MediaInfo(mVideoPath);
        // When prepare() reports failure the duration text stays unset and playback is blocked
        // through isSupport, though the VideoView is still given the path below.
        if (!mMediaInfo.prepare()) {
            showHintDialog();
            isSupport = false;
        } else {
            isSupport = true;
            mTimeText.setText(UnitUtils.convertDuration(mMediaInfo.vDuration));
        }
        mTimer = new Timer();
        mVideoView.setVideoPath(mVideoPath);
        mVideoView.requestFocus();
        mVideoView.setOnPreparedListener(mp -> {
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();
            //获取屏幕的宽高
            int windowWidth = ScreenInfoUtils.getScreenWidth(this);
            int windowHeight = ScreenInfoUtils.getScreenHeight(this);
            //获取当前视频原比例率（宽/高）
            float videoProportion = (float) videoWidth / (float) videoHeight;
            //横视频
            if (videoProportion > 1) videoProportion = (float) videoHeight / videoWidth;
            //按照视频的原始比例显示
            int windowHeightReal = (int) (videoProportion * windowHeight);
            // videoProportion is the short side over the long side, so windowHeightReal is the
            // screen height scaled by it; if that exceeds the screen width, the view is fit to the
            // width and its height is scaled up. Example: a 1080x1920 video on a 1080x2340 screen
            // gives 0.5625 and windowHeightReal 1316, which is over 1080, so the view is 1080 wide
            // and 1080*2340/1316 = 1920 high.
            if (windowHeightReal > windowWidth) {
                //按照视频原比例率的最大宽度显示
                layoutParams.width = windowWidth;
                layoutParams.height = windowWidth * windowHeight / windowHeightReal;
            } else {
                //按照视频原比例率的最大高度显示
                layoutParams.width = windowHeightReal;
                // Otherwise the view takes the full screen height with windowHeightReal as its
                // width; e.g. a 1920x1080 video on a 1080x1920 screen gives 0.5625*1920 = 1080,
                // not over 1080, so the view is 1080 by 1920.
                layoutParams.height = windowHeight;
            }

            mMediaPlayer = mp;
            //防止锁屏
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mVideoView.setLayoutParams(layoutParams);
            // The maximum is the duration in milliseconds, the same unit as the getCurrentPosition
            // values the timer task writes.
            mProgressBar.setMax(mMediaPlayer.getDuration());
        });
        mVideoView.setOnCompletionListener(mp -> {
            mPlayImage.setVisibility(View.VISIBLE);
            mPlayImage.setImageResource(R.mipmap.ic_play);
        });
    }

    @Override
    public void initTitle() {
        title.setTitle("视频预览");
    }

    @Override
    public void initData() {

    }

    private void showHintDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("抱歉，暂时不支持当前视频格式")
                .setPositiveButton("确定", (dialog, which) -> {
                })
                .show();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.rl_video})
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_video:
                // Pausing shows ic_stop over the video; resuming hides the icon and schedules a
                // task on the shared Timer that starts at once and repeats every 50 ms.
                if (isSupport) {
                    if (mVideoView.isPlaying()) {
                        mVideoView.pause();
                        mMediaPlayer.pause();
                        mPlayImage.setVisibility(View.VISIBLE);
                        mPlayImage.setImageResource(R.mipmap.ic_stop);
                    } else {
                        mVideoView.start();
                        if (mTimer != null) {
                            mTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (mMediaPlayer != null && mProgressBar != null) {
                                        // Exceptions from getCurrentPosition, such as one thrown
                                        // on a released player, are caught here so they do not end
                                        // the Timer thread.
                                        try {
                                            mProgressBar.setProgress(mMediaPlayer.getCurrentPosition());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, 0, 50);
                        }
                        mPlayImage.setVisibility(View.GONE);
                    }
                } else {
                    showHintDialog();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped before the player is torn down; nulling mProgressBar also makes any
        // task already running skip its update through its null check.
        if (mTimer != null) {
            mTimer.purge();
            mTimer.cancel();
            mTimer = null;
        }
        if (mProgressBar != null) {
            mProgressBar = null;
        }
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mPlayImage.setImageResource(R.mipmap.ic_play);
        }
        // stop() throws when the player's state does not allow it, so the catch still calls
        // release to free the player.
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
        }

    }

    @Override
    protected void onPause() {
        // Playback pauses whenever the activity leaves the foreground, and the icon image is reset
        // to ic_play.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mPlayImage.setImageResource(R.mipmap.ic_play);
        }
        super.onPause();
    }
}
