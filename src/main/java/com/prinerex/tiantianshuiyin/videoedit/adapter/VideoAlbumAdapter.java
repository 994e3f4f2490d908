/*
 * Lists each VideoDir with its first video's cover, its name and its number of videos. The name is
 * drawn in colorPrimary for the item that SelectableAdapter's isCurrent reports, and in the plain
 * text colour otherwise.
 */
package com.prinerex.tiantianshuiyin.videoedit.adapter;

import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.playbill.marker.adapter.SelectableAdapter;
import com.prinerex.tiantianshuiyin.videoedit.models.VideoDir;

import java.io.File;
import java.util.List;

/**
 * The video folders: the newest video's frame, the name and the count; the shown folder
 * highlighted.
 */
public class VideoAlbumAdapter extends SelectableAdapter<VideoDir> {

    public VideoAlbumAdapter(List<VideoDir> data) {
        super(R.layout.item_video_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDir item) {
        // Item 0 is the cover; MediaStoreHelper fills each folder newest first, so that is the
        // folder's newest video.
        Glide.with(mContext).load(Uri.fromFile(new File(item.getVideos().get(0).getPath())))
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_name, item.getName());
        // The count is the size of the folder's list at bind time.
        helper.setText(R.id.tv_count, String.valueOf(item.getVideos().size()));
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext,
                isCurrent(helper) ? R.color.colorPrimary : R.color.color_all_text));
    }
}
