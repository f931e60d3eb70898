/*
 * Robolectric tests of the user's coupon screen against the Shop server. They cover the three
 * tabs, the use-now button that opens the goods a coupon covers, an empty tab, a server error and
 * no network. open builds the screen and keeps it and its list in fields. row and goods lay lists
 * out before reading them, because rows exist as child views only after layout. The user logged in
 * before open decides which coupons the server returns.
 */
package com.dradenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradenor.app.activity.CouponGoodsListActivity;
import com.dradenor.app.activity.DiscountCouponActivity;
import com.dradenor.app.config.ThridConstants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    private DiscountCouponActivity screen;
    private RecyclerView list;

    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    @Before
    public void bus() throws Exception {
        Shop.resetEventBus();
    }

    private void open() throws Exception {
        screen = Robolectric.buildActivity(DiscountCouponActivity.class).setup().get();
        list = screen.findViewById(R.id.recyclerView);
    }

    /**
     * Lays the list out at 1080 x 1920 on every call, so rows added since the last read are
     * children before child i is read.
     */
    private String row(int i, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    /** The coupon's goods screen that the intent opens, once it shows n rows: each row's name and price. */
    private static String goods(Intent intent, final int n) throws Exception {
        assertEquals(CouponGoodsListActivity.class.getName(), intent.getComponent().getClassName());
        CouponGoodsListActivity goods = Robolectric.buildActivity(CouponGoodsListActivity.class, intent).setup().get();
        final RecyclerView rows = goods.findViewById(R.id.recyclerView);
        Shop.idleUntil(() -> rows.getAdapter().getItemCount() == n);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            View row = rows.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.txt_name)).getText() + " " + ((TextView) row.findViewById(R.id.txt_price)).getText());
        }
        return out.toString();
    }

    @Test
    public void tabsListTheUsersCouponsAndUseNowOpensTheGoods() throws Exception {
        Shop.login("13800000001");
        open();
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("全场通用券", row(0, R.id.tv_coupon_name));
        assertEquals("20", row(0, R.id.tv_coupon_money_start));
        assertEquals("满99元可用", row(0, R.id.tv_coupon_use_money));
        assertEquals("10", row(1, R.id.tv_coupon_money_start));
        // The 10 coupon covers two goods and the 20 store-wide coupon covers three, so the list
        // shown depends on which coupon the intent names.
        Shop.click(list.getChildAt(1).findViewById(R.id.tv_now_use));
        assertEquals("[保温杯 ￥39.00, 帆布包 ￥25.00]", goods(shadowOf(screen).getNextStartedActivity(), 2));
        Shop.click(list.getChildAt(0).findViewById(R.id.tv_now_use));
        assertEquals("[保温杯 ￥39.00, 帆布包 ￥25.00, 蓝牙耳机 ￥129.00]", goods(shadowOf(screen).getNextStartedActivity(), 3));
        // An unknown coupon_id "5" makes the goods screen toast the not-found message.
        Robolectric.buildActivity(CouponGoodsListActivity.class, new Intent().putExtra("coupon_id", "5")).setup();
        Shop.idleUntil(() -> "优惠券不存在".equals(ShadowToast.getTextOfLatestToast()));

        // The used tab lists one coupon and hides its use-now button.
        Shop.click(screen.findViewById(R.id.ll_used));
        // Waits on both the count and the name, since the previous tab's row can still fill the
        // list when the count first reads 1.
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 1 && "数码券".equals(row(0, R.id.tv_coupon_name)));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_now_use).getVisibility());

        // The expired tab shows the status stamp on its row.
        Shop.click(screen.findViewById(R.id.ll_past_due));
        Shop.idleUntil(() -> list.getAdapter().getItemCount() == 1 && "春节券".equals(row(0, R.id.tv_coupon_name)));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_coupon_status).getVisibility());
    }

    @Test
    public void anEmptyTabShowsTheEmptyText() throws Exception {
        // This user has no coupons, so only the empty text shows.
        Shop.login("13800000003");
        open();
        final View empty = screen.findViewById(R.id.tv_empty);
        Shop.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aServerErrorShowsItsMessageAndEndsTheRefresh() throws Exception {
        // Without a login the request fails with the server's expired-login message, which must be
        // toasted and must end the pull-to-refresh.
        open();
        Shop.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录信息已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    @Test
    public void noNetworkSaysSoAndEndsTheRefresh() throws Exception {
        // Opening while offline must toast the network message and leave the layout not
        // refreshing.
        Shop.offline(this::open, ThridConstants.NET_ERROR_MSG);
        assertFalse(((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).isRefreshing());
    }
}
