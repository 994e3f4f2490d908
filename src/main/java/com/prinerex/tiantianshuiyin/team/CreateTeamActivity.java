/*
 * A screen with one name field and a create button. createTeam reads the text and stops with a
 * toast if it is empty; otherwise it sends HttpDefine.createTeam. On a successful answer it shows
 * a toast, sets RESULT_OK and finishes, so the calling screen receives RESULT_OK. On a refused
 * answer it shows the server's message and stays open.
 */
package com.prinerex.tiantianshuiyin.team;

import android.widget.EditText;

import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Creates a team with the name typed in, the user as its creator; success ends with RESULT_OK.
 */
public class CreateTeamActivity extends BaseActivity {

    private EditText etTeamName;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_create_team);
    }

    @Override
    public void initTitle() {
        title.setTitle("创建团队");
    }

    @Override
    protected void initView() {
        etTeamName = findViewById(R.id.et_teamName);
        findViewById(R.id.btn_create).setOnClickListener(v -> createTeam());
    }

    @Override
    public void initData() {
    }

    private void createTeam() {
        // Only an empty result is rejected here. Whether spaces alone count as empty depends on
        // getTextByEditText in BaseActivity.
        String name = getTextByEditText(etTeamName);
        if (name.isEmpty()) {
            MyAppUtil.showCenterToast("请输入团队名称");
            return;
        }
        HttpDefine.createTeam(name, new BaseCallback<DataResultBean<MyTeamBean.DataBean>>() {
            @Override
            public void onRequestBefore() {
            }

            // Failures and error responses show nothing and leave the user on the form, free to
            // tap create again.
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, DataResultBean<MyTeamBean.DataBean> bean) {
                // issucc is the server's own verdict, separate from the HTTP call having
                // completed.
                if (bean.getIssucc()) {
                    MyAppUtil.showCenterToast("创建成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    MyAppUtil.showCenterToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
