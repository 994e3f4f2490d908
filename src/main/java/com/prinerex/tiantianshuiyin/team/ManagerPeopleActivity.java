/*
 * Shows a team's managers and ordinary members in two lists and lets the team creator remove a
 * member from the team. The current team is read from stored preferences, and when one exists, its
 * members are fetched and split in the same way as in ManagerAddActivity. A child-view click on a
 * member row asks for confirmation, and deletePeople then sends the removal. On success, it drops
 * that row from the member list. The title bar's right button opens AddFriendActivity.
 */
package com.prinerex.tiantianshuiyin.team;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.adapter.TeamNumberAdapter;
import com.prinerex.tiantianshuiyin.team.adapter.TeamNumberManagerAdapter;
import com.prinerex.tiantianshuiyin.team.bean.GiftListResultBean;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.team.bean.TeamNumberBean;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.SpDefine;
import com.prinerex.tiantianshuiyin.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 成员管理
 */
public class ManagerPeopleActivity extends BaseActivity {

     @BindView(R.id.recyclerView_manager)
    RecyclerView recyclerViewManager;
    @BindView(R.id.recyclerView_people)
    RecyclerView recyclerViewPeople;

    /**
     * Null when no team is stored. The handlers below can only fire once rows exist, and rows are
     * loaded only when this is non-null.
     */
    MyTeamBean.DataBean dataBean = null;
    /**
     * Set on confirm just before deletePeople runs, because that method reads the member at this
     * index.
     */
    private int now_position;
    private TeamNumberAdapter adapter;
    private TeamNumberManagerAdapter adapterPeople;

    private List<TeamNumberBean> list = new ArrayList<>();
    private List<TeamNumberBean> listPeople = new ArrayList<>();

    @Override
    protected void initView() {
        // The second argument is 2 here, whereas ManagerAddActivity passes 1.
        adapterPeople = new TeamNumberManagerAdapter(this,2);
        recyclerViewPeople.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewPeople.setAdapter(adapterPeople);

        adapter = new TeamNumberAdapter(this);
        recyclerViewManager.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewManager.setAdapter( adapter );

        dataBean = SpDefine.getNowTeam();
        if(dataBean != null){
            getTeamNumberList();
        }

        adapterPeople.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Blocks acting on one's own row. Integer.parseInt throws NumberFormatException if
                // the stored user id is not a decimal integer.
                if(listPeople.get(position).getUser_id() == Integer.parseInt(Utils.getUserId())){
                    MyAppUtil.showCenterToast("不能对自己进行操作");
                }else {
                    // Only the team creator, marked by is_create 1, may remove members. Everyone
                    // else gets a toast and no dialog.
                    if (dataBean.getIs_create() != 1) {
                        MyAppUtil.showCenterToast("只有主管理员能进行操作");
                        return;
                    }

                    CenterDialog dialog = new CenterDialog(ManagerPeopleActivity.this, R.layout.dialog_out_login, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
                    dialog.show();
                    TextView tvText = dialog.findViewById(R.id.dialog_tv_text);
                    // OK stores the tapped position before calling deletePeople, so that the call
                    // reads the right row. Cancel only dismisses the dialog.
                    dialog.setOnCenterClickListener((dia, v) -> {
                        if (v.getId() == R.id.dialog_bt_dis) {
                            dialog.dismiss();
                        }
                        if (v.getId() == R.id.dialog_bt_ok) {
                            now_position = position;
                            deletePeople();
                            dialog.dismiss();
                        }
                    });
                    tvText.setText("您确认删除此成员吗？");
                }
            }
        });
    }

    @Override
    public void initTitle() {
        title.setTitle( "成员管理" );
        // The right-hand title button, labelled for inviting, opens AddFriendActivity.
        title.setRightButton("邀请", new TitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ManagerPeopleActivity.this,AddFriendActivity.class));
            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_manager_people);
    }

    @Override
    public void initData() {

    }

    /**
     * 团队成员列表
     */
    private void getTeamNumberList(){
        // The failure and error callbacks are empty, so a failed load leaves both lists empty and
        // shows no message.
        HttpDefine.getTeamNumberList(dataBean.getId()+"", new BaseCallback<GiftListResultBean<TeamNumberBean>>(){

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, GiftListResultBean<TeamNumberBean> resultBean) {

                if(resultBean != null){
                    if(resultBean.getData() != null && resultBean.getData().size() > 0){
                        for (int i = 0; i < resultBean.getData().size(); i++) {
                            // Uses the same split as ManagerAddActivity: both flags at 2 means a
                            // member, and either flag at 1 means a manager. For example, the
                            // creator with is_mgr 2 and is_create 1 is listed as a manager, so the
                            // creator cannot be picked for removal here.
                            if(resultBean.getData().get(i).getIs_mgr() == 2 && resultBean.getData().get(i).getIs_create() == 2){
                                listPeople.add(resultBean.getData().get(i));
                            }
                            if(resultBean.getData().get(i).getIs_mgr() == 1 || resultBean.getData().get(i).getIs_create() == 1){
                                list.add(resultBean.getData().get(i));
                            }
                        }
                        adapter.setNewData(list);
                        adapterPeople.setNewData(listPeople);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 删除成员
     */
    private void deletePeople(){
        // The member is read from listPeople at now_position when the request is built.
        TeamNumberBean member = listPeople.get(now_position);
        // Sends the team id and the chosen member's user id.
        HttpDefine.deletePeople(dataBean.getId(),member.getUser_id(), new BaseCallback<ResultBean>(){

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                if(resultBean.isIssucc()){
                    // Removes that member on success, whatever row was confirmed meanwhile; the
                    // manager list is untouched.
                    listPeople.remove(member);
                    adapterPeople.notifyDataSetChanged();
                }else{
                    // A refused removal shows the server's message and keeps the row.
                    MyAppUtil.showCenterToast(resultBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

}
