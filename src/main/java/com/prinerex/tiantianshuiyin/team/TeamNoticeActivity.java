/*
 * Shows the current team's notices as a paged list, six per request, with pull-to-refresh and
 * load-more, and lets each row be deleted or edited. The team comes from SpDefine in initView, and
 * getNotice uses that team id on every request. initView, onActivityResult and refresh set
 * mCurrentPage back to 1 before calling getNotice(true); loadMore moves it forward. Add and edit
 * open TeamNoticeCreateActivity with request code 2. When the result code is 3, the list reloads
 * from page 1. Deletes go to the server first, and the local list and adapter change only on
 * success.
 */
package com.prinerex.tiantianshuiyin.team;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.OnDialogClickListener;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.adapter.TeamNoticeListAdapter;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.team.bean.TeamNoticeBean;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.SpDefine;
import com.prinerex.tiantianshuiyin.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 团队公告
 */

public class TeamNoticeActivity extends BaseActivity {

    /**
     * The team whose notices are shown; read once in initView and used by every getNotice request.
     */
    MyTeamBean.DataBean dataBean = null;
    TeamNoticeListAdapter adapter;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;//假如没有数据
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout pullToRefresh;
    /**
     * One-based page number sent to the server; it is only above 1 after load-more has succeeded.
     */
    private int mCurrentPage = 1;
    /**
     * The adapter's data. A refresh replaces the reference with the server's list, and the click
     * handlers index into it by adapter position.
     */
    List<TeamNoticeBean> list = new ArrayList<>();


    @Override
    protected void initView() {
        dataBean=SpDefine.getNowTeam();

        adapter = new TeamNoticeListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        //刷新监听
        pullToRefresh.setRefreshListener(new BaseRefreshListener() {

            @Override
            public void refresh() {
                // Paging restarts, so a refresh always asks for the first six notices again.
                mCurrentPage = 1;
                getNotice(true);
            }

            @Override
            public void loadMore() {
                // The page counter advances before the request and is rolled back on failure or
                // on an empty page, so the next load-more asks for the same page.
                mCurrentPage++;
                getNotice(false);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_delete://删除
                        // The position is captured now, and the notice at that position is read
                        // only when the user confirms.
                        deleteNoticeDialog(position);
                        break;
                    case R.id.iv_edit://编辑
                        Intent intent = new Intent(TeamNoticeActivity.this, TeamNoticeCreateActivity.class);
                        // "notice" is the key TeamNoticeCreateActivity reads; its presence
                        // switches that screen into edit mode.
                        intent.putExtra("notice", list.get(position));
                        // Request code 2 is the only one onActivityResult reacts to.
                        startActivityForResult(intent, 2);
                        break;

                }
            }
        });

    }

    private void deleteNoticeDialog(final int position){
        ShowTipDialog("删除公告", "您确定要删除这条公告吗？删除之后不可恢复噢", "确定", new OnDialogClickListener() {
            @Override
            public void OnDialogOK() {
                deleteNotice(list.get(position).getId(), position);
            }

            @Override
            public void OnDialogExit() {

            }
        });
    }

    /**
     * The row is removed locally only after the server reports success; on a failed call the list
     * is left as it was and a message is shown.
     */
    private void deleteNotice(int id, final int position){
        // The notice itself is removed on success, whatever row was deleted meanwhile.
        TeamNoticeBean notice = list.get(position);
        HttpDefine.deleteNotice(id, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean data) {
                // isIssucc is the server's own success flag. A transport-level success with a
                // false flag shows the server message and leaves the list untouched.
                if (data.isIssucc()) {
                    list.remove(notice);
                    // setNewData is given the same list after the removal, so the adapter redraws
                    // without the deleted row.
                    adapter.setNewData(list);
                }else {
                    MyAppUtil.showCenterToast(data.getMsg());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                MyAppUtil.showCenterToast("网络连接失败");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                MyAppUtil.showCenterToast("网络连接失败");
            }

            @Override
            public void onRequestBefore() {

            }
        });

    }


    @Override
    public void initTitle() {
        title.setTitle("团队公告");
        title.setRightButton("添加", new TitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View v) {
                // Starts with no "notice" extra, so the create screen opens empty in add mode; it
                // uses the same request code as edit.
                startActivityForResult(new Intent(TeamNoticeActivity.this, TeamNoticeCreateActivity.class), 2);

            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_team_notice);
    }

    @Override
    public void initData() {
        // Initial load, run as a refresh so that a non-empty first page replaces the list and
        // hides the empty view.
        getNotice(true);
    }


    //添加，编辑成功回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode==2){

            // 3 is the code TeamNoticeCreateActivity sets after a successful add or edit. A back
            // press gives a different code, so it causes no reload.
            if (resultCode==3){//添加或编辑成功
                mCurrentPage=1;
                getNotice(true);
            }
        }
    }

    private void getNotice(final boolean isRefresh) {

        // The arguments are team id, page and page size. For example, page 2 requests notices
        // seven to twelve.
        HttpDefine.getNotice(dataBean.getId(), mCurrentPage, 6, new BaseCallback<ListResultBean<TeamNoticeBean>>() {
            @Override
            public void onSuccess(Response response, ListResultBean<TeamNoticeBean> data) {
                // Both indicators are stopped whatever kind of request this was, so whichever one
                // is spinning ends.
                pullToRefresh.finishRefresh();
                pullToRefresh.finishLoadMore();

                if (isRefresh) {//刷新
                    if (data!=null&&data.getItems()!=null&&data.getItems().size()>0){
                        // Clearing the old list first also empties the list object the adapter
                        // held before the new reference is handed over.
                        list.clear();
                        list= data.getItems();
                        adapter.setNewData(list);
                        tvEmpty.setVisibility(View.GONE);
                    }
                }else {//加载更多
                    if (data!=null&&data.getItems()!=null&&data.getItems().size()>0){
                        // The adapter holds list itself, so adding to the adapter adds to list.
                        adapter.addData(data.getItems());
                    }else {
                        // An empty load-more reply undoes the earlier increment; e.g. after two
                        // full pages the counter goes 3 back to 2, and the next load-more asks for
                        // page 3 again.
                        mCurrentPage--;
                        ToastUtils.showShortToast("没有更多数据了");
                    }

                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                pullToRefresh.finishRefresh();
                pullToRefresh.finishLoadMore();
                // A refresh never moved the counter, so only a load-more is rolled back.
                if (!isRefresh) {
                    mCurrentPage--;
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                pullToRefresh.finishRefresh();
                pullToRefresh.finishLoadMore();
                if (!isRefresh) {
                    mCurrentPage--;
                }
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

}
