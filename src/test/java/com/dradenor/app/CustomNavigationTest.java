/*
 * Robolectric tests of the refuel navigation screen and the navigation helper. The first test
 * follows one path. A logged-in user's web page calls jsInvokeCheer, and the started intent builds
 * the navigation screen. The page that screen loads is fetched from the Shop server over HTTP, and
 * the station arguments of a startNavigate call in it are passed back into the JavaScript bridge
 * the screen registered. A tap then either toasts for a missing map app or offers the installed
 * ones in a dialog, whose choice starts a view intent with a route URI. The second test calls
 * NavigationTool.start directly.
 */
package com.dradenor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dradenor.app.activity.WebViewActivityTaobao;
import com.dradenor.app.czb.CustomNavigationActivity;
import com.dradenor.app.czb.MapUtils.NavigationTool;
import com.dradenor.app.fragments.WebViewTaobaoFragment;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CustomNavigationTest {

    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    @Test
    public void theRefuelCallShowsThePhonesStationsAndStartsTheChosenMapThere() throws Exception {
        Shop.resetEventBus();
        Shop.login("13800000001");
        Intent my = new Intent(RuntimeEnvironment.getApplication(), WebViewActivityTaobao.class).putExtra("title", "我的").putExtra("url", TaobaoPageTest.MY);
        WebViewActivityTaobao host = Robolectric.buildActivity(WebViewActivityTaobao.class, my).setup().get();
        // The web fragment lives in fl_content; the test waits for its view before calling into
        // it.
        WebViewTaobaoFragment f = (WebViewTaobaoFragment) host.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        Shop.idleUntil(() -> f.getView() != null);
        f.jsInvokeCheer();
        CustomNavigationActivity nav = Robolectric.buildActivity(CustomNavigationActivity.class, TaobaoPageTest.next(host)).setup().get();
        assertEquals("导航", TaobaoPageTest.text(nav.getWindow().getDecorView(), R.id.tv_title));
        WebView wv = nav.findViewById(R.id.wv);
        // The refuel page URL carries the logged-in phone number as a query parameter.
        String url = shadowOf(wv).getLastLoadedUrl();
        assertEquals("https://www.shop.example/wap.php/index/refuel?phone=13800000001", url);
        // The shadow web view runs no page, so the HTML is fetched separately to read the calls it
        // would make.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html.contains("账号：13800000001"));
        // Group 1 is the bridge object's name; groups 2 to 4 are the three quoted arguments of
        // startNavigate.
        Matcher m = Pattern.compile("(\\w+)\\.startNavigate\\('(.*?)','(.*?)','(.*?)'\\)").matcher(html);
        // At least two calls must be found, and the groups then hold the second one; the check
        // below makes sure there are exactly two.
        assertTrue(m.find() && m.find());
        // The name in the page must be the one the screen registered itself under as a JavaScript
        // interface, or the cast and the calls fail.
        CustomNavigationActivity bridge = (CustomNavigationActivity) shadowOf(wv).getJavascriptInterface(m.group(1));
        String[] station = {m.group(2), m.group(3), m.group(4)};
        assertFalse(m.find());

        TaobaoPageTest.onBridge(() -> bridge.startNavigate(station[0], station[1], station[2]));
        // With no map app installed, the bridge only toasts.
        assertEquals("请安装地图软件", ShadowToast.getTextOfLatestToast());

        TaobaoPageTest.install(NavigationTool.PACKAGE_NAME_GAODE_MAP);
        TaobaoPageTest.install(NavigationTool.PACKAGE_NAME_BAIDU_MAP);
        // The dialog lists the two installed apps in a fixed order, and choosing item 0 or item 1
        // starts a route to the same station.
        String[] routes = new String[2];
        for (int i = 0; i < 2; i++) {
            TaobaoPageTest.onBridge(() -> bridge.startNavigate(station[0], station[1], station[2]));
            ShadowAlertDialog maps = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            assertArrayEquals(new CharSequence[]{"百度地图", "高德地图"}, maps.getItems());
            maps.clickOnItem(i);
            Intent route = shadowOf(nav).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, route.getAction());
            routes[i] = route.getDataString();
        }
        // Both routes carry the station name, latitude 39.9967 and longitude 116.4706 taken from
        // the page; the first uses driving mode and the second t=0.
        assertEquals("baidumap://map/direction?coord_type=bd09ll&src=andr.company.示例应用&destination=name:中石油望京加油站|latlng:39.9967,116.4706&mode=driving", routes[0]);
        assertEquals("amapuri://route/plan/?dev=0&sourceApplication=示例应用&dname=中石油望京加油站&dlat=39.9967&dlon=116.4706&t=0", routes[1]);
    }

    @Test
    public void tencentMapsRouteAndAMissingMapIsNotStarted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TaobaoPageTest.install(NavigationTool.PACKAGE_NAME_TECENT_MAP);
        // Returns true and starts a bus route, with latitude before longitude in tocoord, when the
        // app is installed.
        assertTrue(NavigationTool.start(activity, NavigationTool.Type.TECENT, NavigationTool.Method.BUS, "30.5", "114.3", "车站"));
        assertEquals("qqmap://map/routeplan?referer=&to=车站&tocoord=30.5,114.3&type=bus", shadowOf(activity).getNextStartedActivity().getDataString());
        // For an app that is not installed it returns false and starts nothing.
        assertFalse(NavigationTool.start(activity, NavigationTool.Type.GAODE, NavigationTool.Method.DRIVE, "1", "2", "x"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
