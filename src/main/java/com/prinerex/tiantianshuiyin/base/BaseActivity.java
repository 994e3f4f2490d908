/*
 * Abstract base for the app's screens: onCreate keeps the saved state, has the subclass set its
 * layout, binds views, builds the loading dialog, wires the title bar's back button and the status
 * bar, then calls initTitle, initView and initData in that order and registers the activity on
 * EventBus until onDestroy. It also offers shared dialogs, storage folder setup and a payment
 * flow. pay and wxPay check the network and the payment app, then post an order. Results arrive
 * either as SDK_PAY_FLAG messages on mHandler or as an EventStrings event, and both success paths
 * call updateVip, set the static isPay, post EventBusPay and notify PayListener. updateVip saves
 * the refreshed app data and posts EventBusPayBean("success").
 */
package com.prinerex.tiantianshuiyin.base;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.android.tu.loadingdialog.LoadingDailog;
import com.gtdev5.geetolsdk.mylibrary.base.BaseGTActivity;
import com.gtdev5.geetolsdk.mylibrary.beans.ApliyBean;
import com.gtdev5.geetolsdk.mylibrary.beans.OdResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.PayResult;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.gtdev5.geetolsdk.mylibrary.widget.OnDialogClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.activity.VipPayActivity;
import com.prinerex.tiantianshuiyin.bean.EventBusPay;
import com.prinerex.tiantianshuiyin.bean.EventStrings;
import com.prinerex.tiantianshuiyin.constant.Key;
import com.prinerex.tiantianshuiyin.http.EventBusPayBean;
import com.prinerex.tiantianshuiyin.videoedit.VideoPreviewActivity;
import com.prinerex.tiantianshuiyin.view.TitleView;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BaseGTActivity implements View.OnClickListener {
    private static final int DEFAULT_TIMEOUT = 6;
    /**
     * Message "what" that mHandler treats as a payment result; messages with any other value are
     * ignored.
     */
    private static final int SDK_PAY_FLAG = 88;
    protected TitleView title;
    public LoadingDailog dialog;
    /**
     * Read once in onCreate when choosing the ImmersionBar setup, so setShowStatusBar(false) only
     * takes effect if it is called before that step, for example before super.onCreate or inside
     * setRootView.
     */
    private boolean showStatusBar = true;
    /**
     * Static, so the flag is shared by all activities for the life of the process; both success
     * paths set it to true and nothing here sets it back.
     */
    public static boolean isPay;
    /**
     * The Bundle given to onCreate, kept so the init hooks can read it; it is null on a fresh
     * launch.
     */
    public Bundle save;
    public String BUCKET_ALL;
    public String BUCKET_LOCAL;
    /**
     * Optional receiver of payment outcomes; every call site checks it for null first.
     */
    protected PaySuccessListener PayListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        save = savedInstanceState;
        // setRootView must set the content view here, before ButterKnife.bind and findViewById, or
        // there are no views to bind or find.
        setRootView();
        ButterKnife.bind(this);
        getLoadingDailog();
        BUCKET_ALL = getString(R.string.bucket_all);
        BUCKET_LOCAL = getString(R.string.bucket_local);
        // Layouts without an R.id.title view simply get no back-button wiring.
        title = findViewById(R.id.title);
        if (title != null) {
            title.setLeftButton(new TitleView.OnLeftButtonClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (showStatusBar) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .navigationBarDarkIcon(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .fullScreen(false)
                    .init();
        }
        // The hooks run only after the dialog, title and status bar are ready, so subclasses can
        // use dialog and title inside them.
        initTitle();
        initView();
        initData();
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds the loading dialog without showing it; wxPay shows and dismisses it. The user can
     * cancel it with back or by touching outside.
     */
    public void getLoadingDailog() {
        dialog = new LoadingDailog.Builder(this)
                .setMessage("正在处理")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    /**
     * On OK the listener's OnDialogOK runs before the dismiss; on cancel the dismiss comes first
     * and OnDialogExit runs after. The listener must not be null, and no dismiss happens while the
     * activity is finishing.
     */
    public void ShowTipDialog(String tipTitle, String tipText, String okText, OnDialogClickListener onDialogClickListener) {
        int[] ids = new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok};
        final CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tips, ids, false);
        dialog.setOnCenterClickListener((baseDialog, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                onDialogClickListener.OnDialogOK();
                if (!isFinishing()) {
                    dialog.dismiss();
                }
            }
            if (view.getId() == R.id.dialog_bt_dis) {
                if (!isFinishing()) {
                    dialog.dismiss();
                }
                onDialogClickListener.OnDialogExit();
            }
        });
        // If the activity is finishing, the dialog is neither shown nor filled with text.
        if (!isFinishing()) {
            dialog.show();
            dialog.setText(R.id.dialog_tv_title, tipTitle);
            dialog.setText(R.id.dialog_tv_text, tipText);
            dialog.setText(R.id.dialog_bt_ok, okText);
        }
    }

    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
    }

    /**
     * Logs at error level under one fixed tag.
     */
    protected final void logShow(String msg) {
        Log.e("weather", msg);
    }

    /**
     * Returns the field's text with leading and trailing whitespace removed.
     */
    protected final String getTextByEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * The four hooks are called from onCreate in this order: setRootView, initTitle, initView,
     * initData.
     */
    public abstract void initTitle();

    protected abstract void initView();

    public abstract void initData();

    public abstract void setRootView();

    @Override
    public void onClick(View v) {

    }


    @Override
    public void finish() {
        // Hides the soft keyboard before the activity closes.
        hideSoftInputFromWindow(this);
        super.finish();
    }

    private void hideSoftInputFromWindow(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // getCurrentFocus returns null when no view has focus; the resulting exception is
            // caught and printed, so finish still goes ahead.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The "home" button finishes the activity without dismissing the dialog. The "file" button
     * dismisses it, opens VideoPreviewActivity with savePath and then finishes. Clicks on the
     * title view do nothing.
     */
    public void showDialog(String savePath) {
        int[] ids = new int[]{R.id.tv_title, R.id.tv_home, R.id.tv_file};
        final CenterDialog centerDialog = new CenterDialog(this, R.layout.dialog_see_file, ids, false);
        centerDialog.setOnCenterClickListener((baseDialog, view) -> {
            if (view.getId() == R.id.tv_home) {
                finish();
            } else if (view.getId() == R.id.tv_file) {
                centerDialog.dismiss();
                VideoPreviewActivity.startActivity(BaseActivity.this, savePath);
                finish();
            }
        });
        centerDialog.show();
        centerDialog.setText(R.id.tv_file, "查看视频");
        centerDialog.setText(R.id.tv_title, getString(R.string.hint_save_video));
    }

    /**
     * With clean set, the temp folder is deleted first and then created again below. Each mkdir
     * makes a single level and its result is not checked, so if a parent is missing that folder is
     * silently left uncreated.
     */
    public void createFile(boolean clean) {
        if (clean) {
            LanSongFileUtil.deleteDir(new File(Key.TEMP_SAVE_PATH));
        }
        File file = new File(Key.SAVE_PATH);
        if (!file.exists()) {
            file.mkdir();
        }
        File videoFile = new File(Key.SAVE_PATH_VIDEO);
        if (!videoFile.exists()) {
            videoFile.mkdir();
        }
        File fileTem = new File(Key.TEMP_SAVE_PATH);
        if (!fileTem.exists()) {
            fileTem.mkdir();
        }
        File fileMusic = new File(Key.MUSIC_STORAGE_DIR);
        if (!fileMusic.exists()) {
            fileMusic.mkdir();
        }
    }

    /**
     * Callback for payment outcomes. PayFail receives the raw result status string.
     */
    public interface PaySuccessListener {
        void PaySuccess();

        void PayFail(String msg);
    }

    /**
     * Storage read and write permissions, for subclasses to request.
     */
    public String[] getPermissions() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * Returns early with a toast when there is no network or no app can open the alipays URI.
     * Unlike wxPay, it shows no loading dialog, and its order call differs from wxPay's only in
     * the last argument (2 here, 1 there).
     */
    protected void pay(int id) {
        if (Utils.isNetworkAvailable(this)) {
            if (!isAliPayInstalled(this)) {
                ToastUtils.showShortToast("请安装支付宝");
                return;
            }
            HttpUtils.getInstance().postOrder(1, id, 0f, 2, new BaseCallback<ApliyBean>() {
                @Override
                public void onRequestBefore() {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    ToastUtils.showShortToast("链接超时");
                }

                @Override
                public void onSuccess(Response response, ApliyBean result) {
                    // Nothing happens unless both the HTTP response succeeded and the body is
                    // non-null. When the server reports failure, its message is shown instead.
                    if (response.isSuccessful() && result != null) {
                        if (!result.isIssucc()) {
                            ToastUtils.showShortToast(result.getMsg());
                            return;
                        }
                        Runnable payRunnable = () -> {
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {

                }
            });
        } else {
            ToastUtils.showShortToast("网络连接失败，请先开启网络");
        }
    }

    /**
     * Fetches fresh app data. On a successful non-null response it saves the data and then posts
     * EventBusPayBean("success"), so subscribers read the already saved data. Failures and errors
     * are silently ignored.
     */
    protected void updateVip() {
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, UpdateBean result) {
                if (result == null || !response.isSuccessful()) {
                    return;
                }
                DataSaveUtils.getInstance().saveAppData(result);
                EventBus.getDefault().post(new EventBusPayBean("success"));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * A null or empty text falls back to the default prompt. "Continue" starts VipPayActivity and
     * then dismisses; "finish" only dismisses.
     */
    public void showVipDialog(String text) {
        int[] ids = new int[]{R.id.tv_title, R.id.tv_finish, R.id.tv_continue};
        final CenterDialog dialog = new CenterDialog(this, R.layout.dialog_exit, ids, false);
        dialog.setOnCenterClickListener((baseDialog, view) -> {
            if (view.getId() == R.id.tv_finish) {
                dialog.dismiss();
            } else if (view.getId() == R.id.tv_continue) {
                startActivity(new Intent(this, VipPayActivity.class));
                dialog.dismiss();
            }
        });
        dialog.show();
        if (TextUtils.isEmpty(text)) {
            dialog.setText(R.id.tv_title, "VIP方可使用该功能，是否开通？");
        } else {
            dialog.setText(R.id.tv_title, text);
        }
        dialog.setText(R.id.tv_finish, "再看看");
        dialog.setText(R.id.tv_continue, "去开通");
    }

    /**
     * Same checks as pay, but it tests for the WeChat package instead. The loading dialog is shown
     * before the request and dismissed on failure, success and error alike.
     */
    protected void wxPay(int id) {
        if (Utils.isNetworkAvailable(this)) {
            if (!isWeixinAvilible(this)) {
                ToastUtils.showShortToast("请安装微信");
                return;
            }
            HttpUtils.getInstance().postOrder(1, id, 0.0f, 1, new BaseCallback<OdResultBean>() {
                @Override
                public void onRequestBefore() {
                    dialog.show();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    ToastUtils.showShortToast("链接超时");
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(Response response, OdResultBean result) {
                    dialog.dismiss();
                    // When the server reports failure, its message is shown as a toast.
                    if (result != null && !result.isIssucc()) {
                        ToastUtils.showShortToast(result.getMsg());
                        return;
                    }
                    if (result != null && result.isIssucc()) {
                    }

                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    dialog.dismiss();
                }
            });

        } else {
            ToastUtils.showShortToast("网络连接失败，请先开启网络");
        }
    }

    public void setPayListener(PaySuccessListener payListener) {
        PayListener = payListener;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so handleMessage can touch the UI and show toasts.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    logShow("===" + payResult.getResultStatus());
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            // The success steps run in this order: refresh via updateVip, set
                            // isPay, post EventBusPay(true), then call PaySuccess. The wx event
                            // path repeats the same sequence.
                            updateVip();
                            isPay = true;
                            EventBus.getDefault().post(new EventBusPay(true));
                            if (PayListener != null) {
                                PayListener.PaySuccess();
                            }
                            break;
                        // Each remaining known status shows its own toast and passes the raw
                        // status to PayFail. Any unlisted status goes to default with a generic
                        // toast, so PayFail is called for every status except "9000".
                        case "8000":
                            ToastUtils.showShortToast("正在处理中");
                            if (PayListener != null) {
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        case "4000":
                            ToastUtils.showShortToast("订单支付失败");
                            if (PayListener != null) {
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        case "5000":
                            ToastUtils.showShortToast("重复请求");
                            if (PayListener != null) {
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        case "6001":
                            ToastUtils.showShortToast("已取消支付");
                            if (PayListener != null) {
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        case "6002":
                            ToastUtils.showShortToast("网络连接出错");
                            if (PayListener != null) {
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        case "6004":
                            ToastUtils.showShortToast("正在处理中");
                            if (PayListener != null) {
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        default:
                            ToastUtils.showShortToast("支付失败");
                            if (PayListener != null) {
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Delivered on the main thread. Only "finish_wx_pay" events with a non-empty value count:
     * "888" runs the same success steps as status "9000", while "777" and any other value do
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(EventStrings event) {
        if (event != null && event.getEvent().equals("finish_wx_pay")) {
            if (TextUtils.isEmpty(event.getValue())) {
                return;
            }
            logShow("===event.getValue():" + event.getValue());
            switch (event.getValue()) {
                case "777":
                    break;
                case "888":
                    updateVip();
                    isPay = true;
                    EventBus.getDefault().post(new EventBusPay(true));
                    if (PayListener != null) {
                        PayListener.PaySuccess();
                    }
                    break;
            }
        }
    }

    /**
     * Reports true when some installed activity can handle an ACTION_VIEW intent for the alipays
     * URI, and false otherwise.
     */
    public static boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    public static boolean isWeixinAvilible(Context context) {// 判断是否安装微信
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            // Walks every installed package and stops at the first match with WeChat's package
            // name. A null list returns false.
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

}
