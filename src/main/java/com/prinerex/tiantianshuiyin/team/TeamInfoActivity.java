/*
 * Shows the stored current team (name, today's date, the syn_photo_hd toggle, the member strip and
 * the ph, z and y counts) and links out to the team's child screens. initView fills the views from
 * SpDefine.getNowTeam() and attaches the adapter. onResume then fires two requests keyed by the
 * team id and reads the team again. The shared dataBean is read by every request and click branch.
 * setLoad changes it and saves it back with SpDefine.setNowTeam, so later reads see the new flag.
 * Leaving the team goes through a confirm dialog and ends the screen with result code 5.
 */
package com.prinerex.tiantianshuiyin.team;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.adapter.TeamNumberListAdapter;
import com.prinerex.tiantianshuiyin.team.bean.GiftListResultBean;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.team.bean.PhoneNumBean;
import com.prinerex.tiantianshuiyin.team.bean.TeamNumberBean;
import com.prinerex.tiantianshuiyin.util.DateUtils;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.SpDefine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class TeamInfoActivity extends BaseActivity {


    @BindView(R.id.tv_teamHead)
    TextView tvTeamHead;
    @BindView(R.id.tv_teamName)
    TextView tvTeamName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_y)
    TextView tvY;
    @BindView(R.id.tv_z)
    TextView tvZ;
    @BindView(R.id.tv_ph)
    TextView tvPh;
    @BindView(R.id.tv_peopleNum)
    TextView tvPeopleNum;
    @BindView(R.id.recyclerView_people)
    RecyclerView recyclerViewPeople;
    @BindView(R.id.iv_isLoad)
    ImageView ivIsLoad;

    /**
     * Local copy of the stored current team, or null when none is stored. It is replaced on each
     * resume, and setLoad changes this same object before saving it.
     */
    MyTeamBean.DataBean dataBean = null;

    /**
     * Starts empty and is replaced whole by the server's list, never appended to.
     */
    private List<TeamNumberBean> list = new ArrayList<>();

    private TeamNumberListAdapter adapter;
    /**
     * Last successful counts response; stays null until one arrives.
     */
    private PhoneNumBean phoneNumBean;

    @Override
    protected void initView() {
        // Read once here for the first layout; onResume reads it again each time the screen
        // returns.
        dataBean = SpDefine.getNowTeam();

        if (dataBean != null) {
            tvTeamHead.setText(dataBean.getName());
            tvTeamName.setText(dataBean.getName());

            // Only the value 1 shows btn_yes; 0 or any other value shows btn_no.
            if (dataBean.getSyn_photo_hd() == 1) {
                ivIsLoad.setBackgroundResource(R.mipmap.btn_yes);
            } else {
                ivIsLoad.setBackgroundResource(R.mipmap.btn_no);
            }
            // This text is also the query date: onResume reads tvTime back and passes it to
            // getPhoneNum, so the format here is the format sent to the server. With no team
            // stored, tvTime keeps its layout text, but getPhoneNum then returns early anyway.
            String dateToString = DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd");
            tvTime.setText(dateToString);

        }

        adapter = new TeamNumberListAdapter(this);
        // Members scroll sideways in one row, in the order the server returns them.
        recyclerViewPeople.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewPeople.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both requests run on every resume, so the data is fresh after returning from the team
        // screens. Both return early when no team is stored.
        getTeamNumberList();

        // Both requests use the dataBean from initView or the previous resume, because the re-read
        // below runs after them.
        getPhoneNum(tvTime.getText().toString().trim());

        // The team is read again so that renames or toggles saved by child screens show up here.
        // As in initView, the names are set only when a team is stored.
        dataBean = SpDefine.getNowTeam();
        if (dataBean != null) {
            tvTeamHead.setText(dataBean.getName());
            tvTeamName.setText(dataBean.getName());
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("团队信息");
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_team_info);
    }


    @Override
    public void initData() {

    }

    /**
     * Loads the ph, z and y counts of the current team for the given date. When the server reports
     * failure, or sends no data, its message is shown and the old numbers stay.
     */
    private void getPhoneNum(String date) {
        if (dataBean == null) {
            return;
        }
        // The id is turned into a String by concatenation. outTeam and setLoad pass it unchanged.
        HttpDefine.getPhoneNum(dataBean.getId() + "", date, new BaseCallback<DataResultBean<PhoneNumBean>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, DataResultBean<PhoneNumBean> resultBean) {

                // Both checks are needed: a success flag with null data would otherwise throw when
                // the numbers are read. Each number is shown through + "" string conversion.
                if (resultBean.getIssucc() && resultBean.getData() != null) {

                    phoneNumBean = resultBean.getData();

                    tvPh.setText(phoneNumBean.getPh() + "");
                    tvZ.setText(phoneNumBean.getZ() + "");
                    tvY.setText(phoneNumBean.getY() + "");
                } else {
                    MyAppUtil.showCenterToast(resultBean.getMsg());
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }


    private void getTeamNumberList() {
        if (dataBean == null) {
            return;
        }
        HttpDefine.getTeamNumberList(dataBean.getId() + "", new BaseCallback<GiftListResultBean<TeamNumberBean>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, GiftListResultBean<TeamNumberBean> resultBean) {

                // Only a non-empty list replaces the shown one. A null or empty response keeps the
                // previous list and count text.
                if (resultBean != null && resultBean.getData() != null && resultBean.getData().size() > 0) {
                    list = resultBean.getData();
                    adapter.setNewData(list);
                    // For example, 3 members gives "共3人".
                    tvPeopleNum.setText("共" + list.size() + "人");

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }


    /**
     * Several ids share one target. ll_photo_all, ll_photo_all2, ll_work, tv_time and tv_time2 all
     * open TeamPhotoPeopleActivity.
     */
    @OnClick({R.id.ll_team_info, R.id.ll_photo_all, R.id.ll_teamPeople, R.id.tv_time2, R.id.ll_photo_all2
            , R.id.ll_team_manager, R.id.ll_team_photo, R.id.ll_work, R.id.ll_notice, R.id.tv_time, R.id.ll_out,R.id.iv_isLoad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_team_info://团队资料
                startActivity(new Intent(this, TeamDataActivity.class));
                break;
            case R.id.ll_photo_all:
            case R.id.ll_photo_all2:
                startActivity(new Intent(this, TeamPhotoPeopleActivity.class));
                break;
            case R.id.ll_teamPeople://团队人数
                startActivity(new Intent(this, TeamNumberListActivity.class));
                break;
            case R.id.ll_team_manager://团队管理
                // The manager screen opens when either is_create or is_mgr equals 1; otherwise
                // only a toast is shown.
                if (dataBean.getIs_create()==1||dataBean.getIs_mgr()==1) {
                    startActivity(new Intent(this, TeamManagerActivity.class));
                }else {
                    MyAppUtil.showCenterToast("只有管理人才能进行管理噢");
                }
                break;
            case R.id.ll_team_photo://团队相册
                startActivity(new Intent(this, TeamPhotoListActivity.class));
                break;
            case R.id.ll_work:
            case R.id.tv_time2:
            case R.id.tv_time:
                startActivity(new Intent(this, TeamPhotoPeopleActivity.class));
                break;
            case R.id.ll_notice://团队公告
                if (dataBean.getIs_create()==1||dataBean.getIs_mgr()==1) {
                    startActivity(new Intent(this, TeamNoticeActivity.class));
                }else {
                    MyAppUtil.showCenterToast("只有管理人才能进行管理噢");
                }
                break;
            case R.id.ll_out:
                // The dialog reports clicks on these two buttons to the listener set below.
                int[] buttonIds = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
                CenterDialog dialog = new CenterDialog(this, R.layout.dialog_out_login, buttonIds, false);
                dialog.show();
                TextView tvText = dialog.findViewById(R.id.dialog_tv_text);
                dialog.setOnCenterClickListener((dia, v) -> {
                    if (v.getId() == R.id.dialog_bt_dis) {
                        dialog.dismiss();
                    }
                    if (v.getId() == R.id.dialog_bt_ok) {
                        // The dialog closes right after the request starts, without waiting for
                        // its result. On failure the user stays on this screen and sees the toast
                        // from outTeam.
                        outTeam();
                        dialog.dismiss();
                    }
                });
                tvText.setText("您确认退出当前团队吗？");
                break;

            case R.id.iv_isLoad:
                setLoad();
                break;

        }
    }

    /**
     * On success, result code 5 lets the caller know the user left the team. On failure, the
     * server message, or a network message, is shown and the screen stays open.
     */
    private void outTeam() {
        HttpDefine.outTeam(dataBean.getId(), new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.isIssucc()) {
                    setResult(5);
                    finish();
                } else {
                    MyAppUtil.showCenterToast(resultBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                MyAppUtil.showCenterToast("网络连接失败");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                MyAppUtil.showCenterToast("网络连接失败");
            }
        });
    }

    /**
     * 切换团队的 syn_photo_hd 开关
     */
    private void setLoad() {
        // Requests the opposite of the current flag: 0 sends 1, and any other value sends 0.
        int state = dataBean.getSyn_photo_hd() == 0 ? 1 : 0;
        HttpDefine.isLoad(dataBean.getId(), state, new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.isIssucc()) {

                    // On success the local flag is flipped from its current value and saved, so
                    // other screens and the next resume see it. For example, a flag of 1 sends 0,
                    // then is set to 0 and shows btn_no. A server failure shows its message, and
                    // network errors leave the flag and image unchanged.
                    if (dataBean.getSyn_photo_hd() == 1) {
                        dataBean.setSyn_photo_hd(0);
                        SpDefine.setNowTeam(dataBean);
                        ivIsLoad.setBackgroundResource(R.mipmap.btn_no);
                    } else {
                        dataBean.setSyn_photo_hd(1);
                        SpDefine.setNowTeam(dataBean);
                        ivIsLoad.setBackgroundResource(R.mipmap.btn_yes);
                    }

                } else {
                    MyAppUtil.showCenterToast(resultBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }


}
