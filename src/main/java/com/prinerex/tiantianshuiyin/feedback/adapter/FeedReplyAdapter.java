/*
 * Lists the messages of one feedback thread. Each ReplyBean shows a sender label, its text and its
 * time. When it carries images, a nested three-column grid backed by FeedImgShowAdapter shows
 * them. Tapping an image opens FeedImgShowActivity with the tapped index as "pos" and the whole
 * image list of that reply, serialized by Gson, as "datas".
 */
package com.prinerex.tiantianshuiyin.feedback.adapter;

import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.ReplyBean;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.feedback.activity.FeedImgShowActivity;

import java.util.List;

/**
 * 意见反馈-回复详情
 */
public class FeedReplyAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> {

    public FeedReplyAdapter(final List<ReplyBean> list) {
        super(R.layout.feed_reply_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyBean item) {
        // Item type 2 marks a reply from support, labelled and coloured green. Every other type is
        // shown as the user's own message.
        if (item.getItemType() == 2) {
            helper.setText(R.id.tv_name, "客服回复");
            helper.setTextColor(R.id.tv_name, Color.parseColor("#8DFD59"));
        }else{
            helper.setText(R.id.tv_name, "我回复");
            helper.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        }
        helper.setText(R.id.tv_content,item.getDescribe());
        helper.setText(R.id.tv_time, item.getAddtime());
        //图片显示
        if (item.getImg() != null && item.getImg().size() > 0) {
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            RecyclerView p_recyclerView = helper.getView(R.id.pic_recyclerView);
            p_recyclerView.setLayoutManager(manager);
            // The nested adapter and layout manager are created anew on each bind.
            FeedImgShowAdapter pRecyclerViewAdapter = new FeedImgShowAdapter(item.getImg());
            p_recyclerView.setAdapter(pRecyclerViewAdapter);
            pRecyclerViewAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(mContext, FeedImgShowActivity.class);
                intent.putExtra("pos", position);
                // adapter.getData() is this reply's image list, so the viewer receives only the
                // images of the tapped message, with pos indexing into them.
                intent.putExtra("datas", new Gson().toJson(adapter.getData()));
                mContext.startActivity(intent);
            });
        } else {
            // A recycled cell drops the grid of the reply it showed before.
            ((RecyclerView) helper.getView(R.id.pic_recyclerView)).setAdapter(null);
        }
    }
}
