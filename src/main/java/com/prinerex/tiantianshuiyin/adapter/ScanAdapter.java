/*
 * Shows each Photo's path as an image in item_scan's iv_photo_view, loaded through GlideEngine.
 */
package com.prinerex.tiantianshuiyin.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.easyphotos.models.album.entity.Photo;
import com.prinerex.tiantianshuiyin.util.GlideEngine;

import java.util.List;

public class ScanAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {

    /**
     * Set in the constructor and passed to every load. It hides the base adapter's inherited
     * mContext of the same name.
     */
    private Context mContext;

    public ScanAdapter(Context context,List<Photo> photos) {
        super(R.layout.item_scan, photos);
        this.mContext =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Photo item) {
        String path = item.path;
        GlideEngine.getInstance().loadPhoto(mContext,path, helper.getView(R.id.iv_photo_view));
    }
}
