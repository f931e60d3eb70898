package com.dradenor.app.activity;

/**
 * The web screen (see WebViewVphActivity).
 */
public class WebViewActivity extends WebViewVphActivity {
}
