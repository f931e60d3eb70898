/*
 * Exercises the goods search screen. Each test resets Shop's event bus, builds a fresh activity,
 * types a keyword, taps confirm and then waits with Shop.idleUntil for the list to settle. The
 * tests cover refusing an empty keyword, the three sort buttons and their arrows, loading more
 * pages and pulling to refresh, a dropped connection followed by a retry, and opening or sharing a
 * tapped item. The row, res and pull helpers come from VphShopTest, so rows are read only after
 * scrolling them into view.
 */
package com.dradenor.app;

import static com.dradenor.app.VphShopTest.pull;
import static com.dradenor.app.VphShopTest.res;
import static com.dradenor.app.VphShopTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradenor.app.activity.SearchVphGoodsActivity;
import com.dradenor.app.activity.WebViewActivity;
import com.dradenor.app.config.ThridConstants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VphSearchTest {
    private SearchVphGoodsActivity screen;
    private RecyclerView list;

    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    @Before
    public void open() throws Exception {
        // Runs once per test before the build, so every test's activity is created after the
        // reset.
        Shop.resetEventBus();
        screen = Robolectric.buildActivity(SearchVphGoodsActivity.class).setup().get();
        list = screen.findViewById(R.id.recyclerView);
    }

    /**
     * Fills the search box and taps confirm; results arrive later, so callers wait with
     * Shop.idleUntil.
     */
    private void search(String keyword) throws Exception {
        ((EditText) screen.findViewById(R.id.et_search)).setText(keyword);
        Shop.click(screen.findViewById(R.id.tv_confirm));
    }

    /**
     * Taps a sort header and waits until row 0's text in view col equals first. Because row
     * returns "" while the row is absent, the wait just keeps polling until the re-sorted list
     * arrives.
     */
    private void sort(int id, int col, String first) throws Exception {
        Shop.click(screen.findViewById(id));
        Shop.idleUntil(() -> first.equals(row(list, 0, col)));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndSortsWaitForASearch() throws Exception {
        search("");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // Before any search, a sort tap changes nothing: sort2's arrow stays unselected, sort1's
        // up arrow stays selected and the list stays empty.
        Shop.click(screen.findViewById(R.id.layout_sort2));
        assertEquals(R.mipmap.icon_up_unselect, res(screen.findViewById(R.id.iv_up_sort2)));
        assertEquals(R.mipmap.icon_up_select, res(screen.findViewById(R.id.iv_up_sort1)));
        assertEquals(0, list.getAdapter().getItemCount());
        Shop.click(screen.findViewById(R.id.tv_left));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aKeywordListsItsGoodsSortsPagesAndANewSearchStartsAgain() throws Exception {
        assertEquals("销量", ((TextView) screen.findViewById(R.id.tv_sort3)).getText().toString());
        search("女士");
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("59.00", row(list, 0, R.id.tx2));
        // Each sort waits for a known first row. Sort1 brings 699.00 to the top and sort2 puts
        // 3.0折 first. Two taps on sort3 flip its order, ending descending with the down arrow
        // selected.
        sort(R.id.layout_sort1, R.id.tx2, "699.00");
        sort(R.id.layout_sort2, R.id.tx3, "3.0折");
        sort(R.id.layout_sort3, R.id.title_child, "   女士真丝连衣裙");
        sort(R.id.layout_sort3, R.id.title_child, "   女士保湿面霜");
        assertEquals(R.mipmap.icon_down_select, res(screen.findViewById(R.id.iv_down_sort3)));

        View refresh = screen.findViewById(R.id.refresh_layout);
        // Row 9 is the last of the first page of 10, so the list sits at its end and the upward
        // drag loads more.
        row(list, 9, R.id.tx2);
        pull(refresh, false);
        // The second page adds 3 rows: 10 + 3 = 13.
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 13);
        row(list, 12, R.id.tx2);
        // Pulls again on every poll until the no-more-data toast appears, so the check does not
        // depend on how soon the screen accepts another load.
        Shop.idleUntil(() -> {
            pull(refresh, false);
            return "没有更多数据了".equals(ShadowToast.getTextOfLatestToast());
        });
        // Advances the main looper two seconds of virtual time before the refresh drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Back at row 0, the downward drag is a pull-to-refresh. The scroll below lands while that
        // request is pending, and the list must still end at 10 rows.
        row(list, 0, R.id.tx2);
        pull(refresh, true);
        list.scrollBy(0, 1500); // while the first page is on its way
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 10);

        // A new keyword replaces the rows rather than adding to them: 3 rows for one keyword, and
        // 0 for one with no goods, with no child views left behind.
        search("男士");
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        search("手机");
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 0 && list.getChildCount() == 0);
    }

    @Test
    public void noNetworkSaysSoEndsTheLoadAndTheSamePageIsAskedForAgain() throws Exception {
        search("女士");
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        row(list, 9, R.id.tx2);
        // Shop.offline runs the load-more drag with the network down and is given the error text
        // the screen shows. Afterwards the layout must not be loading, and the next drag still
        // fetches page two, giving 13 rows.
        Shop.offline(() -> pull(refresh, false), ThridConstants.NET_ERROR_MSG);
        assertFalse(refresh.isLoading());
        pull(refresh, false);
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void goodsTapOpensItsPromotionUrlAndSharingGoesThroughThePanel() throws Exception {
        search("儿童");
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        // Scrolls row 0 into view so its view holder exists before the tap.
        row(list, 0, R.id.tx2);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        Shop.click(item);
        // The web screen starts only after later looper work, so the test waits for a recorded
        // start instead of reading it at once.
        Shop.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // This test makes no Shop.login call, and the URL carries uid=0.
        assertEquals("https://www.shop.example/wap.php/vip/goods?goods_id=6919001&uid=0", web.getStringExtra("url"));

        Shop.click(item.findViewById(R.id.iv_vph_share));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_share).getVisibility());
        // With QQ not installed, the zone button only shows a toast and starts nothing.
        Shop.click(screen.findViewById(R.id.copy_friends_cicle_zone));
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Once both packages are registered, the timeline button sends a WeChat timeline message.
        // The zone button then starts a QQ intent with cflag 1 and the goods URL without the uid
        // parameter.
        VphShopTest.install(screen, "com.tencent.mm");
        VphShopTest.install(screen, "com.tencent.mobileqq");
        SendMessageToWX.Req req = VphShopTest.wx(VphShopTest.share(screen, screen.findViewById(R.id.copy_friends_cicle_btn)), "com.tencent.mm");
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("儿童保温杯", req.message.title);
        assertTrue(req.message.thumbData.length > 0);
        Shop.click(screen.findViewById(R.id.copy_friends_cicle_zone));
        Intent zone = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", zone.getPackage());
        assertEquals(1, zone.getIntExtra("cflag", 0));
        assertEquals("https://www.shop.example/wap.php/vip/goods?goods_id=6919001", zone.getStringExtra("targetUrl"));
        // Tapping the view_zz overlay hides both the panel and the overlay itself.
        Shop.click(screen.findViewById(R.id.view_zz));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_share).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.view_zz).getVisibility());
    }
}
