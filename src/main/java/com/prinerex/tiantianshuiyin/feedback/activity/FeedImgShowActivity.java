/*
 * The activity reads the image list, the start position and the path type from its intent, builds
 * a FeedBigImgAdapter from them, and makes that adapter's tap listener finish the screen. A page
 * listener rewrites the n/N counter on every page change, and the starting page's counter is set
 * by hand.
 */
package com.prinerex.tiantianshuiyin.feedback.activity;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.feedback.adapter.FeedBigImgAdapter;

import java.util.List;

/**
 * Pages through images (extra datas, a JSON list of ImageBean) from extra pos, with an n/N
 * counter; extra type tells where their paths point. A tap closes it.
 */
public class FeedImgShowActivity extends BaseActivity {

    @Override
    public void setRootView() {
        setShowStatusBar(false);
        setContentView(R.layout.activity_feed_img_show);
    }

    @Override
    public void initTitle() {
    }

    @Override
    protected void initView() {
        // The anonymous TypeToken subclass keeps the generic type List<ImageBean>, so Gson builds
        // ImageBean items and not plain maps.
        List<ImageBean> images = new Gson().fromJson(getIntent().getStringExtra("datas"), new TypeToken<List<ImageBean>>() {
        }.getType());
        FeedBigImgAdapter adapter = new FeedBigImgAdapter(this, images, getIntent().getIntExtra("type", 0));
        adapter.setListener(this::finish);
        TextView count = findViewById(R.id.tv_count);
        ViewPager pager = findViewById(R.id.viewPager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, hence the +1: the third of five pages shows 3/5.
                count.setText((position + 1) + "/" + adapter.getSize());
            }
        });
        // The pos extra defaults to 0, the first image.
        int pos = getIntent().getIntExtra("pos", 0);
        pager.setCurrentItem(pos);
        // setCurrentItem does not call onPageSelected when the pager is already on that page, as
        // with pos 0, so the first counter text is written here.
        count.setText((pos + 1) + "/" + adapter.getSize());
    }

    @Override
    public void initData() {
    }
}
