/*
 * Settings screen that shows the user's avatar and name, or a login prompt, and routes taps to
 * login, about, feedback, the agreement pages, clipboard copy, logout and account cancellation.
 * Cancellation runs as three dialogs in order: a confirmation, a phone and SMS-code form, and a
 * final confirmation. The final step calls the server, then re-registers and updates before
 * clearing the stored ids and closing. mTimeCount and mKey carry state from the code dialog to
 * later steps. progressDialog is shared by every network callback in the chain and is closed in
 * onDestroy.
 */
package com.prinerex.tiantianshuiyin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.gtdev5.geetolsdk.mylibrary.widget.roundeimage.RoundedImageView;
import com.prinerex.tiantianshuiyin.BrowserUsActivity;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.feedback.HttpHelper;
import com.prinerex.tiantianshuiyin.feedback.LogoutDialog;
import com.prinerex.tiantianshuiyin.feedback.activity.FeedbackListActivity;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;

import okhttp3.Request;
import okhttp3.Response;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_userHead)
    RoundedImageView ivUserHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding looks up the annotated fields' ids in the content view, so the layout from
        // setRootView has to be in place by this point.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        // Refreshing in onResume rather than onCreate means that coming back from a login screen
        // shows the new user at once.
        super.onResume();
        if (!TextUtils.isEmpty(Utils.getUserId())) {
            if (!TextUtils.isEmpty(Utils.getUserHead())) {
                Glide.with(this).load(Utils.getUserHead()).into(ivUserHead);
            } else {
                ivUserHead.setImageResource(R.mipmap.feed_wo);
            }
            // With no stored name, the label is the prefix plus the id; for example, id 1024 gives
            // the prefix followed by 1024.
            if (TextUtils.isEmpty(SpUtils.getInstance().getString("user_name"))) {
                tvUserName.setText("用户"+Utils.getUserId());
            } else {
                tvUserName.setText(SpUtils.getInstance().getString("user_name"));
            }
        }else {
            // No user id: show the default avatar and a prompt, so a tap on the user row leads to
            // login.
            ivUserHead.setImageResource(R.mipmap.mine_head_default);
            tvUserName.setText("点击登录");
        }
    }

    /**
     * Bound to the logout2 dialog that last requested a code. A second code request in that same
     * dialog does not reset the countdown; a request from a new dialog starts one for it.
     */
    private TimeCount mTimeCount;
    /**
     * Holds the single progress dialog. Each request's start replaces any dialog still showing,
     * and each end dismisses it and sets this back to null.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The timer is stopped, and onFinish resets the code button's text and state.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount.onFinish();
            mTimeCount = null;
        }
    }

    @Override
    public void setRootView() {
        setShowStatusBar(false);
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitle() {

    }

    @OnClick({R.id.ll_my_back, R.id.ll_userInfo, R.id.prv_zhuxiao, R.id.prv_about, R.id.prv_feedback, R.id.prv_userXieYi, R.id.prv_userYinsi,R.id.prv_msg, R.id.tv_loginOut})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick lands here; an id with no case does nothing.
        switch (view.getId()) {
            case R.id.ll_my_back:
                finish();
                break;
            case R.id.ll_userInfo:
                // Only acts when nobody is logged in; a tap while logged in is ignored.
                if (TextUtils.isEmpty(Utils.getUserId())) {
                    // The switch check picks which login screen opens; both use request code 1,
                    // which onActivityResult does not act on.
                    if(MyAppUtil.isSwtOpen("X3280001")){
                        startActivityForResult(new Intent(this, MainLoginActivity.class), 1);
                    }else {
                        startActivityForResult(new Intent(this, LoginActivity.class), 1);
                    }
                }
                break;
            case R.id.prv_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.prv_feedback:
                startActivity(new Intent(this, FeedbackListActivity.class));
                break;
            case R.id.prv_userXieYi:
                Intent intent = new Intent(this, BrowserUsActivity.class);
                // The browser screen takes the page address and its title as extras.
                intent.putExtra("URL", "https://cdn.web.example/xc/scsyy/user_agreeme.html");
                intent.putExtra("name", "用户协议");
                startActivity(intent);
                break;
            case R.id.prv_userYinsi:
                intent = new Intent(this, BrowserUsActivity.class);
                intent.putExtra("URL", "https://cdn.web.example/xc/scsyy/privacy_policy.html");
                intent.putExtra("name", "隐私政策");
                startActivity(intent);
                break;
            case R.id.prv_zhuxiao:
                if(Utils.isNotEmpty(Utils.getUserId())){
                    logout1();
                }else {
                    MyAppUtil.showCenterToast("您还未登录，无需注销");
                }
                break;
            case R.id.prv_msg:
                // Copies the fixed text to the clipboard, and the helper shows the given
                // confirmation message.
                if(Utils.isNotEmpty("12345678")){
                    MyAppUtil.setPrimaryClip(this, "12345678", "QQ已复制到剪切板");
                }
                break;
            case R.id.tv_loginOut:
                // Returns instead of breaking, so finish below is skipped when nobody is logged
                // in.
                if (Utils.isEmpty(Utils.getUserId())) {
                    ToastUtils.showShortToast("请先登录");
                    return;
                }
                // Plain logout clears only the stored id and key on this device; no server call is
                // made and phone_number is kept.
                SpUtils.getInstance().putString("user_id", "");
                SpUtils.getInstance().putString("user_key", "");
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with both request and result code 2 clears the login and closes this
        // screen.
        if (requestCode == 2 && resultCode == 2) {
            SpUtils.getInstance().putString("user_id", "");
            SpUtils.getInstance().putString("user_key", "");
            finish();
        }
    }

    private void logout1() {
        CenterDialog dialog;
        // Only clicks on the ids listed here reach the dialog's listener.
        int[] listenedItems = {R.id.tv_cancel, R.id.tv_next};
        dialog = new CenterDialog(this, R.layout.logout_1, listenedItems, false);
        dialog.setOnCenterClickListener((dialogInterface, view) -> {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    if (!isFinishing())
                        dialog.dismiss();
                    break;
                case R.id.tv_next:
                    // When the stored wechat flag is true, the dialog just closes and the
                    // cancellation chain stops here.
                    if (!SpUtils.getInstance().getBoolean("wechat"))
                        logout2();
                    if (!isFinishing())
                        dialog.dismiss();
                    break;
            }
        });
        if (!isFinishing())
            dialog.show();
    }

    String mKey;

    private void logout2() {
        // Read once when the dialog opens; both the code request and the next step compare the
        // entered number with this value.
        String phoneNumber = SpUtils.getInstance().getString("phone_number");
        LogoutDialog dialog;
        int[] listenedItems = {R.id.tv_next, R.id.tv_cancel, R.id.et_tel, R.id.et_code, R.id.tv_code};
        dialog = new LogoutDialog(this, R.layout.logout_2, listenedItems, true);
        dialog.setOnCenterClickListener((dialogInterface, view) -> {
            switch (view.getId()) {
                case R.id.tv_code:
                    String phone = dialog.getEditText(R.id.et_tel);
                    if (Utils.isEmpty(phone)) {
                        MyAppUtil.showCenterToast("请输入手机号");
                        return;
                    }
                    // The entered text only has to contain the stored number; for example, stored
                    // 13800000000 accepts "+8613800000000".
                    if (!phone.contains(phoneNumber)) {
                        MyAppUtil.showCenterToast("请输入本机已登录的手机号");
                        return;
                    }
                    // First request: a timer is created for this dialog. Another tap in the same
                    // dialog keeps the running countdown. A tap in a newly opened dialog cancels
                    // the old timer and starts a new one.
                    if (mTimeCount == null || mTimeCount.logoutDialog != dialog) {
                        if (mTimeCount != null) mTimeCount.cancel();
                        // 59 seconds in one-second ticks, shown on the code button.
                        mTimeCount = new TimeCount(dialog, 59000, 1000);
                        mTimeCount.start();
                    }
                    // Sent on every tap that passes the checks, even while a countdown is already
                    // running in this dialog.
                    HttpUtils.getInstance().getVarCode(phone, "STP_143624", "", new BaseCallback<ResultBean>() {
                        @Override
                        public void onRequestBefore() {
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            MyAppUtil.showCenterToast("网络连接失败");
                        }

                        @Override
                        public void onSuccess(Response response, ResultBean resultBean) {
                            if (resultBean != null && resultBean.isIssucc()) {
                                // The button is disabled only after a successful send;
                                // TimeCount.onFinish enables it again.
                                dialog.setEnabled(R.id.tv_code, false);
                                // The key from the response is kept in the activity and sent later
                                // with the typed code; a later successful request replaces it.
                                mKey = resultBean.getCode();
                                MyAppUtil.showCenterToast("验证码发送成功");
                            } else if (resultBean != null && Utils.isNotEmpty(resultBean.getMsg())) {
                                MyAppUtil.showCenterToast(resultBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            MyAppUtil.showCenterToast("网络连接失败");
                        }
                    });
                    break;
                case R.id.tv_cancel:
                    if (!isFinishing())
                        dialog.dismiss();
                    break;
                case R.id.tv_next:
                    phone = dialog.getEditText(R.id.et_tel);
                    String code = dialog.getEditText(R.id.et_code);
                    if (Utils.isEmpty(phone)) {
                        MyAppUtil.showCenterToast("请输入手机号");
                        return;
                    }
                    if (!phone.contains(phoneNumber)) {
                        MyAppUtil.showCenterToast("请输入本机已登录的手机号");
                        return;
                    }
                    if (Utils.isEmpty(code)) {
                        MyAppUtil.showCenterToast("请输入验证码");
                        return;
                    }
                    // An empty key means no code request has succeeded yet in this activity.
                    if (Utils.isEmpty(mKey)) {
                        MyAppUtil.showCenterToast("验证码无效");
                        return;
                    }
                    // The final dialog is opened before this one is dismissed, and it receives the
                    // values checked above.
                    logout3(phone, code, mKey);
                    if (!isFinishing())
                        dialog.dismiss();
                    break;
            }
        });
        if (!isFinishing())
            dialog.show();
    }

    private void logout3(String phone, String code, String key) {
        CenterDialog dialog;
        int[] listenedItems = {R.id.tv_next, R.id.tv_cancel};
        dialog = new CenterDialog(this, R.layout.logout_3, listenedItems, false);
        dialog.setOnCenterClickListener((dialogInterface, view) -> {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    if (!isFinishing())
                        dialog.dismiss();
                    break;
                case R.id.tv_next:
                    // Steps run strictly in order: loginOut, then postRegister, then postUpdate,
                    // and each one starts only from the previous step's success. Every failure,
                    // error or unsuccessful result closes the progress dialog.
                    HttpHelper.loginOut(phone, code, key, new BaseCallback<ResultBean>() {
                        @Override
                        public void onRequestBefore() {
                            // Dismisses a progress dialog still open from an earlier tap, so only
                            // one is ever on screen.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            progressDialog = new ProgressDialog(SettingActivity.this);
                            progressDialog.setMessage("注销账号中...");
                            progressDialog.show();
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                        }

                        @Override
                        public void onSuccess(Response response, ResultBean resultBean) {
                            if (resultBean != null && resultBean.isIssucc()) {
                                // Login info and the stored phone number are cleared as soon as
                                // the server accepts the cancellation, before the re-register
                                // step.
                                Utils.setLoginInfo("", "", "");
                                SpUtils.getInstance().putString("phone_number", "");

                                HttpUtils.getInstance().postRegister(new BaseCallback<ResultBean>() {
                                    @Override
                                    public void onRequestBefore() {

                                    }

                                    @Override
                                    public void onFailure(Request request, Exception e) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                            progressDialog = null;
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Response response, ResultBean registerResult) {
                                        // A register or update that reports no success closes the
                                        // progress dialog, as a failed one does.
                                        if (registerResult != null && registerResult.isIssucc()) {
                                            HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
                                                @Override
                                                public void onRequestBefore() {

                                                }

                                                @Override
                                                public void onFailure(Request request, Exception e) {
                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                        progressDialog = null;
                                                    }
                                                }

                                                @Override
                                                public void onSuccess(Response response, UpdateBean updateBean) {
                                                    if (updateBean != null && updateBean.getIssucc()) {
                                                        // The local id and key are cleared only when the
                                                        // whole chain has succeeded; then the screen closes.
                                                        MyAppUtil.showCenterToast("账号已注销");
                                                        SpUtils.getInstance().putString("user_id", "");
                                                        SpUtils.getInstance().putString("user_key", "");
                                                        finish();
                                                        if (!isFinishing())
                                                            dialog.dismiss();
                                                        if (progressDialog != null && progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                            progressDialog = null;
                                                        }
                                                    } else if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                        progressDialog = null;
                                                    }
                                                }

                                                @Override
                                                public void onError(Response response, int errorCode, Exception e) {
                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                        progressDialog = null;
                                                    }
                                                }
                                            });
                                        } else if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                            progressDialog = null;
                                        }
                                    }

                                    @Override
                                    public void onError(Response response, int errorCode, Exception e) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                            progressDialog = null;
                                        }
                                    }
                                });

                            } else {
                                // A rejected cancellation closes the progress dialog and shows the
                                // server's message when there is one; the final dialog stays open.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                                if (resultBean != null && Utils.isNotEmpty(resultBean.getMsg()))
                                    MyAppUtil.showCenterToast(resultBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                        }
                    });
                    break;
            }
        });
        if (!isFinishing())
            dialog.show();
    }

    /**
     * Drives the SMS button: the remaining seconds on each tick, then the original label and an
     * enabled button at the end, when the next code request starts a new countdown. onFinish is
     * also called directly from onDestroy.
     */
    class TimeCount extends CountDownTimer {

        /**
         * Identifies which code dialog this countdown drives; logout2 compares it to decide
         * whether to start a new timer.
         */
        private LogoutDialog logoutDialog;

        public TimeCount(LogoutDialog logoutDialog, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.logoutDialog = logoutDialog;
        }

        @Override
        public void onFinish() {
            logoutDialog.setText(R.id.tv_code, "获取验证码");
            logoutDialog.setEnabled(R.id.tv_code, true);
            // Clearing the field lets the next code request create a fresh timer, whichever dialog
            // it comes from.
            mTimeCount = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction; for example, 42500 ms remaining shows as 42s.
            logoutDialog.setText(R.id.tv_code, millisUntilFinished / 1000 + "s");
        }
    }


}
