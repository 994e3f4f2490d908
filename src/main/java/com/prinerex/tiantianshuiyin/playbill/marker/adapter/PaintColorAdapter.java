/*
 * Binds each colour int of the list to a swatch and frames the row SelectableAdapter marks as
 * current.
 */
package com.prinerex.tiantianshuiyin.playbill.marker.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;

import java.util.List;

/**
 * A row of colour swatches, the selected one framed.
 */
public class PaintColorAdapter extends SelectableAdapter<Integer> {

    public PaintColorAdapter(List<Integer> data) {
        super(R.layout.item_paint_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.getView(R.id.v_color).setBackgroundColor(item);
        // A background resource of 0 clears the frame on rows that are not selected.
        helper.setBackgroundRes(R.id.fl_frame, isCurrent(helper) ? R.color.colorPrimary : 0);
    }
}
