/*
 * Binds each tool of a bottom bar and uses SelectableAdapter to tell which row is selected.
 */
package com.prinerex.tiantianshuiyin.playbill.marker.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.bean.BottomFuc;

import java.util.List;

/**
 * An editor's bottom bar: each tool's icon and title, the selected one highlighted.
 */
public class BottomAdapter extends SelectableAdapter<BottomFuc> {
    public BottomAdapter(Context context, List<BottomFuc> data) {
        super(R.layout.item_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BottomFuc item) {
        boolean current = isCurrent(helper);
        // Icon and text colour are set in both cases: the selected row gets its selected icon and
        // the primary colour, the others their plain icon and white. A recycled row therefore
        // never keeps the look of an earlier selection.
        helper.setImageResource(R.id.iv_icon, current ? item.getSelectedRes() : item.getUnselectedRes());
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, current ? R.color.colorPrimary : R.color.white));
    }
}
