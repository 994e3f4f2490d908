/*
 * Shows each resource's watermark image in a rounded image view, loaded through Glide.
 */
package com.prinerex.tiantianshuiyin.camera;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.widget.roundeimage.RoundedImageView;
import com.prinerex.tiantianshuiyin.R;

public class WorkMarkerListAdapter extends BaseQuickAdapter<ResourceAll, BaseViewHolder> {
    Context context;

    public WorkMarkerListAdapter(Context context) {
        super(R.layout.item_work_marker_photo_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceAll item) {
        RoundedImageView imageView = helper.getView(R.id.iv_pic);
        // An empty URL skips loading, so no new image is set on the view.
        if (!TextUtils.isEmpty(item.getWaterUrl())) {
            // Only the 生活水印 tab's URL is loaded as it is; any other tab's value is treated as a
            // path and prefixed with a fixed base address. getTabType must be non-null.
            if (item.getTabType().equals("生活水印")) {
                Glide.with(context).load(item.getWaterUrl()).into(imageView);
            } else {
                String url = "http://media-files.example/" + item.getWaterUrl();
                Glide.with(context).load(url).into(imageView);
            }
        }


    }
}
