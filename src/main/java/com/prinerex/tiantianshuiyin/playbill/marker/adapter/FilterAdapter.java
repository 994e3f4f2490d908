package com.prinerex.tiantianshuiyin.playbill.marker.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.playbill.marker.models.Filter;

import java.util.List;

/**
 * The filters of the batch editor: each one's icon and name, the selected one framed.
 */
public class FilterAdapter extends SelectableAdapter<Filter> {

    public FilterAdapter(List<Filter> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Filter item) {
        helper.setImageResource(R.id.iv_icon, item.getIconRes());
        helper.setText(R.id.tv_name, item.getName());
        helper.setBackgroundRes(R.id.iv_icon, isCurrent(helper) ? R.color.colorPrimary : 0);
    }
}
