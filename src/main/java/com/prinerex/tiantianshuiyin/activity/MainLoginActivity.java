/*
 * Shows the first login choice screen. It has an agreement line with two document links, an
 * agreement toggle, a main login button, and a phone-login button shown only when a switch check
 * on its key passes. The phone button starts LoginActivity with request code 1, and this screen
 * finishes when that activity returns result code 2. A "login_wechat" event over EventBus,
 * received between initData and onDestroy, finishes the screen too. The main button checks the
 * agreement, then whether WeChat is installed.
 */
package com.prinerex.tiantianshuiyin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.prinerex.tiantianshuiyin.BrowserUsActivity;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.http.MessageEvent;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainLoginActivity extends BaseActivity {
    @BindView(R.id.mHintText)
    TextView mHintText;
    @BindView(R.id.tv_my_login)
    PressedTextView tvMyLogin;
    @BindView(R.id.tv_phone_login)
    PressedTextView tvPhoneLogin;
    @BindView(R.id.ll_angree)
    LinearLayout llAngree;
    @BindView(R.id.ll_my_back)
    LinearLayout llMyBack;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    /**
     * Starts false, so the main login button is refused until the user toggles the agreement.
     */
    private boolean isAngree = false;

    @Override
    protected void initView() {
        String agreementText = "已阅读并同意《用户协议》以及《隐私政策》。";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(agreementText);

        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MainLoginActivity.this, BrowserUsActivity.class);
                intent.putExtra("URL", "https://cdn.app.example/privacy_policy.html");
                intent.putExtra("name", "隐私政策");
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so neither the default link colour nor the underline is
                // applied; the ForegroundColorSpans supply the colour.
                ds.setUnderlineText(false);
            }

        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MainLoginActivity.this, BrowserUsActivity.class);
                intent.putExtra("URL", "https://cdn.app.example/user_agreeme.html");
                intent.putExtra("name", "用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

        };
        // Offsets in agreementText: 14..20 covers 《隐私政策》 for span1 (privacy policy) and 6..12 covers
        // 《用户协议》 for span2 (user agreement). Changing the wording means recomputing them.
        stringBuilder.setSpan(span1, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(span2, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHintText.setText(stringBuilder);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#DEDEDE"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#DEDEDE"));
        stringBuilder.setSpan(colorSpan1, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(colorSpan2, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Needed for taps to reach the ClickableSpans; the transparent highlight hides the press
        // tint on a link.
        mHintText.setMovementMethod(LinkMovementMethod.getInstance());
        mHintText.setHighlightColor(Color.parseColor("#00000000"));
        // Set again so the shown text includes the colour spans added after the first setText.
        mHintText.setText(stringBuilder);

        // This key controls tvPhoneLogin. With it off, the phone path to LoginActivity is hidden
        // from the user.
        if (MyAppUtil.isSwtOpen("X3280002")) {
            tvPhoneLogin.setVisibility(View.VISIBLE);
        } else {
            tvPhoneLogin.setVisibility(View.GONE);
        }

    }

    @Override
    public void setRootView() {
        setShowStatusBar(false);
        setContentView(R.layout.activity_main_login);
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().register(this);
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
        // Unlike LoginActivity, this handler sets no result before finishing.
        if (msgEvent.data.equals("login_wechat")) {
            finish();
            //微信登陆成功
        }

    }

    @OnClick({R.id.tv_my_login, R.id.tv_phone_login, R.id.ll_my_back, R.id.ll_angree, R.id.iv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_back:
                finish();
                break;
            case R.id.tv_phone_login:
                Intent intent = new Intent(MainLoginActivity.this, LoginActivity.class);
                // Request code 1 must match the check in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_my_login:

                // The agreement is checked before the install, so without agreement the install
                // toast never shows.
                if (!isAngree) {
                    ToastUtils.showShortToast("请同意用户协议以及隐私政策");
                    return;
                }

                boolean isWx = MyAppUtil.isWeChatInstalled(this);
                if (!isWx) {
                    MyAppUtil.showCenterToast("您还未安装微信");
                    return;
                }
                break;
            case R.id.iv_select:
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LoginActivity returns 2 after a successful SMS login or a "login_wechat" event. Its back
        // button finishes without setting a result, which leaves this screen open.
        if (requestCode == 1 && resultCode == 2) {
            //验证码登陆成功
            finish();
        }

    }
}
