/*
 * Binds the main team photo feed. Each row shows the poster's avatar and name, time and address,
 * an OSS thumbnail, a distance to the stored position, a relative age, and a nested comment list.
 * Taps on the chat button and on the picture go to the host as child clicks. The comment adapter
 * is recreated on each bind, so recycled rows never keep another photo's comments.
 */
package com.prinerex.tiantianshuiyin.team.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.roundeimage.RoundedImageView;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.team.bean.TeamPhotoBean;
import com.prinerex.tiantianshuiyin.team.util.CommonUtils;
import com.prinerex.tiantianshuiyin.util.SpDefine;
import com.prinerex.tiantianshuiyin.util.UtilsDate;

public class TeamPhotoListAdapter  extends BaseQuickAdapter<TeamPhotoBean, BaseViewHolder> {

    Context context;
    public TeamPhotoListAdapter(Context context) {
        super(R.layout.item_team_photo_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamPhotoBean item) {

        // Both views report through the item-child click listener with the row position, not
        // through the row click.
        helper.addOnClickListener(R.id.tv_chat);
        helper.addOnClickListener(R.id.pic_image);
        RoundedImageView iv_head =  helper.getView(R.id.iv_head);
        if (!TextUtils.isEmpty(item.getHeadimg())) {
            Glide.with(context).load(item.getHeadimg()).into(iv_head);
        }else {
            iv_head.setImageResource(R.mipmap.feed_wo);
        }
        // A blank nickname falls back to "用户" plus the user id.
        String user = TextUtils.isEmpty(item.getNickname()) ? "用户"+item.getUser_id():item.getNickname();
        helper.setText(R.id.tv_userName,user)
                .setText(R.id.tv_time,item.getCtime())
                .setText(R.id.tv_address,item.getAddr());
        RoundedImageView img_pic = helper.getView(R.id.pic_image);
        // The thumbnail URL is built the same way as in the photo grid, from the bucket name plus
        // the stored path; with no path the image is cleared.
        AliOssBean aliOssBean = Utils.getAliOssParam();
        if (!TextUtils.isEmpty(item.getThumbnail_img())){
            String newUrl = CommonUtils.getImgUrl(aliOssBean.getBucketName(),item.getThumbnail_img());
            Glide.with(context).load(newUrl).into(img_pic);
        }else {
            img_pic.setImageDrawable(null);
        }
        // The distance is shown only when the stored SpDefine.JING float is nonzero. The item's
        // longitude and latitude and the stored JING and WEI values then go to
        // CommonUtils.getDistance in that order. Otherwise both distance views are hidden.
        if (SpUtils.getInstance().getFloat(SpDefine.JING)!=0){
            double distanceKm = CommonUtils.getDistance(Double.valueOf(item.getLongitude()),Double.valueOf(item.getLatitude()),Double.valueOf(SpUtils.getInstance().getFloat(SpDefine.JING))
                    ,Double.valueOf(SpUtils.getInstance().getFloat(SpDefine.WEI)));
            helper.setVisible(R.id.tv_numberInfo,true);
            helper.setVisible(R.id.tv_number,true);
            // Results of 100 or below show "<100m". Larger values print the raw double followed by
            // "m", so 250.5 shows "250.5m".
            if (distanceKm<=100){
                helper.setText(R.id.tv_number,"<100m");
            }else {
                helper.setText(R.id.tv_number,distanceKm+"m");
            }
        }else {
            helper.setVisible(R.id.tv_numberInfo,false);
            helper.setVisible(R.id.tv_number,false);
        }
        // The stampToDate result is multiplied by 1000, treating it as seconds and turning it into
        // milliseconds. getRelativeTimeSpanString then measures that against the current time,
        // giving text such as "5 minutes ago" for 300 seconds back.
        String formatedTime = DateUtils.getRelativeTimeSpanString(UtilsDate.stampToDate(item.getCtime()) * 1000L).toString();

        helper.setText(R.id.tv_oldTime,formatedTime);
        // A photo less than a minute old shows "刚刚".
        if (System.currentTimeMillis() - UtilsDate.stampToDate(item.getCtime()) * 1000L < 60000L){
            // This runs after the relative text is set, so it overwrites it. A photo 45 s old
            // gives 45000 < 60000 and shows "刚刚". A ctime later than now gives a negative gap and
            // also shows "刚刚".
            helper.setText(R.id.tv_oldTime,"刚刚");
        }

        // The comments use a vertical linear list fed from getCmt through setNewData.
        TeamPhotoChatListAdapter adapter = new TeamPhotoChatListAdapter(mContext);
        RecyclerView recycle_chat_photo = helper.getView(R.id.recyclerView_chat);
        recycle_chat_photo.setLayoutManager(new LinearLayoutManager(mContext));
        recycle_chat_photo.setAdapter(adapter);
        adapter.setNewData(item.getCmt());

    }
}
