package com.prinerex.tiantianshuiyin.playbill.marker.models;

import org.litepal.crud.DataSupport;

/**
 * A kept watermark, sticker, label or QR code: its picture, where it came from and whether it is
 * free (2), for VIPs (1) or made by the user (0). Stored with LitePal.
 */
public class Sticker extends DataSupport {
    public static final int STICKER_WATER_MARKER = 1;
    public static final int STICKER_IMAGE = 2;
    public static final int STICKER_LABEL = 3;
    public static final int STICKER_CODE = 4;

    private int isvip;
    private int stickerType;
    private String imageUrl;
    private String origiUrl;
    private byte[] picData;
    private String config;

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public int getStickerType() {
        return stickerType;
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOrigiUrl() {
        return origiUrl;
    }

    public void setOrigiUrl(String origiUrl) {
        this.origiUrl = origiUrl;
    }

    public byte[] getPicData() {
        return picData;
    }

    public void setPicData(byte[] picData) {
        this.picData = picData;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
