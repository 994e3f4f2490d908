package com.prinerex.tiantianshuiyin;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinerex.tiantianshuiyin.base.BaseActivity;

/**
 * Shows a web page, such as the user agreement: extra URL is loaded under the title extra name.
 */
public class BrowserUsActivity extends BaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_browser);
    }

    @Override
    public void initTitle() {
        title.setTitle(getIntent().getStringExtra("name"));
    }

    @Override
    protected void initView() {
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public void initData() {
    }
}
