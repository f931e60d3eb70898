/*
 * Robolectric tests of the business-school tab on the start screen, run against the Shop server
 * started once per class, with the event bus reset before each test. Every test first calls open,
 * which sets the shared main, page and list fields. The pull, rows and layout helpers read those
 * fields, so they cannot run before open. The tests cover the category strip, the article list
 * with load-more and refresh, a load made while offline, and the share panel's three targets.
 */
package com.dradenor.app;

import static com.dradenor.app.TaobaoPageTest.install;
import static com.dradenor.app.TaobaoPageTest.next;
import static com.dradenor.app.TaobaoPageTest.text;
import static com.dradenor.app.TaobaoPageTest.withText;
import static com.dradenor.app.TaobaoPageTest.wxShare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dradenor.app.activity.CommercicalCollegeTopInActivity;
import com.dradenor.app.activity.WebViewActivityTaobao;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.fragments.CommercialCollegeFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollegeTest {
    /**
     * The link the share panel sends; its host differs from the URL the article row opens, and
     * each test asserts the one it expects.
     */
    private static final String ESSAY = "https://www.shop-app.example/wap.php/index/essay?article_id=112";
    private MainActivity main;
    private View page;
    private RecyclerView list;

    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    @Before
    public void bus() throws Exception {
        Shop.resetEventBus();
    }

    /**
     * Measures and lays out the whole window at exactly 1080 x 1920, because the lists create row
     * views only during layout and getChildAt returns nothing before that.
     */
    private void layout() {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Drags a finger dy pixels down (or up) on the list. */
    private void pull(float dy) {
        // Lays out first so the refresh layout has a size and the touch point falls inside it.
        layout();
        View refresh = page.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // One gesture: down at y 800, two moves, then up at 800 + dy, with event times 10 ms
        // apart. For dy -400 the finger goes 800, 600, 400, an upward drag that loads more; +400
        // drags down and refreshes.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 800, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 800 + dy / 2, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 800 + dy, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 300, 800 + dy, 0));
    }

    private void rows(final int n) throws Exception {
        // Waits until the adapter holds exactly n items, then lays out so the new rows exist as
        // child views.
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == n);
        layout();
    }

    /** Opens the business-school tab of the start screen, past the agreement it opens. */
    private void open() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the activity the start screen launches (the agreement), so later next(main) calls
        // see only what the tests trigger.
        shadowOf(main).getNextStartedActivity();
        View tab = withText(main.findViewById(R.id.magic_indicator), "商学院");
        // The tab label itself may not take clicks, so the loop walks up to the first ancestor
        // that has a click listener.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        Shop.click(tab);
        // Keeps the view of the last CommercialCollegeFragment found; page stays null if none was
        // added, and the lookup below would then fail.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommercialCollegeFragment) {
                page = f.getView();
            }
        }
        list = page.findViewById(R.id.rv_list);
        // The first page loads 11 items.
        rows(11);
    }

    @Test
    public void businessSchoolTabListsCategoriesAndArticlesPagesAndOpensThem() throws Exception {
        open();
        RecyclerView cats = page.findViewById(R.id.rv_top);
        assertEquals(3, cats.getAdapter().getItemCount());
        assertEquals("新手入门", text(cats.getChildAt(0), R.id.tv_cat_name));
        assertEquals("如何留住老客户", text(list.getChildAt(1), R.id.tv_article_title));
        assertEquals("运营干货", text(list.getChildAt(1), R.id.tv_article_name));

        // Load-more adds 2 items (11 to 13). A second pull gets nothing new and shows the
        // all-loaded toast while the count stays 13. A downward pull then refreshes back to the
        // first page's 11.
        pull(-400);
        rows(13);
        pull(-400);
        Shop.idleUntil(() -> "已加载全部".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, list.getAdapter().getItemCount());
        pull(400);
        rows(11);

        // The article row opens the web screen with the article's title and URL as extras.
        Shop.click(list.getChildAt(1));
        Intent article = next(main);
        assertEquals(WebViewActivityTaobao.class.getName(), article.getComponent().getClassName());
        assertEquals("如何留住老客户", article.getStringExtra("title"));
        assertEquals("https://www.shop.example/wap.php/index/essay?article_id=112", article.getStringExtra("url"));

        // A category opens its screen with catId "6"; building that screen from the same intent
        // shows the category name as its title and loads 4 rows.
        Shop.click(cats.getChildAt(0));
        Intent cat = next(main);
        assertEquals("6", cat.getStringExtra("catId"));
        CommercicalCollegeTopInActivity catScreen = Robolectric.buildActivity(CommercicalCollegeTopInActivity.class, cat).setup().get();
        final RecyclerView catList = catScreen.findViewById(R.id.rv_list);
        assertEquals("新手入门", text(catScreen.getWindow().getDecorView(), R.id.tv_title));
        Shop.idleUntil(() -> catList.getAdapter().getItemCount() == 4);
    }

    @Test
    public void noNetworkSaysSoEndsTheLoadAndTheSamePageIsAskedForAgain() throws Exception {
        open();
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        // The load-more pull is made while the server is unreachable, and the layout must then
        // stop loading. The next pull still brings the list to 13 items, so the failed page is
        // asked for again rather than skipped.
        Shop.offline(() -> pull(-400), ThridConstants.NET_ERROR_MSG);
        assertFalse(refresh.isLoading());
        pull(-400);
        rows(13);
    }

    @Test
    public void sharePanelSharesTheArticleLink() throws Exception {
        open();
        // The share button on the article row opens the panel inside the page.
        Shop.click(list.getChildAt(1).findViewById(R.id.tv_article_share));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_share).getVisibility());
        // With no app installed, the first target only shows an install-prompt toast.
        Shop.click(page.findViewById(R.id.copy_friends_qq));
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());
        install("com.tencent.mobileqq");
        install("com.tencent.mm");
        // Once both packages are installed, this target starts an activity with the essay link and
        // title and no cflag. The next target sends cflag 1. The third sends a chat message
        // request for the session scene, whose webpage object holds the same link.
        Shop.click(page.findViewById(R.id.copy_friends_qq));
        Intent qq = next(main);
        assertEquals(ESSAY, qq.getStringExtra("targetUrl"));
        assertEquals("如何留住老客户", qq.getStringExtra("title"));
        assertFalse(qq.hasExtra("cflag"));
        Shop.click(page.findViewById(R.id.copy_friends_cicle_zone));
        assertEquals(1, next(main).getIntExtra("cflag", 0));
        Shop.click(page.findViewById(R.id.copy_friends_btn));
        SendMessageToWX.Req wx = wxShare(next(main));
        assertEquals(SendMessageToWX.Req.WXSceneSession, wx.scene);
        assertEquals(ESSAY, ((WXWebpageObject) wx.message.mediaObject).webpageUrl);
        // Tapping the shade closes the panel and also hides the shade itself.
        Shop.click(page.findViewById(R.id.view_zz));
        assertEquals(View.GONE, page.findViewById(R.id.ll_share).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.view_zz).getVisibility());
    }
}
