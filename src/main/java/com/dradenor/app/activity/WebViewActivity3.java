package com.dradenor.app.activity;

/**
 * The web screen (see WebViewVphActivity).
 */
public class WebViewActivity3 extends WebViewVphActivity {
}
