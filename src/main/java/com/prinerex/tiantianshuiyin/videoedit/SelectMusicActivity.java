/*
 * Lets the user pick background music for a video, either from a list built from string arrays or
 * from a local audio file chosen through the system picker. The list also has an "original music"
 * entry. Tapping a row's child view previews the track from the app's assets with a MediaPlayer,
 * which is released before each new preview and in onDestroy. Choosing a track posts a
 * "refresh_music" EventStrings with the file path and name, then finishes. When
 * ClipMP3Utils.needClip says the audio must be shortened for the video at mPath, AudioClipTask
 * first cuts it on a background thread and posts the cut file instead.
 */
package com.prinerex.tiantianshuiyin.videoedit;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.lansosdk.videoeditor.AudioEditor;
import com.lansosdk.videoeditor.MediaInfo;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.bean.EventStrings;
import com.prinerex.tiantianshuiyin.constant.Key;
import com.prinerex.tiantianshuiyin.util.ClipMP3Utils;
import com.prinerex.tiantianshuiyin.videoedit.adapter.MusicSelectAdapter;
import com.prinerex.tiantianshuiyin.videoedit.models.MusicBean;
import com.prinerex.tiantianshuiyin.videoedit.utils.AssetFileUtils;
import com.prinerex.tiantianshuiyin.videoedit.utils.GetPathFromUri;
import com.prinerex.tiantianshuiyin.view.TitleView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectMusicActivity extends BaseActivity {
    @BindView(R.id.recycleVew)
    RecyclerView mRecyclerView;
    /**
     * Row 0 is always the "原音乐" entry, whose path is "无"; initData adds the rest in array order,
     * and adapter positions index straight into this list.
     */
    private List<MusicBean> mMusics = new ArrayList<>();
    private MusicSelectAdapter mAdapter;
    private MediaPlayer mMediaPlayer;
    private AssetFileDescriptor mFileDescriptor;
    private AudioEditor mEditor=new AudioEditor();
    /**
     * Path of the video the music is for, taken from the "path" extra; AudioClipTask reads its
     * duration to decide where to cut.
     */
    private String mPath;
    /**
     * Name of the list entry chosen most recently; it is sent with every refresh_music event,
     * including those from the local picker.
     */
    private String mName;

    @Override
    public void initView() {
        mPath=getIntent().getStringExtra("path");
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream to its current level with flags 0, so the volume is unchanged and
        // no volume UI is shown.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
        mAdapter = new MusicSelectAdapter(mMusics);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Marks the row as playing; the completion listener resets the mark to -1 when the
            // track ends.
            mAdapter.setmCurrentPosition(position);
            // The previous player is stopped and released before a new one is made, so only one
            // preview plays at a time.
            if (null != mMediaPlayer) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
            try {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setScreenOnWhilePlaying(true);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Previews read the packaged asset under music/, not the storage copy that
                // initData writes.
                mFileDescriptor = getAssets().openFd("music/" + mMusics.get(position).getmPath());
                // The offset and length are required because an asset descriptor points into the
                // APK file rather than at a standalone file.
                mMediaPlayer.setDataSource(mFileDescriptor.getFileDescriptor(), mFileDescriptor.getStartOffset(), mFileDescriptor.getLength());
                mFileDescriptor.close();
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(player -> {
                    mAdapter.setmCurrentPosition(-1);
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Pauses any preview before the screen closes; the player itself is released in
            // onDestroy.
            if (null != mMediaPlayer&&mMediaPlayer.isPlaying())
                mMediaPlayer.pause();
            mName=mMusics.get(position).getmName();
            // The "无" path marks the original-audio entry, which posts "无" in place of a file path
            // and skips the clip check.
            if (mMusics.get(position).getmPath().equals("无")){
                EventBus.getDefault().post(new EventStrings("refresh_music","无",mName));
                finish();
            }else {
                // Bundled tracks are used by file path from Key.MUSIC_STORAGE_DIR, where initData
                // copies the assets.
                String path=Key.MUSIC_STORAGE_DIR+mMusics.get(position).getmPath();
                //检测剪切
                if (mPath!=null){
                    if (ClipMP3Utils.needClip(mPath, path)){
                       new AudioClipTask(path).execute();
                    }else {
                        EventBus.getDefault().post(new EventStrings("refresh_music",path,mName));
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void initTitle() {
        title.setTitle("选择音频");
        title.setRightButton("本地", new TitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // ACTION_OPEN_DOCUMENT only exists from API 19, so older devices use
                // ACTION_GET_CONTENT; CATEGORY_OPENABLE limits results to files that can be opened
                // as streams.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                } else {
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                }
                intent.setType("audio/*");
                startActivityForResult(Intent.createChooser(intent, "请选择音频文件"), REQUEST_AUDIO_CODE);
            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_select_music);
    }

    @Override
    protected void onDestroy() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        // Added before the array entries so it is always row 0 and is caught by the "无" check in
        // the item listener.
        mMusics.add(new MusicBean("原音乐", "无"));
        String[] names = getResources().getStringArray(R.array.music_name);
        String[] paths = getResources().getStringArray(R.array.music_path);
        // The name and path arrays are paired by index, so music_path needs at least as many
        // entries as music_name.
        for (int i = 0; i < names.length; i++) {
            MusicBean musicBean = new MusicBean(names[i], paths[i]);
            mMusics.add(musicBean);
        }
        //保存音频文件到sd卡
        AssetFileUtils.getInstance(this).copyAssetsToSD("music", "music")
                .setFileOperateCallback(new AssetFileUtils.FileOperateCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e("测试", "复制成功");
                    }

                    @Override
                    public void onFailed(String error) {
                        Log.e("测试", "复制失败");
                    }
                });
    }

    /**
     * Matched in onActivityResult to the picker launched from the title's right button.
     */
    public static final int REQUEST_AUDIO_CODE=101;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode== RESULT_OK&&requestCode==REQUEST_AUDIO_CODE){
            if (data!=null&&data.getData()!=null){
                // Resolves the picked content Uri to a file path; a null result shows a toast and
                // leaves the screen open.
                String path= GetPathFromUri.getPath(this,data.getData());
                if (path!=null){
                    //检测剪切
                    if (ClipMP3Utils.needClip(mPath, path)){
                        new AudioClipTask(path).execute();
                    }else {
                        EventBus.getDefault().post(new EventStrings("refresh_music",path,mName));
                        finish();
                    }
                }else {
                    ToastUtils.showShortToast("路径无效");
                }
            }
        }
    }

    /**
     * Shows the dialog, cuts the audio off the main thread, then posts the cut file's path and
     * closes the screen. The constructor argument is the source audio, stored in path, and dstPath
     * receives the output.
     */
    class AudioClipTask extends AsyncTask<Object, Object, Boolean> {
        private String path;
        private String dstPath;
        public AudioClipTask(String srcPath) {
            path = srcPath;
        }
        @Override
        protected void onPreExecute() {
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... objects) {
            //获取视频时长
            MediaInfo mediaInfo = new MediaInfo(mPath);
            if (mediaInfo.prepare()){
               // The cut length follows the video's duration. A 5.0 s video gives a cut from 0 to
               // 4.9 s, while a 0.8 s video keeps the full 0.8 s.
               float dur= mediaInfo.vDuration;
               float endS;
               if (dur>1){//时长大于1时减去0.1
                   endS=dur-0.1f;
               }else
                   endS=dur;
               dstPath=mEditor.executeCutAudio(path,0,endS);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            dialog.dismiss();
            Log.e("裁剪的文件位置:",dstPath+"");
            if (dstPath == null) {
                ToastUtils.showShortToast("音频裁剪失败");
                return;
            }
            EventBus.getDefault().post(new EventStrings("refresh_music",dstPath,mName));
            finish();
        }
    }

}
