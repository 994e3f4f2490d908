/*
 * Builds one ffmpeg command for executeAutoSwitch. A first pass adds every video as an input and
 * reads it with MediaInfo to find the longest video length and which inputs have sound. A second
 * pass chains one overlay per video onto a black canvas of the output size, each video scaled to
 * cover its layout area and cropped to it. The last canvas label is mapped as the video output,
 * and so is the mixed audio when any input has sound.
 */
package com.prinerex.tiantianshuiyin.videoedit.utils;

import android.graphics.RectF;

import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.VideoEditor;
import com.prinerex.tiantianshuiyin.easyphotos.models.puzzle.PuzzleLayout;
import com.prinerex.tiantianshuiyin.easyphotos.models.puzzle.PuzzleUtils;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Composes videos into one collage video: each video fills its area of a straight layout (cropped
 * to it), on black, with the sounds of all of them mixed, as long as the longest.
 */
public class PuzzleEditor extends VideoEditor {

    /** The collage's path, or null when it failed. */
    public String executeScaleVideo(int width, int height, List<String> videoPaths, int themeId) {
        // The layout comes from PuzzleUtils for this many videos and the theme; getArea(i) is read
        // for each index.
        PuzzleLayout layout = PuzzleUtils.getPuzzleLayout(1, videoPaths.size(), themeId);
        width = MyAppUtil.getEvenNum(width);
        height = MyAppUtil.getEvenNum(height);
        List<String> args = new ArrayList<>();
        // A video that MediaInfo cannot prepare adds nothing to the length or the sound list,
        // though it is still an input and is still overlaid.
        float duration = 0;
        StringBuilder sounds = new StringBuilder();
        int soundCount = 0;
        for (int i = 0; i < videoPaths.size(); i++) {
            args.add("-i");
            args.add(videoPaths.get(i));
            MediaInfo info = new MediaInfo(videoPaths.get(i));
            if (info.prepare()) {
                duration = Math.max(duration, info.vDuration);
                if (info.aDuration > 0) {
                    sounds.append('[').append(i).append(":a]");
                    soundCount++;
                }
            }
        }
        // The canvas is labelled b0. Each overlay step i reads b{i} and writes b{i+1}, so with two
        // videos the chain ends at b2, which the -map below picks.
        StringBuilder graph = new StringBuilder("color=c=black:s=" + width + "x" + height + ":d=" + duration + "[b0]");
        for (int i = 0; i < videoPaths.size(); i++) {
            RectF area = layout.getArea(i);
            // Area edges are fractions of the output: with width 720 and an area from 0.5 to 1.0,
            // x is 360 and w is 720 minus 360, that is 360, each passed through getEvenNum.
            int x = MyAppUtil.getEvenNum(Math.round(area.left * width));
            int y = MyAppUtil.getEvenNum(Math.round(area.top * height));
            int w = MyAppUtil.getEvenNum(Math.round(area.right * width) - x);
            int h = MyAppUtil.getEvenNum(Math.round(area.bottom * height) - y);
            // eof_action=pass lets the canvas go on once a shorter video ends, so for the rest of
            // the longest length its area shows what lies under it.
            graph.append(";[").append(i).append(":v]scale=").append(w).append(':').append(h)
                    .append(":force_original_aspect_ratio=increase,crop=").append(w).append(':').append(h)
                    .append("[v").append(i).append("];[b").append(i).append("][v").append(i).append("]overlay=")
                    .append(x).append(':').append(y).append(":eof_action=pass[b").append(i + 1).append(']');
        }
        args.add("-filter_complex");
        // amix mixes only the inputs that have sound, e.g. "[0:a][2:a]amix=inputs=2[a]" when input
        // 1 is silent.
        if (soundCount > 0) graph.append(';').append(sounds).append("amix=inputs=").append(soundCount).append("[a]");
        args.add(graph.toString());
        args.add("-map");
        args.add("[b" + videoPaths.size() + "]");
        // Without any sound no audio is mapped, so the collage is silent.
        if (soundCount > 0) {
            args.add("-map");
            args.add("[a]");
        }
        return executeAutoSwitch(args);
    }
}
