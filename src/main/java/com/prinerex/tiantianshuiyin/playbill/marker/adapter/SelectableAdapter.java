/*
 * Tracks one selected position for its subclasses, which call isCurrent while binding.
 */
package com.prinerex.tiantianshuiyin.playbill.marker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A list with one selected row, redrawn when the selection moves.
 */
public abstract class SelectableAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Starts at 0, so the first row shows as selected until setCurrentPosition is called.
     */
    private int mCurrentPosition;

    public SelectableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void setCurrentPosition(int position) {
        int old = mCurrentPosition;
        mCurrentPosition = position;
        // Only the old and new rows rebind; selecting the same row again just rebinds it twice.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    protected boolean isCurrent(BaseViewHolder helper) {
        return helper.getAdapterPosition() == mCurrentPosition;
    }
}
