package com.prinerex.tiantianshuiyin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A template: its size in pixels, whether it is drawn once (waterType 0) or tiled (1), and its
 * image slots and text boxes.
 */
public class PicInfos implements Serializable {
    private int orgWidth;
    private int orgHeight;
    private int waterType;
    private List<ImgInfo> imgInfos;
    private List<TextInfo> textInfos;

    public int getOrgWidth() {
        return orgWidth;
    }

    public int getOrgHeight() {
        return orgHeight;
    }

    public int getWaterType() {
        return waterType;
    }

    public List<ImgInfo> getImgInfos() {
        return imgInfos;
    }

    public List<TextInfo> getTextInfos() {
        return textInfos;
    }

    @Override
    public String toString() {
        return "PicInfos{" + orgWidth + "x" + orgHeight + ", waterType=" + waterType + ", imgInfos=" + imgInfos + ", textInfos=" + textInfos + "}";
    }
}
