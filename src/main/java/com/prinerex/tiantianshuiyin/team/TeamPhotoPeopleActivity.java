/*
 * Lists the current team's members with their photo counts for today. initView sets up a
 * TeamPhotoPeopleAdapter subclass that adds a count label to each row. initData formats today's
 * date, shows it, and asks HttpDefine.getPhotoPeople for that team and date. The returned list
 * goes into the adapter in the order the server sends it. initData uses the adapter that initView
 * builds.
 */
package com.prinerex.tiantianshuiyin.team;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.adapter.TeamPhotoPeopleAdapter;
import com.prinerex.tiantianshuiyin.team.bean.GiftListResultBean;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.team.bean.PhotoTotalBean;
import com.prinerex.tiantianshuiyin.util.DateUtils;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.SpDefine;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Each member of the current team with the number of photos they took today, most first.
 */
public class TeamPhotoPeopleActivity extends BaseActivity {

    private TeamPhotoPeopleAdapter adapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_team_photo_people);
    }

    @Override
    public void initTitle() {
        title.setTitle("今日拍照");
    }

    @Override
    protected void initView() {
        adapter = new TeamPhotoPeopleAdapter(this) {
            @Override
            protected void convert(BaseViewHolder helper, PhotoTotalBean item) {
                // The base convert fills in the rest of the row; this adds the count with its
                // unit, so 7 shows as "7张".
                super.convert(helper, item);
                helper.setText(R.id.tv_num, item.getNum() + "张");
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView_people);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        MyTeamBean.DataBean dataBean = SpDefine.getNowTeam();
        // One yyyy-MM-dd string in the device's time zone is both shown and sent, so the list
        // always matches the date on screen.
        String date = DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd");
        ((TextView) findViewById(R.id.tv_time)).setText(date);
        HttpDefine.getPhotoPeople(dataBean.getId(), date, new BaseCallback<GiftListResultBean<PhotoTotalBean>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, GiftListResultBean<PhotoTotalBean> bean) {
                if (bean.getIssucc()) {
                    // setNewData replaces the whole list rather than appending to it.
                    adapter.setNewData(bean.getData());
                } else {
                    MyAppUtil.showCenterToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
