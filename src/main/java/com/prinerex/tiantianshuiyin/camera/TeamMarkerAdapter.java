/*
 * Renders each team row with its name and a yes or no icon for syn_photo_hd; only a value of 1
 * shows the yes icon.
 */
package com.prinerex.tiantianshuiyin.camera;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;

public class TeamMarkerAdapter extends BaseQuickAdapter<MyTeamBean.DataBean, BaseViewHolder> {
    public TeamMarkerAdapter() {
        super(R.layout.item_team_marker_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamBean.DataBean item) {
        // Registers the icon so that its taps reach the activity's item-child click listener.
        helper.addOnClickListener(R.id.iv_isOpen);
        helper.setText(R.id.tv_teamName, item.getName());
        helper.setBackgroundRes(R.id.iv_isOpen, item.getSyn_photo_hd() == 1 ? R.mipmap.btn_yes : R.mipmap.btn_no);

    }
}
