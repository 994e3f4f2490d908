package com.prinerex.tiantianshuiyin.playbill;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.bean.PlayBillBean;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;

/**
 * Grid cell adapter for poster items; each row shows a thumbnail and an optional VIP badge.
 */
public class PlayBillAdapter extends BaseQuickAdapter<PlayBillBean, BaseViewHolder> {

    public PlayBillAdapter() {
        super(R.layout.item_playbill_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayBillBean item) {
        // With no thumbnail path, the cell's pending load is cancelled and a default image is set
        // so a recycled cell never keeps or later gets another item's poster.
        if (TextUtils.isEmpty(item.getThumbnail_url())) {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_poster));
            helper.setImageResource(R.id.iv_poster, R.mipmap.mine_head_default);
        } else {
            //海报缩略图
            String thumbnailUrl = MyAppUtil.getImgUrl(mContext.getString(R.string.bucket_all), item.getThumbnail_url());
            Glide.with(mContext).load(thumbnailUrl).into((ImageView) helper.getView(R.id.iv_poster));
        }
        // Both branches set visibility, because a recycled view may still show the badge from an
        // earlier item.
        if (item.getIsvip() == 1) {
            //会员
            helper.setVisible(R.id.iv_vip, true);
        } else {
            helper.setVisible(R.id.iv_vip, false);
        }
    }
}
