/*
 * Shows the current team's photos from today in a pull-to-refresh list, six per page, and lets the
 * user open a photo's thumbnail or add a comment to a photo. The team comes from
 * SpDefine.getNowTeam() into dataBean, and getPhotos pages results into listAll, which the adapter
 * shows. Tapping a row's chat view stores its index in now_position and opens the shared input
 * dialog, whose send callback goes to msgOk. onResume re-reads the team and reloads page 1, so the
 * list refreshes each time the screen returns. A result of 5 from the team info screen closes this
 * screen with result 2.
 */
package com.prinerex.tiantianshuiyin.team;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.camera.CameraNewActivity;
import com.prinerex.tiantianshuiyin.feedback.activity.FeedImgShowActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.adapter.TeamPhotoListAdapter;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.team.bean.TeamPhotoBean;
import com.prinerex.tiantianshuiyin.util.DateUtils;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.SpDefine;
import com.prinerex.tiantianshuiyin.view.InputTextMsgDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class TeamPhotoChatActivity extends BaseActivity {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_notice)
    PressedImageView tvNotice;
    @BindView(R.id.tv_info)
    PressedImageView tvInfo;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout pullToRefresh;
    @BindView(R.id.btn_photo)
    PressedTextView btnPhoto;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Current team, or null when none is stored; getPhotos returns without a request while this is
     * null.
     */
    MyTeamBean.DataBean dataBean = null;
    TeamPhotoListAdapter adapter;

    /**
     * Rows shown by the adapter; click positions index into it. A refresh replaces the reference
     * with the response's own item list.
     */
    List<TeamPhotoBean> listAll = new ArrayList<>();
    /**
     * One-based page number: refresh resets it to 1, and load-more increments it before the
     * request is sent and moves it back when that page fails or comes back empty.
     */
    private int mCurrentPage = 1;
    InputTextMsgDialog input_dialog;

    @Override
    public void initTitle() {

    }

    @Override
    protected void initView() {

        // onResume reads the team again, so a team change made on another screen shows up on
        // return.
        dataBean = SpDefine.getNowTeam();

        if (dataBean != null) {
            tvName.setText(dataBean.getName());
        }

        adapter = new TeamPhotoListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Pulling down reloads from page 1; pulling up requests the next page.
        pullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getPhotos(true);
            }

            @Override
            public void loadMore() {
                getPhotos(false);
            }
        });

        // One dialog is reused for every comment; which photo it targets is decided by
        // now_position at send time.
        input_dialog = new InputTextMsgDialog(this, R.style.dialog_center);

        input_dialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                msgOk(msg);
            }
        });
        // The position is used directly as an index into listAll.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            //点击操作
            switch (view.getId()) {
                case R.id.pic_image:
                    // The viewer receives a one-element list holding only this photo's thumbnail
                    // path, serialized with Gson as the "datas" extra.
                    List<ImageBean> images = new ArrayList<>();
                    ImageBean imageBean = new ImageBean();
                    imageBean.setPath(listAll.get(position).getThumbnail_img());
                    images.add(imageBean);

                    Intent intent = new Intent(TeamPhotoChatActivity.this, FeedImgShowActivity.class);
                    intent.putExtra("pos", "1");
                    intent.putExtra("type", 1);
                    intent.putExtra("datas", new Gson().toJson(images));
                    startActivity(intent);
                    break;
                case R.id.tv_chat:
                    // The send listener only receives the text, so the tapped row is remembered
                    // here for msgOk.
                    now_position = position;
                    input_dialog.show();
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * Index into listAll of the photo last chosen for commenting. It is read both when the request
     * is built and again inside its success callback.
     */
    private int now_position;

    private void msgOk(String msg) {
        // Posts the comment with the photo's id and 0. On success the comment is added locally
        // instead of reloading the page.
        HttpDefine.addChat(listAll.get(now_position).getId(), 0, msg, new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                MyAppUtil.showCenterToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (bean.isIssucc()) {
                    // Builds a local comment from the stored "user_name", the user's head image,
                    // the text and the current time as "yyyy-MM-dd HH:mm". It appends this to the
                    // photo's existing cmt list and resets the adapter data so the comment shows
                    // at once.
                    List<TeamPhotoBean.CmtBean > cmt= listAll.get(now_position).getCmt();
                    TeamPhotoBean.CmtBean comment=new TeamPhotoBean.CmtBean();
                    comment.setNickname(SpUtils.getInstance().getString(SpDefine.USER_NAME));
                    comment.setHeadimg(Utils.getUserHead());
                    comment.setMsg(msg);
                    comment.setCtime(DateUtils.getDateToString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm"));

                    cmt.add(comment);
                    listAll.get(now_position).setCmt(cmt);

                    adapter.setNewData(listAll);
                } else {
                    // The server's message is shown as a centered toast; the list is left
                    // unchanged.
                    MyAppUtil.showCenterToast(bean.getMsg());
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                MyAppUtil.showCenterToast("网络连接失败");
            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_team_photo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dataBean = SpDefine.getNowTeam();

        if (dataBean != null) {
            tvName.setText(dataBean.getName());
        }
        // initData is empty, so this call also makes the first load when the screen opens.
        getPhotos(true);
    }

    @OnClick({R.id.ll_my_back, R.id.tv_notice, R.id.tv_info, R.id.btn_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_back:
                finish();
                break;
            case R.id.tv_notice:

                startActivity(new Intent(TeamPhotoChatActivity.this, TeamNoticeActivity.class));
                break;
            case R.id.tv_info:
                // Request code 5 is matched in onActivityResult.
                startActivityForResult(new Intent(TeamPhotoChatActivity.this, TeamInfoActivity.class), 5);
                break;
            case R.id.btn_photo:
                startActivity(new Intent(TeamPhotoChatActivity.this, CameraNewActivity.class));

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result must be 5. This screen then passes result 2 to its
        // own caller and closes.
        if (requestCode == 5 && resultCode == 5) {
            setResult(2);
            finish();
        }
    }

    @Override
    public void initData() {

    }


    private void getPhotos(final boolean isRefresh) {
        if (dataBean == null) {
            return;
        }
        if (isRefresh) {
            mCurrentPage = 1;
        } else {
            mCurrentPage++;
        }

        // Both bounds use today's date in the "yyyy-MM-dd" form, with the start of the day and the
        // end of the day appended, so only photos from today are requested.
        String time_begin = DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd") + " 00:00:00";
        String time_end = DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd") + " 23:59:59";
        // Sends the team id, an empty second argument, today's window, the page number and a page
        // size of 6.
        HttpDefine.getTeamPhoto(dataBean.getId(), "", time_begin, time_end, mCurrentPage, 6, new BaseCallback<ListResultBean<TeamPhotoBean>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both finish calls run because either gesture may have started the request.
                pullToRefresh.finishRefresh();
                pullToRefresh.finishLoadMore();
                if (!isRefresh) {
                    mCurrentPage--;
                }
            }

            @Override
            public void onSuccess(Response response, ListResultBean<TeamPhotoBean> photoBean) {

                pullToRefresh.finishRefresh();
                pullToRefresh.finishLoadMore();
                if (isRefresh) {
                    if (photoBean != null && photoBean.getItems() != null && photoBean.getItems().size() > 0) {
                        // A non-empty first page replaces the list and shows it. An empty first
                        // page hides the list and shows the empty view instead.
                        listAll.clear();
                        listAll = photoBean.getItems();
                        adapter.setNewData(listAll);

                        pullToRefresh.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    } else {
                        pullToRefresh.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (photoBean != null && photoBean.getItems() != null && photoBean.getItems().size() > 0) {
                        // The adapter holds listAll, so this adds the page to both. An empty page
                        // shows a toast, and mCurrentPage is moved back to ask for it again.
                        adapter.addData(photoBean.getItems());
                    } else {
                        mCurrentPage--;
                        ToastUtils.showShortToast("没有更多数据了");
                    }

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                pullToRefresh.finishRefresh();
                pullToRefresh.finishLoadMore();
                if (!isRefresh) {
                    mCurrentPage--;
                }
            }
        });
    }
}
