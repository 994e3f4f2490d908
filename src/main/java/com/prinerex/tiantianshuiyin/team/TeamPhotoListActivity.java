/*
 * Shows every photo of the current team, ten per page, in sections grouped by day. Each page's
 * items are grouped by the first ten characters of ctime into TeamPhotoNewBean sections, keeping
 * the order in which each day first appears. A refresh rebuilds photoBeanList and hands it to the
 * adapter. Load-more builds sections from that page alone, adds a day that goes on from the page
 * before to that day's section, and appends the rest to the adapter.
 */
package com.prinerex.tiantianshuiyin.team;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.camera.CameraNewActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.adapter.TeamPhotoAllAdapter;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.team.bean.TeamPhotoBean;
import com.prinerex.tiantianshuiyin.team.bean.TeamPhotoNewBean;
import com.prinerex.tiantianshuiyin.util.SpDefine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

public class TeamPhotoListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout pullToRefresh;
    @BindView(R.id.btn_photo)
    PressedTextView btnPhoto;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    TeamPhotoAllAdapter adapter;
    MyTeamBean.DataBean dataBean = null;

    /**
     * Day sections from the last refresh; sections added by load-more are not added here.
     */
    List<TeamPhotoNewBean> photoBeanList=new ArrayList<>();
    /**
     * One-based page number, reset by refresh and incremented by load-more before the request;
     * moved back when that page fails or comes back empty.
     */
    private int mCurrentPage = 1;

    @Override
    public void initTitle() {
        // The title view is provided by BaseActivity.
        title.setTitle("团队相册");
    }

    @Override
    protected void initView() {
        // Read once here. getPhotos calls dataBean.getId() without a null check, so a current team
        // must be stored before this screen opens.
        dataBean = SpDefine.getNowTeam();

        adapter = new TeamPhotoAllAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        pullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getPhotos(true);
            }

            @Override
            public void loadMore() {
                getPhotos(false);
            }
        });

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_team_photo_list);
    }

    @Override
    public void initData() {
        // The first load runs once at startup; unlike the chat screen, nothing reloads on resume.
        getPhotos(true);
    }

    @OnClick(R.id.btn_photo)
    public void onViewClicked() {
        startActivity(new Intent(TeamPhotoListActivity.this, CameraNewActivity.class));
    }


    /**
     * 获取团队相册列表
     *
     * @param isRefresh true 刷新第一页，false 加载下一页
     */
    private void getPhotos(final boolean isRefresh) {

        if (isRefresh) {
            mCurrentPage = 1;
        } else {
            mCurrentPage++;
        }
        // Empty strings for the second argument and both time bounds, unlike the chat screen's
        // today-only window; the page size is 10.
        HttpDefine.getTeamPhoto(dataBean.getId(), "", "", "", mCurrentPage, 10, new BaseCallback<ListResultBean<TeamPhotoBean>>() {
            @Override
            public void onRequestBefore() {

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
            public void onSuccess(Response response, ListResultBean<TeamPhotoBean> photoBean) {
                pullToRefresh.finishRefresh();
                pullToRefresh.finishLoadMore();


                if (isRefresh) {
                    if (photoBean != null && photoBean.getItems() != null && photoBean.getItems().size() > 0) {
                        // If grouping throws, the exception is logged and photoBeanList stays
                        // empty, but it is still set on the adapter.
                        photoBeanList.clear();
                        try {
                            LinkedHashMap<String, List<TeamPhotoBean>> linkedDatas = groupByDay(
                                    photoBean.getItems());
                            Set<String> orderDatesSet = linkedDatas.keySet();

                            for (String orderDate : orderDatesSet) {
                                TeamPhotoNewBean teamPhotoNewBean=new TeamPhotoNewBean();
                                teamPhotoNewBean.setTime(orderDate);
                                teamPhotoNewBean.setList(linkedDatas.get(orderDate));
                                photoBeanList.add(teamPhotoNewBean);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        adapter.setNewData(photoBeanList);

                        pullToRefresh.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    } else {
                        pullToRefresh.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (photoBean != null && photoBean.getItems() != null && photoBean.getItems().size() > 0) {
                        // 只把本页新分组追加到 adapter
                        List<TeamPhotoNewBean> newGroups = new ArrayList<>();
                        try {
                            LinkedHashMap<String, List<TeamPhotoBean>> linkedDatas = groupByDay(
                                    photoBean.getItems());
                            Set<String> orderDatesSet = linkedDatas.keySet();

                            for (String orderDate : orderDatesSet) {
                                TeamPhotoNewBean teamPhotoNewBean=new TeamPhotoNewBean();
                                teamPhotoNewBean.setTime(orderDate);
                                teamPhotoNewBean.setList(linkedDatas.get(orderDate));
                                newGroups.add(teamPhotoNewBean);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A day that goes on from the page before joins that day's section.
                        List<TeamPhotoNewBean> shown = adapter.getData();
                        if (!shown.isEmpty() && !newGroups.isEmpty() && shown.get(shown.size() - 1).getTime().equals(newGroups.get(0).getTime())) {
                            shown.get(shown.size() - 1).getList().addAll(newGroups.remove(0).getList());
                            adapter.notifyItemChanged(shown.size() - 1);
                        }
                        adapter.addData(newGroups);
                    } else {
                        // An empty page shows a toast and moves mCurrentPage back, as a failed
                        // request does, so the next load-more asks for the same page.
                        mCurrentPage--;
                        ToastUtils.showShortToast("没有更多数据了");
                    }

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                pullToRefresh.finishRefresh();
                pullToRefresh.finishLoadMore();
                if (!isRefresh) {
                    mCurrentPage--;
                }
            }
        });
    }


    // 按日期（ctime 前 10 位）分组，LinkedHashMap 保持原有的先后顺序
    private LinkedHashMap<String, List<TeamPhotoBean>> groupByDay(
            List<TeamPhotoBean> photos) throws Exception {
        // A LinkedHashMap keeps keys in insertion order. For example, items whose ctime starts
        // with day A, A, then B give the keys A then B, with two items under A.
        LinkedHashMap<String, List<TeamPhotoBean>> dateHashMap = new LinkedHashMap<>();
        try {
            for (TeamPhotoBean photo : photos) {
                // substring(0,10) needs a non-null ctime of at least ten characters; otherwise it
                // throws, and the throw is wrapped below.
                if (dateHashMap.containsKey(photo.getCtime().substring(0,10))) {
                    dateHashMap.get(photo.getCtime().substring(0,10)).add(photo);
                } else {
                    List<TeamPhotoBean> listItems = new ArrayList<>();
                    listItems.add(photo);
                    dateHashMap.put(photo.getCtime().substring(0,10), listItems);
                }
            }
        } catch (Exception e) {
            // The wrapped checked exception goes back to getPhotos, which catches and logs it.
            throw new Exception("按照异常批次号对已开单数据进行分组时出现异常", e);
        }
        return dateHashMap;
    }
}
