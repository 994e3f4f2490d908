package com.gtdev5.geetolsdk.mylibrary.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Stand-in for the SDK's message of a feedback ticket: by the user (type 1) or by support (type
 * 2), with its text, time and images.
 */
public class ReplyBean implements MultiItemEntity {
    private int type;
    private String describe;
    private String addtime;
    private List<ImageBean> img;

    @Override
    public int getItemType() {
        return type;
    }

    public String getDescribe() {
        return describe;
    }

    public String getAddtime() {
        return addtime;
    }

    public List<ImageBean> getImg() {
        return img;
    }
}
