package com.lansosdk.videoeditor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replacement for LanSong's VideoLayout (not served): stacks videos and pictures, first one at the
 * bottom, on an outW x outH black frame with Debian's ffmpeg, mixing the layers' sound. The result
 * lasts as long as the longest video.
 */
public class VideoLayout extends VideoEditor {

    public String executeLayoutScale2Video(int outW, int outH, VideoLayoutParam p1, VideoLayoutParam p2) {
        return layout(outW, outH, p1, p2);
    }

    public String executeLayoutScale3Video(int outW, int outH, VideoLayoutParam p1, VideoLayoutParam p2,
                                           VideoLayoutParam p3) {
        return layout(outW, outH, p1, p2, p3);
    }

    public String executeLayoutScale4Video(int outW, int outH, VideoLayoutParam p1, VideoLayoutParam p2,
                                           VideoLayoutParam p3, VideoLayoutParam p4) {
        return layout(outW, outH, p1, p2, p3, p4);
    }

    public String executeLayoutScale5Video(int outW, int outH, VideoLayoutParam p1, VideoLayoutParam p2,
                                           VideoLayoutParam p3, VideoLayoutParam p4, VideoLayoutParam p5) {
        return layout(outW, outH, p1, p2, p3, p4, p5);
    }

    public String executeLayoutScale6Video(int outW, int outH, VideoLayoutParam p1, VideoLayoutParam p2,
                                           VideoLayoutParam p3, VideoLayoutParam p4, VideoLayoutParam p5,
                                           VideoLayoutParam p6) {
        return layout(outW, outH, p1, p2, p3, p4, p5, p6);
    }

    private String layout(int outW, int outH, VideoLayoutParam... params) {
        List<String> args = new ArrayList<>();
        StringBuilder graph = new StringBuilder("color=c=black:s=" + outW + "x" + outH + "[b0]");
        StringBuilder sounds = new StringBuilder();
        int soundCount = 0;
        float duration = 0;
        for (int i = 0; i < params.length; i++) {
            VideoLayoutParam p = params[i];
            String info = probe(p.video);
            String format = value(info, "format_name");
            if (format.equals("image2") || format.endsWith("_pipe")) {
                args.add("-loop");
                args.add("1");
            } else {
                duration = Math.max(duration, duration(info));
            }
            args.addAll(Arrays.asList("-i", p.video));
            if (info.contains("codec_type=audio")) {
                sounds.append('[').append(i).append(":a]");
                soundCount++;
            }
            graph.append(";[").append(i).append(":v]setpts=PTS-STARTPTS,scale=").append(p.scaleW).append(':')
                    .append(p.scaleH).append("[s").append(i).append("];[b").append(i).append("][s").append(i)
                    .append("]overlay=").append(p.x).append(':').append(p.y).append("[b").append(i + 1).append(']');
        }
        args.addAll(Arrays.asList("-map", "[b" + params.length + "]"));
        if (soundCount > 0) {
            graph.append(';').append(sounds).append("amix=inputs=").append(soundCount).append("[a]");
            args.addAll(Arrays.asList("-map", "[a]"));
        }
        args.addAll(Arrays.asList("-filter_complex", graph.toString(), "-t", String.valueOf(duration)));
        return executeAutoSwitch(args);
    }
}
