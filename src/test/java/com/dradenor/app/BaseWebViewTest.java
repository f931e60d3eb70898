/*
 * Robolectric tests that drive the web screen through its shadows. One test checks that the screen
 * shows its title and loads its URL, hides the web view while offline, and loads the most recently
 * requested URL once the network returns. The other test feeds the web view's clients a failed
 * load and a full-screen video. The static network helper changes the shadow connectivity state
 * and delivers the matching broadcast, so it has an effect only after the screen exists to receive
 * it.
 */
package com.dradenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dradenor.app.activity.WebViewActivity;
import com.dradenor.app.base.BaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseWebViewTest {

    /**
     * Reports Wi-Fi as the active network, connected or disconnected, then sends
     * CONNECTIVITY_ACTION and idles the main looper so every registered receiver handles it before
     * the caller asserts.
     */
    private static void network(boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Without this idle the broadcast stays queued, and the visibility checks that follow
        // would still see the old state.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void webScreenLoadsItsUrlHidesOfflineAndReloadsOnReconnect() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "帮助").putExtra("url", "https://www.shop.example/wap.php/index/help");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        BaseWebView wv = screen.findViewById(R.id.wv);
        assertEquals("帮助", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://www.shop.example/wap.php/index/help", shadowOf(wv).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, wv.getSettings().getMixedContentMode());

        network(false);
        assertEquals(View.INVISIBLE, wv.getVisibility());
        // A load asked for while offline must not reach the web view: the last loaded URL stays
        // the help page until the network comes back.
        wv.loadUrl("https://www.shop.example/wap.php/index/faq");
        assertEquals(View.INVISIBLE, wv.getVisibility());
        assertEquals("https://www.shop.example/wap.php/index/help", shadowOf(wv).getLastLoadedUrl());
        // Reconnecting shows the view again and loads the URL requested while offline, not the
        // first one.
        network(true);
        assertEquals(View.VISIBLE, wv.getVisibility());
        assertEquals("https://www.shop.example/wap.php/index/faq", shadowOf(wv).getLastLoadedUrl());

        // The left title-bar button finishes the screen.
        Shop.click(screen.findViewById(R.id.tv_left));
        assertEquals(true, screen.isFinishing());
    }

    /** A load of the page itself (main frame) or of a part of it. */
    private static WebResourceRequest request(final boolean page) {
        // Only isForMainFrame varies, so the two error calls below differ in nothing but whether
        // the whole page or one part of it failed.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("https://www.shop.example/img/missing.png");
            }

            public boolean isForMainFrame() {
                return page;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }

    @Test
    public void onlyAFailedPageHidesItAndFullScreenVideoShowsInItsPlace() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "https://www.shop.example/wap.php/index/help");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        BaseWebView wv = screen.findViewById(R.id.wv);
        // One file-not-found error is used for both calls, so the frame kind alone decides the
        // outcome.
        WebResourceError notFound = new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_FILE_NOT_FOUND;
            }

            public CharSequence getDescription() {
                return "not found";
            }
        };
        // A failed part of the page, such as a missing image, leaves the view shown; only a failed
        // main frame hides it.
        shadowOf(wv).getWebViewClient().onReceivedError(wv, request(false), notFound);
        assertEquals(View.VISIBLE, wv.getVisibility());
        shadowOf(wv).getWebViewClient().onReceivedError(wv, request(true), notFound);
        assertEquals(View.INVISIBLE, wv.getVisibility());

        // Loads the page again after the failure, before the video checks, which expect the view
        // to be shown once the video is hidden.
        wv.loadUrl("https://www.shop.example/wap.php/index/help");
        View video = new View(screen);
        // A one-element array lets the lambda count how often the custom-view callback runs; it
        // must run exactly once, when the video is hidden.
        final int[] hidden = {0};
        shadowOf(wv).getWebChromeClient().onShowCustomView(video, () -> hidden[0]++);
        // Showing a custom view puts the video straight into the window's decor view and takes the
        // web view out of layout (GONE, not INVISIBLE).
        assertSame(screen.getWindow().getDecorView(), video.getParent());
        assertEquals(View.GONE, wv.getVisibility());
        // Hiding removes the video from its parent, shows the web view again and calls the
        // callback.
        shadowOf(wv).getWebChromeClient().onHideCustomView();
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, wv.getVisibility());
        assertEquals(1, hidden[0]);
    }
}
