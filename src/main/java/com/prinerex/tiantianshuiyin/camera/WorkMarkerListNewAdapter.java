/*
 * Shows each marker's watermark image, loaded by Glide straight from getWaterUrl with no prefix,
 * unlike WorkMarkerListAdapter, which prefixes most tabs.
 */
package com.prinerex.tiantianshuiyin.camera;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;

public class WorkMarkerListNewAdapter extends BaseQuickAdapter<NewMarkerBean, BaseViewHolder> {
    Context context;

    public WorkMarkerListNewAdapter(Context context) {
        super(R.layout.item_work_marker_photo_new_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMarkerBean item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        // A null or empty URL skips loading entirely.
        if (!TextUtils.isEmpty(item.getWaterUrl())) {
            Glide.with(context).load(item.getWaterUrl()).into(imageView);
        }
    }
}
