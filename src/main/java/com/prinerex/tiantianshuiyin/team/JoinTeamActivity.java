/*
 * Searches a team by a typed id and joins it. ButterKnife binds the fields and routes back and
 * search taps to onViewClicked, while the join button gets its listener by hand in initView. A
 * successful search keeps the found team in team and fills and shows the info card; a failed one
 * clears team and hides the card. joinTeam sends the kept team's id, so it relies on a successful
 * search coming first. A successful join sets RESULT_OK and finishes.
 */
package com.prinerex.tiantianshuiyin.team;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Finds a team by the id typed in, shows its card, and joins it; a join ends with RESULT_OK.
 */
public class JoinTeamActivity extends BaseActivity {

    @BindView(R.id.ll_my_back)
    LinearLayout llMyBack;
    @BindView(R.id.et_teamId)
    EditText etTeamId;
    @BindView(R.id.btn_search)
    PressedTextView btnSearch;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_teamName)
    TextView tvTeamName;
    @BindView(R.id.tv_teamId)
    TextView tvTeamId;
    @BindView(R.id.ll_teamInfo)
    LinearLayout llTeamInfo;

    /** The team of the card, null until a search finds one. */
    private MyTeamBean.DataBean team;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_join_team);
    }

    @Override
    public void initTitle() {
    }

    @Override
    protected void initView() {
        // btn_join is not in the @OnClick list, so it gets its own listener here.
        findViewById(R.id.btn_join).setOnClickListener(v -> joinTeam());
    }

    @Override
    public void initData() {
    }

    /**
     * Back and search share one handler and are told apart by view id.
     */
    @OnClick({R.id.ll_my_back, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_back:
                finish();
                break;
            case R.id.btn_search:
                String id = getTextByEditText(etTeamId);
                // An empty id stops here with a toast, and no request is sent.
                if (id.isEmpty()) {
                    MyAppUtil.showCenterToast("请输入团队ID");
                    return;
                }
                searchTeam(id);
                break;
        }
    }

    private void searchTeam(String id) {
        HttpDefine.searchTeam(id, new BaseCallback<DataResultBean<MyTeamBean.DataBean>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, DataResultBean<MyTeamBean.DataBean> bean) {
                // Needs both the server flag and non-null data, so a success answer without data
                // is handled like a failure.
                if (bean.getIssucc() && bean.getData() != null) {
                    team = bean.getData();
                    // The round head shows the first character of the name, so a team named
                    // "Alpha" shows "A".
                    tvHead.setText(team.getName().substring(0, 1));
                    tvTeamName.setText(team.getName());
                    tvTeamId.setText("团队ID：" + team.getId());
                    llTeamInfo.setVisibility(View.VISIBLE);
                } else {
                    // Clearing team here means a later join never uses a team left over from an
                    // earlier search.
                    team = null;
                    llTeamInfo.setVisibility(View.GONE);
                    MyAppUtil.showCenterToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void joinTeam() {
        // Uses the id of the team on the card, not the text in the field, so editing the field
        // after a search does not change which team is joined.
        HttpDefine.joinTeam(team.getId(), new BaseCallback<DataResultBean<MyTeamBean.DataBean>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, DataResultBean<MyTeamBean.DataBean> bean) {
                if (bean.getIssucc()) {
                    MyAppUtil.showCenterToast("加入成功");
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
