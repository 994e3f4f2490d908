/*
 * Covers phone login, logout and account cancellation through the settings screen, using the code
 * the server keeps per number in accounts.codes. Other test classes share the helpers settings and
 * logIn. logIn walks from settings to the login screen, requests a code, ticks the agreement and
 * logs in, then builds settings again so the header is read after the login. The tests also check
 * the server's user map and hit counts, confirming that cancellation deletes the user and triggers
 * a fresh registration and config fetch.
 */
package com.prinerex.tiantianshuiyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.prinerex.tiantianshuiyin.AppTestBase;
import com.prinerex.tiantianshuiyin.MainActivity;
import com.prinerex.tiantianshuiyin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {
    /**
     * Its last four digits, 8000, make up the default user name shown after login.
     */
    private static final String TEL = "13800138000";

    /** Opens settings from the home screen. */
    static SettingActivity settings() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.findViewById(R.id.tv_setting));
        // open asserts that the intent targets SettingActivity before starting it, so a click that
        // opens anything else fails here.
        return open(SettingActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /** Logs in from settings with the code the server printed; returns the new settings screen. */
    static SettingActivity logIn() {
        SettingActivity settings = settings();
        // Precondition: nobody is logged in yet, so the header shows the login prompt.
        assertEquals("点击登录", text(settings, R.id.tv_userName));
        click(settings.findViewById(R.id.ll_userInfo));
        LoginActivity login = open(LoginActivity.class, shadowOf(settings).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.et_tel)).setText(TEL);
        click(login.findViewById(R.id.tv_code));
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a code is sent, the button shows a countdown of digits followed by s.
        assertTrue(text(login, R.id.tv_code).matches("\\d+s"));
        ((EditText) login.findViewById(R.id.et_code)).setText(server.accounts.codes.get(TEL));
        // Ticks the agreement box; without it login is refused, as the next test shows.
        click(login.findViewById(R.id.iv_select));
        click(login.findViewById(R.id.tv_my_login));
        waitFor(login::isFinishing);
        // 2 is the result code LoginActivity leaves on a successful login.
        assertEquals(2, shadowOf(login).getResultCode());
        return settings();
    }

    @Test
    public void loginWithThePrintedCodeStoresTheUserAndTheHeaderShowsIt() {
        SettingActivity settings = logIn();
        // The name is a fixed prefix followed by the last four digits of TEL.
        assertEquals("用户8000", text(settings, R.id.tv_userName));
        assertEquals(TEL, SpUtils.getInstance().getString("phone_number"));
        assertEquals(server.accounts.users.get(TEL).get("user_id"), Utils.getUserId());

        click(settings.findViewById(R.id.tv_loginOut));
        assertTrue(Utils.getUserId().isEmpty());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void loginRefusesMissingInputAWrongCodeAndAnUntickedAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText tel = login.findViewById(R.id.et_tel);
        EditText code = login.findViewById(R.id.et_code);
        // Each pass clicks login, checks one refusal, then supplies what was refused, so the
        // messages come in order: missing phone, missing code, code never requested, agreement not
        // ticked.
        String[] expected = {"请输入手机号", "请输入验证码", "验证码无效", "请同意用户协议以及隐私政策"};
        for (String message : expected) {
            click(login.findViewById(R.id.tv_my_login));
            assertEquals(message, ShadowToast.getTextOfLatestToast());
            if (tel.length() == 0) {
                tel.setText(TEL);
            } else if (code.length() == 0) {
                code.setText("0000");
            } else {
                click(login.findViewById(R.id.tv_code));
                waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
                // Chooses whichever of 0000 and 1111 differs from the real code, so the entered
                // code is certainly wrong.
                code.setText(server.accounts.codes.get(TEL).equals("0000") ? "1111" : "0000");
            }
        }
        click(login.findViewById(R.id.ll_angree));
        // With the agreement ticked, the wrong code reaches the server, which refuses it.
        click(login.findViewById(R.id.tv_my_login));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(Utils.getUserId().isEmpty());
    }

    @Test
    public void theServerSwitchPicksTheLoginScreen() {
        // A stored config whose switch X3280001 has val1 equal to 1 makes settings open the main
        // login screen, with phone login hidden.
        SpUtils.getInstance().putString("app_update_data", "{\"issucc\":true,\"swt\":[{\"code\":\"X3280001\",\"val1\":1}]}");
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.ll_userInfo));
        MainLoginActivity main = open(MainLoginActivity.class, shadowOf(settings).getNextStartedActivity());
        assertEquals(android.view.View.GONE, main.findViewById(R.id.tv_phone_login).getVisibility());
    }

    @Test
    public void cancellationChecksThePhoneClearsTheLoginAndRegistersAgain() {
        SettingActivity settings = logIn();
        int registered = hits("sdk/reg");
        int updated = hits("sdk/update");
        click(settings.findViewById(R.id.prv_zhuxiao));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
        Dialog verify = ShadowDialog.getLatestDialog();
        ((EditText) verify.findViewById(R.id.et_tel)).setText("13900139000");
        click(verify.findViewById(R.id.tv_code));
        assertEquals("请输入本机已登录的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) verify.findViewById(R.id.et_tel)).setText(TEL);
        click(verify.findViewById(R.id.tv_code));
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(verify.isShowing());
        // A wrong code is refused with the server's word; a new try counts down on its own dialog.
        ((EditText) verify.findViewById(R.id.et_code)).setText(server.accounts.codes.get(TEL).equals("0000") ? "1111" : "0000");
        click(verify.findViewById(R.id.tv_next));
        // tv_next on the verify dialog opens a confirm dialog, whose own tv_next sends the
        // request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
        waitFor(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request closes the dialog, so cancellation has to start again from settings.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(settings.findViewById(R.id.prv_zhuxiao));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
        verify = ShadowDialog.getLatestDialog();
        ((EditText) verify.findViewById(R.id.et_tel)).setText(TEL);
        click(verify.findViewById(R.id.tv_code));
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((TextView) verify.findViewById(R.id.tv_code)).getText().toString().matches("\\d+s"));
        ((EditText) verify.findViewById(R.id.et_code)).setText(server.accounts.codes.get(TEL));
        click(verify.findViewById(R.id.tv_next));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
        waitFor(settings::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertTrue(Utils.getUserId().isEmpty());
        // Cancellation deletes the user on the server, and the app then registers and fetches the
        // config once more.
        assertFalse(server.accounts.users.containsKey(TEL));
        assertEquals(registered + 1, hits("sdk/reg"));
        assertEquals(updated + 1, hits("sdk/update"));
    }
}
