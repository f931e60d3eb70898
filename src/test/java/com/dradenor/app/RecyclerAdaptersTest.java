/*
 * Checks what each list adapter puts into its rows and what tapping a row does, under Robolectric.
 * Each test builds beans from JSON with Gson and hands them to an adapter. Rows lays that adapter
 * out on a plain host activity, made fresh before every test. The test then reads row texts,
 * colors, drawables and progress values. Picture loads are awaited with Rows.loaded, started
 * screens are read from the host's shadow, and share taps are caught by a Heard subscriber on the
 * default EventBus.
 */
package com.dradenor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradenor.app.activity.PromotionDetailsActivity;
import com.dradenor.app.activity.TaskBigImgActivity;
import com.dradenor.app.adapter.ActiveCenterAdapter;
import com.dradenor.app.adapter.ActiveHomeTopAdapter;
import com.dradenor.app.adapter.AdAdapter;
import com.dradenor.app.adapter.BkAdapter;
import com.dradenor.app.adapter.BuyGoodsAdapter;
import com.dradenor.app.adapter.ExpressDetailAdapter;
import com.dradenor.app.adapter.HomeIconAdapter;
import com.dradenor.app.adapter.HomeQGAdapter;
import com.dradenor.app.adapter.SuCaiAdapter;
import com.dradenor.app.adapter.TaobaoQgAdapter;
import com.dradenor.app.adapter.TimesQgAdapter;
import com.dradenor.app.adapter.TodayHighlightsAdapter;
import com.dradenor.app.bean.ActiveBean;
import com.dradenor.app.bean.BkBean;
import com.dradenor.app.bean.BuyCarBean;
import com.dradenor.app.bean.ExpressDetailBean;
import com.dradenor.app.bean.HaoDanBean;
import com.dradenor.app.bean.MessageEvent;
import com.dradenor.app.bean.SetBean;
import com.dradenor.app.bean.SuCaiBean;
import com.dradenor.app.bean.TaobaoQgBean;
import com.dradenor.app.bean.TodayHighlightsBean2;
import com.dradenor.app.common.SPUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyclerAdaptersTest {
    /**
     * A plain activity, made new before each test, on which each list is set as the content view;
     * a later list replaces the one before it.
     */
    private Activity host;

    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    /**
     * Runs before every test: the event bus reset comes first and then a new host activity, so no
     * views carry over from an earlier test.
     */
    @Before
    public void setUp() throws Exception {
        Shop.resetEventBus();
        host = Rows.host();
    }

    /**
     * Collects each MessageEvent posted on the bus it is registered with, in posting order, so a
     * test can check the message and position of a share tap.
     */
    public static class Heard {
        final List<MessageEvent> events = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent e) {
            events.add(e);
        }
    }

    /**
     * Puts the adapter in a vertical RecyclerView that becomes the host's content view.
     */
    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        return Rows.recycler(host, adapter);
    }

    @Test
    public void activityPicturesLoadSitePathsAndFullAddresses() throws Exception {
        // One site-relative path and one full address, so each adapter is checked with both forms
        // of image address.
        List<ActiveBean> beans = Rows.beans("[{img:'/img/act1.jpg'},{img:'https://www.shop.example/img/act2.jpg'}]", ActiveBean[].class);
        // Both adapters get the same beans and layout; each pass sets a new RecyclerView as the
        // content view, replacing the one from the pass before.
        for (RecyclerView.Adapter<?> a : Arrays.asList(new ActiveCenterAdapter(host, R.layout.item_active_img, beans), new ActiveHomeTopAdapter(host, R.layout.item_active_img, beans))) {
            RecyclerView list = list(a);
            // Waits until Glide has put a fetched picture into each row's image view.
            Rows.loaded(Rows.row(list, 0).findViewById(R.id.iv_active_img));
            Rows.loaded(Rows.row(list, 1).findViewById(R.id.iv_active_img));
        }
    }

    @Test
    public void adsShowTheirDrawables() {
        // The adapter takes resource ids, so row 1 must show a drawable created from the second
        // id, R.drawable.no_banner.
        RecyclerView list = list(new AdAdapter(host, R.layout.item_image_show, Arrays.asList(R.mipmap.app_icon, R.drawable.no_banner)));
        assertEquals(R.drawable.no_banner, Rows.resOf(((ImageView) Rows.row(list, 1).findViewById(R.id.image_show)).getDrawable()));
    }

    @Test
    public void buyGoodsShowCountPricesAndJoinedAttributes() throws Exception {
        // Row 0 has every field and two chosen attributes; row 1 has only a name, a count and an
        // empty attribute list.
        RecyclerView list = list(new BuyGoodsAdapter(host, R.layout.item_buy_goods, Rows.beans("[{goods_id:'101',num:2,img:'/img/cup.jpg',goods_name:'保温杯',price:'39.00',old_price:'59.00',"
                + "selectbeans:[{value:'红色'},{value:'L'}]},{goods_name:'帆布包',num:1,selectbeans:[]}]", BuyCarBean[].class)));
        View row = Rows.row(list, 0);
        // Expected pieces: the name, the count as X2, the price with a ￥ sign, the old price
        // without one, and the attribute values joined by commas.
        assertEquals("保温杯|X2|￥39.00|59.00|红色,L", Rows.text(row, R.id.txt_name) + "|" + Rows.text(row, R.id.txt_num) + "|" + Rows.text(row, R.id.txt_price)
                + "|" + Rows.text(row, R.id.txt_old_price) + "|" + Rows.text(row, R.id.txt_attribute));
        // The old price is struck through: masking its paint flags with STRIKE_THRU_TEXT_FLAG must
        // leave that flag set.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, ((TextView) row.findViewById(R.id.txt_old_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        Rows.loaded(row.findViewById(R.id.img_shop));
        // An empty selectbeans list gives an empty attribute text.
        assertEquals("", Rows.text(Rows.row(list, 1), R.id.txt_attribute));
    }

    @Test
    public void theLastTrackingPointIsRed() {
        // Two tracking points, parsed from the nested logisticsMsg.list in the shape the adapter
        // gets them.
        ExpressDetailBean bean = new Gson().fromJson("{logisticsMsg:{list:[{datetime:'2026-01-01 08:00',remark:'已揽收'},{datetime:'2026-01-02 09:00',remark:'已签收'}]}}", ExpressDetailBean.class);
        RecyclerView list = list(new ExpressDetailAdapter(R.layout.item_express_detail, bean.logisticsMsg.list));
        View first = Rows.row(list, 0);
        View last = Rows.row(list, 1);
        assertEquals("已揽收", Rows.text(first, R.id.txt_content));
        // The first point is gray and its content text dark gray.
        assertEquals(R.drawable.icon_point_gray, Rows.resOf(((ImageView) first.findViewById(R.id.img_point)).getDrawable()));
        assertEquals(host.getResources().getColor(R.color.darkgray), Rows.color(first, R.id.txt_content));
        // Row 1 is the last in the list, so its point and time text take the red resources.
        assertEquals(R.drawable.icon_point_red, Rows.resOf(((ImageView) last.findViewById(R.id.img_point)).getDrawable()));
        assertEquals(host.getResources().getColor(R.color.red1), Rows.color(last, R.id.txt_time));
    }

    @Test
    public void homeIconsShowNameAndRoundIcon() throws Exception {
        // One module entry, read through SetBean's moduleList nesting.
        SetBean bean = new Gson().fromJson("{moduleList:[{icon:'/img/icon1.png',name:'签到'}]}", SetBean.class);
        View row = Rows.row(list(new HomeIconAdapter(host, R.layout.item_home_icon, bean.moduleList)), 0);
        assertEquals("签到", Rows.text(row, R.id.service_name));
        Rows.loaded(row.findViewById(R.id.service_icon));
    }

    @Test
    public void flashSaleRowsShowPricesAndSoldShare() throws Exception {
        View row = Rows.row(list(new TaobaoQgAdapter(R.layout.item_taobao_qg, Rows.beans("[{title:'电饭煲',pic_url:'https://www.shop.example/img/qg1.jpg',"
                + "zk_final_price:'99',reserve_price:'199',total_amount:'50',sold_num:'20'}]", TaobaoQgBean[].class))), 0);
        // Expected texts: the title, the deal price after 抢购价￥, and the reserve price after 原价:.
        assertEquals("电饭煲|抢购价￥99|原价:199", Rows.text(row, R.id.title_child) + "|" + Rows.text(row, R.id.tx2) + "|" + Rows.text(row, R.id.tx2_2));
        ProgressBar progress = row.findViewById(R.id.progress);
        // total_amount 50 becomes the bar's maximum and sold_num 20 its progress, so the bar shows
        // 20 of 50 sold.
        assertEquals(50, progress.getMax());
        assertEquals(20, progress.getProgress());
        Rows.loaded(row.findViewById(R.id.image));
    }

    @Test
    public void timeSlotsAreStartedInProgressOrComing() {
        // One slot per hour, from 00:00 to 23:00, so each row index equals its hour.
        List<String> slots = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            slots.add(String.format("%02d:00", h));
        }
        // The current hour decides which rows the test expects in each state.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        TimesQgAdapter adapter = new TimesQgAdapter(host, R.layout.item_times_qg, slots);
        RecyclerView list = list(adapter);
        // Reading row hour needs all 24 rows laid out, which Rows.row does by measuring the list
        // 8000 pixels tall; the current slot's time text is white.
        assertEquals("正在开抢", Rows.text(Rows.row(list, hour), R.id.txt_status));
        assertEquals(host.getResources().getColor(R.color.white), Rows.color(Rows.row(list, hour), R.id.txt_time));
        // The adapter reports the current slot as its position.
        assertEquals(hour, adapter.getPosition());
        // Example at 14:xx: other is 12 and must read 已开抢. At hour 0 or 1 there is no row two
        // back, so other is the next hour and must read 即将开抢. Either state uses the light1_gray
        // status color.
        int other = hour >= 2 ? hour - 2 : hour + 1;
        assertEquals(hour >= 2 ? "已开抢" : "即将开抢", Rows.text(Rows.row(list, other), R.id.txt_status));
        assertEquals(host.getResources().getColor(R.color.light1_gray), Rows.color(Rows.row(list, other), R.id.txt_status));
        // The slot just before the current one also reads 正在开抢: at 14:xx rows 13 and 14 do, and
        // row 15 reads 即将开抢.
        if (hour > 0) {
            assertEquals("正在开抢", Rows.text(Rows.row(list, hour - 1), R.id.txt_status));
        }
        if (hour < 23) {
            assertEquals("即将开抢", Rows.text(Rows.row(list, hour + 1), R.id.txt_status));
        }
    }

    @Test
    public void materialRowsOpenTheirImagesAndPostShare() throws Exception {
        // Registered before any tap, so the share event from row 1 is the first and only one
        // heard.
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        // Row 0 has all fields and mob_img as one bracketed string of two paths; row 1 has empty
        // content and no images.
        RecyclerView list = list(new SuCaiAdapter(host, R.layout.item_sucai, Rows.beans("[{mob_text:'好物',avatar:'https://www.shop.example/img/u1.jpg',nickname:'小红',"
                + "pubtime:'1小时前',share_num:'12',mob_img:'[/img/s1.jpg,/img/s2.jpg]'},{mob_text:'',nickname:'小蓝',share_num:'3',mob_img:''}]", SuCaiBean[].class)));
        View row = Rows.row(list, 0);
        assertEquals("好物|小红|1小时前|12", Rows.text(row, R.id.txt_content) + "|" + Rows.text(row, R.id.txt_nickname) + "|" + Rows.text(row, R.id.txt_time) + "|" + Rows.text(row, R.id.txt_share_num));
        // The reward line and the ll_shequ area stay hidden in these rows.
        assertEquals(View.GONE, row.findViewById(R.id.txt_high_yj).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll_shequ).getVisibility());
        GridView grid = row.findViewById(R.id.item_grid);
        // The bracketed mob_img string yields two grid cells.
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping cell 1 must start the big picture screen with all paths, the title 图片 and the
        // tapped index.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent big = shadowOf(host).getNextStartedActivity();
        assertEquals(TaskBigImgActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(Arrays.asList("/img/s1.jpg", "/img/s2.jpg"), big.getStringArrayListExtra("paths"));
        assertEquals("图片", big.getStringExtra("title"));
        assertEquals(1, big.getIntExtra("position", 0));

        View second = Rows.row(list, 1);
        // Empty content and images hide the content line and the grid.
        assertEquals(View.GONE, second.findViewById(R.id.txt_content).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.item_grid).getVisibility());
        // The share tap posts a MessageEvent with message share and the row's position, 1.
        Shop.click(second.findViewById(R.id.txt_share_num));
        assertEquals(1, heard.events.size());
        assertEquals("share", heard.events.get(0).getMessage());
        assertEquals(1, heard.events.get(0).getPosition());
        Rows.loaded(row.findViewById(R.id.img_head));
    }

    /**
     * Takes the next screen the host started and checks that it is the goods details screen for
     * numIid. It returns the intent so the caller can check more extras. Each call consumes one
     * started intent.
     */
    private Intent opened(String numIid) {
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PromotionDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(numIid, next.getStringExtra("num_iid"));
        return next;
    }

    @Test
    public void sharedPostsShowTimeRewardAndFourImagesAndCopyOpenAndShare() throws Exception {
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        // A creation time 300000 ms, five minutes, before now, so the row is expected to read
        // 5分钟前.
        String ago = new SimpleDateFormat("yyyy-MM-dd HH:m:s").format(new Date(System.currentTimeMillis() - 300000));
        // Row 0 has five images and markup in its name; row 1 has a non-numeric price and only a
        // pict_url; row 2 has an empty commission rate.
        BkBean bean = new Gson().fromJson("{list:[{goods_id:'600000000001',goods_name:'<b>保温杯</b>',create_time:'" + ago + "',volume:'12',zk_final_price:'100',"
                + "coupon_amount:'20',commission_rate:'10',description:'好杯子',small_images:['/img/b1.jpg','/img/b2.jpg','/img/b3.jpg','/img/b4.jpg','/img/b5.jpg']},"
                + "{create_time:'昨天',volume:'3',zk_final_price:'x',commission_rate:'5',pict_url:'/img/b6.jpg'},"
                + "{create_time:'昨天',zk_final_price:'50',commission_rate:'',pict_url:'/img/b7.jpg'}]}", BkBean.class);
        RecyclerView list = list(new BkAdapter(host, R.layout.item_sucai, bean.list));
        View row = Rows.row(list, 0);
        // The bold tags don't appear in the shown name, and the nickname 小铺 is shown though the
        // JSON has none. The reward for price 100, coupon 20 and rate 10 reads 最高奖:￥4.
        assertEquals("保温杯|小铺|5分钟前|12|最高奖:￥4|好杯子", Rows.texts(row, R.id.txt_content, R.id.txt_nickname, R.id.txt_time, R.id.txt_share_num, R.id.txt_high_yj, R.id.txt_desc));
        assertEquals(View.GONE, row.findViewById(R.id.txt_coupon_amount).getVisibility());
        GridView grid = row.findViewById(R.id.item_grid);
        // Five small_images give only four cells.
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        Intent big = shadowOf(host).getNextStartedActivity();
        assertEquals(TaskBigImgActivity.class.getName(), big.getComponent().getClassName());
        // Tapping cell 3 still passes all five paths, so index 4 holds the fifth, and position 3
        // goes with them.
        assertEquals("/img/b5.jpg", big.getStringArrayListExtra("paths").get(4));
        assertEquals(3, big.getIntExtra("position", 0));
        Shop.click(row.findViewById(R.id.txt_copy));
        // The copy tap puts the description on the system clipboard and confirms it with a toast.
        assertEquals("好杯子", ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Tapping the row body opens the details screen for its goods_id.
        row.performClick();
        opened("600000000001");

        View second = Rows.row(list, 1);
        // Row 1 has no name, so the joined text starts with |; its price x is not a number, and
        // the reward comes out as ￥0.
        assertEquals("|昨天|最高奖:￥0", Rows.texts(second, R.id.txt_content, R.id.txt_time, R.id.txt_high_yj));
        assertEquals("最高奖:￥0", Rows.text(Rows.row(list, 2), R.id.txt_high_yj)); // a post with no commission rate
        // Without small_images, the single pict_url fills one cell.
        assertEquals(1, ((GridView) second.findViewById(R.id.item_grid)).getAdapter().getCount());
        // This adapter's share tap posts share2 rather than share, still with position 1.
        Shop.click(second.findViewById(R.id.txt_share_num));
        assertEquals("share2", heard.events.get(0).getMessage());
        assertEquals(1, heard.events.get(0).getPosition());
    }

    @Test
    public void homeFlashSaleRowsShowPricesAndClaimedCouponsAndOpenTheGoods() {
        // couponnum 100 and couponreceive 30 should become the bar's maximum and progress.
        View row = Rows.row(list(new HomeQGAdapter(host, R.layout.item_home_qg, Rows.beans("[{itemid:'600000000002',itemtitle:'T恤',itemendprice:'34',itemprice:'39',"
                + "couponnum:'100',couponreceive:'30'}]", HaoDanBean[].class))), 0);
        // The title, then the end price and the original price, each with ￥; the original is
        // struck through.
        assertEquals("T恤|￥34|￥39", Rows.texts(row, R.id.txt_nine, R.id.tx2, R.id.tx2_2));
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, ((TextView) row.findViewById(R.id.tx2_2)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        ProgressBar progress = row.findViewById(R.id.pb_progressbar);
        assertEquals(100, progress.getMax());
        assertEquals(30, progress.getProgress());
        // A row tap opens the details screen for its itemid.
        row.performClick();
        opened("600000000002");
    }

    @Test
    public void highlightRowsGridTheirGoodsAtTheStoredRateAndOpenTheTappedOne() {
        // The rate 33 is saved in shared preferences before binding; the expected 佣金:3.30 matches
        // tkmoney 10 × 33 / 100.
        SPUtils.saveIntData(host, "rate", 33);
        // One highlight row holding two goods, the second with only an id, a title and tkmoney;
        // the row's listView1 is a GridView.
        GridView grid = Rows.row(list(new TodayHighlightsAdapter(R.layout.item_today_highlights, Rows.beans("[{list:[{itemid:'1',itemtitle:'围巾',"
                + "itemendprice:'9.9',itemprice:'19.9',couponmoney:'10',tkmoney:'10',itemsale:'50'},{itemid:'2',itemtitle:'手套',tkmoney:'3'}]}]", TodayHighlightsBean2[].class))), 0).findViewById(R.id.listView1);
        assertEquals(2, grid.getNumColumns());
        assertEquals("围巾|￥9.9|原价:19.9|10元|佣金:3.30|已售:50", Rows.texts(Rows.row(grid, 0), R.id.title_child, R.id.tx2, R.id.tx2_2, R.id.tx3, R.id.tx4, R.id.tx5));
        // Tapping cell 1 opens details for itemid 2 and passes the whole HaoDanBean as the extra
        // named bean.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("手套", ((HaoDanBean) opened("2").getSerializableExtra("bean")).itemtitle);
    }
}
