/*
 * Reads the current team stored by SpDefine, shows its name and id, and puts the id on the
 * clipboard when the copy button is tapped.
 */
package com.prinerex.tiantianshuiyin.team;

import android.widget.TextView;

import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.SpDefine;

/**
 * Invites people to the current team: shows its id to share and copies it.
 */
public class AddFriendActivity extends BaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_add_friend);
    }

    @Override
    public void initTitle() {
        title.setTitle("邀请成员");
    }

    @Override
    protected void initView() {
        // Read once while the views are built, so a team changed later is not shown until the
        // screen is built again.
        MyTeamBean.DataBean dataBean = SpDefine.getNowTeam();
        String id = String.valueOf(dataBean.getId());
        ((TextView) findViewById(R.id.tv_teamName)).setText(dataBean.getName());
        ((TextView) findViewById(R.id.tv_teamId)).setText(id);
        // The id string is fixed when the view is built. The third argument is a message string
        // passed along with the id.
        findViewById(R.id.btn_copy).setOnClickListener(v -> MyAppUtil.setPrimaryClip(this, id, "团队ID已复制"));
    }

    @Override
    public void initData() {
    }
}
