/*
 * Binds photo thumbnails into grid cells. Each thumbnail URL is built from the Ali OSS bucket name
 * and the stored path through CommonUtils.getImgUrl, then loaded with Glide. Tapping a cell opens
 * FeedImgShowActivity with that single image passed as a JSON list of ImageBean.
 */
package com.prinerex.tiantianshuiyin.team.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.roundeimage.RoundedImageView;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.feedback.activity.FeedImgShowActivity;
import com.prinerex.tiantianshuiyin.team.bean.TeamPhotoBean;
import com.prinerex.tiantianshuiyin.team.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamPhotoAllListAdapter extends BaseQuickAdapter<TeamPhotoBean, BaseViewHolder> {

    Context context;
    List<TeamPhotoBean>list;
    public TeamPhotoAllListAdapter(Context context, List<TeamPhotoBean> list) {
        super(R.layout.item_all_photo_list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamPhotoBean item) {

        RoundedImageView img_pic = helper.getView(R.id.iv_pic);
        // The OSS parameters are fetched on every bind. Their bucket name is only used when a
        // thumbnail path exists.
        AliOssBean aliOssBean = Utils.getAliOssParam();
        if (!TextUtils.isEmpty(item.getThumbnail_img())){
            String newUrl = CommonUtils.getImgUrl(aliOssBean.getBucketName(),item.getThumbnail_img());
            Glide.with(context).load(newUrl).into(img_pic);
        }else {
            // With no thumbnail the drawable is cleared, so a recycled cell never shows the
            // previous photo.
            img_pic.setImageDrawable(null);
        }
        // Each bind sets a new listener that replaces the old one and captures this row's item, so
        // a recycled cell opens the photo it currently shows.
        img_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ImageBean> imgs = new ArrayList<>();
                ImageBean imageBean = new ImageBean();
                // The viewer gets the raw stored thumbnail path, not the bucket-based URL built
                // above for Glide.
                imageBean.setPath(item.getThumbnail_img());
                imgs.add(imageBean);
                Intent intent = new Intent(mContext, FeedImgShowActivity.class);
                // "pos" is sent as the string "1" and "type" as the int 1, so a reader must use
                // getStringExtra and getIntExtra for them. "datas" carries a JSON array with
                // exactly one entry.
                intent.putExtra("pos", "1");
                intent.putExtra("type", 1);
                intent.putExtra("datas", new Gson().toJson(imgs));
                mContext.startActivity(intent);

            }
        });


    }
}
