/*
 * Lists people from PhotoTotalBean items with their avatar and nickname. Avatars load through
 * Glide with the constructor's context, falling back to the bundled default.
 */
package com.prinerex.tiantianshuiyin.team.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.widget.roundeimage.RoundedImageView;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.team.bean.PhotoTotalBean;

/**
 * 团队成员适配器
 */
public class TeamPhotoPeopleAdapter  extends BaseQuickAdapter<PhotoTotalBean, BaseViewHolder> {

    Context context;
    public TeamPhotoPeopleAdapter(Context context) {
        super(R.layout.item_team_photo_people);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoTotalBean item) {

        RoundedImageView iv_pic =  helper.getView(R.id.iv_pic);
        // An empty head image sets the default avatar, so recycled rows never keep an old one.
        if (!TextUtils.isEmpty(item.getHeadimg())) {
            Glide.with(context).load(item.getHeadimg()).into(iv_pic);
        }else {
            iv_pic.setImageResource(R.mipmap.feed_wo);
        }
        // A blank nickname falls back to "用户" plus the user id, so id 7 shows "用户7".
        if(TextUtils.isEmpty(item.getNickname())){
            helper.setText(R.id.tv_name,"用户"+item.getUser_id());
        }else {
            helper.setText(R.id.tv_name,item.getNickname());
        }
    }
}
