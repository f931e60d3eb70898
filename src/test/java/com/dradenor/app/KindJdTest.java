/*
 * Robolectric tests for the start screen's 分类 tab and the JD search screen, run against the shop
 * server that Shop.start brings up once for the class. The first test waits for the category
 * labels and clicks one, which must turn the vertical pager to the same index. Tapping a child in
 * that page's grid, or the title, must then start SearchActivity2, with the child's name as
 * keyword in the first case. The second test checks that an empty search only shows a toast, that
 * a padded keyword arrives trimmed with index 2, that the result screen finds one match, and that
 * the left button finishes the screen.
 */
package com.dradenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dradenor.app.activity.JdActivity;
import com.dradenor.app.activity.SearchActivity2;
import com.dradenor.app.bean.ShopTabsChildBean;
import com.dradenor.app.fragments.JdSearchFragment;
import com.dradenor.app.fragments.KindFragment;
import com.dradenor.app.utils.VerticalViewPager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KindJdTest {
    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test in the class, so every screen built below loads its data from
        // this server.
        Shop.start();
    }

    @Before
    public void bus() throws Exception {
        // Clears the event bus before each test, so registrations left by an earlier test's
        // activities do not reach this one.
        Shop.resetEventBus();
    }

    @Test
    public void categoriesTurnToTheirPageAndAChildSearchesItsName() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.click(GoodsLists.tab(main.getWindow().getDecorView(), "分类"));
        View page = GoodsLists.page(main, KindFragment.class);
        // The label list is taken as child 0 of ver_ll by a direct cast, so this line breaks if
        // the layout puts anything before it.
        final RecyclerView labels = (RecyclerView) ((LinearLayout) page.findViewById(R.id.ver_ll)).getChildAt(0);
        // Waits until all 4 labels are bound; the one at index 2 must read 数码.
        Shop.idleUntil(() -> labels.getAdapter().getItemCount() == 4);
        assertEquals("数码", GoodsLists.row(labels, 2, R.id.txt_name));

        // Clicking label index 2 must move the vertical pager to page 2, which the next assertion
        // checks.
        Shop.click(labels.getChildAt(2));
        VerticalViewPager pages = page.findViewById(R.id.ver_page);
        assertEquals(2, pages.getCurrentItem());
        GridView grid = null;
        // Scans every page the pager holds for the grid whose first child is 耳机, instead of
        // assuming child order matches page index; if none matches, grid stays null and the click
        // below throws.
        for (int i = 0; i < pages.getChildCount(); i++) {
            GridView g = (GridView) pages.getChildAt(i);
            if ("耳机".equals(((ShopTabsChildBean) g.getAdapter().getItem(0)).getName())) {
                grid = g;
            }
        }
        // Builds a fresh view for position 0 and fires the grid's item click with it, as a user
        // tap would.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity2.class.getName(), search.getComponent().getClassName());
        assertEquals("耳机", search.getStringExtra("keyword"));

        // Drops the intent just checked, so the next read sees only what the title click starts.
        shadowOf(main).clearNextStartedActivities();
        Shop.click(page.findViewById(R.id.tv_title));
        assertEquals(SearchActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void jdSearchOpensTheJdTabAndBackCloses() throws Exception {
        JdActivity jd = Robolectric.buildActivity(JdActivity.class).setup().get();
        final RecyclerView goods = GoodsLists.page(jd, JdSearchFragment.class).findViewById(R.id.recyclerView);
        // The first page of 10 goods must be bound before the buttons are used.
        Shop.idleUntil(() -> goods.getAdapter().getItemCount() == 10);
        Shop.click(jd.findViewById(R.id.tv_right));
        // The search field is still empty here, so clicking tv_right must show this toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) jd.findViewById(R.id.tv_title)).setText(" 耳机 ");
        Shop.click(jd.findViewById(R.id.tv_right));
        Intent search = shadowOf(jd).getNextStartedActivity();
        assertEquals(SearchActivity2.class.getName(), search.getComponent().getClassName());
        assertEquals("耳机", search.getStringExtra("keyword"));
        // A missing index extra would read as the default 0, so the value 2 must really be sent.
        assertEquals(2, search.getIntExtra("index", 0));
        // Starts the result screen from the captured intent itself, so it receives the same
        // keyword and index; exactly 1 match must load.
        SearchActivity2 results = Robolectric.buildActivity(SearchActivity2.class, search).setup().get();
        final RecyclerView found = GoodsLists.page(results, JdSearchFragment.class).findViewById(R.id.recyclerView);
        Shop.idleUntil(() -> found.getAdapter().getItemCount() == 1);

        assertFalse(jd.isFinishing());
        // Back on tv_left must finish the JD screen, which was still open before the click.
        Shop.click(jd.findViewById(R.id.tv_left));
        assertTrue(jd.isFinishing());
    }
}
