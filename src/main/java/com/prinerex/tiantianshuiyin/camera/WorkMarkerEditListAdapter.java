/*
 * Binds each editable field of a marker to a settings row with a title, a description, a
 * visibility tick, an edit arrow and a divider, each chosen by the row's title text. Child clicks
 * on the tick and, for editable rows, on ll_util let the host react. The 时间 row shows the current
 * time instead of its stored description.
 */
package com.prinerex.tiantianshuiyin.camera;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.util.DateUtils;

public class WorkMarkerEditListAdapter extends BaseQuickAdapter<NewMarkerBean.TextViewsBean, BaseViewHolder> {
    Context context;

    public WorkMarkerEditListAdapter(Context context) {
        super(R.layout.item_marker_edit_list);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, NewMarkerBean.TextViewsBean item) {
        helper.addOnClickListener(R.id.iv_visble);
        helper.setText(R.id.tv_editTitle, item.getEditTitle());
        // A null or empty description is shown as empty text.
        helper.setText(R.id.tv_editDescription, TextUtils.isEmpty(item.getEditDescription()) ? "" : item.getEditDescription());
        if (item.getEditTitle().equals("时间")) {
            // Recomputed on every bind, so a redraw shows the time of that redraw.
            helper.setText(R.id.tv_editDescription, DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        }
        // These five titles get no visibility toggle. getEditTitle must be non-null, since equals
        // is called on it.
        if (item.getEditTitle().equals("文字颜色") || item.getEditTitle().equals("时间") || item.getEditTitle().equals("地点") || item.getEditTitle().equals("标题") || item.getEditTitle().equals("防疫工作内容")) {
            helper.setVisible(R.id.iv_visble, false);
        } else {
            helper.setVisible(R.id.iv_visble, true);

            helper.setBackgroundRes(R.id.iv_visble, item.isVisible() ? R.mipmap.vip_pay_select : R.mipmap.vip_pay_unselect);
        }
        if (item.isEditable()) {
            helper.setVisible(R.id.iv_right, true);
            helper.addOnClickListener(R.id.ll_util);

        } else {
            helper.setVisible(R.id.iv_right, false);
            // Removes any listener left from an editable item that this recycled holder showed
            // earlier, so non-editable rows stay inert.
            helper.getView(R.id.ll_util).setOnClickListener(null);


        }
        // Only the 备注 row hides its divider.
        if (item.getEditTitle().equals("备注")) {
            helper.setVisible(R.id.view_line, false);
        } else {
            helper.setVisible(R.id.view_line, true);
        }


    }
}
