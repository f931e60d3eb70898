/*
 * Opens the zero-price purchase screen after resetting Shop's event bus. It waits for two rows and
 * checks the first row's texts and image through the Rows helpers. A 600-pixel drag through
 * GoodsLists.pull must start a refresh that ends with the same two rows. A tap on row 1 then opens
 * promotion details with that goods' num_iid, and the back button finishes the screen.
 */
package com.dradenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dradenor.app.activity.PromotionDetailsActivity;
import com.dradenor.app.activity.ZeroBuyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZeroBuyTest {
    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    @Before
    public void bus() throws Exception {
        Shop.resetEventBus();
    }

    @Test
    public void listsTheGoodsNewestFirstRefreshesAndOpensTheTappedOne() throws Exception {
        ZeroBuyActivity screen = Robolectric.buildActivity(ZeroBuyActivity.class).setup().get();
        assertEquals("新人0元购", Rows.text(screen.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // The expected string has one part per view id, in the order passed, separated by |.
        assertEquals("加厚保温杯500ml|￥59.90|20元|补贴:￥39.90|已售:860", Rows.texts(Rows.row(list, 0), R.id.title_child, R.id.tx2, R.id.tx3, R.id.tx4, R.id.tx5));
        Rows.loaded(Rows.row(list, 0).findViewById(R.id.image));
        SmartRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        GoodsLists.pull(refresh, 600);
        // Refreshing is checked right after the drag, before any idling, and the row count is
        // checked again once the refresh ends.
        assertTrue(refresh.isRefreshing());
        Shop.idleUntil(() -> !refresh.isRefreshing());
        assertEquals(2, list.getAdapter().getItemCount());
        // The click on the second row starts the details screen with no waiting, so the started
        // intent is read at once.
        Rows.row(list, 1).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PromotionDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("600000000002", next.getStringExtra("num_iid"));
        Shop.click(screen.findViewById(R.id.tv_left));
        assertTrue(screen.isFinishing());
    }
}
