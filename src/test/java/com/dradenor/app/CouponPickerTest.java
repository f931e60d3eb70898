/*
 * Robolectric tests of the coupon picker dialog. Each test opens the dialog for a cart given as
 * JSON goods ids and counts, with a logged-in user, and waits for the server's answer. open keeps
 * the host controller, the dialog and the callback result in fields that closes and the assertions
 * read. The tests cover a one-coupon list and its tap callback, returning to the app, a store-wide
 * coupon across two goods, and the empty case.
 */
package com.dradenor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradenor.app.bean.BuyCarBean;
import com.dradenor.app.fragments.dialogfragment.DialogListFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CouponPickerTest {
    private ActivityController<Activity> host;
    private DialogListFragment picker;
    private Object[] chosen;

    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    @Before
    public void bus() throws Exception {
        Shop.resetEventBus();
    }

    /** Shows the picker for a cart of goods ids and counts, and waits for the server's list. */
    private RecyclerView open(String cart) throws Exception {
        Shop.login("13800000001");
        host = Robolectric.buildActivity(Activity.class).setup();
        picker = DialogListFragment.newInstance(Rows.beans(cart, BuyCarBean[].class));
        // The callback stores its five arguments in order (position, id, name, condition, money)
        // so a test can compare them as one array; chosen stays null until a row is tapped.
        picker.setDialogCallListener((p, id, name, condition, money) -> chosen = new Object[]{p, id, name, condition, money});
        picker.show(host.get().getFragmentManager(), "coupons");
        // Runs the pending show at once, so getView is non-null on the next line.
        host.get().getFragmentManager().executePendingTransactions();
        final RecyclerView list = picker.getView().findViewById(R.id.rv_list);
        final View empty = picker.getView().findViewById(R.id.layout_empty);
        // Finishes when either rows arrive or the empty layout shows, so the same helper serves
        // the empty case.
        Shop.idleUntil(() -> list.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return list;
    }

    private void closes(int id) throws Exception {
        Shop.click(picker.getView().findViewById(id));
        // Closing is checked only by the dialog no longer being added to its manager.
        Shop.idleUntil(() -> !picker.isAdded());
    }

    @Test
    public void listsTheCouponsForTheGoodsAndATapReportsItAndCloses() throws Exception {
        RecyclerView list = open("[{goods_id:'101',num:2}]");
        assertEquals(1, list.getAdapter().getItemCount());
        View row = Rows.row(list, 0);
        assertEquals("新人专享券", Rows.text(row, R.id.tv_coupon_name));
        assertEquals("有效期：2026-01-01-2099-12-31", Rows.text(row, R.id.tv_coupon_date));
        Shop.click(row);
        // Tapping row 0 reports position 0, coupon id "2", condition "49" and money "10", the last
        // three as strings; the dialog then closes itself.
        assertArrayEquals(new Object[]{0, "2", "新人专享券", "49", "10"}, chosen);
        Shop.idleUntil(() -> !picker.isAdded());
    }

    @Test
    public void theCouponsStayWhenTheUserComesBackToTheApp() throws Exception {
        RecyclerView list = open("[{goods_id:'101',num:2}]");
        // A full pause-to-resume cycle of the host must keep the row that was already loaded.
        host.pause().stop().restart().start().resume();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("新人专享券", Rows.text(Rows.row(list, 0), R.id.tv_coupon_name));
    }

    @Test
    public void aCouponForAllGoodsNeedsItsMinimumAndATapOutsideCloses() throws Exception {
        RecyclerView list = open("[{goods_id:'101',num:1},{goods_id:'103',num:1}]");
        assertEquals("全场通用券", Rows.text(Rows.row(list, 0), R.id.tv_coupon_name));
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping the dialog's outer layout, around its content, dismisses it.
        closes(R.id.layout_dialog_fragment);
    }

    @Test
    public void noUsableCouponShowsTheEmptyViewAndCancelCloses() throws Exception {
        RecyclerView list = open("[{goods_id:'102',num:1}]");
        // When no coupon is usable, the list is hidden entirely.
        assertEquals(View.GONE, list.getVisibility());
        closes(R.id.tv_dialog_cancel);
    }
}
