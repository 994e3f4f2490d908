/*
 * Shows team members with an avatar, a display name and a role label. The avatar loads through
 * Glide with the context kept from the constructor when an image URL exists, otherwise the bundled
 * default is used. The role label depends on the is_create and is_mgr flags read together.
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

/**
 * 团队成员适配器
 */
public class TeamNumberAdapter  extends BaseQuickAdapter<TeamNumberBean, BaseViewHolder> {

    /**
     * Context used for the Glide loads, set once in the constructor.
     */
    Context context;
    public TeamNumberAdapter(Context context) {
        super(R.layout.item_team_number);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamNumberBean item) {

        RoundedImageView iv_pic =  helper.getView(R.id.iv_pic);
        // An empty image URL sets the default avatar, so a recycled row never keeps an earlier
        // member's picture.
        if (!TextUtils.isEmpty(item.getImg())) {
            Glide.with(context).load(item.getImg()).into(iv_pic);
        }else {
            iv_pic.setImageResource(R.mipmap.feed_wo);
        }
        // A blank name falls back to "用户" plus the user id.
        if(TextUtils.isEmpty(item.getName())){
            helper.setText(R.id.tv_name,"用户"+item.getUser_id());
        }else {
            helper.setText(R.id.tv_name,item.getName());
        }

        // The value 2 on both flags hides the label. Otherwise the label is shown, is_mgr equal to
        // 1 writes "管理员", and is_create equal to 1 then writes "主管理员". A member with both flags at
        // 1 therefore ends with "主管理员", because the later check wins.
        if (item.getIs_create()==2&&item.getIs_mgr()==2){
            helper.setVisible(R.id.tv_type,false);
        }else {
            helper.setVisible(R.id.tv_type,true);
            if (item.getIs_mgr()==1){
                helper.setText(R.id.tv_type,"管理员");
            }
            if (item.getIs_create()==1){
                helper.setText(R.id.tv_type,"主管理员");
            }
        }
    }
}
