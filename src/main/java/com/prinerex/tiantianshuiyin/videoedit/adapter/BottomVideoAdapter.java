/*
 * Shows each picked video's cover in iv_cover by handing Glide a file uri of its path. The close
 * button is registered as a child click, so taps on it reach whichever item-child click listener
 * is set on the adapter; the adapter changes no data itself.
 */
package com.prinerex.tiantianshuiyin.videoedit.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.videoedit.models.Video;

import java.io.File;
import java.util.List;

/**
 * The picked videos in a row, each with a button (iv_close) that takes it out.
 */
public class BottomVideoAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    public BottomVideoAdapter(List<Video> data) {
        super(R.layout.item_bottom_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        Glide.with(mContext).load(Uri.fromFile(new File(item.getPath()))).into((ImageView) helper.getView(R.id.iv_cover));
        helper.addOnClickListener(R.id.iv_close);
    }
}
