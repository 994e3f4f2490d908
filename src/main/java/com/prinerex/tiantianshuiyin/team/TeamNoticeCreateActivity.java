/*
 * Form for publishing a new team notice or editing an existing one, plus a pinned-to-top toggle.
 * It opens in edit mode when a TeamNoticeBean arrives under "notice", and it pre-fills the fields
 * from that bean. Submitting first checks that the title and the text are not empty. It then sends
 * one request, which carries the notice id in edit mode and 0 when adding. On success it returns
 * result code 3 and closes, and TeamNoticeActivity reloads its list on that code.
 */
package com.prinerex.tiantianshuiyin.team;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.team.bean.TeamNoticeBean;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.SpDefine;

import okhttp3.Request;
import okhttp3.Response;

public class TeamNoticeCreateActivity extends BaseActivity {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.btn_put)
    PressedTextView btnPut;
    /**
     * Tracks the pin toggle separately from the image; the click handler swaps both together.
     */
    private boolean isTop;
    private boolean isEdit;
    MyTeamBean.DataBean dataBean = null;
    TeamNoticeBean noticeBean = null;

    @Override
    protected void initView() {
        dataBean= SpDefine.getNowTeam();
        // Null when started from the "添加" title button, which leaves isEdit and isTop false and
        // the fields empty.
        noticeBean= (TeamNoticeBean) getIntent().getSerializableExtra("notice");
        if (noticeBean!=null){//公告不为空，编辑公告
            isEdit=true;
            etTitle.setText(noticeBean.getNotice_title());
            etMsg.setText(noticeBean.getNotice_msg());
            // Only the value 1 counts as pinned; any other value shows the unpinned image.
            if (noticeBean.getIs_top()==1){//置顶
                ivTop.setBackgroundResource(R.mipmap.btn_yes);
                isTop=true;
            }else {
                ivTop.setBackgroundResource(R.mipmap.btn_no);
                isTop=false;
            }

        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitle() {
        title.setTitle("发布公告");
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_team_notice_create);
    }

    @OnClick({R.id.iv_top, R.id.btn_put})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top:
                if (isTop) {//置顶
                    isTop=false;
                    ivTop.setBackgroundResource(R.mipmap.btn_no);
                }else{
                    isTop=true;
                    ivTop.setBackgroundResource(R.mipmap.btn_yes);
                }
                break;
            case R.id.btn_put:
                // Both checks return before any request, so an empty title or empty text never
                // reaches the server.
                if (TextUtils.isEmpty(getTextByEditText(etTitle))){
                    MyAppUtil.showCenterToast("请填写标题");
                    return;
                }
                if (TextUtils.isEmpty(getTextByEditText(etMsg))){
                    MyAppUtil.showCenterToast("请填写内容");
                    return;
                }
                createNotice();
                break;
        }
    }


    private void createNotice(){
        // Id 0 is sent when adding and the existing notice id when editing. The pin state goes as
        // 1 or 0, and the team id goes as a string.
        HttpDefine.createNotice(isEdit?noticeBean.getId():0,getTextByEditText(etTitle), getTextByEditText(etMsg),
                dataBean.getId() + "", isTop?1:0, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean data) {
                if (data.isIssucc()){// 成功
                    if (isEdit){
                        MyAppUtil.showCenterToast("编辑成功");
                    }else{
                        MyAppUtil.showCenterToast("添加成功");
                    }
                    // TeamNoticeActivity reloads only on result code 3, so both add and edit must
                    // set it before finishing.
                    setResult(3);
                    finish();
                }else {
                    // On a refused or failed request the screen stays open with its input, so the
                    // user can resubmit.
                    MyAppUtil.showCenterToast(data.getMsg());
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

            @Override
            public void onRequestBefore() {

            }
        });
    }


}
