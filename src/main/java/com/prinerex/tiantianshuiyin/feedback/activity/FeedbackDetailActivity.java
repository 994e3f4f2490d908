/*
 * initView sets up an empty reply list. initData then requests the ticket given by the id extra
 * and, on a successful answer, replaces the list with the returned messages. Failures, errors and
 * unsuccessful answers leave the list empty and show no message.
 */
package com.prinerex.tiantianshuiyin.feedback.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gtdev5.geetolsdk.mylibrary.beans.ServiceReplyBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.feedback.adapter.FeedReplyAdapter;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The messages of one feedback ticket (extra id): the user's, with their images, and support's
 * replies.
 */
public class FeedbackDetailActivity extends BaseActivity {
    private FeedReplyAdapter mAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_feedback_detail);
    }

    @Override
    public void initTitle() {
        title.setTitle("反馈详情");
    }

    @Override
    protected void initView() {
        // Null data starts the adapter with an empty list until the answer arrives.
        mAdapter = new FeedReplyAdapter(null);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // A missing id extra sends 0. FeedbackListActivity puts the ticket's id under this same
        // key.
        HttpUtils.getInstance().getServiceDetails(getIntent().getIntExtra("id", 0), new BaseCallback<ServiceReplyBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ServiceReplyBean bean) {
                if (bean != null && bean.isIssucc()) {
                    // setNewData replaces any rows present, so a repeated load does not duplicate
                    // messages.
                    mAdapter.setNewData(bean.getData());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }
}
