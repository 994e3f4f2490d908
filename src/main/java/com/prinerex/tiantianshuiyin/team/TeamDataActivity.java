/*
 * Shows the current team's name, its first character and its id, all read from SpDefine into
 * dataBean. Tapping the name row opens a CenterDialog prefilled with the name; OK with a non-empty
 * trimmed name sends renameTeam. On a successful answer the new name goes into dataBean, is saved
 * back as the current team and is redrawn, so later reads of SpDefine get it.
 */
package com.prinerex.tiantianshuiyin.team;

import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.SpDefine;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The current team's name and id; the name row renames the team and stores the new name in the
 * current team.
 */
public class TeamDataActivity extends BaseActivity {

    private TextView tvTeamHead;
    private TextView tvTeamName;
    /**
     * The one object this screen shows, renames and saves back.
     */
    private MyTeamBean.DataBean dataBean;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_team_data);
    }

    @Override
    public void initTitle() {
        title.setTitle("团队资料");
    }

    @Override
    protected void initView() {
        dataBean = SpDefine.getNowTeam();
        tvTeamHead = findViewById(R.id.tv_teamHead);
        tvTeamName = findViewById(R.id.tv_teamName);
        showName();
        ((TextView) findViewById(R.id.tv_teamId)).setText(String.valueOf(dataBean.getId()));
        findViewById(R.id.ll_teamName).setOnClickListener(v -> showRenameDialog());
    }

    @Override
    public void initData() {
    }

    private void showName() {
        // The head shows the first character of the name, so "Team" gives "T".
        tvTeamHead.setText(dataBean.getName().substring(0, 1));
        tvTeamName.setText(dataBean.getName());
    }

    private void showRenameDialog() {
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_team_name, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, true);
        dialog.setOnCenterClickListener((d, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                // Trimmed before the check, so a name of only spaces counts as empty.
                String name = dialog.getEditText(R.id.et_name).trim();
                if (name.isEmpty()) {
                    MyAppUtil.showCenterToast("请输入团队名称");
                    // Returning here skips the dismiss below, so the dialog stays open for another
                    // try.
                    return;
                }
                rename(name);
            }
            // Reached for the cancel button and right after a rename is sent, so the answer
            // arrives after the dialog has closed.
            dialog.dismiss();
        });
        dialog.show();
        dialog.setEditText(R.id.et_name, dataBean.getName());
    }

    private void rename(String name) {
        HttpDefine.renameTeam(dataBean.getId(), name, new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (bean.isIssucc()) {
                    // The name captured from the dialog is applied only once the server accepts
                    // it, so a refusal leaves the stored team unchanged.
                    dataBean.setName(name);
                    SpDefine.setNowTeam(dataBean);
                    showName();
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
