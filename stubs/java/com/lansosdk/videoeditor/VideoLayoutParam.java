package com.lansosdk.videoeditor;

/**
 * Replacement for LanSong's layer of a layout job (not served): a video or picture, scaled to
 * scaleW x scaleH and placed with its top-left corner at (x, y).
 */
public class VideoLayoutParam {
    public String video;
    public int x;
    public int y;
    public int scaleW;
    public int scaleH;

    public VideoLayoutParam() {
    }

    public VideoLayoutParam(String video, int x, int y, int scaleW, int scaleH) {
        this.video = video;
        this.x = x;
        this.y = y;
        this.scaleW = scaleW;
        this.scaleH = scaleH;
    }

    @Override
    public String toString() {
        return "VideoLayoutParam{" + video + ", " + x + "," + y + ", " + scaleW + "x" + scaleH + "}";
    }
}
