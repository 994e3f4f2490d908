/*
 * Lists title beans and highlights one selected row with the primary colour and a visible
 * iv_index, while every other row gets white text with the indicator gone. setCurrentPosition
 * rebinds only the old and the new row, so exactly one row shows the highlight.
 */
package com.prinerex.tiantianshuiyin.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.bean.PlayBillTitleBean;

import java.util.List;

public class TitleAdapter extends BaseQuickAdapter<PlayBillTitleBean, BaseViewHolder> {
    private Context mContext;
    //当前选中的标题位置
    private int mCurrentPosition=0;

    public TitleAdapter(Context context,List<PlayBillTitleBean> playBillTitleBeans) {
        super(R.layout.item_title, playBillTitleBeans);
        mContext = context;
    }
    /**
     * Moving from 0 to 3 rebinds rows 0 and 3. Passing the current position rebinds that row twice
     * and changes nothing.
     */
    public void setCurrentPosition(int position) {
        int oldPosition = mCurrentPosition;
        mCurrentPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(mCurrentPosition);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayBillTitleBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // Compares the holder's adapter position, so the highlight follows the row's place in the
        // list, not the bean.
        if (helper.getAdapterPosition() == mCurrentPosition) {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.colorPrimary));
            helper.getView(R.id.iv_index).setVisibility(View.VISIBLE);
        } else {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.white));
            helper.getView(R.id.iv_index).setVisibility(View.GONE);
        }
    }
}
