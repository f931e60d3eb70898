/*
 * Wraps a WebView that loads a page only when CommonUtils reports a network, hides itself when
 * offline or when the page fails, and reloads the last URL when the NetworkManager observer
 * reports a connection. Page start, finish, error and URL-override events go through webViewClient
 * to a BaseWebViewCallback, so setCallback must be called before the first page event, because
 * those methods call it directly. The inner chrome client swaps the WebView for a full-window
 * custom view for fullscreen video. init registers the view as a network observer, and destroy
 * drops that registration.
 */
package com.dradenor.app.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.px.network.NetType;
import com.px.network.Network;
import com.px.network.NetworkManager;
import com.dradenor.app.common.CommonUtils;

public class BaseWebView extends WebView {
    private static String TAGS = BaseWebView.class.getSimpleName();
    /**
     * Receives every forwarded page event; it is never null-checked, so it must be set before
     * loading starts.
     */
    private BaseWebViewCallback callback;
    private Context context;
    /**
     * Last requested URL, recorded even when offline so onNetChanged can retry it once a
     * connection returns.
     */
    private String mUrl = "";

    public void setCallback(BaseWebViewCallback callback) {
        this.callback = callback;
    }

    public BaseWebView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Delegates to the three-argument constructor with defStyleAttr 0.
     */
    public BaseWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @Override
    public void loadUrl(String url) {
        setVisibility(View.VISIBLE);
        this.mUrl = url;
        if (CommonUtils.isNetworkAvailable()) {
            setVisibility(View.VISIBLE);
            super.loadUrl(url);
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Behaves exactly like loadUrl, which records mUrl itself as well.
     */
    public void setUrl(String url) {
        mUrl = url;
        loadUrl(url);
    }

    /**
     * The field initializer runs after the WebView super constructor and before init, so init
     * installs a non-null client in every constructor.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            callback.onPageFinished(view, url);
        }

        // API 23+ form of the error callback, for the page itself: a failed image or script leaves
        // the page shown. It does not call super, which would hand the same error to the form
        // below a second time. The view is hidden after the callback runs, so the callback cannot
        // keep it visible.
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            if (!request.isForMainFrame()) {
                return;
            }
            callback.onReceivedError(view, error.getErrorCode(),
                    error.getDescription().toString());
            setVisibility(BaseWebView.INVISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            callback.onReceivedError(view, errorCode, description);
            setVisibility(BaseWebView.INVISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            callback.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // If the callback returns true, the URL is treated as handled and true is returned;
            // otherwise the default WebViewClient decision applies.
            boolean consumed = callback.shouldOverrideUrlLoading(view, url);
            if (!consumed) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                return consumed;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时拒绝加载
            handler.cancel();
        }
    };

    /**
     * Called from each constructor after context is assigned, which the getDir calls below depend
     * on.
     */
    private void init() {
        // setMixedContentMode only exists from API 21, so older devices keep the platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        setWebChromeClient(new MyWebChromeClient());
        setWebViewClient(webViewClient);
        WebSettings settings = getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir creates the private directory if it is missing and returns it, so each storage
        // path exists before WebView uses it.
        settings.setAppCachePath(context.getDir("appcache", Context.MODE_PRIVATE).getPath());
        settings.setDatabasePath(context.getDir("databases", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Registers this view so the @Network method below is dispatched; destroy undoes it.
        NetworkManager.getInstance().registerObserver(this);
    }

    /**
     * AUTO, WIFI and MOBILE all retry mUrl through loadUrl, which checks availability again; NONE
     * only hides the view.
     */
    @Network(netType = NetType.AUTO)
    public void onNetChanged(NetType netType) {
        switch (netType) {
            case AUTO:
                Log.e(TAGS, "AUTO监控：AUTO CONNECT");
                loadUrl(mUrl);
                break;
            case WIFI:
                Log.e(TAGS, "AUTO监控：WIFI CONNECT");
                loadUrl(mUrl);
                break;
            case MOBILE:
                Log.e(TAGS, "AUTO监控：MOBILE CONNECT");
                loadUrl(mUrl);
                break;
            case NONE:
                Log.e(TAGS, "AUTO监控：NONE CONNECT");
                setVisibility(BaseWebView.INVISIBLE);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void destroy() {
        // Unregisters after destroying, so this view is no longer a network observer once torn
        // down.
        super.destroy();
        NetworkManager.getInstance().unRegisterObserver(this);
    }

    /**
     * Implemented by the host screen; return true from shouldOverrideUrlLoading to claim a URL and
     * stop the default handling.
     */
    public interface BaseWebViewCallback {
        void onPageFinished(WebView view, String url);

        void onReceivedError(WebView view, int errorCode, String description);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    /**
     * mCustomView is non-null exactly while a fullscreen view is attached to the root.
     */
    private class MyWebChromeClient extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        /**
         * 重写这个方法,来显示网页中的全屏的视频
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Only one custom view at a time: a second request is refused at once by reporting it
            // hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomViewCallback = callback;
            // Shown over the whole window in the WebView's place.
            ((ViewGroup) getRootView()).addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // GONE rather than INVISIBLE, so the WebView takes no layout space while the video
            // covers the window.
            setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            // Shown again even when no custom view is tracked, so a stray hide call still restores
            // the page.
            setVisibility(VISIBLE);
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
            mCustomViewCallback.onCustomViewHidden();
            mCustomView = null;
            super.onHideCustomView();
        }
    }
}
