/*
 * Binds each ColorBean to one grid cell by setting the iv_color view's background to the bean's
 * image resource. The bean's color string plays no part in what is drawn.
 */
package com.prinerex.tiantianshuiyin.camera;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.bean.ColorBean;

public class MarkerSelectColorAdapter extends BaseQuickAdapter<ColorBean, BaseViewHolder> {
    public MarkerSelectColorAdapter() {
        super(R.layout.item_marker_select_color_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorBean item) {
        helper.setBackgroundRes(R.id.iv_color, item.getImage());
    }

}
