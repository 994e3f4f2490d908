/*
 * Shows each frame, an image resource id, in iv_border. The item that SelectableAdapter's
 * isCurrent reports gets a colorPrimary background, and the rest get background resource 0, which
 * means none.
 */
package com.prinerex.tiantianshuiyin.videoedit.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.playbill.marker.adapter.SelectableAdapter;

import java.util.List;

/**
 * The frames that can go around a video, the selected one framed.
 */
public class BorderAdapter extends SelectableAdapter<Integer> {

    public BorderAdapter(List<Integer> frames) {
        super(R.layout.item_border, frames);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_border, item);
        helper.setBackgroundRes(R.id.iv_border, isCurrent(helper) ? R.color.colorPrimary : 0);
    }
}
