/*
 * Shows product posters with one tab per group. initData requests the group list for the
 * "water.poster" key. On success, one PlayBillFragment is built per group, using the group's value
 * as its id and the group's name as its tab title. The fragments and titles are kept in two
 * parallel lists that the pager adapter reads by position, and the tab strip is attached only
 * after the pager has its adapter. The failure and error callbacks do nothing, so the screen then
 * stays without tabs.
 */
package com.prinerex.tiantianshuiyin.playbill;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.bean.MyListResultBean;
import com.prinerex.tiantianshuiyin.bean.PlayBillTitleBean;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.view.NoSrcollViewPage;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 产品海报
 */
public class PlayBillListActivity extends BaseActivity {


    @BindView(R.id.tl_sliding)
    SlidingTabLayout tlSliding;
    @BindView(R.id.viewPager)
    NoSrcollViewPage viewPager;
    /**
     * Replaced by the response data and read only while the tabs are being built.
     */
    private List<PlayBillTitleBean> groupTitleList = new ArrayList<>();
    /**
     * Parallel to titles: index i in both lists refers to the same group.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void initTitle() {
        title.setTitle("产品海报");
    }

    @Override
    public void setRootView() {
        setShowStatusBar(false);
        setContentView(R.layout.activity_play_bill_list);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {
        getPlayBillGroup();
    }

    private void getPlayBillGroup() {
        HttpDefine.getPlayBillGroup("water.poster", new BaseCallback<MyListResultBean<PlayBillTitleBean>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, MyListResultBean<PlayBillTitleBean> bean) {
                if (bean.getData() != null) {
                    groupTitleList = bean.getData();
                    initTablaout();
                } else {
                    // When the response carries no data list, the HTTP response message is shown
                    // instead and no tabs are built.
                    MyAppUtil.showCenterToast(response.message());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void initTablaout() {
        for (int i = 0; i < groupTitleList.size(); i++) {
            mFragments.add(PlayBillFragment.getInstance(groupTitleList.get(i).getValue()));
            titles.add(groupTitleList.get(i).getName());
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Keeps every page alive; for example, with 4 groups the limit is 3, so all four fragments
        // are retained. ViewPager raises a limit below 1 to its default of 1.
        viewPager.setOffscreenPageLimit(titles.size() - 1);
        // The titles array has the same length as the pager's page count, because both lists are
        // filled in the same loop.
        tlSliding.setViewPager(viewPager, titles.toArray(new String[titles.size()]));
        tlSliding.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Reads the activity's two lists directly, so they must be filled before this adapter is set
     * on the pager.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
