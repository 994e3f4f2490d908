/*
 * Menu screen with three rows, each opening one management screen. initView stores the current
 * team in dataBean, and clicks are routed by view id.
 */
package com.prinerex.tiantianshuiyin.team;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.util.SpDefine;

public class TeamManagerActivity extends BaseActivity {

    MyTeamBean.DataBean dataBean = null;

    @Override
    protected void initView() {
        dataBean = SpDefine.getNowTeam();
    }

    @Override
    public void initTitle() {
        title.setTitle("团队管理");
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_team_manager);
    }

    @Override
    public void initData() {

    }

    /**
     * The ids must match the layout exactly, including the spelling ll_photpSetting.
     */
    @OnClick({R.id.ll_managerSetting, R.id.ll_peopleManager, R.id.ll_photpSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_managerSetting:
                startActivity(new Intent(this, ManagerSettingActivity.class));
                break;
            case R.id.ll_peopleManager:
                startActivity(new Intent(this, ManagerPeopleActivity.class));
                break;
            case R.id.ll_photpSetting:
                startActivity(new Intent(this, ManagerPhotoActivity.class));
                break;
        }
    }


}
