/*
 * Fills notice rows from TeamNoticeBean items with title, message, author plus time, and a pin
 * marker. The edit and delete icons are registered as child clicks, so taps on them reach the
 * hosting screen through the adapter's item-child click listener together with the row position.
 */
package com.prinerex.tiantianshuiyin.team.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.team.bean.TeamNoticeBean;

public class TeamNoticeListAdapter extends BaseQuickAdapter<TeamNoticeBean, BaseViewHolder> {

    public TeamNoticeListAdapter() {
        super(R.layout.item_team_notice_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, TeamNoticeBean item) {
        // A blank user name falls back to "用户" plus the user id, so id 42 gives "用户42". The name
        // and ctime share one text view, separated by four spaces.
        String user = TextUtils.isEmpty(item.getUser_name()) ? "用户" + item.getUser_id() : item.getUser_name();
        helper.setText(R.id.tv_title, item.getNotice_title())
                .setText(R.id.tv_msg, item.getNotice_msg())
                .setText(R.id.tv_time, user + "    " + item.getCtime());
        // The pin icon shows only when is_top equals 1; any other value hides it.
        helper.setVisible(R.id.iv_top,item.getIs_top()==1);

        helper.addOnClickListener(R.id.iv_edit);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
