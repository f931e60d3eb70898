package com.dradenor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.dradenor.app.activity.WebViewActivity;
import com.dradenor.app.base.BaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class BaseWebViewTest {

    private static void network(boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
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

        network(false);
        assertEquals(View.INVISIBLE, wv.getVisibility());
        wv.loadUrl("https://www.shop.example/wap.php/index/faq");
        assertEquals(View.INVISIBLE, wv.getVisibility());
        assertEquals("https://www.shop.example/wap.php/index/help", shadowOf(wv).getLastLoadedUrl());
        network(true);
        assertEquals(View.VISIBLE, wv.getVisibility());
        assertEquals("https://www.shop.example/wap.php/index/faq", shadowOf(wv).getLastLoadedUrl());

        Shop.click(screen.findViewById(R.id.tv_left));
        assertEquals(true, screen.isFinishing());
    }
}
