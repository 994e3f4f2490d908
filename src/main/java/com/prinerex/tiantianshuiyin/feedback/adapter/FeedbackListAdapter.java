/*
 * Renders the list of submitted feedback entries, where each ServiceItemBean shows its time, type,
 * text and a status icon chosen from its status code.
 */
package com.prinerex.tiantianshuiyin.feedback.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.prinerex.tiantianshuiyin.R;

import java.util.List;

/**
 * 在线客服-反馈列表
 */
public class FeedbackListAdapter extends BaseQuickAdapter<ServiceItemBean, BaseViewHolder> {

    public FeedbackListAdapter(final List<ServiceItemBean> list) {
        super(R.layout.feed_list_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItemBean item) {
        helper.setText(R.id.tv_time, item.getAddtime());
        helper.setText(R.id.tv_feed_type, item.getType());
        String describe = item.getDescribe();
        String title = item.getTitle();
        // With a non-empty title the text is the title, a newline, then the description. Otherwise
        // it is the description alone, e.g. "Crash" and "On start" become "Crash\nOn start".
        helper.setText(R.id.tv_content, Utils.isNotEmpty(title) ? title + "\n" + item.getDescribe() : describe);
        int status = item.getStatus();
        // Statuses 0 and 1 share the first icon, 2 shows the second and 99 the third. Any other
        // value sets no icon, so the view keeps whatever it already shows.
        switch (status) {
            case 0:
            case 1:
                helper.setImageResource(R.id.iv_state, R.mipmap.ic_dhf);
                break;
            case 2:
                helper.setImageResource(R.id.iv_state, R.mipmap.ic_yhf);
                break;
            case 99:
                helper.setImageResource(R.id.iv_state, R.mipmap.ic_yjj);
                break;
        }
    }
}
