/*
 * Robolectric tests of the goods detail screen and the search list, run against the Shop server
 * with the event bus reset before each test. Static helpers read goods from the server's own JSON
 * data and open the detail screen with them in a bundle. Other helpers advance the main looper's
 * fake clock, decode the QR image, and lay out and drag the search list. The detail tests check
 * the shown fields, the fading header, the commission after login, a failed promotion link,
 * collecting, the coupon and open-in-app buttons and the share card. The last test sorts, pages,
 * refreshes and scrolls the search list.
 */
package com.dradenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenor.app.activity.JdDetailsActivity;
import com.dradenor.app.activity.WebViewActivity;
import com.dradenor.app.activity.WebViewActivity3;
import com.dradenor.app.bean.JdGoodsResp;
import com.dradenor.app.fragments.JdSearchFragment;
import com.dradenor.app.login.WelActivity;
import com.dradenor.app.utils.VerticalImageSpan;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JdTest {

    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    @Before
    public void bus() throws Exception {
        Shop.resetEventBus();
    }

    /** The goods as the server's data holds them. */
    static JdGoodsResp goods(long skuId) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get(System.getProperty("shop.data"), "jd_goods.json")), "UTF-8");
        for (JdGoodsResp g : new Gson().fromJson(json, JdGoodsResp[].class)) {
            if (g.getSkuId() == skuId) {
                return g;
            }
        }
        throw new AssertionError(skuId);
    }

    static JdDetailsActivity open(long skuId) throws Exception {
        Bundle goods = new Bundle();
        // The goods go in as a serializable inside a bundle, both under the key "goods"; the
        // search test reads the detail intent it starts back in the same shape.
        goods.putSerializable("goods", goods(skuId));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JdDetailsActivity.class).putExtra("goods", goods);
        return Robolectric.buildActivity(JdDetailsActivity.class, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main-looper tasks that fall due within ms of fake time, such as delayed posts like
     * the banner's auto-advance.
     */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void detailShowsTheGoodsWithItsCouponOrWithout() throws Exception {
        JdDetailsActivity screen = open(100001);
        // The title starts with three spaces, and the first of them carries the image span counted
        // just below.
        assertEquals("   京造 无线蓝牙耳机 降噪版", text(screen, R.id.title_tv));
        Spanned title = (Spanned) ((TextView) screen.findViewById(R.id.title_tv)).getText();
        assertEquals(1, title.getSpans(0, 1, VerticalImageSpan.class).length);
        assertEquals("京东京造官方旗舰店", text(screen, R.id.store_name_tv));
        // The original price shows with one decimal and a strike-through, while the after-coupon
        // price shows two decimals: 199.0 minus the 30 coupon gives 169.00.
        assertEquals("原价:￥199.0", text(screen, R.id.price_tv));
        assertTrue((((TextView) screen.findViewById(R.id.price_tv)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("￥169.00", text(screen, R.id.after_coupon_tv));
        assertEquals("30", text(screen, R.id.txt_coupon));
        assertEquals("2026-01-01 至 2026-12-31", text(screen, R.id.txt_time));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.commis).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.commis2).getVisibility());
        assertEquals("数码", text(screen, R.id.good_type));
        assertEquals("近30天售:5200件", text(screen, R.id.store_sold_num));
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.ll_content)).getChildCount());
        // The banner's first child is its ViewPager. It advances every 3000 ms of looper time and
        // wraps from its second page back to page 0.
        ViewPager banner = (ViewPager) ((ViewGroup) screen.findViewById(R.id.homeBanner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(0, banner.getCurrentItem());
        later(3000);
        assertEquals(1, banner.getCurrentItem());
        later(3000);
        assertEquals(0, banner.getCurrentItem());

        // Goods 100003 has no coupon: the after-coupon and share prices both show 59.00, the
        // coupon amount reads 0, and the second commission row shows instead of the first.
        screen = open(100003);
        assertEquals("￥59.00", text(screen, R.id.after_coupon_tv));
        assertEquals("￥59.00", text(screen, R.id.after_coupon_share_tv));
        assertEquals("0", text(screen, R.id.tv_for_share));
        assertEquals(View.GONE, screen.findViewById(R.id.commis).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.commis2).getVisibility());
    }

    @Test
    public void headerFadesInAsThePageScrolls() throws Exception {
        JdDetailsActivity screen = open(100001);
        View scroll = screen.findViewById(R.id.scroll_view);
        View head = screen.findViewById(R.id.bg_head2);
        TextView title = screen.findViewById(R.id.tv_title);
        GradientDrawable back = (GradientDrawable) screen.findViewById(R.id.tv_left).getBackground();
        // {scroll y, header alpha (a colour drawable shows alpha 50 as 49), title alpha, back button alpha}
        int[][] steps = {{50, 0, 0, 0x88}, {150, 49, 50, 38}, {400, 255, 255, 0}, {99, 0, 0, 0x88}};
        // Each step scrolls and checks all three alphas. At 150 the header shows 49, the title 50
        // and the back button 38. Scrolling back up to 99 restores the starting values, so the
        // fade follows the current position rather than the scroll history.
        for (int[] s : steps) {
            scroll.scrollTo(0, s[0]);
            assertEquals(s[0], scroll.getScrollY());
            assertEquals(s[1], head.getBackground().getAlpha());
            assertEquals(s[2], Color.alpha(title.getCurrentTextColor()));
            assertEquals(s[3], Color.alpha(back.getColor().getDefaultColor()));
        }
    }

    /**
     * Copies the bitmap drawable's ARGB pixels into a luminance source and decodes them as a QR
     * code. The reader throws when it finds no code, so an image without one fails the test. The
     * ImageView must hold a BitmapDrawable.
     */
    static String qr(ImageView iv) throws Exception {
        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    @Test
    public void refreshAsksForLoginThenALoginFillsCommissionAndQrCode() throws Exception {
        JdDetailsActivity screen = open(100001);
        // Opening without a login starts the login screen and leaves the commission text empty.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", text(screen, R.id.tv_ptjl));

        Shop.login("13800000001");
        // Lets the delayed work after the login run on the looper before waiting for the server's
        // answer.
        later(1000);
        Shop.idleUntil(() -> !text(screen, R.id.tv_ptjl).isEmpty());
        // rate 50 of 19.90 is 9.95, the platform's 10% is 1.99
        assertEquals("佣金¥9.95 + 平台奖励¥1.99", text(screen, R.id.tv_ptjl));
        // The share and order-rebate labels both show the sum 9.95 + 1.99 = 11.94.
        assertEquals("分享约赚\n¥11.94", text(screen, R.id.tv_finish));
        assertEquals("下单返\n¥11.94", text(screen, R.id.txt_left4));
        // The QR code must encode a promotion link on the link host.
        assertTrue(qr(screen.findViewById(R.id.erweima_tv)).startsWith("https://u.jd.example/"));
    }

    @Test
    public void aGoodsWithoutPromotionLinkSaysTheLinkFailed() throws Exception {
        Shop.login("13800000003");
        // The server has no promotion link for this goods, so the failure toast shows and the QR
        // image stays empty.
        JdDetailsActivity screen = open(100008);
        Shop.idleUntil(() -> "获取推广链接失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ImageView) screen.findViewById(R.id.erweima_tv)).getDrawable());
    }

    @Test
    public void noNetworkSaysTheLinkFailedAndEndsTheRefresh() throws Exception {
        Shop.login("13800000001");
        JdDetailsActivity[] screen = new JdDetailsActivity[1];
        // The screen is opened inside the offline call, and the one-element array carries it out
        // of the lambda; the failed link request must still end the refresh.
        Shop.offline(() -> screen[0] = open(100001), "获取推广链接失败");
        assertFalse(((SmartRefreshLayout) screen[0].findViewById(R.id.refresh_layout)).isRefreshing());
    }

    /** Installs an app that the launcher can start. */
    static void install(String pkg) throws Exception {
        // Registers the package with its application info, plus a main activity with a
        // MAIN/LAUNCHER filter, so a launcher lookup for the package finds an activity.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }

    @Test
    public void collectShowsTheServersStateAndEachTapTogglesIt() throws Exception {
        Shop.login("13800000002");
        TextView first = open(100002).findViewById(R.id.ll_right);
        // The top compound drawable is set once the server's collect state is known; waiting on it
        // keeps the tap from racing the first load.
        Shop.idleUntil(() -> first.getCompoundDrawables()[1] != null);
        assertEquals("收藏", first.getText().toString());
        // The tap changes the stored state, and reopening the same goods below shows it as
        // collected.
        Shop.click(first);
        Shop.idleUntil(() -> "已收藏".equals(first.getText().toString()));

        TextView again = open(100002).findViewById(R.id.ll_right);
        Shop.idleUntil(() -> again.getCompoundDrawables()[1] != null);
        assertEquals("已收藏", again.getText().toString());
        // Starting from collected, the three taps alternate the label: uncollected, collected,
        // uncollected.
        for (String shown : new String[]{"收藏", "已收藏", "收藏"}) {
            Shop.click(again);
            Shop.idleUntil(() -> shown.equals(again.getText().toString()));
        }
    }

    @Test
    public void couponSaysNoneBeforeTheLinkThenOpensItInJdOrOnAWebPage() throws Exception {
        JdDetailsActivity screen = open(100004);
        // Drains the login screen started on open.
        shadowOf(screen).getNextStartedActivity();
        // Waits for the first link request to fail and toast, so the coupon tap comes after it.
        Shop.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Without a link, the coupon tap toasts and starts nothing.
        Shop.click(screen.findViewById(R.id.txt_left));
        assertEquals("该商品没有优惠券", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        Shop.login("13800000001");
        later(1000);
        ImageView qrCode = screen.findViewById(R.id.erweima_tv);
        Shop.idleUntil(() -> qrCode.getDrawable() != null);
        // The decoded QR text is the promotion link, and both open paths below must use it.
        String link = qr(qrCode);
        Shop.click(screen.findViewById(R.id.txt_left2));
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra("url"));
        assertEquals("京造 人体工学椅", web.getStringExtra("title"));

        // With the mall app installed, this button starts that package with the link as the intent
        // data instead of opening a web page.
        install("com.jingdong.app.mall");
        Shop.click(screen.findViewById(R.id.txt_left4));
        Intent jd = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.jingdong.app.mall", jd.getPackage());
        assertEquals(link, jd.getDataString());
    }

    @Test
    public void shareCardOpensClosesSavesAndHandsTheImageOn() throws Exception {
        JdDetailsActivity screen = open(100005);
        // Drains the login screen and waits for the first toast, as in the coupon test.
        shadowOf(screen).getNextStartedActivity();
        Shop.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The shade, the share panel and the card frame always show and hide together.
        View[] card = {screen.findViewById(R.id.view_zz), screen.findViewById(R.id.ll_share), screen.findViewById(R.id.share_fl)};
        // The card reopens through tv_finish on each pass, and each pass closes it a different
        // way: by the shade, then by the finish text.
        for (int close : new int[]{R.id.view_zz, R.id.txt_finish}) {
            Shop.click(screen.findViewById(R.id.tv_finish));
            for (View v : card) {
                assertEquals(View.VISIBLE, v.getVisibility());
            }
            Shop.click(screen.findViewById(close));
            for (View v : card) {
                assertEquals(View.GONE, v.getVisibility());
            }
        }
        Shop.click(screen.findViewById(R.id.tv_finish));
        Shop.click(screen.findViewById(R.id.copy_taobao_btn));
        // Saving the card image toasts success.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        int[] wx = {R.id.copy_friends_btn, R.id.copy_friends_cicle_btn};
        int[] qq = {R.id.copy_friends_qq, R.id.copy_friends_cicle_zone};
        // Without the messaging apps, all four targets only toast, and no activity is started.
        for (int i = 0; i < 2; i++) {
            Shop.click(screen.findViewById(wx[i]));
            assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
            Shop.click(screen.findViewById(qq[i]));
            assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(screen).getNextStartedActivity());

        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        // Index 0 is the chat session and the first share target; index 1 is the timeline and the
        // zone. The second app's cflag equals the index.
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        for (int i = 0; i < 2; i++) {
            Shop.click(screen.findViewById(wx[i]));
            // The request is rebuilt from the started intent's extras so its scene and message can
            // be read.
            SendMessageToWX.Req req = new SendMessageToWX.Req(shadowOf(screen).getNextStartedActivity().getExtras());
            assertEquals(scenes[i], req.scene);
            assertTrue(req.message.mediaObject instanceof WXImageObject);
            Shop.click(screen.findViewById(qq[i]));
            Intent send = shadowOf(screen).getNextStartedActivity();
            assertEquals("com.tencent.mobileqq", send.getPackage());
            // The second app receives a path to a saved image file, which must exist.
            assertTrue(new File(send.getStringExtra("imageLocalUrl")).isFile());
            assertEquals(i, send.getIntExtra("cflag", 0));
        }

        // The tips row opens a third web screen on a fixed article.
        Shop.click(screen.findViewById(R.id.rl_xts));
        Intent tips = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity3.class.getName(), tips.getComponent().getClassName());
        assertEquals("小贴士", tips.getStringExtra("title"));
        assertEquals("https://api.shopapp.example/wap.php/index/essay.html?article_id=14", tips.getStringExtra("url"));
    }

    static String row(View refresh, int i) {
        // Lays out 20000 px high so every row of the list is a child view and getChildAt(i) is row
        // i.
        layout(refresh, 20000);
        RecyclerView list = refresh.findViewById(R.id.recyclerView);
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
    }

    static void layout(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
    }

    /** A finger drag of dy over the whole list laid out at once: down refreshes, up loads more. */
    static void pull(View refresh, int dy) {
        // Lays out tall for the same reason, then drags from y 1000 to 1000 + dy in a single move,
        // with event times 100 ms apart.
        layout(refresh, 20000);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 1000 + dy, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 1000 + dy, 0));
    }

    @Test
    public void jdSearchListsSortsPagesScrollsBackAndOpensTheGoods() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JdSearchFragment fragment = new JdSearchFragment();
        Bundle args = new Bundle();
        args.putString("name", "京造");
        fragment.setArguments(args);
        // commitNow attaches the fragment at once, so its views can be found on the next lines;
        // the name argument is the search term.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SmartRefreshLayout refresh = host.findViewById(R.id.refresh_layout);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("京造 无线蓝牙耳机 降噪版", row(refresh, 0));

        // Each sort tab is tapped twice, and the expected first row differs between the taps, so a
        // second tap on the same tab must reorder the list; every tapped tab turns red1.
        Object[][] sorts = {{R.id.jiage_st, "京造 抽纸 24包"}, {R.id.jiage_st, "京造 人体工学椅"},
                {R.id.xiaoliang_st, "京造 跑步鞋 轻量款"}, {R.id.xiaoliang_st, "京造 抽纸 24包"},
                {R.id.yongjin_st, "京造 不锈钢保温杯 500ml"}, {R.id.yongjin_st, "京造 人体工学椅"}};
        for (Object[] s : sorts) {
            TextView tab = host.findViewById((Integer) s[0]);
            Shop.click(tab);
            // Also waiting for refreshing to stop lets each new order finish loading before the
            // next tap.
            Shop.idleUntil(() -> s[1].equals(row(refresh, 0)) && !refresh.isRefreshing());
            assertEquals(host.getResources().getColor(R.color.red1), tab.getCurrentTextColor());
        }
        assertEquals(10, list.getAdapter().getItemCount());

        // Load-more adds one item at the end (10 to 11). The next pull loads nothing new, and the
        // third shows the no-more-data toast while the count stays 11.
        pull(refresh, -600);
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 11 && !refresh.isLoading());
        assertEquals("京造 不锈钢保温杯 500ml", row(refresh, 10));
        pull(refresh, -600);
        Shop.idleUntil(() -> !refresh.isLoading());
        pull(refresh, -600);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(11, list.getAdapter().getItemCount());
        // Advances fake time before the refresh pull, so delayed tasks left by the loads finish
        // first.
        later(2000);
        pull(refresh, 600);
        // The refresh goes back to the first 10 items.
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());

        View top = host.findViewById(R.id.right_icon);
        // A 600 px layout makes the list scrollable; laying out again after scrollToPosition
        // applies the scroll, so the back-to-top icon can react to it.
        layout(refresh, 600);
        list.scrollToPosition(9);
        layout(refresh, 600);
        assertEquals(View.VISIBLE, top.getVisibility());
        Shop.click(top);
        // Gives the smooth scroll time to finish; the layout after it updates the first visible
        // position.
        later(2000);
        layout(refresh, 600);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, top.getVisibility());

        // After the refresh, row 0 is still the goods the last sort tap put first, and the detail
        // intent carries it in the goods bundle.
        Shop.click(list.getChildAt(0));
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(JdDetailsActivity.class.getName(), detail.getComponent().getClassName());
        JdGoodsResp goods = (JdGoodsResp) detail.getBundleExtra("goods").getSerializable("goods");
        assertEquals("京造 人体工学椅", goods.getSkuName());
    }
}
