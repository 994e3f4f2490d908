/*
 * Lists the members of the current team in one request with no paging, and opens MyPhotoActivity
 * for the member that is tapped. The team comes from SpDefine; if there is none, nothing is
 * requested and the list stays empty. A non-empty reply replaces the list that the adapter shows.
 * An empty reply or a failed call leaves the screen as it was, with no message.
 */
package com.prinerex.tiantianshuiyin.team;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.adapter.TeamNumberAdapter;
import com.prinerex.tiantianshuiyin.team.bean.GiftListResultBean;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.team.bean.TeamNumberBean;
import com.prinerex.tiantianshuiyin.util.SpDefine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 团队成员
 */

public class TeamNumberListActivity extends BaseActivity {
    MyTeamBean.DataBean dataBean = null;
    @BindView(R.id.recyclerView_people)
    RecyclerView recyclerViewPeople;
    private TeamNumberAdapter adapter;
    /**
     * Replaced, not filled, by a successful load; the item click handler reads from it by adapter
     * position.
     */
    private List<TeamNumberBean> list = new ArrayList<>();

    @Override
    protected void initView() {
        adapter = new TeamNumberAdapter(this);
        recyclerViewPeople.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewPeople.setAdapter(adapter);

        dataBean=SpDefine.getNowTeam();
        // With no current team there is no id to ask for, so no request is made.
        if (dataBean!=null){
            getTeamNumberList();
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(TeamNumberListActivity.this,MyPhotoActivity.class);
                // The tapped member's bean is passed whole under "userData".
                intent.putExtra("userData", list.get(position));
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitle() {
        title.setTitle("团队成员");
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_team_number_list);
    }

    private void  getTeamNumberList(){
        HttpDefine.getTeamNumberList(dataBean.getId()+"",new BaseCallback<GiftListResultBean<TeamNumberBean>>() {

            @Override
            public void onSuccess(Response response, GiftListResultBean<TeamNumberBean> data) {
                    if (data!=null&&data.getData()!=null&&data.getData().size()>0){
                        // Adapter and list share one reference from here on, so a click position
                        // maps to the member shown in that row.
                        list=data.getData();
                        adapter.setNewData(list);
                    }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onRequestBefore() {

            }
        });
    }
}
