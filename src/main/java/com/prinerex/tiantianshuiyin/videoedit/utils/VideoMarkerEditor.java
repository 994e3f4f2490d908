/*
 * Overrides the base editor's command runner so every attempt writes to one fixed file under
 * external storage, falling back from hardware to software encoding and finally to software
 * decoding with software encoding. The command list is edited in place to drop the hardware
 * decoder option, so the caller's list changes too. It returns the output path on success, or null
 * after deleting the file.
 */
package com.prinerex.tiantianshuiyin.videoedit.utils;

import android.os.Environment;
import android.util.Log;

import com.lansosdk.videoeditor.LanSongFileUtil;
import com.lansosdk.videoeditor.VideoEditor;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class VideoMarkerEditor extends VideoEditor {
    private final static String TAG = "VideoMarkerEditor";
    /**
     * Root of external storage, read once when the class loads.
     */
    private final static String mDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public final static String mTempName = "/temp_water_video.mp4";


    @Override
    public String executeAutoSwitch(List<String> commands) {

        // Stays zero unless a positive encodeBitRate was set, and is passed unchanged to every
        // encoder attempt.
        int bitRate = 0;
        if (this.encodeBitRate > 0) {
            bitRate = this.encodeBitRate;
        }

        File dstFile = new File(mDir + mTempName);
        if (dstFile.exists() == false) {
            try {
                dstFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String filterDstPath = mDir + mTempName;

        // 判断是否强制使用的软件解码
        if (isForceSoftWareDecoder || checkSoftDecoder()) {
            for (int i = 0; i < commands.size(); i++) {
                if ("lansoh264_dec".equals(commands.get(i))) {
                    int position = i;
                    if (position > 0) {
                        // Removes the token before the decoder name, then the name itself, which
                        // has shifted into that index: for ["a", "lansoh264_dec", "b"] two
                        // removals at index 0 leave ["b"]. A match at index 0 is left alone.
                        commands.remove(position - 1);
                        commands.remove(position - 1);
                    }
                    break;
                }
            }
        }

        int ret = 0;

        if (isForceHWEncoder) {
            Log.d(TAG, "开始处理:硬解码+ 硬编码....");
            ret = executeWithEncoder(commands, bitRate, filterDstPath, true);
        } else if (isForceSoftWareEncoder || checkSoftEncoder()) {
            Log.d(TAG, "开始处理:硬解码+ 软编码....");
            ret = executeWithEncoder(commands, bitRate, filterDstPath, false);
        } else {
            // With nothing forced, hardware encoding runs first and software encoding only if it
            // returns nonzero.
            Log.d(TAG, "开始处理:硬解码+ 硬编码....");
            ret = executeWithEncoder(commands, bitRate, filterDstPath, true);
            if (ret != 0) {
                Log.d(TAG, "开始处理:硬解码+ 软编码....");
                ret = executeWithEncoder(commands, bitRate, filterDstPath, false);
            }
        }

        // Nonzero means the attempts above failed, so the decoder option is stripped (a no-op if
        // already gone) before a software-only run.
        if (ret != 0) {
            // 去掉硬件解码参数, 改用软解码重试
            for (int i = 0; i < commands.size(); i++) {
                if ("lansoh264_dec".equals(commands.get(i))) {
                    int position = i;
                    if (position > 0) {
                        commands.remove(position - 1);
                        commands.remove(position - 1);
                    }
                    break;
                }
            }
            // 发送转码通知
            sendEncoderEnchange();
            Log.d(TAG, "开始处理:软解码+ 软编码....");
            ret = executeWithEncoder(commands, bitRate, filterDstPath, false);
        }
        if (ret != 0) {
            Log.e("LanSoJni", "编码失败, 开始搜集信息...use " + "software decoder and encoder");
            ret = executeWithEncoder(commands, bitRate, filterDstPath, false);
            LanSongFileUtil.deleteFile(filterDstPath);
            return null;
        } else {
            return filterDstPath;
        }
    }
}
