/*
 * Shows the selectable feedback categories, one feed_type_item per FeedType with its label. The
 * background follows isChecked, so code that toggles a FeedType must refresh the adapter for the
 * change to appear.
 */
package com.prinerex.tiantianshuiyin.feedback.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.feedback.FeedType;

import java.util.List;

/**
 * 选择类型
 */
public class FeedTypeAdapter extends BaseQuickAdapter<FeedType, BaseViewHolder> {

    public FeedTypeAdapter(final List<FeedType> list) {
        super(R.layout.feed_type_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedType item) {
        helper.setText(R.id.tv_feed_type, item.getType());
        // Both branches set a background, so a recycled cell never keeps the previous item's
        // selection look.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.tv_feed_type, R.mipmap.feed_xz);
        } else {
            helper.setBackgroundRes(R.id.tv_feed_type, R.mipmap.feed_wx);
        }
    }
}
