/*
 * The views come from @BindView fields. initView connects the list, item clicks and
 * pull-to-refresh. Tickets load in onResume, so they reload each time the screen comes back into
 * view, for example after filing one in FeedbackAddActivity. Each load shows the progress bar, and
 * done() hides it and ends the pull refresh on every outcome.
 */
package com.prinerex.tiantianshuiyin.feedback.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gtdev5.geetolsdk.mylibrary.beans.ServiceBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.feedback.adapter.FeedbackListAdapter;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The user's feedback tickets, newest first; pull down to refresh. A ticket opens its messages,
 * and the add button files a new one.
 */
public class FeedbackListActivity extends BaseActivity {
    /**
     * These fields are set by ButterKnife from the layout ids, so they must be bound before
     * initView uses them.
     */
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout mEmptyLayout;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    private FeedbackListAdapter mAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_feedback_list);
    }

    @Override
    public void initTitle() {
    }

    @Override
    protected void initView() {
        // Null data starts with an empty list until the first load.
        mAdapter = new FeedbackListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, FeedbackDetailActivity.class);
            // The ticket id goes under id, the extra FeedbackDetailActivity reads.
            intent.putExtra("id", mAdapter.getData().get(position).getId());
            startActivity(intent);
        });
        mRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                loadTickets();
            }

            @Override
            public void loadMore() {
                // There is no paging, so load-more ends at once and its indicator does not stay
                // up.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here covers both the first display and every return from the detail and add
        // screens.
        loadTickets();
    }

    private void loadTickets() {
        // Only page 1 with up to 100 tickets is requested; loadMore fetches nothing further.
        HttpUtils.getInstance().getServices(1, 100, new BaseCallback<ServiceBean>() {
            @Override
            public void onRequestBefore() {
                // The bar also shows during a pull refresh, next to the layout's own indicator.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                done();
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, ServiceBean bean) {
                done();
                if (bean != null && bean.isIssucc()) {
                    mAdapter.setNewData(bean.getData());
                    // The empty view follows the newly replaced data. After a failure or an
                    // unsuccessful answer, both the list and the empty view keep their previous
                    // state.
                    mEmptyLayout.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                done();
            }
        });
    }

    /**
     * This is called from every outcome callback, so neither indicator is left running.
     */
    private void done() {
        mProgressBar.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        // Only the back and add views are handled; any other click does nothing.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_add) {
            startActivity(new Intent(this, FeedbackAddActivity.class));
        }
    }
}
