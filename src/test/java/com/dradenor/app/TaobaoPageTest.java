/*
 * Robolectric tests of the in-app shop web pages: the goods screen with its share card, coupon
 * links that need a bound Taobao account, the links that the page's WebView client intercepts, the
 * script bridge methods, back navigation and the share panel's buttons. Tests log in through
 * Shop.login and build a screen with detail or page, which store it in the screen field and wait
 * for its WebViewTaobaoFragment to have a view. The tests then call the fragment's WebView client
 * and bridge methods directly. The static helpers also let other test classes install fake apps,
 * read the next started screen, find views by their text and call the shop server as the logged-in
 * user.
 */
package com.dradenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenor.app.activity.BindActivity;
import com.dradenor.app.activity.FeedBackActivity;
import com.dradenor.app.activity.InComeActivity;
import com.dradenor.app.activity.KfActivity;
import com.dradenor.app.activity.MyMarketActivity;
import com.dradenor.app.activity.NewClassActivity;
import com.dradenor.app.activity.NewsActivity;
import com.dradenor.app.activity.PromotionDetailsActivity;
import com.dradenor.app.activity.SetActivity;
import com.dradenor.app.activity.SysMessageActivity;
import com.dradenor.app.activity.WebViewActivity3;
import com.dradenor.app.activity.WebViewActivity4;
import com.dradenor.app.activity.WebViewActivityTaobao;
import com.dradenor.app.base.BaseWebView;
import com.dradenor.app.bean.HaoDanBean;
import com.dradenor.app.common.SPUtils;
import com.dradenor.app.fragments.WebViewTaobaoFragment;
import com.dradenor.app.login.WelActivity;
import com.dradenor.app.my.MyInformationActivity;
import com.dradenor.app.my.MyMessageActivity;
import com.dradenor.app.my.MyOrderActivity;
import com.dradenor.app.my.MyShareUrlActivity;
import com.dradenor.app.my.PutForwardActivity;
import com.dradenor.app.utils.VerticalImageSpan;
import com.dradenor.app.widget.XQShareDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class TaobaoPageTest {
    /**
     * The url of the shop's my page, which most page tests open.
     */
    static final String MY = "https://www.shop.example/wap.php/index/my";
    /**
     * The screen under test, set by detail and page or directly by a test. The fragment, wv, link
     * and next calls all read it.
     */
    private Activity screen;

    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    @Before
    public void bus() throws Exception {
        Shop.resetEventBus();
        // Tests set taobao.userid before a Taobao binding that they expect to go through. Clearing
        // it before each test keeps one test's value from reaching the next.
        System.clearProperty("taobao.userid");
    }

    // ---- helpers, also used by other tests ----

    /** Installs an app with a launcher activity. */
    static void install(String pkg) {
        // Robolectric's package manager knows only the packages that a test installs. The tests
        // check that a share button shows an install toast before its package is installed and
        // starts an intent to the package afterwards.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(pm).installPackage(info);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), ri);
    }

    /** The next screen the activity starts, waiting for it. */
    static Intent next(final Activity a) throws Exception {
        // An array lets the lambda hand out the intent. getNextStartedActivity removes the intent
        // it returns, so each call gets the next one, waiting up to the 20 seconds of
        // Shop.idleUntil.
        final Intent[] out = new Intent[1];
        Shop.idleUntil(() -> (out[0] = shadowOf(a).getNextStartedActivity()) != null);
        return out[0];
    }

    static void assertOpens(Activity a, Class<?> screen) throws Exception {
        assertEquals(screen.getName(), next(a).getComponent().getClassName());
    }

    /**
     * A depth-first search of the view tree for the first TextView, buttons included, whose text
     * equals text exactly. It returns null if no view matches.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A shop call as the logged-in user with the params (name, value, ...), straight to the server. */
    static String api(String action, String... params) throws Exception {
        // The token stored at login is sent as a form field, and it is empty when no one is logged
        // in. params must come in name and value pairs; an odd count makes params[i + 1] throw
        // ArrayIndexOutOfBoundsException. For example, api("bindingTaobao", "tb_uid", "458967")
        // posts token and tb_uid=458967 to the bindingTaobao action.
        FormBody.Builder body = new FormBody.Builder().add("token", SPUtils.getStringData(RuntimeEnvironment.getApplication(), "token", ""));
        for (int i = 0; i < params.length; i += 2) {
            body.add(params[i], params[i + 1]);
        }
        return get(new Request.Builder().url("https://api.shop.example/app.php?c=User&a=" + action).post(body.build()));
    }

    static String get(Request.Builder request) throws Exception {
        // A blocking call on the test thread with a new OkHttpClient; the response body is
        // returned as text.
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    /** The card of the goods screen that the intent opens. */
    static View card(Intent details) throws Exception {
        PromotionDetailsActivity a = Robolectric.buildActivity(PromotionDetailsActivity.class, details).setup().get();
        // The content fragment may be attached after setup, so the helper waits for it before
        // returning its view.
        Shop.idleUntil(() -> a.getSupportFragmentManager().findFragmentById(R.id.fl_content) != null);
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
    }

    static SendMessageToWX.Req wxShare(Intent intent) {
        // The share intent must target the WeChat package. Its extras are turned back into the SDK
        // request, so the test can read the scene and the message.
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return new SendMessageToWX.Req(intent.getExtras());
    }

    private WebViewTaobaoFragment fragment() {
        // Goods screens are cast here too, so these tests rely on PromotionDetailsActivity being a
        // WebViewActivityTaobao.
        return (WebViewTaobaoFragment) ((WebViewActivityTaobao) screen).getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private WebViewTaobaoFragment detail(String numIid, HaoDanBean bean) throws Exception {
        // The optional HaoDanBean carries the prices that the card shows. The wait needs both the
        // fragment and its view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionDetailsActivity.class).putExtra("num_iid", numIid);
        if (bean != null) {
            intent.putExtra("bean", bean);
        }
        screen = Robolectric.buildActivity(PromotionDetailsActivity.class, intent).setup().get();
        Shop.idleUntil(() -> fragment() != null && fragment().getView() != null);
        return fragment();
    }

    private WebViewTaobaoFragment page(String url) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivityTaobao.class).putExtra("title", "我的").putExtra("url", url);
        screen = Robolectric.buildActivity(WebViewActivityTaobao.class, intent).setup().get();
        Shop.idleUntil(() -> fragment().getView() != null);
        // Plays the client's page start for the url, so the fragment sees the page begin as it
        // would on a device.
        started(url);
        return fragment();
    }

    /** The WebView starts showing the page at url. */
    private void started(String url) {
        shadowOf(wv()).getWebViewClient().onPageStarted(wv(), url, null);
    }

    /** Runs a call from page script as the WebView does, on its bridge thread, and waits for it. */
    static void onBridge(Runnable call) throws Exception {
        // Page script reaches Java on a thread of its own, named JavaBridge here, so code that
        // must move work to the main thread is tested that way. A throwable from the call is
        // carried back and rethrown as an AssertionError. The looper is then idled to run what the
        // call posted.
        final Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        }, "JavaBridge");
        bridge.start();
        bridge.join();
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BaseWebView wv() {
        return fragment().getView().findViewById(R.id.wv);
    }

    private boolean link(String url) {
        // True means that the client took the url itself and the WebView will not load it.
        return shadowOf(wv()).getWebViewClient().shouldOverrideUrlLoading(wv(), url);
    }

    private static String qr(ImageView iv) throws Exception {
        // The drawable must be a BitmapDrawable. Its pixels are read as ARGB ints and decoded with
        // ZXing's QR reader. If no code is found, decode throws NotFoundException.
        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    private String shareToken(WebViewTaobaoFragment f) throws Exception {
        // spTkl is a private field that holds the share token once the fragment has fetched it.
        // The wait ends as soon as the field is no longer the empty string.
        Field tkl = WebViewTaobaoFragment.class.getDeclaredField("spTkl");
        tkl.setAccessible(true);
        Shop.idleUntil(() -> !"".equals(tkl.get(f)));
        return (String) tkl.get(f);
    }

    private static String tokenOf(String text, String url, String logo) {
        // Recomputes the expected share token: a name-based UUID of the text, url and logo joined
        // by newlines, cut to its first 11 characters and wrapped in full-width yen signs. Those
        // 11 characters are 8 hex digits, a dash and 2 more hex digits.
        return "￥" + UUID.nameUUIDFromBytes((text + "\n" + url + "\n" + logo).getBytes(StandardCharsets.UTF_8)).toString().substring(0, 11) + "￥";
    }

    private static int label(View card) {
        // The title starts with an image span for the platform label. This returns the resource
        // its drawable was made from, such as label_tm or label_tb.
        Spanned title = (Spanned) ((TextView) card.findViewById(R.id.title_share_tv)).getText();
        return shadowOf(title.getSpans(0, 1, VerticalImageSpan.class)[0].getDrawable()).getCreatedFromResId();
    }

    // ---- goods detail ----

    @Test
    public void tmallGoodsForAShareVipShowsCardPricesVipQrCodeAndFetchesAShareToken() throws Exception {
        Shop.login("13800000002");
        HaoDanBean bean = new HaoDanBean();
        // The card shows the prices from the bean: 39.90 as the price after the coupon, and 59.90
        // struck through as the original price.
        bean.itemendprice = "39.90";
        bean.itemprice = "59.90";
        WebViewTaobaoFragment f = detail("600000000001", bean);
        View v = f.getView();
        assertEquals("商品详情", text(screen.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("https://www.shop.example/wap.php/index/details/num_iid/600000000001", shadowOf(wv()).getLastLoadedUrl());
        // The title text starts with three spaces, and the label image span sits at its start.
        assertEquals("   加厚保温杯500ml", text(v, R.id.title_share_tv));
        assertEquals(R.mipmap.label_tm, label(v));
        assertEquals("20", text(v, R.id.tv_for_share));
        assertEquals("￥39.90元", text(v, R.id.after_coupon_share_tv));
        TextView price = v.findViewById(R.id.price_share_tv);
        assertEquals("原价￥59.90", price.getText().toString());
        assertTrue((price.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The QR code holds the item's share page on the vip host, with this user's uid 1002.
        assertEquals("https://vip.shop.example/wap.php/Index/share/num_iid/600000000001/uid/1002", qr(v.findViewById(R.id.erweima_tv)));
        // shareToken waits until the fragment has fetched the token, which must equal tokenOf for
        // the item's title, coupon url and picture.
        assertEquals(tokenOf("加厚保温杯500ml", "https://uland.taobao.com/coupon/edetail?e=600000000001", "https://www.shop.example/img/tb_cup.jpg"), shareToken(f));
    }

    @Test
    public void taobaoGoodsTakesTheRebateCouponLinkAndTheShopQrCodeAndUnknownGoodsAreRefused() throws Exception {
        Shop.login("13800000001");
        // Binds Taobao id 458967 for user 1001 directly on the server, so the coupon url in the
        // token carries relationId=458967.
        api("bindingTaobao", "tb_uid", "458967");
        WebViewTaobaoFragment f = detail("600000000002", null);
        View v = f.getView();
        assertEquals(R.mipmap.label_tb, label(v));
        // Without a bean there is no price after the coupon, so this text is empty.
        assertEquals("", text(v, R.id.after_coupon_share_tv));
        assertEquals("https://www.shop.example/wap.php/Index/share/num_iid/600000000002/uid/1001", qr(v.findViewById(R.id.erweima_tv)));
        assertEquals(tokenOf("纯棉短袖T恤", "https://uland.taobao.com/coupon/edetail?e=600000000002&relationId=458967", "https://www.shop.example/img/tb_tee.jpg"), shareToken(f));
        api("unbindTaobao");

        Activity first = screen;
        // An id that the server does not know must give a toast and no content fragment.
        screen = Robolectric.buildActivity(PromotionDetailsActivity.class,
                new Intent(first, PromotionDetailsActivity.class).putExtra("num_iid", "1")).setup().get();
        Shop.idleUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(fragment());
    }

    // ---- coupon from the page ----

    @Test
    public void couponAsksToBindTaobaoBindsThenOpensTheCouponPage() throws Exception {
        Shop.login("13800000003");
        WebViewTaobaoFragment f = page(MY);
        String coupon = "https://uland.taobao.com/coupon/edetail?e=cup001";
        // The bridge method is called on the test thread with a coupon url while the user has no
        // binding. It must bring up a dialog that has a bind button.
        f.jsInvokeAndroid(coupon);
        Shop.idleUntil(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去绑定") != null);
        Shop.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去绑定"));
        // With taobao.userid unset, binding ends in a toast, and the server still reports
        // is_binding as N.
        assertEquals("取消绑定", ShadowToast.getTextOfLatestToast());
        assertTrue(api("whetherBindingTaobao").contains("\"is_binding\":\"N\""));

        // With the property set, the second try goes on to WebViewActivity4. Fetching its loaded
        // url confirms the binding, and the server then holds tb_uid 458967.
        System.setProperty("taobao.userid", "2200123456789");
        f.jsInvokeAndroid(coupon);
        Shop.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        Shop.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去绑定"));
        Intent bound = next(screen);
        assertEquals(WebViewActivity4.class.getName(), bound.getComponent().getClassName());
        WebViewActivity4 tip = Robolectric.buildActivity(WebViewActivity4.class, bound).setup().get();
        assertEquals("淘宝授权", text(tip.getWindow().getDecorView(), R.id.tv_title));
        String url = shadowOf((BaseWebView) tip.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(get(new Request.Builder().url(url)).contains("淘宝账号绑定成功"));
        assertTrue(api("whetherBindingTaobao").contains("\"tb_uid\":\"458967\""));

        // Once the user is bound, the same coupon url is no longer asked about. It opens as an
        // ACTION_VIEW intent on that url.
        f.jsInvokeAndroid(coupon);
        Intent trade = next(screen);
        assertEquals(Intent.ACTION_VIEW, trade.getAction());
        assertEquals(Uri.parse(coupon), trade.getData());
        api("unbindTaobao");
    }

    // ---- links in the page ----

    @Test
    public void eachLinkOpensItsScreenAndOtherSchemesGoToTheSystem() throws Exception {
        page(MY);
        Object[][] links = {{"dmooo://toShare", MyShareUrlActivity.class}, {"dmooo://toLogin", WelActivity.class},
                {"dmooo://towdsy", InComeActivity.class}, {"dmooo://towdsc", MyMarketActivity.class},
                {"dmooo://toxrkt", NewClassActivity.class}, {"dmooo://tocjwt", MyMessageActivity.class},
                {"dmooo://tozskf", KfActivity.class}, {"dmooo://togfgg", SysMessageActivity.class},
                {"dmooo://togrtx", MyInformationActivity.class}, {"dmooo://towdsz", SetActivity.class},
                {"dmooo://toljtx", BindActivity.class}};
        for (Object[] l : links) {
            assertTrue(link((String) l[0]));
            assertOpens(screen, (Class<?>) l[1]);
        }
        // togywm opens the about page, article 27, through NewsActivity.
        assertTrue(link("dmooo://togywm"));
        Intent about = next(screen);
        assertEquals(NewsActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra("title"));
        assertEquals("https://www.shop.example/wap.php/index/essay?article_id=27", about.getStringExtra("url"));
        assertTrue(link("dmooo://toswhz"));
        // toswhz and toyjfk each open a screen with a type extra, 2 and 1 respectively.
        assertEquals(2, next(screen).getIntExtra("type", 0));
        assertTrue(link("dmooo://toyjfk"));
        assertEquals(1, next(screen).getIntExtra("type", 0));

        // An item link passes its id parameter as num_iid, and a store link passes its sellerId
        // the same way into the goods screen. Other Taobao pages are taken with nothing started.
        assertTrue(link("https://item.taobao.com/item.htm?spm=a1&id=5551"));
        assertEquals("5551", next(screen).getStringExtra("num_iid"));
        assertTrue(link("https://store.tmall.com/shop.htm?sellerId=7788"));
        Intent seller = next(screen);
        assertEquals(PromotionDetailsActivity.class.getName(), seller.getComponent().getClassName());
        assertEquals("7788", seller.getStringExtra("num_iid"));
        assertTrue(link("https://www.taobao.com/markets/"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        assertTrue(link("weixin://dl/business"));
        assertEquals(Uri.parse("weixin://dl/business"), next(screen).getData());
        assertTrue(link("intent://0,0#Intent;scheme=geo;end"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Shop pages return false, so the WebView loads them itself. An error page's code
        // parameter is saved under the key coded.
        assertFalse(link("https://www.shop.example/wap.php/index/help"));
        assertFalse(link("https://www.shop.example/wap.php/index/error?code=E42"));
        assertEquals("E42", SPUtils.getStringData(screen, "coded", ""));

        assertTrue(link("dmooo://toyssj"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void myPageShowsThePhoneAndItsLinksOpenTheirScreens() throws Exception {
        Shop.login("13800000001");
        WebViewTaobaoFragment f = page(MY);
        // Fetches the my page with the fragment's login token, as the WebView would. It then
        // follows the hrefs of two labelled links found in the returned html.
        String my = get(new Request.Builder().url(MY + "?token=" + f.getLogin()));
        assertTrue(my.contains("13800000001") && my.contains("onclick=\"android.jsInvokeCheer()\""));
        Object[][] links = {{"设置", SetActivity.class}, {"我的收益", InComeActivity.class}};
        for (Object[] l : links) {
            Matcher href = Pattern.compile("href=\"([^\"]+)\">" + l[0] + "<").matcher(my);
            // If no anchor has that exact text, find fails the assertion before link runs.
            assertTrue(href.find() && link(href.group(1)));
            assertOpens(screen, (Class<?>) l[1]);
        }
    }

    @Test
    public void ordersCheckTheLoginAndTheBindingAndWithdrawalNeedsAlipay() throws Exception {
        page(MY);
        // Before any login, the order link goes to the login screen with a toast that the login
        // has expired.
        assertTrue(link("dmooo://toddmx"));
        assertOpens(screen, WelActivity.class);
        assertEquals("登录信息已过期", ShadowToast.getTextOfLatestToast());

        Shop.login("13800000002");
        // Logged in with taobao.userid set, the order link binds Taobao, which the server confirms
        // as tb_uid 652143, and opens the orders. With the property cleared afterwards, the orders
        // still open.
        System.setProperty("taobao.userid", "2200987654321");
        assertTrue(link("dmooo://toddmx"));
        assertOpens(screen, MyOrderActivity.class);
        assertEquals("绑定淘宝账号成功", ShadowToast.getTextOfLatestToast());
        assertTrue(api("whetherBindingTaobao").contains("\"tb_uid\":\"652143\""));
        System.clearProperty("taobao.userid");
        assertTrue(link("dmooo://toddmx"));
        assertOpens(screen, MyOrderActivity.class);
        api("unbindTaobao");

        // For this logged-in user, the toljtx link, which opens BindActivity when no one is logged
        // in, opens withdrawal with a balance of 0.
        assertTrue(link("dmooo://toljtx"));
        Intent withdraw = next(screen);
        assertEquals(PutForwardActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("0", withdraw.getStringExtra("balance"));
    }

    // ---- the bridge ----

    @Test
    public void bridgeOpensShareDialogAndPagesAndGivesToken() throws Exception {
        Shop.login("13800000001");
        WebViewTaobaoFragment f = page(MY);
        // Runs jsInvokeShare on the bridge thread, as page script would. It must show an
        // XQShareDialog with the json's title and desc.
        onBridge(() -> f.jsInvokeShare("{\"title\":\"邀请好友\",\"desc\":\"一起省钱\",\"url\":\"https://www.shop.example/wap.php/index/invite\"}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof XQShareDialog && dialog.isShowing());
        assertEquals("邀请好友", text(dialog.getWindow().getDecorView(), R.id.tv_share_title));
        assertEquals("一起省钱", text(dialog.getWindow().getDecorView(), R.id.tv_share_desc));
        // The QQ button shows an install toast until the QQ package is installed. It then starts
        // an intent to that package with the url and title and closes the dialog.
        dialog.findViewById(R.id.tv_share_qq).performClick();
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());
        install("com.tencent.mobileqq");
        dialog.findViewById(R.id.tv_share_qq).performClick();
        Intent qq = next(screen);
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals("https://www.shop.example/wap.php/index/invite", qq.getStringExtra("targetUrl"));
        assertEquals("邀请好友", qq.getStringExtra("title"));
        assertFalse(dialog.isShowing());

        // ifylist and nhandtop take a json array of a url and then a title, while wenda takes a
        // bare url.
        f.ifylist("[\"https://www.shop.example/wap.php/index/cat\",\"分类\"]");
        Intent cat = next(screen);
        assertEquals(WebViewActivityTaobao.class.getName(), cat.getComponent().getClassName());
        assertEquals("分类", cat.getStringExtra("title"));
        assertEquals("https://www.shop.example/wap.php/index/cat", cat.getStringExtra("url"));
        f.nhandtop("[\"https://www.shop.example/wap.php/index/top\",\"排行\"]");
        assertEquals("排行", next(screen).getStringExtra("title"));
        f.wenda("https://www.shop.example/wap.php/index/faq");
        assertEquals("https://www.shop.example/wap.php/index/faq", next(screen).getStringExtra("url"));
        String[][] pages = {{"mdans", "新人0元购"}, {"sheet", "免单订单"}, {"aid", "新手教程"}, {"group", "升级团长"}, {"tips", "小贴士"}};
        for (String[] p : pages) {
            // Each method named in pages is called by reflection and must open WebViewActivity3
            // with its title and the url it was given.
            WebViewTaobaoFragment.class.getMethod(p[0], String.class).invoke(f, "https://www.shop.example/wap.php/index/" + p[0]);
            Intent web = next(screen);
            assertEquals(WebViewActivity3.class.getName(), web.getComponent().getClassName());
            assertEquals(p[1], web.getStringExtra("title"));
            assertEquals("https://www.shop.example/wap.php/index/" + p[0], web.getStringExtra("url"));
        }
        // getLogin gives the stored token while the page is on the shop, and null once a page away
        // from the shop starts.
        assertEquals(SPUtils.getStringData(screen, "token", "-"), f.getLogin());
        started("https://www.example.org/news"); // a link away from the shop
        assertNull(f.getLogin());
    }

    // ---- back ----

    @Test
    public void backGoesBackInThePageThenClosesTheScreen() throws Exception {
        page(MY);
        // With two entries in history, the first back press goes back to MY inside the WebView and
        // keeps the screen open. With nothing left to go back to, the second press finishes the
        // screen.
        shadowOf(wv()).pushEntryToHistory(MY);
        shadowOf(wv()).pushEntryToHistory("https://www.shop.example/wap.php/index/help");
        screen.onBackPressed();
        assertEquals(MY, wv().getOriginalUrl());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    // ---- share panel ----

    @Test
    public void sharePanelSavesTheCardAndSharesAsItsButtonsSay() throws Exception {
        Shop.login("13800000001");
        WebViewTaobaoFragment f = detail("600000000001", null);
        View v = f.getView();
        // The save button saves the card and reports it with a toast.
        Shop.click(v.findViewById(R.id.copy_taobao_btn));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The share is called on the test thread, and its dialog is dismissed. The panel's buttons
        // then share this title, desc and url.
        f.jsInvokeShare("{\"title\":\"保温杯\",\"desc\":\"券后39.9\",\"url\":\"https://www.shop.example/wap.php/Index/share/num_iid/600000000001\"}");
        ShadowDialog.getLatestDialog().dismiss();
        // Before the apps are installed, the WeChat and QQ buttons only show install toasts.
        Shop.click(v.findViewById(R.id.copy_friends_btn));
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        Shop.click(v.findViewById(R.id.copy_friends_qq));
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());

        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        Shop.click(v.findViewById(R.id.copy_friends_cicle_btn));
        // Moments goes to WeChat with the timeline scene and friends with the session scene. QQ
        // friends sends cflag 0 with the desc as summary, and QQ zone sends cflag 1.
        SendMessageToWX.Req moments = wxShare(next(screen));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals("保温杯", moments.message.title);
        assertEquals("https://www.shop.example/wap.php/Index/share/num_iid/600000000001", ((WXWebpageObject) moments.message.mediaObject).webpageUrl);
        Shop.click(v.findViewById(R.id.copy_friends_btn));
        assertEquals(SendMessageToWX.Req.WXSceneSession, wxShare(next(screen)).scene);
        Shop.click(v.findViewById(R.id.copy_friends_qq));
        Bundle qq = next(screen).getExtras();
        assertEquals("券后39.9", qq.getString("summary"));
        assertEquals(0, qq.getInt("cflag"));
        Shop.click(v.findViewById(R.id.copy_friends_cicle_zone));
        assertEquals(1, next(screen).getIntExtra("cflag", 0));

        // The finish button hides both the share panel and its frame.
        Shop.click(v.findViewById(R.id.txt_finish));
        assertEquals(View.GONE, v.findViewById(R.id.ll_share).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.share_fl).getVisibility());
    }
}
