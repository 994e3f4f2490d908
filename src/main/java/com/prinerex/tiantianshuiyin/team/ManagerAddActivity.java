/*
 * Shows a team's managers and ordinary members in two lists and lets the team creator promote a
 * member or demote a manager. initView sets up both adapters and reads the current team from
 * stored preferences. When a team exists, it fetches the members, and getTeamNumberList splits the
 * rows between the two lists. A long press on a manager row, or a child-view click on a member
 * row, opens a confirm dialog. Its OK button calls setManager, which on a successful reply moves
 * the same row object to the other list and refreshes both adapters. The adapters, the click
 * handlers and the callbacks all share the two lists.
 */
package com.prinerex.tiantianshuiyin.team;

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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加管理员
 */
public class ManagerAddActivity extends BaseActivity {

     @BindView(R.id.recyclerView_manager)
    RecyclerView recyclerViewManager;
    @BindView(R.id.recyclerView_people)
    RecyclerView recyclerViewPeople;

    /**
     * The current team, or null when none is stored. The click handlers dereference it, but they
     * can only fire once rows exist, and rows are loaded only when this is non-null.
     */
    MyTeamBean.DataBean dataBean = null;
    /**
     * Row index chosen in the dialog, read later by setManager's callback to move the row
     * between lists.
     */
    private int now_position;
    private TeamNumberAdapter adapter;
    private TeamNumberManagerAdapter adapterPeople;

    /**
     * Holds the manager rows, while listPeople holds the ordinary members. Both lists are filled
     * once on load and then edited in place by setManager.
     */
    private List<TeamNumberBean> list = new ArrayList<>();
    private List<TeamNumberBean> listPeople = new ArrayList<>();

    @Override
    protected void initView() {
        // The second argument is 1 here, whereas ManagerPeopleActivity passes 2.
        adapterPeople = new TeamNumberManagerAdapter(this,1);
        recyclerViewPeople.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewPeople.setAdapter(adapterPeople);

        adapter = new TeamNumberAdapter(this);
        recyclerViewManager.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewManager.setAdapter( adapter );

        dataBean = SpDefine.getNowTeam();
        if(dataBean != null){
            getTeamNumberList();
        }

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Comparing against the logged-in user's id stops anyone acting on their own row.
                // Integer.parseInt throws NumberFormatException if the stored id is not a decimal
                // integer.
                if(list.get(position).getUser_id() == Integer.parseInt(Utils.getUserId())){
                    MyAppUtil.showCenterToast("不能对自己进行操作");
                }else {
                    // Only the team creator, marked by is_create 1 on the current team, may change
                    // roles. Anyone else gets a toast and no dialog.
                    if (dataBean.getIs_create() != 1) {
                        MyAppUtil.showCenterToast("只有主管理员能进行操作");
                        return false;
                    }
                    //  1加入管理员 2取消管理员
                    CenterDialog dialog = new CenterDialog(ManagerAddActivity.this, R.layout.dialog_out_login, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
                    dialog.show();
                    TextView tvText = dialog.findViewById(R.id.dialog_tv_text);
                    // Cancel only dismisses the dialog. OK records the position and sends a
                    // demotion with is_mgr 2 for the row that was pressed when the dialog opened.
                    dialog.setOnCenterClickListener((dia, v) -> {
                        if (v.getId() == R.id.dialog_bt_dis) {
                            dialog.dismiss();
                        }
                        if (v.getId() == R.id.dialog_bt_ok) {
                            now_position = position;
                            setManager(2, list.get(position));
                            dialog.dismiss();
                        }
                    });
                    tvText.setText("您确认删除此管理员吗？");
                }
                return false;
            }
        });
        // Fires for clicks on child views registered in the member rows, not for taps on the row
        // itself.
        adapterPeople.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(listPeople.get(position).getUser_id() == Integer.parseInt(Utils.getUserId())){
                    MyAppUtil.showCenterToast("不能对自己进行操作");
                }else {
                    if (dataBean.getIs_create() != 1) {
                        MyAppUtil.showCenterToast("只有主管理员能进行操作");
                        return;
                    }

                    //  1加入管理员 2取消管理员
                    CenterDialog dialog = new CenterDialog(ManagerAddActivity.this, R.layout.dialog_out_login, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
                    dialog.show();
                    TextView tvText = dialog.findViewById(R.id.dialog_tv_text);
                    dialog.setOnCenterClickListener((dia, v) -> {
                        if (v.getId() == R.id.dialog_bt_dis) {
                            dialog.dismiss();
                        }
                        if (v.getId() == R.id.dialog_bt_ok) {
                            now_position = position;
                            // Sends a promotion with is_mgr 1 for the member row chosen when the
                            // dialog opened.
                            setManager(1, listPeople.get(position));
                            dialog.dismiss();
                        }
                    });
                    tvText.setText("您确认添加此管理员吗？");
                }
            }
        });
    }

    @Override
    public void initTitle() {
        title.setTitle( "添加管理员" );
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_manager_add);
    }

    @Override
    public void initData() {

    }

    /**
     * 团队成员列表
     */
    private void getTeamNumberList(){
        // The team id is sent as a string. The reply's rows are appended to list and listPeople,
        // which start out empty.
        HttpDefine.getTeamNumberList(dataBean.getId()+"", new BaseCallback<GiftListResultBean<TeamNumberBean>>(){

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The failure and error callbacks show the same connection toast and leave both
                // lists unchanged.
                MyAppUtil.showCenterToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, GiftListResultBean<TeamNumberBean> resultBean) {

                if(resultBean != null){
                    // A null reply or an empty data list leaves both lists and both adapters as
                    // they were.
                    if(resultBean.getData() != null && resultBean.getData().size() > 0){
                        for (int i = 0; i < resultBean.getData().size(); i++) {
                            // A row goes to the members only when both flags are 2, and to the
                            // managers when either flag is 1, so no row lands in both. For
                            // example, is_mgr 2 with is_create 1 (the creator) goes to the
                            // managers, and a row with any other values goes to neither list.
                            if(resultBean.getData().get(i).getIs_mgr() == 2 && resultBean.getData().get(i).getIs_create() == 2){
                                listPeople.add(resultBean.getData().get(i));
                            }
                            if(resultBean.getData().get(i).getIs_mgr() == 1 || resultBean.getData().get(i).getIs_create() == 1){
                                list.add(resultBean.getData().get(i));
                            }
                        }
                        // Both adapters receive the filled lists. setManager later edits these
                        // lists in place and calls notifyDataSetChanged on both adapters.
                        adapter.setNewData(list);
                        adapterPeople.setNewData(listPeople);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                MyAppUtil.showCenterToast("网络连接失败");
            }
        });
    }

    /**
     * 添加或删除管理员
     */
    private void setManager(int is_mgr, TeamNumberBean data){
        // Sends the team id and the row's user id together with is_mgr: 1 adds a manager and 2
        // removes one.
        HttpDefine.setTeamMar(dataBean.getId(),data.getUser_id(), is_mgr, new BaseCallback<ResultBean>(){

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                MyAppUtil.showCenterToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // On success the row of data moves between lists, and is_mgr is set locally to
                // match the server.
                if(resultBean.isIssucc()){
                    // Whichever way the row moves, it is appended to the end of the other list,
                    // and both adapters are refreshed because both lists changed.
                    if(is_mgr == 1){
                        // Removes data itself, as a later confirm may have changed now_position
                        // before this reply arrives.
                        listPeople.remove(data);
                        data.setIs_mgr(1);
                        list.add(data);
                        adapter.notifyDataSetChanged();
                        adapterPeople.notifyDataSetChanged();
                    }else {
                        list.remove(data);
                        data.setIs_mgr(2);
                        listPeople.add(data);
                        adapter.notifyDataSetChanged();
                        adapterPeople.notifyDataSetChanged();
                    }
                }else{
                    // On a refusal, the server's message is shown and the lists stay unchanged.
                    MyAppUtil.showCenterToast(resultBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                MyAppUtil.showCenterToast("网络连接失败");
            }
        });
    }

}
