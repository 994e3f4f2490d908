/*
 * Reads the goods list from the stored app config into VipPayAdapter and moves the adapter's
 * selection on item taps. The selected item's gid goes to the inherited pay for the Alipay button
 * or wxPay for the WeChat button. The activity itself listens to both buttons, and a pay-success
 * callback finishes it.
 */
package com.prinerex.tiantianshuiyin.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.adapter.VipPayAdapter;
import com.prinerex.tiantianshuiyin.base.BaseActivity;

/**
 * The VIP purchase screen: the products of the stored app config, the chosen one bought with
 * Alipay or WeChat. A successful payment closes it.
 */
public class VipPayActivity extends BaseActivity {
    private VipPayAdapter mAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_vip_pay);
    }

    @Override
    public void initTitle() {
        title.setTitle("开通会员");
    }

    @Override
    protected void initView() {
        UpdateBean update = DataSaveUtils.getInstance().getUpdate();
        mAdapter = new VipPayAdapter(update == null ? null : update.getGds());
        RecyclerView recyclerView = findViewById(R.id.rv_vip);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // A tap only moves the selection; nothing is paid until a pay button is tapped.
        mAdapter.setOnItemClickListener((adapter, view, position) -> mAdapter.setmCurrentPosition(position));
        findViewById(R.id.tv_zfb_pay).setOnClickListener(this);
        findViewById(R.id.tv_wx_pay).setOnClickListener(this);
        setPayListener(new PaySuccessListener() {
            @Override
            public void PaySuccess() {
                finish();
            }

            // A failed payment keeps the screen open with the same selection.
            @Override
            public void PayFail(String msg) {
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Guards the get below: with no goods a tap on either button does nothing instead of
        // throwing.
        if (mAdapter.getData().isEmpty()) {
            return;
        }
        // The gid comes from the adapter's current position, so that position must lie inside the
        // list.
        int gid = mAdapter.getData().get(mAdapter.getmCurrentPosition()).getGid();
        if (v.getId() == R.id.tv_zfb_pay) {
            pay(gid);
        } else if (v.getId() == R.id.tv_wx_pay) {
            wxPay(gid);
        }
    }
}
