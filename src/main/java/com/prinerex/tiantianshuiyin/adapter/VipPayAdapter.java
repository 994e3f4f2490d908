/*
 * Renders each Gds item as a plan row showing its name, original price, price and a badge, and
 * highlights one row, the one at mCurrentPosition, with the selected background and one text
 * colour, while every other row gets the unselected background and a second colour. The selection
 * starts at 0 and goes back to 0 whenever the data is replaced. setmCurrentPosition redraws only
 * the old and new rows instead of the whole list.
 */
package com.prinerex.tiantianshuiyin.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.prinerex.tiantianshuiyin.R;

import java.util.Collection;
import java.util.List;

public class VipPayAdapter extends BaseQuickAdapter<Gds, BaseViewHolder> {
    /**
     * Adapter position of the highlighted row. Java's default is 0, so it is 0 whether or not the
     * constructor's list has items.
     */
    private int mCurrentPosition;

    public VipPayAdapter(List<Gds> data) {
        super(R.layout.item_vip_pay, data);
        if (data != null && data.size() > 0) {
            mCurrentPosition = 0;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Gds item) {
        helper.setText(R.id.tv_vip_title, item.getName());
        helper.setText(R.id.tv_oldPrice, "原价￥" + item.getOriginal());
        helper.setText(R.id.tv_zfb, item.getPrice() + "");
        // The badge is shown only for items whose name contains "永久"; every other row hides it, so
        // recycled rows never keep a stale badge.
        helper.setVisible(R.id.iv_youhui, item.getName().contains("永久"));
        // Each branch sets the background and all four text colours, so a recycled view never
        // keeps the other state's look.
        if (helper.getAdapterPosition() == mCurrentPosition) {
            helper.setBackgroundRes(R.id.ll_vip, R.mipmap.vip_select);
            helper.setTextColor(R.id.tv_vip_title, Color.parseColor("#131412"));
            helper.setTextColor(R.id.tv_oldPrice, Color.parseColor("#131412"));
            helper.setTextColor(R.id.tv_zfb, Color.parseColor("#131412"));
            helper.setTextColor(R.id.tv_rmb, Color.parseColor("#131412"));
        } else {
            helper.setBackgroundRes(R.id.ll_vip, R.mipmap.vip_unselect);
            helper.setTextColor(R.id.tv_vip_title, Color.parseColor("#F8C653"));
            helper.setTextColor(R.id.tv_oldPrice, Color.parseColor("#F8C653"));
            helper.setTextColor(R.id.tv_zfb, Color.parseColor("#F8C653"));
            helper.setTextColor(R.id.tv_rmb, Color.parseColor("#F8C653"));
        }
    }

    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    public void setmCurrentPosition(int mCurrentPosition) {
        // The old index is saved before the overwrite so both rows can be redrawn; for example,
        // moving from 0 to 2 rebinds rows 0 and 2 only, and re-selecting the same row notifies it
        // twice.
        int current = this.mCurrentPosition;
        this.mCurrentPosition = mCurrentPosition;
        notifyItemChanged(current);
        notifyItemChanged(this.mCurrentPosition);
    }

    @Override
    public void replaceData(Collection<? extends Gds> data) {
        // Reset first, because super.replaceData triggers the rebind that reads mCurrentPosition,
        // so the new list opens with its first row selected.
        mCurrentPosition = 0;
        super.replaceData(data);
    }
}
