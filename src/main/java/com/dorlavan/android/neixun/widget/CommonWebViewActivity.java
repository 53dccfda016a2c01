/*
 * Shows a web page inside the app. The intent's "title" extra labels the top bar, and its "url"
 * extra is loaded into the full-screen Tencent web view. The web view is destroyed together with
 * the activity.
 */
package com.dorlavan.android.neixun.widget;

import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 通用网页：打开 "url"，导航栏显示 "title"
 */
public class CommonWebViewActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        showTopBar(getIntent().getStringExtra("title"));
        mWebView = findViewById(R.id.fullWebView);
        // 页面内的链接仍在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mWebView is set only in initView, so it can still be null here.
        if (mWebView != null)
            mWebView.destroy();
    }
}
