/*
 * Lists members for adding or removing them. Each row shows an avatar, a name, and an action
 * button whose label follows the type passed at construction. Taps on the button go out as child
 * clicks, and the host decides what to do from the row position.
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

public class TeamNumberManagerAdapter extends BaseQuickAdapter<TeamNumberBean, BaseViewHolder> {

    Context context;
    /**
     * A type of 1 labels every button "添加" and any other value labels it "删除". The value is fixed
     * for the adapter's lifetime.
     */
    int type;//1、添加 其他、删除
    public TeamNumberManagerAdapter(Context context, int type) {
        super(R.layout.item_team_number_manager);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamNumberBean item) {
        // Registering tv_add routes taps on it to the item-child click listener instead of the row
        // click.
        helper.addOnClickListener(R.id.tv_add);

        RoundedImageView iv_pic =  helper.getView(R.id.iv_pic);
        // An empty image sets the default avatar, so recycled rows never show an old one.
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
        if (type==1){
            helper.setText(R.id.tv_add,"添加");
        }else {
            helper.setText(R.id.tv_add,"删除");
        }
    }
}
