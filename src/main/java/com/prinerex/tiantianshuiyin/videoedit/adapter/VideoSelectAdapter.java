/*
 * Binds each Video of the chosen folder: Glide loads a file uri of its path into iv_cover, and
 * tv_duration shows its length.
 */
package com.prinerex.tiantianshuiyin.videoedit.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.util.UnitUtils;
import com.prinerex.tiantianshuiyin.videoedit.models.Video;

import java.io.File;
import java.util.List;

/**
 * The videos of a folder in a grid: each one's frame and length.
 */
public class VideoSelectAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    public VideoSelectAdapter(List<Video> data) {
        super(R.layout.item_video_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        Glide.with(mContext).load(Uri.fromFile(new File(item.getPath()))).into((ImageView) helper.getView(R.id.iv_cover));
        // getDuration is the media store's length in milliseconds; UnitUtils.convertDuration turns
        // it into the shown text.
        helper.setText(R.id.tv_duration, UnitUtils.convertDuration(item.getDuration()));
    }
}
