/*
 * Drives the search screen, with its taobao and pdd pages, and the free shipping tab of the main
 * screen, whose lists load asynchronously. Tests start SearchActivity2 with a keyword and a
 * starting tab index, find each page's RecyclerView through GoodsLists, and wait with waitFor
 * until its rows match. They cover trimming and pushing new text into the shown page, clearing the
 * field, switching tabs, the keyboard search action, recreation, paging by pull, sorting, and
 * which screen a tapped row opens.
 */
package com.dradenor.app;

import static com.dradenor.app.GoodsLists.pull;
import static com.dradenor.app.GoodsLists.row;
import static com.dradenor.app.GoodsLists.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dradenor.app.activity.PromotionDetailsActivity;
import com.dradenor.app.activity.SearchActivity2;
import com.dradenor.app.activity.WebViewActivity;
import com.dradenor.app.fragments.BaoYouFragment;
import com.dradenor.app.fragments.BaoYouSearchFragment2;
import com.dradenor.app.fragments.PddSearchFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    @Before
    public void bus() throws Exception {
        Shop.resetEventBus();
    }

    /**
     * searchType is 0 in each call here; index picks the page shown first, and 1 gives the pdd
     * page in a test below. setup() runs the activity through create, start and resume.
     */
    private static ActivityController<SearchActivity2> start(String keyword, int index) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchActivity2.class)
                .putExtra("keyword", keyword).putExtra("searchType", 0).putExtra("index", index);
        return Robolectric.buildActivity(SearchActivity2.class, start).setup();
    }

    private static SearchActivity2 open(String keyword, int index) {
        return start(keyword, index).get();
    }

    /**
     * Waits on both the row count and the first title, because after a new keyword the count alone
     * can stay the same, as with 1 row for 连衣裙 and 1 for 纸巾 on the pdd page.
     */
    private static void waitFor(final RecyclerView list, final int count, final String first) throws Exception {
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == count && first.equals(row(list, 0, R.id.tv_title)));
    }

    @Test
    public void searchPushesTheTrimmedTextIntoTheShownTab() throws Exception {
        SearchActivity2 search = open("连衣裙", 0);
        View root = search.getWindow().getDecorView();
        assertNotNull(GoodsLists.text(root, "京东"));
        RecyclerView taobao = GoodsLists.page(search, BaoYouSearchFragment2.class).findViewById(R.id.recyclerView);
        waitFor(taobao, 3, "爆款碎花连衣裙夏季新款");
        assertEquals("针织开衫连衣裙套装", row(taobao, 2, R.id.tv_title));

        EditText field = search.findViewById(R.id.tv_title);
        shadowOf(search).setCurrentFocus(field);
        // The spaces around the text are trimmed before searching, and the static keyWord keeps
        // the trimmed form.
        field.setText(" 零食 ");
        Shop.click(search.findViewById(R.id.tv_right));
        waitFor(taobao, 1, "爆款麻辣零食大礼包");
        assertEquals("零食", SearchActivity2.keyWord);

        // the clear icon empties the field, and an empty search is refused
        GoodsLists.layout(field, 80);
        long t = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1075, 40, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1075, 40, 0));
        assertEquals("", field.getText().toString());
        Shop.click(search.findViewById(R.id.tv_right));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        field.setText("连衣裙");
        // Switching tabs searches the new page with the field's current text.
        Shop.click(tab(root, "拼多多"));
        RecyclerView pdd = GoodsLists.page(search, PddSearchFragment.class).findViewById(R.id.recyclerView);
        waitFor(pdd, 1, "拼团连衣裙韩版");
        field.setText("纸巾");
        // The keyboard search action runs the search just as the tv_right tap does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(pdd, 1, "拼团爆款纸巾24包");
        // A pdd row opens a web page for its goods_id rather than the details screen.
        Shop.click(pdd.getChildAt(0));
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.shop.example/wap.php/index/pddgoods?goods_id=800001", page.getStringExtra("url"));

        Shop.click(search.findViewById(R.id.tv_cancel));
        assertTrue(search.isFinishing());
    }

    @Test
    public void aScreenMadeAgainSearchesThePageItShows() throws Exception {
        ActivityController<SearchActivity2> screen = start("连衣裙", 0);
        waitFor(GoodsLists.page(screen.get(), BaoYouSearchFragment2.class).findViewById(R.id.recyclerView), 3, "爆款碎花连衣裙夏季新款");
        // recreate() tears down and rebuilds the activity; the rebuilt page must load again, and a
        // later search must reach this new page's list.
        SearchActivity2 search = screen.recreate().get();
        RecyclerView taobao = GoodsLists.page(search, BaoYouSearchFragment2.class).findViewById(R.id.recyclerView);
        waitFor(taobao, 3, "爆款碎花连衣裙夏季新款");
        EditText field = search.findViewById(R.id.tv_title);
        shadowOf(search).setCurrentFocus(field);
        field.setText("零食");
        Shop.click(search.findViewById(R.id.tv_right));
        waitFor(taobao, 1, "爆款麻辣零食大礼包");
    }

    @Test
    public void startingOnThePddTabSearchesItAndTaobaoFallsBackToBaokuan() throws Exception {
        // An empty keyword with index 1 shows the pdd page first.
        SearchActivity2 search = open("", 1);
        RecyclerView pdd = GoodsLists.page(search, PddSearchFragment.class).findViewById(R.id.recyclerView);
        waitFor(pdd, 6, "拼团爆款纸巾24包");
        // Pulling the list's parent up by 300 loads the next page, which adds one row for a total
        // of 7.
        pull((View) pdd.getParent(), -300);
        waitFor(pdd, 7, "拼团爆款纸巾24包");
        assertEquals("拼团抽纸家庭装", row(pdd, 6, R.id.tv_title));

        Shop.click(tab(search.getWindow().getDecorView(), "淘宝"));
        RecyclerView taobao = GoodsLists.page(search, BaoYouSearchFragment2.class).findViewById(R.id.recyclerView);
        waitFor(taobao, 3, "爆款碎花连衣裙夏季新款");
        // A third row unlike the 连衣裙 result shows that, with an empty keyword, the taobao page
        // loads its own list.
        assertEquals("爆款手机支架桌面", row(taobao, 2, R.id.tv_title));
    }

    @Test
    public void freeShippingTabSortsFlipPagesAndOpensTheGoods() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.click(tab(main.getWindow().getDecorView(), "包邮"));
        View page = GoodsLists.page(main, BaoYouFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(list, 6, "爆款碎花连衣裙夏季新款");
        // Pulling up on refresh_layout loads a further page.
        pull(page.findViewById(R.id.refresh_layout), -300);
        // the three goods without free shipping are left out
        waitFor(list, 11, "爆款碎花连衣裙夏季新款");
        GoodsLists.backToTop(list, page.findViewById(R.id.right_icon));

        // Each sort tap reloads the first page of 6 rows. A second tap on jiage_st or on
        // tuiguang_st changes the first row, so a repeated tap reorders the list.
        int[] sorts = {R.id.jiage_st, R.id.jiage_st, R.id.xiaoliang_st, R.id.yongjin_st, R.id.tuiguang_st, R.id.tuiguang_st};
        String[] firsts = {"北欧风落地台灯", "爆款手机支架桌面", "快充数据线三合一", "爆款手机支架桌面", "爆款麻辣零食大礼包", "智能手环心率监测"};
        for (int i = 0; i < sorts.length; i++) {
            Shop.click(page.findViewById(sorts[i]));
            waitFor(list, 6, firsts[i]);
        }
        Shop.click(list.getChildAt(0));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(PromotionDetailsActivity.class.getName(), details.getComponent().getClassName());
        // After the last sort the first row is goods 600014, and its details card title starts
        // with three spaces.
        assertEquals("600014", details.getStringExtra("num_iid"));
        assertEquals("   智能手环心率监测", TaobaoPageTest.text(TaobaoPageTest.card(details), R.id.title_share_tv));
    }
}
