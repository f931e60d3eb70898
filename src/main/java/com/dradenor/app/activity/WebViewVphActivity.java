/*
 * Loads the page named by the intent's "url" extra into a BaseWebView under a title bar.
 * BaseActivity's onCreate calls initUI first, which sets the layout and calls ButterKnife.bind,
 * and then initData, which sets the title, installs the callback and starts the load. The web view
 * is destroyed before the activity is.
 */
package com.dradenor.app.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradenor.app.R;
import com.dradenor.app.base.BaseActivity;
import com.dradenor.app.base.BaseWebView;

/**
 * The web screen: the title bar over a web view that loads the "url" extra under the "title"
 * extra.
 */
public class WebViewVphActivity extends BaseActivity {
    TextView tvLeft;
    TextView tvTitle;
    BaseWebView wv;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // The callback ignores every page event. Because shouldOverrideUrlLoading returns false,
        // the web view follows each link itself inside this screen.
        wv.setCallback(new BaseWebView.BaseWebViewCallback() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        wv.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
    }

    /**
     * The tapped view is ignored, so any call closes the screen.
     */
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, so it is released while the activity
        // is still being torn down.
        wv.destroy();
        super.onDestroy();
    }
}
