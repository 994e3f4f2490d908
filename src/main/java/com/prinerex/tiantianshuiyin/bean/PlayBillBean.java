package com.prinerex.tiantianshuiyin.bean;

/**
 * An item of a poster, watermark, sticker or label category: its thumbnail and original image
 * keys in the photo store, its template (Base64 JSON of PicInfos) and whether it is for VIPs (1).
 */
public class PlayBillBean {
    private String thumbnail_url;
    private String original_url;
    private String config;
    private int isvip;

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getOriginal_url() {
        return original_url;
    }

    public String getConfig() {
        return config;
    }

    public int getIsvip() {
        return isvip;
    }
}
