/*
 * Shows the user's teams in a full-width window anchored to the screen bottom, and lets each
 * team's syn_photo_hd flag be switched between 1 and 0. getTeamList fetches the teams, hands them
 * to the adapter and saves them with SpDefine. A tap on a row's toggle icon calls setLoad, which
 * asks the server to flip the flag; only on success does it update the shared list, redraw and
 * save again. The list field and the adapter's rows are read by the same position, so they must
 * stay in the same order.
 */
package com.prinerex.tiantianshuiyin.camera;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.bean.GiftListResultBean;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.SpDefine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class TeamMarkerActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Created in initView; the network callbacks call it, so it must exist before any response
     * arrives.
     */
    TeamMarkerAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Starts empty and is replaced as a whole by the server's list; the click handler and setLoad
     * index into it by adapter position.
     */
    private List<MyTeamBean.DataBean> list = new ArrayList<>();

    @Override
    protected void initView() {
        adapter = new TeamMarkerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Fires only for child views registered with addOnClickListener in TeamMarkerAdapter,
        // which is just the toggle icon.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the opposite state: a flag of 1 sends 0, and 0 or any other value sends 1.
                if (list.get(position).getSyn_photo_hd() == 1) {
                    setLoad(list.get(position).getId(), 0, position);
                } else {
                    setLoad(list.get(position).getId(), 1, position);
                }
            }
        });
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_team_marker);
        initWindow();
    }

    @Override
    public void initData() {
        getTeamList();
    }

    private void setLoad(int id, int isload, int position) {
        // The failure and error callbacks do nothing, so on a network error the item, its icon and
        // the saved copy keep their old state and the user is not told.
        HttpDefine.isLoad(id, isload, new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (bean.isIssucc()) {
                    // The local item changes only after the server confirms; it is then redrawn
                    // and the whole list is re-saved so the stored copy matches.
                    list.get(position).setSyn_photo_hd(isload);
                    adapter.notifyDataSetChanged();
                    SpDefine.setMyTeamList(list);

                } else {
                    // On a server refusal the state stays unchanged and the server's message is
                    // shown.
                    MyAppUtil.showCenterToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void getTeamList() {
        HttpDefine.getTeamList(new BaseCallback<GiftListResultBean<MyTeamBean.DataBean>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, GiftListResultBean<MyTeamBean.DataBean> bean) {
                // A missing or empty list keeps whatever is already shown, which on the first load
                // is the empty initial list.
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    list = bean.getData();
                    adapter.setNewData(list);
                    SpDefine.setMyTeamList(list);

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        finish();
    }


    /**
     * Anchors the window to the bottom of the screen, stretches it to full width and sizes its
     * height to its content.
     */
    public void initWindow() {
        getWindow();
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

    }
}
