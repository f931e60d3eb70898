package com.dradenor.app.activity;

/**
 * The web screen (see WebViewVphActivity).
 */
public class WebViewActivity4 extends WebViewVphActivity {
}
