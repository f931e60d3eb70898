/*
 * Tests the shop screen's goods channels and supplies static helpers that VphSearchTest imports.
 * The helpers find a TextView by its text, read a row after scrolling it into view, read an
 * image's drawable resource, fake a vertical drag on a refresh layout, register a package with a
 * launcher activity, and tap a share button until an activity starts. Each test opens ShopActivity
 * and waits for the tab bar. It reaches a channel's fragment view through the pager's
 * FragmentPagerAdapter and waits for that list before checking paging, sorting, refreshing,
 * network loss, leaving mid-request, row marks or sharing.
 */
package com.dradenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenor.app.activity.ShopActivity;
import com.dradenor.app.activity.WebViewActivity;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.fragments.VphShopFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VphShopTest {
    /**
     * Kept so a test can drive the activity through pause, stop and destroy.
     */
    private ActivityController<ShopActivity> shop;
    private ShopActivity screen;

    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    @Before
    public void bus() throws Exception {
        Shop.resetEventBus();
    }

    /** The TextView under root showing text, or null. */
    static TextView text(View root, String text) {
        // Depth-first: the root is checked first, then each child in order, and the first match
        // wins. A view that is neither a match nor a ViewGroup yields null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The instanceof test sits in the loop condition, so a plain View ends the loop before any
        // cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = text(((ViewGroup) root).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    static void idle() {
        // Runs the main-looper tasks due now; delayed tasks stay queued for the virtual clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i's view id as text ("" while the row is not there), after scrolling it into sight. */
    static String row(RecyclerView list, int i, int id) {
        // Returns "" rather than failing when the row is not loaded yet, so callers can poll with
        // Shop.idleUntil.
        if (list.getAdapter().getItemCount() <= i) {
            return "";
        }
        // A holder exists only for rows laid out, so the list scrolls first and then idles to let
        // the layout pass run.
        list.scrollToPosition(i);
        idle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
        // The holder can still be null if layout has not placed the row; that case also returns
        // "".
        return h == null ? "" : ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    static int res(View image) {
        // Reads the resource id the drawable was created from through its Robolectric shadow. The
        // tests use it to tell selected arrows from unselected ones.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** A finger drag on the refresh layout: down pulls to refresh, up loads more. */
    static void pull(View refresh, boolean down) {
        // All three events share one timestamp and start at y=175. A down drag ends at 300, moving
        // 125 pixels down through (175 + 300) / 2 = 237. An up drag ends at 50, moving 125 pixels
        // up through (175 + 50) / 2 = 112.
        long t = SystemClock.uptimeMillis();
        int to = down ? 300 : 50;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 175, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, (175 + to) / 2, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
        // Idles after the drag so work it posts to the main looper runs before the caller checks.
        idle();
    }

    /** Installs an app with a launcher activity. */
    static void install(Activity a, String pkg) {
        // Registers the package plus a pkg.Launcher activity with a MAIN/LAUNCHER filter in the
        // shadow package manager, so both package lookups and launcher-intent queries find it.
        PackageManager pm = a.getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(pm).installPackage(info);
        ComponentName c = new ComponentName(pkg, pkg + ".Launcher");
        shadowOf(pm).addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(c, f);
    }

    /** Taps the share button until the screen hands the share on (the thumbnail loads first). */
    static Intent share(Activity a, View button) throws Exception {
        // Clicks on every poll until an activity start is recorded. peek leaves that start queued,
        // and get below removes it.
        Shop.idleUntil(() -> {
            Shop.click(button);
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        return shadowOf(a).getNextStartedActivity();
    }

    static SendMessageToWX.Req wx(Intent i, String pkg) {
        // Checks that the intent targets pkg, then rebuilds the WeChat request from its extras so
        // tests can read its scene and message.
        assertEquals(pkg, i.getComponent().getPackageName());
        return new SendMessageToWX.Req(i.getExtras());
    }

    private void open() throws Exception {
        // setup() carries the activity through create, start and resume. The wait ends once the
        // tab bar shows the 出单爆款 tab text.
        shop = Robolectric.buildActivity(ShopActivity.class).setup();
        screen = shop.get();
        Shop.idleUntil(() -> text(screen.findViewById(R.id.tabBar), "出单爆款") != null);
    }

    private View page(int i) {
        // Reaches page i's fragment through the pager's adapter and returns its root view.
        return ((FragmentPagerAdapter) ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter()).getItem(i).getView();
    }

    private RecyclerView list(int i) throws Exception {
        RecyclerView list = page(i).findViewById(R.id.recyclerView);
        // Waits for at least one row, so callers start from a loaded first page.
        Shop.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private void tab(String name) {
        // The TextView holding the tab name need not be clickable itself, so the loop climbs
        // parents until it finds one with a click listener.
        View v = text(screen.findViewById(R.id.tabBar), name);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    @Test
    public void channelTabsComeFromTheServerAndEachListLoadsWhenShown() throws Exception {
        open();
        assertEquals("唯品会", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(10, list(0).getAdapter().getItemCount());
        // Page 1's list stays empty until its tab is tapped, and then it loads 3 rows.
        RecyclerView men = page(1).findViewById(R.id.recyclerView);
        assertEquals(0, men.getAdapter().getItemCount());
        tab("男装精选");
        Shop.idleUntil(() -> men.getAdapter().getItemCount() == 3);
        assertEquals("259.00", row(men, 0, R.id.tx2));
        Shop.click(screen.findViewById(R.id.tv_left));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void goodsListPagesRefreshesAndScrollsBackToTop() throws Exception {
        open();
        RecyclerView list = list(0);
        // right_icon is the back-to-top button: hidden at row 0 and shown once row 9 is scrolled
        // into view.
        View page = page(0), refresh = page.findViewById(R.id.refresh_layout), top = page.findViewById(R.id.right_icon);
        assertEquals("59.00", row(list, 0, R.id.tx2));
        assertEquals(View.GONE, top.getVisibility());
        row(list, 9, R.id.tx2);
        assertEquals(View.VISIBLE, top.getVisibility());
        pull(refresh, false);
        // The first page has 10 rows and the next adds 2, giving 12.
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        row(list, 11, R.id.tx2);
        Shop.idleUntil(() -> {
            pull(refresh, false);
            return "没有更多数据了".equals(ShadowToast.getTextOfLatestToast());
        });
        // The last drag adds nothing, so the count stays at 12.
        assertEquals(12, list.getAdapter().getItemCount());

        Shop.click(top);
        // Three seconds of looper time let the scroll back to the top finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(!list.canScrollVertically(-1));
        assertEquals(View.GONE, top.getVisibility());
        // A refresh reloads only the first page, dropping back to 10 rows; paging then resumes and
        // reaches 12 again.
        pull(refresh, true);
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        row(list, 9, R.id.tx2);
        pull(refresh, false);
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aRefreshToAnEmptyPageShowsNoRows() throws Exception {
        open();
        RecyclerView list = list(0);
        row(list, 0, R.id.tx2);
        // Writes the private field on the fragment returned by getItem(0) through reflection, so
        // the refresh that follows queries with "gone".
        Field jxCode = VphShopFragment.class.getDeclaredField("jxCode"); // the channel's goods are gone
        jxCode.setAccessible(true);
        jxCode.set(((FragmentPagerAdapter) ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter()).getItem(0), "gone");
        // Counts whole-dataset change notifications; the one-element array lets the anonymous
        // observer update the count.
        final int[] redrawn = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0]++;
            }
        });
        pull(page(0).findViewById(R.id.refresh_layout), true);
        list.scrollBy(0, 1500); // while the first page is on its way
        // Waits for exactly one onChanged after the refresh and the scroll issued during it. After
        // that, no child views may remain.
        Shop.idleUntil(() -> redrawn[0] == 1);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void noNetworkSaysSoAndTheSamePageIsAskedForAgain() throws Exception {
        open();
        RecyclerView list = list(0);
        View refresh = page(0).findViewById(R.id.refresh_layout);
        row(list, 9, R.id.tx2);
        // A load-more with the network down shows NET_ERROR_MSG. The retry then fetches the same
        // second page and reaches 12 rows.
        Shop.offline(() -> pull(refresh, false), ThridConstants.NET_ERROR_MSG);
        pull(refresh, false);
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void goodsTappedJustBeforeLeavingOpensNothing() throws Exception {
        open();
        RecyclerView list = list(0);
        row(list, 0, R.id.tx2);
        Shop.click(list.findViewHolderForAdapterPosition(0).itemView);
        // The tap starts a request, and the activity is destroyed before its answer is handled.
        shop.pause().stop().destroy();
        // Real wall-clock time passes here, not looper time; idle then runs whatever was posted
        // meanwhile, and no activity may start from the destroyed screen.
        Thread.sleep(1000); // the server's answer comes in
        idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void sortsFlipBetweenAscendingAndDescendingWithTheirArrows() throws Exception {
        open();
        RecyclerView list = list(0);
        View page = page(0);
        // Sort1 starts ascending. The first tap turns it descending, with 699.00 first and the
        // down arrow selected; the second tap returns to ascending, with 59.00 first.
        Shop.click(page.findViewById(R.id.layout_sort1));
        Shop.idleUntil(() -> "699.00".equals(row(list, 0, R.id.tx2)));
        assertEquals(R.mipmap.icon_down_select, res(page.findViewById(R.id.iv_down_sort1)));
        assertEquals(R.mipmap.icon_up_unselect, res(page.findViewById(R.id.iv_up_sort1)));
        Shop.click(page.findViewById(R.id.layout_sort1));
        Shop.idleUntil(() -> "59.00".equals(row(list, 0, R.id.tx2)));
        assertEquals(R.mipmap.icon_up_select, res(page.findViewById(R.id.iv_up_sort1)));

        // Choosing sort2 selects its up arrow, resets sort1's arrows to unselected, and moves the
        // red text colour from sort1 to sort2.
        Shop.click(page.findViewById(R.id.layout_sort2));
        Shop.idleUntil(() -> "3.0折".equals(row(list, 0, R.id.tx3)));
        assertEquals(R.mipmap.icon_up_select, res(page.findViewById(R.id.iv_up_sort2)));
        assertEquals(R.mipmap.icon_down_unselect, res(page.findViewById(R.id.iv_down_sort1)));
        assertEquals(screen.getResources().getColor(R.color.red1), ((TextView) page.findViewById(R.id.tv_sort2)).getCurrentTextColor());
        assertEquals(screen.getResources().getColor(R.color.black), ((TextView) page.findViewById(R.id.tv_sort1)).getCurrentTextColor());

        // Sort3 orders by the cashback in tx4. The first tap puts ¥4.20 first; the second puts
        // ¥88.00 first with the down arrow selected, and the list keeps its 10 rows.
        Shop.click(page.findViewById(R.id.layout_sort3));
        Shop.idleUntil(() -> "返现¥4.20".equals(row(list, 0, R.id.tx4)));
        Shop.click(page.findViewById(R.id.layout_sort3));
        Shop.idleUntil(() -> "返现¥88.00".equals(row(list, 0, R.id.tx4)));
        assertEquals(R.mipmap.icon_down_select, res(page.findViewById(R.id.iv_down_sort3)));
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void goodsTapOpensItsPromotionUrlAndRowsShowTheirMarks() throws Exception {
        // With this login, the promotion URL checked at the end carries uid=1003.
        Shop.login("13800000003");
        open();
        tab("出单爆款");
        RecyclerView list = list(2);
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("49.00", row(list, 0, R.id.tx2));
        assertEquals("原价：¥ 99.00", row(list, 0, R.id.tx5));
        assertEquals("4.9折", row(list, 0, R.id.tx3));
        assertEquals("返现¥5.50", row(list, 0, R.id.tx4));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.txt_zy).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.iv_left_icon).getVisibility());
        // Expected left-icon resources for rows 1 to 3, where 0 means the icon is hidden. Only row
        // 0 shows txt_zy.
        int[] marks = {0, R.mipmap.icon_left_none, R.mipmap.icon_left_sold_out};
        for (int i = 1; i < 4; i++) {
            row(list, i, R.id.tx2);
            View r = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(View.GONE, r.findViewById(R.id.txt_zy).getVisibility());
            assertEquals(marks[i - 1] == 0 ? View.GONE : View.VISIBLE, r.findViewById(R.id.iv_left_icon).getVisibility());
            if (marks[i - 1] != 0) {
                assertEquals(marks[i - 1], res(r.findViewById(R.id.iv_left_icon)));
            }
        }

        Shop.click(list.findViewHolderForAdapterPosition(3).itemView);
        Shop.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.shop.example/wap.php/vip/goods?goods_id=6919002&uid=1003", web.getStringExtra("url"));
    }

    @Test
    public void sharePanelOpensClosesAndHandsTheGoodsToWeChatAndQq() throws Exception {
        open();
        RecyclerView list = list(0);
        // view_zz is the overlay behind the share panel ll_share, and the two show and hide
        // together.
        View page = page(0), zz = page.findViewById(R.id.view_zz), panel = page.findViewById(R.id.ll_share);
        View share = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_vph_share);
        Shop.click(share);
        assertEquals(View.VISIBLE, zz.getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Without the apps installed, both buttons show an install toast and start nothing.
        Shop.click(page.findViewById(R.id.copy_friends_btn));
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        Shop.click(page.findViewById(R.id.copy_friends_qq));
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        install(screen, "com.tencent.mm");
        install(screen, "com.tencent.mobileqq");
        // The friends button sends a WeChat session message carrying the title, description, page
        // URL and a thumbnail.
        SendMessageToWX.Req req = wx(share(screen, page.findViewById(R.id.copy_friends_btn)), "com.tencent.mm");
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("女士纯棉T恤", req.message.title);
        assertEquals("T恤", req.message.description);
        assertEquals("https://www.shop.example/wap.php/vip/goods?goods_id=6917002", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);

        // The QQ share starts an intent bound to the QQ package with title, summary, target URL
        // and image URL extras.
        Shop.click(page.findViewById(R.id.copy_friends_qq));
        Intent qq = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals("女士纯棉T恤", qq.getStringExtra("title"));
        assertEquals("T恤", qq.getStringExtra("summary"));
        assertEquals("https://www.shop.example/wap.php/vip/goods?goods_id=6917002", qq.getStringExtra("targetUrl"));
        assertEquals("https://www.shop.example/img/vph_6917002.jpg", qq.getStringExtra("imageUrl"));

        // txt_finish closes the panel, and after reopening, a tap on the overlay closes it too.
        Shop.click(page.findViewById(R.id.txt_finish));
        assertEquals(View.GONE, zz.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
        Shop.click(share);
        Shop.click(zz);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
