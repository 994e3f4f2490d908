/*
 * Shows one team member's photos in pages of 10, grouped under day headings, with pull-to-refresh
 * and load-more. initView reads the current team from SpDefine and the member from the "userData"
 * intent extra, fills in the avatar and name, and connects the refresh layout to getPhotos.
 * getPhotos asks HttpDefine.getTeamPhoto for the page in mCurrentPage. A refresh replaces the
 * sections or shows the empty view, while a load-more appends sections built by groupByDay. The
 * refresh and load-more paths share mCurrentPage.
 */
package com.prinerex.tiantianshuiyin.team;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.roundeimage.RoundedImageView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.adapter.TeamPhotoAllAdapter;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.team.bean.TeamNumberBean;
import com.prinerex.tiantianshuiyin.team.bean.TeamPhotoBean;
import com.prinerex.tiantianshuiyin.team.bean.TeamPhotoNewBean;
import com.prinerex.tiantianshuiyin.util.SpDefine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MyPhotoActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout pullToRefresh;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Holds one TeamPhotoNewBean per day, each pairing a day key with that day's photos.
     */
    TeamPhotoAllAdapter adapter;

    /**
     * The member whose photos are listed; with dataBean it supplies the ids for every request.
     */
    TeamNumberBean userData = null;
    MyTeamBean.DataBean dataBean = null;
    /**
     * Rebuilt on each refresh that returns photos and then handed to the adapter.
     */
    List<TeamPhotoNewBean> photoBeanList = new ArrayList<TeamPhotoNewBean>();
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Counts pages from 1. A refresh resets it, and a load-more advances it before the request.
     */
    private int mCurrentPage = 1;


    @Override
    protected void initView() {
        dataBean = SpDefine.getNowTeam();
        // The caller has to pass the member as "userData"; without it, getPhotos throws when it
        // reads the user id.
        userData = (TeamNumberBean) getIntent().getSerializableExtra("userData");
        // The avatar is loaded only when an image address is present; otherwise the layout's
        // default image stays.
        if (!TextUtils.isEmpty(userData.getImg())) {
            Glide.with(this)
                    .load(userData.getImg())
                    .into(ivHead);
        }
        // With no name, the label falls back to "用户" followed by the member's user id.
        if (TextUtils.isEmpty(userData.getName())){
            tvName.setText("用户"+userData.getUser_id());
        }else {
            tvName.setText(userData.getName());
        }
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
    public void initTitle() {
        title.setTitle("个人相册");
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_photo);
    }

    @Override
    public void initData() {
        // The first page is fetched as a refresh, so it starts from page 1.
        getPhotos(true);
    }


    private void getPhotos(boolean isRefresh) {
        if (isRefresh) {
            mCurrentPage = 1;
        } else {
            // The page number is moved back when the request fails or returns nothing, so the
            // next load-more asks for the same page.
            mCurrentPage++;
        }

        // Sends the team id, the member's user id as a string, two empty strings, the page number
        // and a page size of 10.
        HttpDefine.getTeamPhoto(dataBean.getId(), userData.getUser_id() + "", "", "", mCurrentPage, 10, new BaseCallback<ListResultBean<TeamPhotoBean>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both indicators are stopped because this one callback serves both refresh and
                // load-more.
                pullToRefresh.finishRefresh();
                pullToRefresh.finishLoadMore();
                if (!isRefresh) {
                    mCurrentPage--;
                }
            }

            @Override
            public void onSuccess(Response response, ListResultBean<TeamPhotoBean> bean) {
                pullToRefresh.finishRefresh();
                pullToRefresh.finishLoadMore();
                if (isRefresh) {
                    // A refresh with no photos hides the list and shows llEmpty. A later refresh
                    // with photos makes the list visible again.
                    if (bean != null && bean.getItems() != null && bean.getItems().size() > 0) {
                        photoBeanList.clear();

                        // If groupByDay throws, the exception is only printed, and the adapter
                        // still receives the cleared list.
                        try {
                            LinkedHashMap<String, List<TeamPhotoBean>> data = groupByDay(bean.getItems());
                            for (String key : data.keySet()) {
                                TeamPhotoNewBean teamPhotoNewBean = new TeamPhotoNewBean();
                                teamPhotoNewBean.setTime(key);
                                teamPhotoNewBean.setList(data.get(key));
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
                    if (bean != null && bean.getItems() != null && bean.getItems().size() > 0) {
                        // Groups are built from this page only. A day that continues from the page
                        // before joins that day's section.
                        List<TeamPhotoNewBean> moreList = new ArrayList<TeamPhotoNewBean>();
                        try {
                            LinkedHashMap<String, List<TeamPhotoBean>> data = groupByDay(bean.getItems());
                            for (String key : data.keySet()) {
                                TeamPhotoNewBean teamPhotoNewBean = new TeamPhotoNewBean();
                                teamPhotoNewBean.setTime(key);
                                teamPhotoNewBean.setList(data.get(key));
                                moreList.add(teamPhotoNewBean);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        List<TeamPhotoNewBean> shown = adapter.getData();
                        // Example: the shown sections are [day A, day B] and this page groups into
                        // [day B, day C]. The day-B photos are appended to the last shown section,
                        // that row is redrawn, and only day C is added as a new section.
                        if (!shown.isEmpty() && !moreList.isEmpty() && shown.get(shown.size() - 1).getTime().equals(moreList.get(0).getTime())) {
                            shown.get(shown.size() - 1).getList().addAll(moreList.remove(0).getList());
                            adapter.notifyItemChanged(shown.size() - 1);
                        }
                        adapter.addData(moreList);
                    } else {
                        mCurrentPage--;
                        ToastUtils.showShortToast("没有更多数据了");
                    }
                }
            }

            // Handled like onFailure: both indicators stop, and a load-more gives back its page
            // number.
            @Override
            public void onError(Response response, int code, Exception e) {
                pullToRefresh.finishRefresh();
                pullToRefresh.finishLoadMore();
                if (!isRefresh) {
                    mCurrentPage--;
                }
            }

        });

    }

    /**
     * Groups the photos by the first 10 characters (the date) of their ctime, keeping order.
     */
    private LinkedHashMap<String, List<TeamPhotoBean>> groupByDay(List<TeamPhotoBean> photos) throws Exception {
        // The LinkedHashMap keeps days in the order they first appear. For ctime values starting
        // with X, Y, X, the result is X -> [first, third] and Y -> [second].
        LinkedHashMap<String, List<TeamPhotoBean>> dateHashMap = new LinkedHashMap<>();
        try {
            for (TeamPhotoBean teamPhotoBean : photos) {
                if (dateHashMap.containsKey(teamPhotoBean.getCtime().substring(0, 10))) {
                    dateHashMap.get(teamPhotoBean.getCtime().substring(0, 10)).add(teamPhotoBean);
                } else {
                    List<TeamPhotoBean> photoBeanList = new ArrayList<TeamPhotoBean>();
                    photoBeanList.add(teamPhotoBean);
                    dateHashMap.put(teamPhotoBean.getCtime().substring(0, 10), photoBeanList);
                }
            }
            return dateHashMap;
        } catch (Exception e) {
            // A null ctime or one shorter than 10 characters ends up here. The original exception
            // is kept as the cause, and the caller catches and prints it.
            throw new Exception("按照异常批次号对已开单数据进行分组时出现异常", e);
        }

    }
}
