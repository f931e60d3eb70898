/*
 * Tests the 排行 ranking list in ChaojiFragment against the test shop server. A pull up appends the
 * next page of 6 until an empty page arrives, after which further pulls give a no-more-data toast
 * and a pull down starts again from the first page. Offline, a pull shows the network error, stops
 * loading and loads the same page on the next try. With the sort argument and a logged-in user,
 * rows show the user's estimated commission, and a tap opens the goods details with its item id.
 */
package com.dradenor.app;

import static com.dradenor.app.GoodsLists.pull;
import static com.dradenor.app.GoodsLists.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradenor.app.activity.PromotionDetailsActivity;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.fragments.ChaojiFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    @Before
    public void bus() throws Exception {
        Shop.resetEventBus();
    }

    /** The start screen's 排行 tab, once its first page of 6 shows. */
    private static View rankingTab() throws Exception {
        // Each call builds a new start screen, so every test begins on page one of the list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.click(GoodsLists.tab(main.getWindow().getDecorView(), "排行"));
        View page = GoodsLists.page(main, ChaojiFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 6);
        return page;
    }

    @Test
    public void rankingTabAppendsPagesUntilAnEmptyOneAndRefreshStartsOver() throws Exception {
        View page = rankingTab();
        final RecyclerView list = page.findViewById(R.id.recyclerView);
        final SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        assertEquals("快充数据线三合一", row(list, 0, R.id.tv_title));
        // A negative offset pulls up to load more, a positive one pulls down to refresh.
        pull(refresh, -300);
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("快充数据线三合一", row(list, 0, R.id.tv_title));
        assertEquals("北欧风落地台灯", row(list, 11, R.id.tv_title));
        // Before the next pull, the list is scrolled down and then brought back to the top through
        // right_icon.
        GoodsLists.backToTop(list, page.findViewById(R.id.right_icon));

        // The third page comes back empty: loading must end and the count must stay at 12.
        pull(refresh, -300);
        Shop.idleUntil(() -> !refresh.isLoading());
        assertEquals(12, list.getAdapter().getItemCount());
        // After an empty page, a further pull up gives the no-more-data toast at once, with no
        // wait.
        pull(refresh, -300);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // Lets two seconds of pending main-looper work run before pulling down to refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pull(refresh, 300);
        // A refresh replaces the 12 rows with the first page of 6 again.
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void noNetworkSaysSoEndsTheLoadAndTheSamePageIsAskedForAgain() throws Exception {
        View page = rankingTab();
        final RecyclerView list = page.findViewById(R.id.recyclerView);
        final SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        // Shop.offline runs the pull while the network is down and expects
        // ThridConstants.NET_ERROR_MSG.
        Shop.offline(() -> pull(refresh, -300), ThridConstants.NET_ERROR_MSG);
        assertFalse(refresh.isLoading());
        // Back online, a pull gets page two, so the failed page was not counted as loaded.
        pull(refresh, -300);
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void subCategoryShowsTheUsersCommissionAndOpensTheGoods() throws Exception {
        // Logging in first lets the rows show this user's share of the commission.
        Shop.login("13800000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChaojiFragment ranking = new ChaojiFragment();
        Bundle args = new Bundle();
        args.putString("sort", "食品");
        ranking.setArguments(args);
        // commitNow attaches the fragment right away, so getView below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ranking).commitNow();
        final RecyclerView list = ranking.getView().findViewById(R.id.recyclerView);
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("爆款麻辣零食大礼包", row(list, 0, R.id.tv_title));
        // (29.90 - 5) x 20% x the user's 50%
        assertEquals("预估赚¥2.49", row(list, 1, R.id.tv_commission));
        assertEquals("预估赚¥3.59", row(list, 0, R.id.tv_commission));

        Shop.click(list.getChildAt(1));
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(PromotionDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("600004", details.getStringExtra("num_iid"));
        // TaobaoPageTest.card builds the details card from the started intent; its title starts
        // with three spaces and tv_for_share reads 5.
        View card = TaobaoPageTest.card(details);
        assertEquals("   坚果礼盒每日坚果", TaobaoPageTest.text(card, R.id.title_share_tv));
        assertEquals("5", TaobaoPageTest.text(card, R.id.tv_for_share));
    }
}
