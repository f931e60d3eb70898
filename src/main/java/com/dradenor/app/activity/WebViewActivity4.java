package com.dradenor.app.activity;

/**
 * The web screen (see WebViewVphActivity). Opened with no url, as after a Taobao binding, it shows
 * the binding tip.
 */
public class WebViewActivity4 extends WebViewVphActivity {
    @Override
    protected void initData() {
        if (getIntent().getStringExtra("url") == null) {
            getIntent().putExtra("title", "淘宝授权").putExtra("url", "https://www.shop.example/wap.php/index/essay?article_id=28");
        }
        super.initData();
    }
}
