/*
 * Wires the home screen: each feature entry opens its screen, and the team list sits in a
 * RecyclerView that is refilled from the backend on every onResume. The create and join entries
 * open only when a user id is stored. Storage permission is asked when the view is set up, and the
 * app's folders are made only if it is granted. A tapped team is saved in SpDefine as the current
 * team before the team chat opens, and each fetched list is saved in SpDefine before it is shown.
 */
package com.prinerex.tiantianshuiyin;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.prinerex.tiantianshuiyin.activity.SettingActivity;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.camera.CameraNewActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.playbill.PlayBillListActivity;
import com.prinerex.tiantianshuiyin.team.CreateTeamActivity;
import com.prinerex.tiantianshuiyin.team.JoinTeamActivity;
import com.prinerex.tiantianshuiyin.team.TeamPhotoChatActivity;
import com.prinerex.tiantianshuiyin.team.adapter.MyTeamListAdapter;
import com.prinerex.tiantianshuiyin.team.bean.GiftListResultBean;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.SpDefine;
import com.prinerex.tiantianshuiyin.videoedit.PuzzleLibActivity;
import com.prinerex.tiantianshuiyin.videoedit.VideoSelectActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The home screen: an entry for each feature of the app, and the user's teams.
 */
public class MainActivity extends BaseActivity {
    /**
     * getTeamList uses it without a null check, so initView must have set it before the first
     * onResume reaches getTeamList.
     */
    private MyTeamListAdapter teamAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initData() {
    }

    /** The entries, the teams, and the app's folders once storage may be written. */
    @Override
    protected void initView() {
        // The request is not awaited: the entries below are wired whether or not the user has
        // answered, and a denial leaves the folders unmade with no message.
        PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                createFile(true);
            }

            @Override
            public void onDenied() {
            }
        }).request();
        findViewById(R.id.tv_camera).setOnClickListener(v -> startActivity(new Intent(this, CameraNewActivity.class)));
        findViewById(R.id.tv_poster).setOnClickListener(v -> startActivity(new Intent(this, PlayBillListActivity.class)));
        // The two video entries open the same picker and differ only in the value after 1: 2 here,
        // 100 for the music entry below.
        findViewById(R.id.tv_video_mark).setOnClickListener(v -> VideoSelectActivity.start(this, 1, 2, 0));
        findViewById(R.id.tv_video_puzzle).setOnClickListener(v -> startActivity(new Intent(this, PuzzleLibActivity.class)));
        findViewById(R.id.tv_video_music).setOnClickListener(v -> VideoSelectActivity.start(this, 1, 100, 0));
        findViewById(R.id.tv_setting).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
        teamAdapter = new MyTeamListAdapter();
        RecyclerView teams = findViewById(R.id.recyclerView_team);
        teams.setLayoutManager(new LinearLayoutManager(this));
        teams.setAdapter(teamAdapter);
        // The team is saved as current before the chat is started, and the chat is started for a
        // result with request code 1.
        teamAdapter.setOnItemClickListener((adapter, view, position) -> {
            SpDefine.setNowTeam(teamAdapter.getData().get(position));
            startActivityForResult(new Intent(this, TeamPhotoChatActivity.class), 1);
        });
        findViewById(R.id.tv_createTeam).setOnClickListener(v -> startTeamScreen(CreateTeamActivity.class));
        findViewById(R.id.tv_joinTeam).setOnClickListener(v -> startTeamScreen(JoinTeamActivity.class));
    }

    /** Reloads the teams on every return: after a login, a create or join, or leaving a team (result 2). */
    @Override
    protected void onResume() {
        super.onResume();
        getTeamList();
    }

    private void startTeamScreen(Class<?> screen) {
        // Creating or joining needs a logged-in user; with no user id the screen stays closed and
        // a login prompt is toasted instead.
        if (Utils.isEmpty(Utils.getUserId())) {
            MyAppUtil.showCenterToast("请先登录");
            return;
        }
        startActivity(new Intent(this, screen));
    }

    /** Lists the user's teams (none when logged out) and keeps them for the camera's photo sync. */
    private void getTeamList() {
        // When logged out, the list is emptied rather than left as it was, so a previous user's
        // teams do not stay on screen; the list saved in SpDefine is not touched here.
        if (Utils.isEmpty(Utils.getUserId())) {
            teamAdapter.setNewData(new ArrayList<>());
            return;
        }
        HttpDefine.getTeamList(new BaseCallback<GiftListResultBean<MyTeamBean.DataBean>>() {
            @Override
            public void onRequestBefore() {
            }

            // A failed request, an error response or an answer with issucc false all leave both
            // the shown list and the saved one as they were.
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, GiftListResultBean<MyTeamBean.DataBean> bean) {
                if (bean.getIssucc()) {
                    // A missing data field becomes an empty list, so SpDefine and the adapter
                    // never get null; the list is saved first, then shown, and both get the same
                    // list object.
                    List<MyTeamBean.DataBean> list = bean.getData() == null ? new ArrayList<>() : bean.getData();
                    SpDefine.setMyTeamList(list);
                    teamAdapter.setNewData(list);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
