package com.prinerex.tiantianshuiyin.camera;

/**
 * A camera watermark template as the camera uses it: a ResourceAll with the picture drawn from it
 * and the colours chosen for its text and frame.
 */
public class NewMarkerBean extends ResourceAll {
    private byte[] picData;
    private String textColor;
    private String bgColor;

    public byte[] getPicData() {
        return picData;
    }

    public void setPicData(byte[] picData) {
        this.picData = picData;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
