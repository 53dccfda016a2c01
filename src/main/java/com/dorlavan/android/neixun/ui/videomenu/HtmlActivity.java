package com.dorlavan.android.neixun.ui.videomenu;

import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 证书页：打开 "url" 指向的网页
 */
public class HtmlActivity extends BaseActivity {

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
        showTopBar();
        mWebView = findViewById(R.id.fullWebView);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null)
            mWebView.destroy();
    }
}
