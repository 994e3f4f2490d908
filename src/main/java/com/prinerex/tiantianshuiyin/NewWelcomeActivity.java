/*
 * Runs the splash screen. It makes sure a device id is stored, asks for agreement consent if none
 * is recorded, and then either registers the device or goes straight to the update check. Consent
 * flows through showAgreementDialog and showRefusalDialog, and only confirming it leads on to
 * setData. registerId and getUpdateInfo then choose between two exits: jump, which opens
 * MainActivity after a delay, or showRestartDialog, which only lets the user close the app. Those
 * choices depend on the register flag read in onCreate and on the update bean cached before the
 * request.
 */
package com.prinerex.tiantianshuiyin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.prinerex.tiantianshuiyin.base.BaseApplication;
import com.prinerex.tiantianshuiyin.util.AgreementDialog;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;

import okhttp3.Request;
import okhttp3.Response;

public class NewWelcomeActivity extends AppCompatActivity {
    @BindView(R.id.launcher_splash)
    FrameLayout launcher_splash;
    /**
     * Read once in onCreate from preferences and defaults to true, so a device that has never
     * registered takes the registration path. registerId clears the stored flag after success, but
     * this field keeps its value for the rest of this activity.
     */
    private boolean isFirstRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // A fresh UUID is stored only when no device id is present, so later launches keep the
        // same one.
        if (Utils.isEmpty(DeviceUtils.getSpDeviceId())){
            String uuid = DeviceUtils.getUUID();
            SpUtils.getInstance().putString("tallaria_device_id", uuid);
        }
        isFirstRegister = SpUtils.getInstance().getBoolean("tallaria_first_register", true);
        // Apart from the id setup, nothing runs until consent is stored, so the agreement dialog
        // decides whether setData is ever reached.
        if (!SpUtils.getInstance().getBoolean("is_confirm_user_agreement", false)) {
            showAgreementDialog();
        } else {
            setData();
        }
    }

    private void setData() {
        if (isFirstRegister){
            registerId();
        }else {
            getUpdateInfo();
        }
    }

    private void goToNext() {
        // The 1500 ms delay keeps the splash on screen for a fixed time before MainActivity opens.
        jump(1500);
    }

    private void jump(long delayMillis) {
        // The Handler is created on the calling thread, which here is the main thread, so the
        // start and finish run there after the delay. finish removes the splash from the back
        // stack.
        new Handler().postDelayed(() -> {
                startActivity(new Intent(this, MainActivity.class));
                finish();
        }, delayMillis);
    }
    /**
     * 注册
     */
    private void registerId() {
        // When offline, registration is not attempted and the restart dialog is the only way out.
        if (Utils.isNetworkAvailable(this)) {
            HttpUtils.getInstance().postRegister(new BaseCallback<ResultBean>() {
                @Override
                public void onFailure(Request request, Exception e) {
                    showRestartDialog();
                }

                @Override
                public void onSuccess(Response response, ResultBean bean) {
                    // A null bean or a failed result offers the restart dialog, as a failed
                    // request does.
                    if (bean != null) {
                        if (bean.isIssucc()) {
                            // The update check starts before the flag is cleared. Both happen only
                            // on a successful result, so a failed registration runs again on the
                            // next launch.
                            getUpdateInfo();
                            SpUtils.getInstance().putBoolean("tallaria_first_register", false);
                        } else {
                            if (Utils.isNotEmpty(bean.getMsg()))
                                MyAppUtil.showCenterToast(bean.getMsg());
                            showRestartDialog();
                        }
                    } else {
                        showRestartDialog();
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    showRestartDialog();
                }

                @Override
                public void onRequestBefore() {

                }
            });
        } else {
            showRestartDialog();
        }
    }

    private void getUpdateInfo() {
        // Starts the getAliOssData fetch alongside the update check, but its result does not
        // change where this screen goes.
        getAliOssData();
        // The cached bean is read before the request, so every fallback below uses what was saved
        // earlier, not what this request returns. For example, offline with a cached bean leads to
        // MainActivity after 1500 ms, while offline with none shows the restart dialog.
        UpdateBean updateBean = DataSaveUtils.getInstance().getUpdate();
        if (Utils.isNetworkAvailable(this)) {
            HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
                @Override
                public void onFailure(Request request, Exception e) {
                    if (updateBean != null) {
                        goToNext();
                    } else {
                        showRestartDialog();
                    }
                }

                @Override
                public void onSuccess(Response response, UpdateBean bean) {
                    // A failed response shows its message and then falls back to the cached
                    // bean, as a failed request does.
                    if (bean != null && bean.getIssucc()) {
                        goToNext();
                    } else {
                        if (bean != null && Utils.isNotEmpty(bean.getMsg()))
                            MyAppUtil.showCenterToast(bean.getMsg());
                        if (updateBean != null) {
                            goToNext();
                        } else {
                            showRestartDialog();
                        }
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    if (updateBean != null) {
                        goToNext();
                    } else {
                        showRestartDialog();
                    }
                }

                @Override
                public void onRequestBefore() {

                }
            });
        } else {
            if (updateBean != null) {
                goToNext();
            } else {
                showRestartDialog();
            }
        }
        checkLogin();
    }

    private void checkLogin() {

    }

    private void getAliOssData() {
        // Fetches only when the stored value is empty or is the literal text "null"; any other
        // value returns at once.
        String aliOssParam = SpUtils.getInstance().getString("ali_oss_param");
        if (!TextUtils.isEmpty(aliOssParam) && !aliOssParam.equals("null")){
            return;
        }else {
            // All four callbacks are empty, so nothing in this class reads the reply.
            HttpUtils.getInstance().getAliOss(new BaseCallback<ResultBean>() {
                @Override
                public void onSuccess(Response response, ResultBean bean) {

                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {

                }

                @Override
                public void onFailure(Request request, Exception e) {

                }

                @Override
                public void onRequestBefore() {

                }
            });
        }
    }

    /**
     * Both dialogs are created on first use and then reused, so repeated calls show the same
     * instance instead of stacking new ones.
     */
    private AgreementDialog mAgreementDialog;
    private AgreementDialog mRefusalDialog;
    private void showAgreementDialog() {
        if (mAgreementDialog == null) {
            mAgreementDialog = new AgreementDialog(this, new AgreementDialog.onDialogClickListener() {
                @Override
                public void onConfirm() {
                    // Consent is saved before the map SDK starts. The SDK is therefore
                    // initialized, with BD09LL coordinates, only after the user agrees, and the
                    // normal startup then continues.
                    SpUtils.getInstance().putBoolean("is_confirm_user_agreement", true);
                    SDKInitializer.initialize(BaseApplication.getInstance());
                    SDKInitializer.setCoordType(CoordType.BD09LL);
                    setData();
                }

                @Override
                public void onCancel() {
                    showRefusalDialog();
                }
            });
        }
        // Showing a dialog on a finishing activity's window can fail, and the isShowing check
        // avoids showing the same dialog twice.
        if (!mAgreementDialog.isShowing() && !isFinishing()) {
            mAgreementDialog.show();
        }
    }

    private void showRefusalDialog() {
        if (mRefusalDialog == null) {
            mRefusalDialog = new AgreementDialog(this, new AgreementDialog.onDialogClickListener() {
                @Override
                public void onConfirm() {
                    // Going back to the agreement lets the user reconsider. Declining again
                    // reopens this dialog, so the loop ends only by agreeing or by finish.
                    showAgreementDialog();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        }
        if (!mRefusalDialog.isShowing() && !isFinishing()) {
            mRefusalDialog.show();
            // The same AgreementDialog class is reused here with refusal wording, and that text is
            // applied after each show.
            mRefusalDialog.setButtonText("退出软件", "查看协议", false, "若您不同意《用户协议》和《隐私政策》，我们将无法为您提供产品和服务，非常抱歉。");
        }
    }

    /**
     * Each call builds a new dialog that the back key and outside touches cannot cancel. Its OK
     * button, which closes the activity, is the only way out.
     */
    public void showRestartDialog(){
        int[] ids = {R.id.dialog_bt_ok};
        CenterDialog dialog = new CenterDialog(this, R.layout.gt_dialog_restart_app, ids, false);
        dialog.setOnCenterClickListener((d, v) -> {
            if (v.getId()==R.id.dialog_bt_ok){
                // Dismissing before finish keeps the dialog from outliving the activity window.
                if (!isFinishing()) dialog.dismiss();
                finish();
            }
        });
        if (!isFinishing()){
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }
}
