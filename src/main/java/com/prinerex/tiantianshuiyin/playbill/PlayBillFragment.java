/*
 * Shows one poster group as a two-column grid with pull-to-refresh and load-more paging,
 * requesting six items per page for the group id stored in the fragment arguments. The base
 * fragment calls lazyLoad for the first fetch, and after that isLoadData reports true. A refresh
 * that returns items replaces the list, and a load more appends to it. Tapping an item decodes its
 * Base64 config into a PicInfos template, then opens the detail activity with that template and
 * the item's original image url.
 */
package com.prinerex.tiantianshuiyin.playbill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.GsonUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseFragment;
import com.prinerex.tiantianshuiyin.bean.PicInfos;
import com.prinerex.tiantianshuiyin.bean.PlayBillBean;
import com.prinerex.tiantianshuiyin.http.HttpDefine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class PlayBillFragment extends BaseFragment {


    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout pullToRefresh;

    /**
     * Stays false until lazyLoad has issued the first request, and is reported to the base class
     * through isLoadData().
     */
    private boolean isLoadData = false;
    PlayBillAdapter adapter;
    /**
     * The click handler indexes this list by grid position, and a successful refresh replaces it
     * with the response's list.
     */
    List<PlayBillBean> list = new ArrayList<>();
    /**
     * One-based page number sent with each request.
     */
    private int mCurrentPage = 1;

    private String groupId;

    /**
     * The group id is kept in the arguments, so it is restored if the system recreates the
     * fragment.
     */
    public static PlayBillFragment getInstance(String id) {
        PlayBillFragment detailFragment = new PlayBillFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", id);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    protected boolean isLoadData() {
        return isLoadData;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_playbill;
    }

    @Override
    protected void initView() {
        // getArguments() is only set when the fragment is built through getInstance; otherwise
        // this line throws.
        groupId = getArguments().getString("groupId");
        adapter = new PlayBillAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        pullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getPlayBill(true);
            }

            @Override
            public void loadMore() {
                getPlayBill(false);
            }
        });


        // Items with an empty config do nothing when tapped.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            mGroupItem = list.get(position);
            if (!TextUtils.isEmpty(mGroupItem.getConfig())) {
//                模板，json 转 实体类
                byte[] configBytes = Base64.decode(mGroupItem.getConfig(), Base64.DEFAULT);
                // The bytes are turned into text with the platform default charset, and escaped
                // quotes are restored before Gson parses it, so {&quot;a&quot;:1} becomes {"a":1}.
                String config = new String(configBytes);
                String json = config.replace("&quot;", "\"");
                mPicInfo = GsonUtils.getFromClass(json, PicInfos.class);
//                跳到详情
                Intent intent = new Intent(mActivity, PlayBillDeatilActivity.class);
                intent.putExtra("picInfo", mPicInfo);
                intent.putExtra("imgUrl", mGroupItem.getOriginal_url());
                startActivity(intent);
                logShow("海报信息" + mPicInfo.toString());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first load always goes through the refresh path, so it starts at page 1 and replaces
        // the list.
        getPlayBill(true);
        isLoadData = true;
    }

    /**
     * A refresh resets to page 1; load more moves to the next page before the request, and the
     * page is rolled back if that request fails.
     */
    private void getPlayBill(final boolean isRefresh) {
        // For example, from page 2 a load more sends page 3; if that request fails or errors, the
        // counter goes back to 2.
        if (isRefresh) {
            mCurrentPage = 1;
        } else {
            mCurrentPage += 1;
        }
        HttpDefine.getPlayBill(groupId, mCurrentPage, 6, new BaseCallback<ListResultBean<PlayBillBean>>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Both indicators are stopped whichever action started the request.
                pullToRefresh.finishRefresh();
                pullToRefresh.finishLoadMore();
                if (!isRefresh) {
                    mCurrentPage -= 1;
                }
            }

            @Override
            public void onSuccess(Response response, ListResultBean<PlayBillBean> bean) {
                pullToRefresh.finishRefresh();
                pullToRefresh.finishLoadMore();
                if (isRefresh) {
                    // A refresh that returns no items leaves the current list and the empty view
                    // as they were.
                    if (bean != null && bean.getItems() != null && bean.getItems().size() > 0) {
                        // The old list object is emptied and the reference then points at the
                        // response's list, so the click handler reads the same list the grid
                        // shows.
                        list.clear();
                        list = bean.getItems();
                        adapter.setNewData(list);
                        tvEmpty.setVisibility(View.GONE);
                    }
                } else {
                    if (bean != null && bean.getItems() != null && bean.getItems().size() > 0) {
                        // After a refresh, list is the adapter's own list, so adding to the adapter
                        // adds to list too.
                        adapter.addData(bean.getItems());
                    } else {
                        ToastUtils.showShortToast("没有更多数据了");
                    }

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Handled the same way as onFailure: the indicators stop and a failed load more
                // restores the previous page.
                pullToRefresh.finishRefresh();
                pullToRefresh.finishLoadMore();
                if (!isRefresh) {
                    mCurrentPage -= 1;
                }
            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    /**
     * The last tapped item, set by the click handler.
     */
    private PlayBillBean mGroupItem;

    /**
     * The template parsed from the last tapped item's config and passed on to the detail activity.
     */
    private PicInfos mPicInfo;
}
