/*
 * Binds each kept sticker to a row by decoding its stored picture bytes.
 */
package com.prinerex.tiantianshuiyin.playbill.marker.adapter;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.playbill.marker.models.Sticker;

import java.util.List;

/**
 * The kept stickers of a kind, each shown from its picture.
 */
public class AddedStickerAdapter extends BaseQuickAdapter<Sticker, BaseViewHolder> {

    public AddedStickerAdapter(List<Sticker> data) {
        super(R.layout.item_added_sticker, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sticker item) {
        ImageView image = helper.getView(R.id.iv_sticker);
        byte[] data = item.getPicData();
        // The bytes are decoded on every bind. Null bytes, or bytes BitmapFactory cannot decode,
        // leave the image empty, so a recycled row does not keep an old bitmap.
        image.setImageBitmap(data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length));
    }
}
