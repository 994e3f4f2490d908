package com.prinerex.tiantianshuiyin.videoedit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.videoedit.models.MusicBean;

import java.util.List;

/**
 * The tracks to choose from, each with a button to hear it; the one playing (-1 for none) shows
 * its stop state.
 */
public class MusicSelectAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {
    private int mCurrentPosition = -1;

    public MusicSelectAdapter(List<MusicBean> data) {
        super(R.layout.item_music, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicBean item) {
        helper.setText(R.id.tv_name, item.getmName());
        helper.setImageResource(R.id.iv_play, helper.getAdapterPosition() == mCurrentPosition ? R.mipmap.ic_stop : R.mipmap.ic_play);
        helper.addOnClickListener(R.id.iv_play);
    }

    public void setmCurrentPosition(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }
}
