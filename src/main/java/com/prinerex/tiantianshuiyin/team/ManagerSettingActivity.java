/*
 * Lists a team's managers and its creator, and lets the creator remove a manager with a
 * long-press. Each onResume reloads the current team from SpDefine and, if one is saved, fetches
 * every member with getTeamNumberList, keeping only managers and the creator. A long-press checks
 * that the row is not the signed-in user and that the current team's is_create is 1, then asks for
 * confirmation and calls deleteManager with status 2. deleteManager drops the row once the server
 * agrees. The add button opens ManagerAddActivity, and returning to this screen fetches the list
 * again through onResume.
 */
package com.prinerex.tiantianshuiyin.team;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.adapter.TeamNumberAdapter;
import com.prinerex.tiantianshuiyin.team.bean.GiftListResultBean;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.team.bean.TeamNumberBean;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.SpDefine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ManagerSettingActivity extends BaseActivity {

    @BindView(R.id.recyclerView_people)
    RecyclerView recyclerViewPeople;
    @BindView(R.id.tv_addManager)
    PressedTextView tvAddManager;
    private TeamNumberAdapter adapter;
    /**
     * Replaced on every onResume. The long-press handler reads is_create from it, and both
     * requests read the team id from it.
     */
    MyTeamBean.DataBean dataBean = null;

    /**
     * Filled by getTeamNumberList and handed to the adapter with setNewData. deleteManager removes
     * entries from it and then notifies the adapter.
     */
    private List<TeamNumberBean> list = new ArrayList<TeamNumberBean>();

    private int now_position;

    @Override
    protected void initView() {
        adapter = new TeamNumberAdapter(this);
        recyclerViewPeople.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewPeople.setAdapter(adapter);
        adapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> {
            // The row's user id is compared with Utils.getUserId parsed as an int. Long-pressing
            // your own row only shows a toast.
            if (list.get(position).getUser_id() != Integer.parseInt(Utils.getUserId())) {
                // is_create == 1 on the current team means the signed-in user created it. Anyone
                // else gets a toast and no dialog.
                if (dataBean.getIs_create() == 1) {
                    // The dialog reuses an existing layout. Its text is replaced below with the
                    // delete question, and its two buttons are the only ids passed for click
                    // handling.
                    CenterDialog dialog = new CenterDialog(ManagerSettingActivity.this, R.layout.dialog_out_login,
                            new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
                    dialog.show();
                    TextView tvText = dialog.findViewById(R.id.dialog_tv_text);
                    dialog.setOnCenterClickListener((dia, v) -> {
                        if (v.getId() == R.id.dialog_bt_dis) {
                            dialog.dismiss();
                        }
                        if (v.getId() == R.id.dialog_bt_ok) {
                            // Saved just before the request; the reply removes the member it was
                            // sent for, so a second confirm before it comes back does no harm.
                            now_position = position;
                            deleteManager(2,list.get(position));
                            dialog.dismiss();
                        }
                    });
                    tvText.setText("您确认删除此管理员吗？");
                } else {
                    MyAppUtil.showCenterToast("只有主管理员能进行操作");
                }
            } else {
                MyAppUtil.showCenterToast("不能对自己进行操作");
            }


            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so coming back from ManagerAddActivity refreshes the
        // members. If no team is saved, no request is made and the list keeps its rows.
        dataBean = SpDefine.getNowTeam();
        if (dataBean != null) {
            getTeamNumberList();
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("管理员设置");
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_manager_setting);
    }

    @Override
    public void initData() {

    }


    @OnClick(R.id.tv_addManager)
    public void onViewClicked() {
        startActivity(new Intent(this,ManagerAddActivity.class));
    }
    /**
     * Removes the member's row only when the server reports success; otherwise the server's
     * message is shown.
     */
    private void deleteManager(int status, TeamNumberBean bean){
        // The request carries the team id and the member's user id. Status 2 is the only value
        // sent from this screen.
        HttpDefine.setTeamMar(dataBean.getId(), bean.getUser_id(), status, new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
               if (result.isIssucc()){
                   // Removes by object rather than by index. Any earlier shift in positions
                   // therefore cannot remove the wrong row.
                   list.remove(bean);
                   adapter.notifyDataSetChanged();
               }else {
                   MyAppUtil.showCenterToast(result.getMsg());

               }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

        });
    }
    private void getTeamNumberList() {

        // The team id is sent as a string here, while setTeamMar receives it unchanged.
        HttpDefine.getTeamNumberList(dataBean.getId() + "", new BaseCallback<GiftListResultBean<TeamNumberBean>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, GiftListResultBean<TeamNumberBean> bean) {
                if (bean != null) {
                    // A null or empty member list leaves the current rows untouched. The list is
                    // cleared only when fresh members arrive.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        list.clear();
                        // keep only managers and the team creator
                        for (int i = 0; i < bean.getData().size(); i++) {
                            // For example, a member with is_mgr 0 and is_create 0 is dropped, and
                            // a creator with is_mgr 0 is still kept.
                            if (bean.getData().get(i).getIs_mgr() == 1||bean.getData().get(i).getIs_create() == 1) {
                                list.add( bean.getData().get(i));
                            }

                        }

                        adapter.setNewData(list);
                    }

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

        });
    }
}
