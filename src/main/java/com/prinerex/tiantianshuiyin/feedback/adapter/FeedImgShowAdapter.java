/*
 * Shows the images attached to a feedback reply in a RecyclerView, one gt_item_suggest_image cell
 * per ImageBean. The delete icon is hidden because these images are only viewed. A path containing
 * "oss" loads directly. Any other path is prefixed with the stored common_url minus "app/". Both
 * cases fade the image in with a cross-fade.
 */
package com.prinerex.tiantianshuiyin.feedback.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.prinerex.tiantianshuiyin.R;

import java.util.List;

/**
 * 意见反馈-回复详情里面的图片
 */
public class FeedImgShowAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public FeedImgShowAdapter(final List<ImageBean> list) {
        super(R.layout.gt_item_suggest_image, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        helper.setVisible(R.id.iv_del, false);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        String path = item.getPath();
        // An empty path starts no load, so iv_pic is left as it is.
        if (Utils.isNotEmpty(path)) {
            if (path.contains("oss")) {
                Glide.with(mContext).load(path).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())).into(iv_pic);
            }else{
                String replaceGtdev = SpUtils.getInstance().getString("common_url", "http://backend.example/app/").replace("app/", "");
                String suoluetu = replaceGtdev + path;
                Glide.with(mContext).load(suoluetu).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())).into(iv_pic);
            }
        }
    }
}
