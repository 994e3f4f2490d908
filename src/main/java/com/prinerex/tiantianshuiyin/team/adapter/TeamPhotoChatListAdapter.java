/*
 * Shows the comments under a photo, each with the commenter's avatar, nickname, message and time.
 * Avatars load through Glide with the constructor's context.
 */
package com.prinerex.tiantianshuiyin.team.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.widget.roundeimage.RoundedImageView;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.team.bean.TeamPhotoBean;

/**
 * 首页列表评价
 */
public class TeamPhotoChatListAdapter extends BaseQuickAdapter<TeamPhotoBean.CmtBean, BaseViewHolder> {

    Context context;
    public TeamPhotoChatListAdapter(Context context) {
        super(R.layout.item_photo_chat_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamPhotoBean.CmtBean item) {

        RoundedImageView img_headImg = helper.getView(R.id.iv_head);
        // Without a head image the default avatar is set, so a recycled row never shows an
        // earlier one.
        if (!TextUtils.isEmpty(item.getHeadimg())){
            Glide.with(context).load(item.getHeadimg()).into(img_headImg);
        }else {
            img_headImg.setImageResource(R.mipmap.feed_wo);
        }
        // A blank nickname falls back to "用户" plus the user id. The time keeps only the first 16
        // characters of ctime, so ctime must be non-null and at least 16 characters long or
        // substring throws.
        helper.setText(R.id.tv_userName,TextUtils.isEmpty(item.getNickname())?"用户"+item.getUser_id():item.getNickname())
                .setText(R.id.tv_info,item.getMsg())
                .setText(R.id.tv_time,item.getCtime().substring(0,16));
    }
}
