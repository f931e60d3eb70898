/*
 * Tests the list adapters by giving each one beans parsed from JSON through Rows.beans, attaching
 * it to a real ListView or GridView under a host activity from Rows.host, and reading the text,
 * check state, backgrounds and images of the rows it builds. The cases cover balance record
 * formatting, fee rows with their check state and header backgrounds, loading of site paths and
 * full addresses, grid cells sized to the screen width, a recycled cell that must keep only its
 * newest image, and highlight cells with a shop badge and a reward scaled by the stored rate.
 */
package com.dradenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.dradenor.app.adapter.BalanceRecordAdapter;
import com.dradenor.app.adapter.FeeAdapter;
import com.dradenor.app.adapter.GridVIewAdapter;
import com.dradenor.app.adapter.ImageAlbumAdapter;
import com.dradenor.app.adapter.TodayHighlightsChildAdapter;
import com.dradenor.app.bean.BalanceRecordListBean;
import com.dradenor.app.bean.FeeBean;
import com.dradenor.app.bean.HaoDanBean;
import com.dradenor.app.common.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    /**
     * A new host activity is made for each test in setUp, so views and stored values from one test
     * do not carry over to the next.
     */
    private Activity host;

    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    @Before
    public void setUp() {
        host = Rows.host();
    }

    @Test
    public void balanceRowsShowActionSignedMoneyMonthAndBalance() {
        // pay_time is given in seconds, and the row shows only its year and month.
        ListView list = Rows.list(host, new ListView(host), new BalanceRecordAdapter(host, R.layout.item_balance_record, Rows.beans(
                "[{action:'draw',action_zh:'提现',action_symbol:'-',money:'20',pay_time:'1768435200',all_money:'80.00'}]", BalanceRecordListBean.BalanceRecordListChildBean[].class)));
        View row = Rows.row(list, 0);
        // Joins the four texts with | so that a single assertion checks the label, the
        // sign-prefixed amount with 元, the month and the balance line.
        assertEquals("提现|-20元|2026-01|余额：80.00", Rows.text(row, R.id.tv_one) + "|" + Rows.text(row, R.id.tv_two) + "|" + Rows.text(row, R.id.tv_three) + "|" + Rows.text(row, R.id.tv_four));
    }

    @Test
    public void feeRowsMirrorTheirCheckAndTheLastHasItsOwnHead() {
        List<FeeBean.FeesBean> fees = Rows.beans("[{title:'一个月'},{title:'三个月'},{title:'一年'}]", FeeBean.FeesBean[].class);
        // Only the middle fee is checked; the other two keep the bean's unchecked state.
        fees.get(1).setChecked(true);
        ListView list = Rows.list(host, new ListView(host), new FeeAdapter(host, R.layout.item_fee, fees));
        assertEquals("三个月", Rows.text(Rows.row(list, 1), R.id.tv_title));
        // Each row's checkbox must copy its bean's checked flag, false here and true on the next
        // line.
        assertFalse(((CheckBox) Rows.row(list, 0).findViewById(R.id.rb_one)).isChecked());
        assertTrue(((CheckBox) Rows.row(list, 1).findViewById(R.id.rb_one)).isChecked());
        // The middle row's head uses icon_gray_fee, while the last row, index 2, uses its own
        // icon_gray_fee3.
        assertEquals(R.mipmap.icon_gray_fee, Rows.resOf(Rows.row(list, 1).findViewById(R.id.ll_head).getBackground()));
        assertEquals(R.mipmap.icon_gray_fee3, Rows.resOf(Rows.row(list, 2).findViewById(R.id.ll_head).getBackground()));
    }

    @Test
    public void gridImagesLoadCleanedSitePathsAndFullAddresses() throws Exception {
        // The first entry is a JSON-quoted site path with escaped slashes and the second is a full
        // address; both cells must end with a loaded image. The final 0 is passed here, unlike the
        // 1 used in the sizing tests below.
        GridView grid = Rows.list(host, new GridView(host), new GridVIewAdapter(host, R.layout.shequ_item_grid,
                Arrays.asList("\"\\/img\\/g1.jpg\"", "https://www.shop.example/img/g2.jpg"), 0));
        grid.setNumColumns(2);
        Rows.loaded(Rows.row(grid, 0).findViewById(R.id.service_icon));
        Rows.loaded(Rows.row(grid, 1).findViewById(R.id.service_icon));
        ListView album = Rows.list(host, new ListView(host), new ImageAlbumAdapter(host, R.layout.item_image_show, Arrays.asList("https://www.shop.example/img/al1.jpg")));
        Rows.loaded(Rows.row(album, 0).findViewById(R.id.image_show));
    }

    @Test
    public void aSizedGridImageTakesThreeFifthsOfTheScreenWidthKeepingItsRatio() throws Exception {
        GridView grid = Rows.list(host, new GridView(host), new GridVIewAdapter(host, R.layout.shequ_item_grid, Arrays.asList("/img/g3.jpg"), 1));
        final ImageView image = Rows.row(grid, 0).findViewById(R.id.service_icon);
        // The expected width is three fifths of the screen width, multiplied before dividing so
        // only one integer truncation happens: a width of 1080 pixels gives 3 × 1080 / 5 = 648.
        final int width = 3 * host.getResources().getDisplayMetrics().widthPixels / 5;
        // The size is set only after the image arrives, so the test waits for it; the height must
        // then equal the width for this image.
        Shop.idleUntil(() -> image.getLayoutParams().width == width);
        assertEquals(width, image.getLayoutParams().height);
    }

    @Test
    public void aRecycledSizedCellShowsOnlyItsNewImage() throws Exception {
        // Passes 1 as the final argument, as in the sizing test, for two images at positions 0 and
        // 1.
        GridVIewAdapter adapter = new GridVIewAdapter(host, R.layout.shequ_item_grid, Arrays.asList("/img/late.jpg", "/img/now.jpg"), 1);
        FrameLayout parent = new FrameLayout(host);
        // Loads now.jpg into its own view first, so its bitmap is ready before the recycled cell
        // asks for it.
        ImageView now = adapter.getView(1, null, parent).findViewById(R.id.service_icon);
        Shop.idleUntil(() -> now.getDrawable() != null);
        View cell = adapter.getView(0, null, parent);
        // A second, separate view for position 0 serves as a signal: once it shows late.jpg, that
        // slower load has finished.
        ImageView late = adapter.getView(0, null, parent).findViewById(R.id.service_icon);
        adapter.getView(1, cell, parent); // the cell is recycled for the other image while its first is on its way
        Shop.idleUntil(() -> late.getDrawable() != null);
        ImageView recycled = cell.findViewById(R.id.service_icon);
        // assertSame needs the very bitmap shown for now.jpg, so the recycled cell must not be
        // overwritten by the late.jpg load that finished after it was rebound.
        assertSame(((BitmapDrawable) now.getDrawable()).getBitmap(), ((BitmapDrawable) recycled.getDrawable()).getBitmap());
    }

    /**
     * Returns the resource id of the ImageSpan covering the title's first character; it throws if
     * the title has no such span.
     */
    private static int badge(View cell) {
        CharSequence title = ((TextView) cell.findViewById(R.id.title_child)).getText();
        return Rows.resOf(((Spanned) title).getSpans(0, 1, ImageSpan.class)[0].getDrawable());
    }

    @Test
    public void highlightCellsPutTheShopBadgeBeforeTheTitleAndRewardAtTheStoredRate() throws Exception {
        // The reward is tkmoney × rate / 100 shown to two places, so a stored 85 with tkmoney 10
        // gives 8.50.
        SPUtils.saveIntData(host, "rate", 85);
        GridView grid = Rows.list(host, new GridView(host), new TodayHighlightsChildAdapter(host, R.layout.today_highlights_child_item2, Rows.beans("[{itemtitle:'连衣裙',"
                + "itempic:'https://www.shop.example/img/th1',shoptype:'B',itemendprice:'59',itemprice:'99',couponmoney:'40',tkmoney:'10',itemsale:'7'},{itemtitle:'鞋',tkmoney:'2'}]", HaoDanBean[].class)));
        View cell = Rows.row(grid, 0);
        // The title starts with four spaces, where the badge span is placed. The other texts are ￥
        // with the end price, 原价:￥ with the list price, the coupon with 元, the reward and the sale
        // count.
        assertEquals("    连衣裙|￥59|原价:￥99|40元|奖:8.50|已售:7", Rows.texts(cell, R.id.title_child, R.id.tx2, R.id.tx2_2, R.id.tx3, R.id.tx4, R.id.tx5));
        assertEquals(R.mipmap.label_tm, badge(cell));
        // The second bean has no shoptype and gets label_tb, while shoptype B above gets label_tm.
        assertEquals(R.mipmap.label_tb, badge(Rows.row(grid, 1)));
        Rows.loaded(cell.findViewById(R.id.image));
    }
}
