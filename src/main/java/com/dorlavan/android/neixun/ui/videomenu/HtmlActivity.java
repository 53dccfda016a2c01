package com.dorlavan.android.neixun.ui.videomenu;

import com.dorlavan.android.neixun.widget.CommonWebViewActivity;

/**
 * 证书页：同通用网页，打开 "url" 指向的网页
 */
public class HtmlActivity extends CommonWebViewActivity {
}
