/*
 * Displays the version as "v" followed by Utils.getVersion, and routes clicks on the back and
 * check views to onViewClicked. The check runs only with a network connection. It shows a download
 * dialog when the server reports success with a newer version, a toast when it reports success
 * without one, and nothing on any other reply.
 */
package com.prinerex.tiantianshuiyin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.util.DownloadApkDialog;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows the app version. The check button asks the server for a newer version with checkUpdate.
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_versionName)
    TextView tvVersionName;
    @BindView(R.id.tv_versionCheck)
    TextView tvVersionCheck;

    @Override
    protected void initView() {
        tvVersionName.setText("v"+ Utils.getVersion(this));
    }

    @Override
    public void setRootView() {
        setShowStatusBar(false);
        setContentView(R.layout.activity_about);
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ll_my_back, R.id.tv_versionCheck})
    public void onViewClicked(View view) {
        // Both bound ids arrive here, and any other id falls through the switch unhandled.
        switch (view.getId()) {
            case R.id.ll_my_back:
                finish();
                break;
            case R.id.tv_versionCheck:
                checkUpdate();
                break;
        }
    }

    protected void checkUpdate() {
        // When offline, the click does nothing and gives no feedback.
        if (Utils.isNetworkAvailable(this)) {
            HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {
                @Override
                public void onSuccess(Response response, GetNewBean bean) {
                    // A reply whose issucc is false is dropped silently.
                    if (bean.isIssucc()) {
                        if (bean.isHasnew()) {
                            DownloadApkDialog downloadApkDialog = new DownloadApkDialog(AboutActivity.this, bean, "com.shashidi.weather.fileprovider");
                            downloadApkDialog.show();
                        } else {
                            MyAppUtil.showCenterToast("已是最新版本！");
                        }
                    }
                }

                // Errors and failures are ignored, so a failed check leaves the screen unchanged.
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

}
