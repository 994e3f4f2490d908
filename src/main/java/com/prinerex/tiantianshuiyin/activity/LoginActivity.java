/*
 * Runs an SMS-code login screen: the user enters a phone number, requests a code, ticks the
 * agreement box and submits. getMsgCode sends the number and, on success, keeps the returned code
 * in mCode, disables tvCode and starts a 59-second TimeCount that re-enables it. toLogin then
 * sends the number, the typed code and mCode. A successful login, or a "login_wechat" event
 * received over EventBus between initData and onDestroy, sets result code 2 and finishes, which
 * MainLoginActivity waits for. The agreement line links to two documents opened in
 * BrowserUsActivity.
 */
package com.prinerex.tiantianshuiyin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.prinerex.tiantianshuiyin.BrowserUsActivity;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.http.MessageEvent;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    PressedTextView tvCode;
    @BindView(R.id.mHintText)
    TextView mHintText;
    @BindView(R.id.ll_wechatLogin)
    LinearLayout llWechatLogin;
    @BindView(R.id.iv_select)
    ImageView ivSelect;

    /**
     * Resend cooldown timer, replaced by a new instance on each successful send.
     */
    private TimeCount mTimeCount;
    /**
     * Code from the last successful send. It stays null until a send succeeds, and the login
     * branch refuses to proceed while it is empty.
     */
    private String mCode;
    /**
     * Agreement state toggled by both iv_select and ll_angree; login is refused while it is false.
     */
    private boolean isAngree = false;

    @Override
    protected void initView() {
        String agreementText = "已阅读并同意《用户协议》以及《隐私政策》。";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(agreementText);

        // Attached to 《隐私政策》 below, so a tap opens the privacy document under that title.
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, BrowserUsActivity.class);
                intent.putExtra("URL", "https://cdn.app.example/privacy_policy.html");
                intent.putExtra("name", "隐私政策");
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so ClickableSpan's default link colour and underline are
                // not applied; the colour comes from the ForegroundColorSpans added later.
                ds.setUnderlineText(false);
            }

        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, BrowserUsActivity.class);
                intent.putExtra("URL", "https://cdn.app.example/user_agreeme.html");
                intent.putExtra("name", "用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

        };
        // Offsets count characters of agreementText. 14..20 covers 《隐私政策》 and 6..12 covers 《用户协议》, ending
        // before the "。" at index 20. Editing the text means recomputing these offsets.
        stringBuilder.setSpan(span1, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(span2, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHintText.setText(stringBuilder);
        // Both halves get the same colour, since the link spans draw no colour of their own.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#DEDEDE"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#DEDEDE"));
        stringBuilder.setSpan(colorSpan1, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(colorSpan2, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches on the TextView to the ClickableSpans, and the
        // transparent highlight stops a pressed link from being tinted.
        mHintText.setMovementMethod(LinkMovementMethod.getInstance());
        mHintText.setHighlightColor(Color.parseColor("#00000000"));
        // Set a second time after the colour spans were added, so the shown text carries both the
        // link and the colour spans.
        mHintText.setText(stringBuilder);

        // A switch check through MyAppUtil with this key decides whether the llWechatLogin row
        // shows; GONE also drops the row's space from the layout.
        if (MyAppUtil.isSwtOpen("X3280001")) {
            llWechatLogin.setVisibility(View.VISIBLE);
        } else {
            llWechatLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRootView() {
        setShowStatusBar(false);
        setContentView(R.layout.activity_login);

    }

    @Override
    public void initData() {
        // Must pair with the unregister in onDestroy, or EventBus keeps a reference to the
        // destroyed activity and delivers to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initTitle() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(MessageEvent msgEvent) {
        if (msgEvent == null) {
            return;
        }
        // Only "login_wechat" acts, and other data is ignored. Result code 2 tells
        // MainLoginActivity, which started this screen with request code 1, to close as well.
        if (msgEvent.data.equals("login_wechat")) {
            updateVip();
            setResult(2);
            finish();
        }

    }


    @OnClick({R.id.ll_my_back, R.id.ll_angree, R.id.tv_code, R.id.ll_wechatLogin, R.id.tv_my_login,R.id.iv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_back:
                finish();
                break;
            case R.id.ll_wechatLogin:
                //微信登录
                finish();
                break;
            case R.id.tv_code:
                // The number is checked for presence, then for format via isMobileNO, before any
                // request goes out.
                if (Utils.isEmpty(getTextByEditText(etTel))) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                if (!MyAppUtil.isMobileNO(getTextByEditText(etTel))) {
                    ToastUtils.showShortToast("手机号不合法");
                    return;
                }
                getMsgCode();
                break;
            case R.id.tv_my_login:
                // Checks run in order and stop at the first failure: phone number, typed code,
                // mCode from a successful send, then the agreement flag.
                if (Utils.isEmpty(getTextByEditText(etTel))) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                if (Utils.isEmpty(getTextByEditText(etCode))) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                if (Utils.isEmpty(mCode)) {
                    ToastUtils.showShortToast("验证码无效");
                    return;
                }
                if (!isAngree) {
                    ToastUtils.showShortToast("请同意用户协议以及隐私政策");
                    return;
                }
                toLogin();
                break;
            case R.id.iv_select:
            // The icon and its row toggle the same flag, and the icon is then redrawn to show the
            // new state.
            case R.id.ll_angree:
                isAngree = !isAngree;
                if (isAngree) {
                    ivSelect.setImageResource(R.mipmap.login_select);
                } else {
                    ivSelect.setImageResource(R.mipmap.login_unselect);
                }
                break;
        }
    }

    /**
     * Sends the phone number, the entered code and mCode from the last successful send. Failure
     * and error callbacks show a toast.
     */
    private void toLogin() {
        HttpUtils.getInstance().userCodeLogin(getTextByEditText(etTel), getTextByEditText(etCode), mCode, new BaseCallback<LoginInfoBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, LoginInfoBean bean) {
                // A null bean ends silently. An unsuccessful reply shows the server message only
                // when it is not empty.
                if (bean != null) {
                    if (bean.isIssucc()) {
                        //登陆成功
                        updateVip();
                        // Stores the phone number and nickname, and records wechat as true only
                        // when the server sends exactly "1".
                        SpUtils.getInstance().putString("phone_number", getTextByEditText(etTel));
                        SpUtils.getInstance().putString("user_name", bean.getData().getNickname());
                        SpUtils.getInstance().putBoolean("wechat", bean.getData().getWechat().equals("1"));
                        ToastUtils.showShortToast("登录成功");
                        Utils.setLoginInfo(bean.getData().getUser_id(), bean.getData().getUkey(), bean.getData().getHeadimg());
                        // Result code 2 is the value MainLoginActivity checks before closing
                        // itself.
                        setResult(2);
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(bean.getMsg())) {
                            ToastUtils.showShortToast(bean.getMsg());
                        }
                    }
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void getMsgCode() {
        // The number goes out with a fixed key and an empty third argument. The code in a
        // successful reply is what toLogin later passes to userCodeLogin.
        HttpUtils.getInstance().getVarCode(getTextByEditText(etTel), "STP_143624", "", new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The button is disabled only on success, so after a failed send the user can
                // retry at once.
                if (bean.isIssucc()) {
                    // Runs for 59000 ms in 1000 ms steps. tvCode stays disabled until onFinish, so
                    // no second send can start during the countdown.
                    mTimeCount = new TimeCount(59000, 1000);
                    mTimeCount.start();
                    tvCode.setEnabled(false);
                    mCode = bean.getCode();
                    ToastUtils.showShortToast("验证码发送成功");
                } else {
                    ToastUtils.showShortToast("验证码发送失败," + bean.getMsg());
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }
        });
    }

    /**
     * Inner, non-static class, so its callbacks can update tvCode of the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick()
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次 onTick()
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvCode.setText("获取验证码");
            tvCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates the remaining time, so 58999 ms left is shown as "58s".
            tvCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
