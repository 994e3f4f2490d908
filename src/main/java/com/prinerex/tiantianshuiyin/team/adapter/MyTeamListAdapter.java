/*
 * Binds team entries from MyTeamBean.DataBean into item_my_team_list rows. BaseQuickAdapter
 * inflates that layout for each row and calls convert for each item. Each row shows the team name
 * twice, once in the round head badge and once as the title, over a circular background.
 */
package com.prinerex.tiantianshuiyin.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MyTeamListAdapter extends BaseQuickAdapter<MyTeamBean.DataBean, BaseViewHolder> {

    public MyTeamListAdapter() {
        super(R.layout.item_my_team_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamBean.DataBean item) {
        // The background is set again on every bind, so a recycled row always ends up with
        // bg_yuan1 whatever it showed before. The badge text and the title both take the full
        // name.
        helper.setBackgroundRes(R.id.tv_head,R.drawable.bg_yuan1);
        helper.setText(R.id.tv_head, item.getName())
                .setText(R.id.tv_teamName, item.getName());

    }
    private Integer getBackgroudBg(){
        List list = new ArrayList();
        list.add(R.drawable.bg_yuan1);
        list.add(R.drawable.bg_yuan2);
        list.add(R.drawable.bg_yuan3);
        list.add(R.drawable.bg_yuan4);
        list.add(R.drawable.bg_yuan5);
        list.add(R.drawable.bg_yuan6);
        list.add(R.drawable.bg_yuan7);
        list.add(R.drawable.bg_yuan8);
        list.add(R.drawable.bg_yuan9);
        list.add(R.drawable.bg_yuan10);
        list.add(R.drawable.bg_yuan11);
        list.add(R.drawable.bg_yuan12);
        return (Integer) list.get(new Random().nextInt(list.size()-1));

    }
}
