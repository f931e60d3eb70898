/*
 * Searches goods by keyword and shows the results in a paged list with pull-to-refresh, load-more
 * and three sortable columns, and lets a row be opened as a web page or shared. The confirm
 * button, each sort header and a pull all go through the refresh layout's onRefresh, which resets
 * to page 1, clears the list and calls getSearchVPHListRequst; load-more advances indexNum and
 * calls the same method. The request reads keyword, fieldName, order and indexNum, and its
 * callbacks update the list, hasdata and the indicators. A row's share control stores that row's
 * title, description, link and image and opens a share panel, whose buttons send them to WeChat or
 * QQ.
 */
package com.dradenor.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.dradenor.app.R;
import com.dradenor.app.adapter.ShopVphAdapter;
import com.dradenor.app.base.BaseActivity;
import com.dradenor.app.bean.ShopGoodVphBean;
import com.dradenor.app.common.T;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;
import com.dradenor.app.utils.GlideCacheUtil;
import com.dradenor.app.utils.UIUtils;
import com.dradenor.app.utils.WxUtil;
import com.dradenor.app.wmm.QQShareUtil;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also passed to QQShareUtil as the IUiListener for QQ share results.
 */
public class SearchVphGoodsActivity extends BaseActivity implements IUiListener {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_sort1)
    TextView tvSort1;
    @BindView(R.id.iv_up_sort1)
    ImageView ivUpSort1;
    @BindView(R.id.iv_down_sort1)
    ImageView ivDownSort1;
    @BindView(R.id.tv_sort2)
    TextView tvSort2;
    @BindView(R.id.iv_up_sort2)
    ImageView ivUpSort2;
    @BindView(R.id.iv_down_sort2)
    ImageView ivDownSort2;
    @BindView(R.id.tv_sort3)
    TextView tvSort3;
    @BindView(R.id.iv_up_sort3)
    ImageView ivUpSort3;
    @BindView(R.id.iv_down_sort3)
    ImageView ivDownSort3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled by onShareClick and read by the share buttons in onViewClicked, so they always
     * describe the last row whose share control was tapped.
     */
    private String title;
    private String desc;
    private String shareUrl;
    private String shareThumbUrl;//分享的商品图片

    /**
     * The three sort labels in header order; selectView indexes this array with its 1-based index
     * minus one.
     */
    private TextView[] textViews;

    //刷新控件
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_zz)
    View zz;

    @BindView(R.id.ll_share)
    LinearLayout llShare;

    @BindView(R.id.right_icon)
    ImageView rightIcon;

    ShopVphAdapter shopVphAdapter;
    List<ShopGoodVphBean> shopGoodVphBeans = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Page number sent as "p": it starts at 1, is set back to 1 on each refresh and rises by one
     * on each load-more.
     */
    private int indexNum = 1;
    /**
     * Becomes false once a page comes back empty, after which load-more shows a toast instead of
     * sending a request; only a refresh sets it true again.
     */
    private boolean hasdata = true;

    /**
     * Sort column and direction sent with every request; PRICE with order 1 is the starting state,
     * and priceSort starts true to match.
     */
    private String fieldName = "PRICE";
    private int order = 1;//(0:降序 1:升序 排序规则，默认升序)
    private String keyword = "";
    /**
     * Tells the failure handler which action started the request, because only a load-more has a
     * page increment to undo.
     */
    private int status = 0;//0：加载更多，1：刷新

    /**
     * One flag per sort column: a tap on a column whose flag is true sets it false with order 0
     * and its down arrow, and a false flag becomes true with order 1 and its up arrow.
     */
    boolean priceSort = true;
    boolean discountSort = false;
    boolean salesSort = false;

    @Override
    protected void initUI() {
        // ButterKnife.bind must come after setContentView, because it looks the bound views up in
        // the inflated layout.
        setContentView(R.layout.activity_search_vph_goods);
        ButterKnife.bind(this);

        tvSort3.setText("销量");
    }

    @Override
    protected void initData() {

        // init must run first, because it creates shopVphAdapter, on which addListener registers
        // the share and item click listeners.
        init();
        addListener();
    }

    private void init() {
        textViews = new TextView[]{tvSort1, tvSort2, tvSort3};

        // Later code changes shopGoodVphBeans in place and then calls notifyDataSetChanged on this
        // adapter to redraw.
        shopVphAdapter = new ShopVphAdapter(this, R.layout.shop_vph_item, shopGoodVphBeans);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(shopVphAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The back-to-top icon shows once the scroll offset reaches half the measured
                // screen height: on a 1920 px screen it appears at 960 px and hides again below
                // that.
                int screenHeight = UIUtils.getScreenMeasuredHeight(SearchVphGoodsActivity.this);
                if (getScollYDistance() >= screenHeight / 2) {
                    rightIcon.setVisibility(View.VISIBLE);
                } else {
                    rightIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    //recyclerview滚动离顶部的距离
    public long getScollYDistance() {
        // 先拿到第一个可见条目的位置
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        // The offset is estimated as if every row had the height of the first visible one: at
        // position 3 with rows 200 px tall and that row's top at -50, the result is 3 * 200 -
        // (-50) = 650.
        View firstVisiableItem = linearLayoutManager.findViewByPosition(position);
        if (firstVisiableItem == null) return 0; // no row laid out (an emptied list): nothing scrolled
        // 条目的高度
        int itemHeight = firstVisiableItem.getHeight();
        // item的位置 * item的高度 - 当前第一条item已经屏幕的高度=要的结果
        return position * itemHeight - firstVisiableItem.getTop();
    }

    private void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (TextUtils.isEmpty(keyword)) {
                    // With no keyword there is nothing to page, so no request is made and the
                    // indicator closes after a 2000 ms delay.
                    refreshLayout.finishLoadMore(2000);
                    return;
                }
                status = 0;
                if (hasdata) {
                    // The page number moves forward before the request. A failed request rolls it
                    // back, so the next load-more asks for the same page again.
                    indexNum++;
                    getSearchVPHListRequst();
                } else {
                    showToast("没有更多数据了");
                    refreshLayout.finishLoadMore(2000);
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (TextUtils.isEmpty(keyword)) {
                    // A pull before any search closes the refresh indicator at once without a
                    // request.
                    refreshLayout.finishRefresh();
                    return;
                }
                // Status 1 keeps the failure handler from changing indexNum, which this refresh
                // has just set to 1.
                status = 1;
                indexNum = 1;
                // The list is emptied before the first page is requested, and the adapter is told
                // at once, so no old row stays on screen.
                shopGoodVphBeans.clear();
                shopVphAdapter.notifyDataSetChanged();
                hasdata = true;
                getSearchVPHListRequst();
            }
        });

        shopVphAdapter.setOnShareClickListener(new ShopVphAdapter.OnShareClickLister() {
            @Override
            public void onShareClick(ShopGoodVphBean shopGoodVphBean, final String urlPic, int index) {

                // The share data is kept in fields because the share buttons sit in a separate
                // panel whose taps arrive later through onViewClicked.
                title = shopGoodVphBean.getGoodsName();//分享标题
                desc = shopGoodVphBean.getCat2ndName();//分享的描述
                shareUrl = shopGoodVphBean.getDestUrl();//分享的链接
                shareThumbUrl = urlPic;

                //为生成分享的图片
                SearchVphGoodsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // bitmapByte is filled by the Glide callback inside getUrlToBitmapByte;
                        // while it is null the WeChat share buttons do nothing.
                        bitmapByte = getUrlToBitmapByte(shareThumbUrl);
                    }
                });

                // The view zz is shown together with the panel, and a tap on it or on txt_finish
                // hides both.
                zz.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.VISIBLE);
            }
        });

        shopVphAdapter.setOnShopItemClickLister(new ShopVphAdapter.OnShopItemClickLister() {
            @Override
            public void onShopItemClick(ShopGoodVphBean shopGoodVphBean, int index) {
                //跳转至唯品会商品页面
                getGoodToUrlRequst(shopGoodVphBean.getGoodsId());
            }
        });
    }

    private void getGoodToUrlRequst(String goodsId) {
        RequestParams requestParams = new RequestParams();
        // The goods id is the only parameter; a reply with code 200 carries a "data" string that
        // is itself JSON holding the page link under "url".
        requestParams.put("id", goodsId);
        HttpUtils.post("https://shop.example/app.php?c=VipGoods&a=vipPrivilegeGoods", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(ThridConstants.NET_ERROR_MSG);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    // Any other code, or a body that does not parse, leaves the user on this
                    // screen with no message.
                    if (code == 200) {
                        String data = jsonObject.optString("data");
                        JSONObject dataJson = new JSONObject(data);
                        Intent intent = new Intent(SearchVphGoodsActivity.this, WebViewActivity.class);
                        // The web page opens with an empty title and receives the link under the
                        // "url" extra.
                        intent.putExtra("title", "");
                        intent.putExtra("url", dataJson.optString("url"));
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //唯品会商品搜索
    private void getSearchVPHListRequst() {
        // This guard also covers direct calls: it closes the indicator that matches status, so a
        // pull or load-more never stays spinning.
        if (TextUtils.isEmpty(keyword)) {
            if (refreshLayout != null) {
                if (status == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            showToast("未传查询词");
            return;
        }

        RequestParams requestParams = new RequestParams();
        requestParams.put("keyword", keyword);
        requestParams.put("fieldName", fieldName);
        requestParams.put("order", order);
        requestParams.put("p", indexNum);
        // Each request asks for a fixed 10 items per page.
        requestParams.put("per", 10);

        HttpUtils.post("https://shop.example/app.php?c=VipGoods&a=vipQueryGoodsList", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (status == 0) {
                    indexNum--;
                }
                showToast(ThridConstants.NET_ERROR_MSG);
                // Both indicators are closed because either a refresh or a load-more may have
                // opened one.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    // Here code 0 means success, unlike the goods-link request, which checks for
                    // 200. A page with items is appended; an empty page only clears hasdata and
                    // leaves the rows already shown.
                    if (code == 0) {
                        List<ShopGoodVphBean> mList = ShopGoodVphBean.parseList(jsonObject.optString("data"));
                        if (mList.size() <= 0) {
                            hasdata = false;
                        } else {
                            shopGoodVphBeans.addAll(mList);
                            shopVphAdapter.notifyDataSetChanged();

                        }
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }

                    // Both indicators are closed whichever action started the request. A body that
                    // does not parse, or has no "msg", is a failed request.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Routing through onFailure gives a parse error the same page rollback, toast
                    // and indicator closing as a network failure.
                    onFailure(statusCode, headers, responseString, e);
                }
            }
        });
    }

    /**
     * 选中排序项并切换箭头图标
     */
    private void selectView(int index, ImageView view, int res) {
        // All labels go back to black first, so only the chosen one is red1 afterwards.
        for (TextView textView : textViews) {
            textView.setTextColor(getResources().getColor(R.color.black));
        }
        // The index is 1-based: 1 is the price header, 2 discount and 3 sales.
        textViews[index - 1].setTextColor(getResources().getColor(R.color.red1));

        // All six arrows are reset to unselected, so only the image passed in as view ends up
        // selected.
        ivUpSort1.setImageResource(R.mipmap.icon_up_unselect);
        ivDownSort1.setImageResource(R.mipmap.icon_down_unselect);
        ivUpSort2.setImageResource(R.mipmap.icon_up_unselect);
        ivDownSort2.setImageResource(R.mipmap.icon_down_unselect);
        ivUpSort3.setImageResource(R.mipmap.icon_up_unselect);
        ivDownSort3.setImageResource(R.mipmap.icon_down_unselect);

        view.setImageResource(res);
    }


    @OnClick({R.id.tv_confirm, R.id.tv_left,
            R.id.copy_friends_btn, R.id.copy_friends_cicle_btn,
            R.id.copy_friends_qq, R.id.copy_friends_cicle_zone, R.id.copy_taobao_btn, R.id.layout_sort1, R.id.layout_sort2,
            R.id.layout_sort3, R.id.right_icon, R.id.txt_finish, R.id.view_zz})
    public void onViewClicked(View view) {
        // Each sort case sets fieldName, order, the arrows and the three flags, then calls
        // autoRefresh, which reloads from page 1 with the new sort.
        switch (view.getId()) {
            case R.id.tv_left://返回
                finish();
                break;
            case R.id.right_icon://回到顶部
                // Posting the scroll lets it run after any pending layout work on the list.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollToPosition(0);
                    }
                });
                break;
            case R.id.txt_finish:
            case R.id.view_zz:
                zz.setVisibility(View.GONE);
                llShare.setVisibility(View.GONE);
                break;
            case R.id.layout_sort1://价格
                // Without a keyword a sort tap changes neither the sort state nor the arrows.
                if (TextUtils.isEmpty(keyword)) {
                    refreshLayout.finishRefresh();
                    return;
                }

                fieldName = "PRICE";
                // Because priceSort starts true, the first tap on price gives order 0 and the down
                // arrow, and a second tap gives order 1 and the up arrow.
                if (!priceSort) {
                    priceSort = true;
                    order = 1;
                    selectView(1, ivUpSort1, R.mipmap.icon_up_select);
                } else {
                    priceSort = false;
                    order = 0;
                    selectView(1, ivDownSort1, R.mipmap.icon_down_select);
                }

                discountSort = false;
                salesSort = false;
                refreshLayout.autoRefresh();
                break;
            case R.id.layout_sort2://折扣
                if (TextUtils.isEmpty(keyword)) {
                    refreshLayout.finishRefresh();
                    return;
                }
                fieldName = "DISCOUNT";
                // discountSort starts false, so the first tap on discount gives order 1 and the up
                // arrow.
                if (!discountSort) {
                    discountSort = true;
                    order = 1;
                    selectView(2, ivUpSort2, R.mipmap.icon_up_select);
                } else {
                    discountSort = false;
                    order = 0;
                    selectView(2, ivDownSort2, R.mipmap.icon_down_select);
                }
                // Clearing the other flags means that returning to another column always starts
                // again with order 1.
                priceSort = false;

                salesSort = false;

                refreshLayout.autoRefresh();
                break;
            case R.id.layout_sort3://销量
                if (TextUtils.isEmpty(keyword)) {
                    refreshLayout.finishRefresh();
                    return;
                }

                fieldName = "SALES";
                // As with discount, the first tap on sales gives order 1 and the up arrow, and
                // each later tap flips the direction.
                if (!salesSort) {
                    salesSort = true;
                    order = 1;
                    selectView(3, ivUpSort3, R.mipmap.icon_up_select);
                } else {
                    salesSort = false;
                    order = 0;
                    selectView(3, ivDownSort3, R.mipmap.icon_down_select);
                }
                priceSort = false;
                discountSort = false;
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_confirm://搜索
                // The keyword is read only here, so text typed afterwards is not used by load-more
                // or sorting until confirm is tapped again.
                keyword = etSearch.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    T.showShort(this, "请输入关键字");
                    return;
                }
                // A new search starts again from page 1 through a refresh.
                refreshLayout.autoRefresh();
                break;
            case R.id.copy_friends_btn:
                // WeChat counts as installed when the package manager returns a launch intent for
                // its package.
                if (getPackageManager().getLaunchIntentForPackage("com.tencent.mm") != null) {
                    // While the thumbnail bytes are still loading, or failed to load, the tap does
                    // nothing.
                    if (bitmapByte != null) {
                        WxUtil.shareWebUrlToByte(SendMessageToWX.Req.WXSceneSession, "pyq", shareUrl, title, desc, bitmapByte, this);
                    }

                } else {
                    T.showShort(this, "请安装微信客户端");
                }
                break;
            case R.id.copy_friends_cicle_btn:
                if (getPackageManager().getLaunchIntentForPackage("com.tencent.mm") != null) {
                    if (bitmapByte != null) {
                        // Same checks as the previous case, but sends to the timeline scene
                        // instead of a chat.
                        WxUtil.shareWebUrlToByte(SendMessageToWX.Req.WXSceneTimeline, "pyq", shareUrl, title, desc, bitmapByte, this);
                    }

                } else {
                    T.showShort(this, "请安装微信客户端");
                }
                break;
            case R.id.copy_friends_qq:
                if (getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq") != null) {
                    // QQ sharing takes the image URL itself, so it does not wait for bitmapByte;
                    // this activity receives the result callbacks.
                    QQShareUtil.shareWebUrlToQQ(shareUrl, this, this, title, desc, shareThumbUrl);
                } else {
                    T.showShort(this, "请安装QQ客户端");
                }
                break;
            case R.id.copy_friends_cicle_zone:
                if (getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq") != null) {
                    QQShareUtil.shareWebUrlToQQZONE(shareUrl, this, this, title, desc, shareThumbUrl);
                } else {
                    T.showShort(this, "请安装QQ客户端");
                }
                break;
        }
    }

    /**
     * QQ share results are ignored: all three callbacks are empty.
     */
    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    /**
     * Thumbnail bytes for WeChat sharing, set back to null on each share tap and filled when the
     * image load completes.
     */
    byte[] bitmapByte = null;

    public byte[] getUrlToBitmapByte(String url_str) {
        // Clearing first means a tap on another row never leaves the previous row's image in
        // place.
        bitmapByte = null;
        //清除内存，磁盘缓存
        GlideCacheUtil.getInstance().clearImageAllCache(SearchVphGoodsActivity.this);
        // Glide loads the image in the background; onResourceReady writes the compressed bytes
        // into bitmapByte, which the share buttons read.
        Glide.with(SearchVphGoodsActivity.this).load(url_str).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Thumbnails are limited to 32 KB as the compression target.
                bitmapByte = bitmap2Bytes(resource, 32 * 1024);
            }
        });

        return bitmapByte;
    }

    /**
     * Bitmap → bytes
     * 压缩图片为指定大小
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int desTotalBytes) {
        //品质压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass is lossless PNG, and if that already fits within desTotalBytes it is
        // returned as PNG.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // Otherwise JPEG qualities 100, 90 and so on down to 20 are tried, at most nine passes,
        // stopping when one fits or after quality 20, so the result can still exceed the limit.
        // With a 32 KB limit, a 40 KB result at 100 and a 30 KB result at 90 return the quality-90
        // bytes.
        while (baos.toByteArray().length > desTotalBytes && options != 10) {
            baos.reset();// 清空输出流
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }

        return baos.toByteArray();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListener() {
    }
}
