/*
 * Binds team members into compact rows that show only an avatar. The avatar is loaded with Glide
 * through the context kept from the constructor, or the bundled default is used when no image URL
 * exists.
 */
package com.prinerex.tiantianshuiyin.team.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.widget.roundeimage.RoundedImageView;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.team.bean.TeamNumberBean;

public class TeamNumberListAdapter extends BaseQuickAdapter<TeamNumberBean, BaseViewHolder> {

    /**
     * Context for the Glide loads, taken from the constructor.
     */
    Context context;
    public TeamNumberListAdapter(Context context) {
        super(R.layout.item_team_number_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamNumberBean item) {

        // The avatar is the only view bound in this row; no name or role fields of TeamNumberBean
        // are read here.
        RoundedImageView iv_pic =  helper.getView(R.id.iv_pic);
        // With no image URL the default avatar is set, so a recycled row never keeps the previous
        // member's avatar.
        if (!TextUtils.isEmpty(item.getImg())) {
            Glide.with(context).load(item.getImg()).into(iv_pic);
        }else {
            iv_pic.setImageResource(R.mipmap.feed_wo);
        }
    }
}
