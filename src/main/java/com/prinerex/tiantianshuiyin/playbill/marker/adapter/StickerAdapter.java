package com.prinerex.tiantianshuiyin.playbill.marker.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.playbill.marker.models.Sticker;

import java.util.List;

/**
 * The grid of a category's watermarks, stickers or labels: each thumbnail, with a badge on the
 * ones for VIPs.
 */
public class StickerAdapter extends BaseQuickAdapter<Sticker, BaseViewHolder> {

    public StickerAdapter() {
        super(R.layout.item_sticker);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sticker item) {
        Glide.with(mContext).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.iv_sticker));
        helper.setVisible(R.id.iv_vip, item.getIsvip() == 1);
    }

    /** Shows a copy of the stickers, so that the caller's list stays its own. */
    public void updateAll(List<Sticker> stickers) {
        replaceData(stickers);
    }
}
