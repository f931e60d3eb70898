/*
 * Shows a paged, sortable list of goods from a goods-list endpoint, with pull-to-refresh,
 * load-more, a back-to-top button and a share panel. Fragment arguments set the channel and code
 * sent with each list request. The three sort headers change fieldName and order, then trigger a
 * refresh that clears the list and requests page 1 again. indexNum, status and hasdata are shared
 * between the refresh listener and the request callbacks: a success appends a page, an empty page
 * stops load-more, and a failed load-more steps the page back. Tapping an item asks the server for
 * a URL and opens it in a web view, while tapping share stores the item's text and link, loads its
 * thumbnail as compressed bytes, and shows a panel that sends it to WeChat or QQ.
 */
package com.dradenor.app.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.dradenor.app.activity.WebViewActivity;
import com.dradenor.app.adapter.ShopVphAdapter;
import com.dradenor.app.base.BaseLazyFragment;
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
 * Implements IUiListener so the fragment itself can be passed as the callback to the QQ share
 * helpers in onViewClicked.
 */
public class VphShopFragment extends BaseLazyFragment implements IUiListener{
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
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
    //分享
    @BindView(R.id.ll_share) LinearLayout llShare;
    @BindView(R.id.view_zz)View zz;
    @BindView(R.id.right_icon)
    ImageView rightIcon;


    ShopVphAdapter shopVphAdapter;
    List<ShopGoodVphBean> shopGoodVphBeans = new ArrayList<>();
    /**
     * Page number sent as p, starting at 1; onRefresh resets it to 1, onLoadMore increments it,
     * and a failed load-more decrements it.
     */
    private int indexNum = 1;
    /**
     * 1 while a pull-to-refresh request runs, 0 for load-more and for the first lazy load; it
     * picks which layout animation is finished and whether a failure rolls the page back.
     */
    private int status = 0;
    /**
     * Cleared when a page comes back empty, and set again only by onRefresh.
     */
    private boolean hasdata = true;
    private String jxCode;
    private String type;
    /**
     * Becomes 1 when the argument type is "1", and then sourceType and jxCode are left out of the
     * list request.
     */
    private int channelType = 0;
    private int sourceType = 1;
    /**
     * Sort field and direction sent with every list request; the defaults match the price header
     * with order 1.
     */
    private String fieldName = "PRICE";
    private int order = 1;
    private LinearLayoutManager linearLayoutManager;
    //分享
    private String title;
    private String desc;
    private String shareUrl;
    private String shareThumbUrl;
    private Bitmap bitmapThumb = null;
    private TextView[] textViews;
    /**
     * Per-column toggles: true means that column's last tap chose order 1, so the next tap on it
     * switches to order 0. Price starts true, so its first tap gives order 0.
     */
    boolean priceSort = true;
    boolean discountSort = false;
    boolean commissionSort = false;
    /**
     * Compressed thumbnail for WeChat sharing; it stays null until the image loader's callback
     * fills it, and both WeChat buttons skip sharing while it is null.
     */
    byte[] bitmapByte = null;

    @Override
    protected void lazyload() {
        // The first load runs with the initial state, page 1 and status 0, so the load-more
        // animation is the one finished.
        getVPHListRequst();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vph_goods, container, false);
        // Views must be bound before init and addListener, which both use them; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        init();
        addListener();
        return view;
    }

    private void init() {
        if (getArguments() != null) {
            jxCode = getArguments().getString("id");
            type = getArguments().getString("type");
            if ("1".equals(type))
                channelType = 1;
        }
        // Ordered to match the 1-based pos that selectView receives.
        textViews = new TextView[]{tvSort1,tvSort2,tvSort3};
        shopVphAdapter = new ShopVphAdapter(getActivity(), R.layout.shop_vph_item, shopGoodVphBeans);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(shopVphAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滚动超过半屏时显示回到顶部按钮
                int screenHeight = UIUtils.getScreenMeasuredHeight(getActivity());
                // For example, on a 1920-pixel screen the button appears once the estimated scroll
                // reaches 960 pixels.
                if (getScollYDistance() >= (screenHeight / 2)) {
                    rightIcon.setVisibility(View.VISIBLE);
                } else
                    rightIcon.setVisibility(View.GONE);
            }
        });
    }

    private void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Marks this as a load-more, so getVPHListRequst finishes the load-more animation
                // and a failure rolls indexNum back.
                status = 0;
                if (hasdata) {
                    // The page index only advances while the server has not yet returned an empty
                    // page; a failed request moves it back.
                    indexNum++;
                    getVPHListRequst();
                } else {
                    showToast("没有更多数据了");
                    // Finishes the load-more animation after a 2000 ms delay, so no request is
                    // sent.
                    refreshLayout.finishLoadMore(2000);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                indexNum = 1;
                // The list is cleared before the new first page arrives, and the adapter is told at
                // once. hasdata is reset so load-more works again after reaching the end.
                shopGoodVphBeans.clear();
                shopVphAdapter.notifyDataSetChanged();
                status = 1;
                hasdata = true;
                getVPHListRequst();
            }
        });

        //分享
        shopVphAdapter.setOnShareClickListener(new ShopVphAdapter.OnShareClickLister() {
            @Override
            public void onShareClick(ShopGoodVphBean item, String picUrl,int pos) {
                title = item.getGoodsName();
                desc = item.getCat2ndName();
                shareUrl = item.getDestUrl();
                shareThumbUrl = picUrl;
                // The loader's callback also writes bitmapByte when the image is ready, and that
                // field is what the WeChat buttons read.
                bitmapByte=getUrlToBitmapByte(shareThumbUrl);
                // zz is a cover view behind the panel; tapping it or the finish text hides both
                // again.
                zz.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.VISIBLE);
            }
        });
        shopVphAdapter.setOnShopItemClickLister(new ShopVphAdapter.OnShopItemClickLister() {
            @Override
            public void onShopItemClick(ShopGoodVphBean item, int pos) {
                // Item taps open no local detail view; they ask the server for a URL for this
                // goods id.
                getGoodToUrlRequst(item.getGoodsId());
            }
        });
    }
    /**
     * Estimates the scroll offset as the first visible row's position times that row's height,
     * plus how far the row is pushed above the top, which assumes equal row heights. Example:
     * position 3, height 200 and top -50 give 3*200 - (-50) = 650.
     */
    public long getScollYDistance() {
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) return 0; // no row laid out (an emptied list): nothing scrolled
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the bound view fields must not be used after
        // this.
        unbinder.unbind();
    }

    private void getGoodToUrlRequst(String goodsId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", goodsId);
        HttpUtils.post( "https://www.shop-api.example/app.php?c=VipGoods&a=vipPrivilegeGoods", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);

                    // This endpoint reports success with 200, while the list request below uses 0.
                    int code = jsonObject.optInt("code");

                    // Opens the returned URL only for code 200, and only while this page is still
                    // shown. Any other code, or a parse error, does nothing visible.
                    if (code == 200 && isAdded()) {
                        // data holds a JSON string, so it is parsed a second time to read url; a
                        // missing url gives an empty string from optString.
                        JSONObject dataJson = new JSONObject(jsonObject.optString("data"));
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", "");
                        intent.putExtra("url", dataJson.optString("url"));
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }
    /**
     * Finishes the refresh or load-more animation at once, before the request is sent, so the
     * indicator does not wait for the reply; the null check lets this run while refreshLayout is
     * not bound.
     */
    private void getVPHListRequst() {
        if (refreshLayout != null) {
            if (status == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("channelType", channelType);
        requestParams.put("fieldName", fieldName);
        requestParams.put("order", order);
        requestParams.put("p", indexNum);
        // Ten items per page, so page p holds items (p-1)*10+1 to p*10; page 3, for example, is
        // items 21 to 30.
        requestParams.put("per", 10);
        // Only channel 0 sends sourceType and jxCode; a channel 1 request carries just the
        // channel, sort and paging values.
        if(channelType==0){
            requestParams.put("sourceType", sourceType);
            requestParams.put("jxCode", jxCode);
        }

        HttpUtils.post( "https://www.shop-api.example/app.php?c=VipGoods&a=vipGoodsList", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    // Code 0 means success here; any other code shows the server's msg, and a
                    // missing msg makes getString throw, which the catch below absorbs.
                    if (code == 0) {
                        List<ShopGoodVphBean> pageGoods = ShopGoodVphBean.parseList(jsonObject.optString("data"));
                        // An empty page marks the end of the data, so later load-more calls only
                        // show a toast.
                        if (pageGoods.size() > 0) {
                            shopGoodVphBeans.addAll(pageGoods);
                        } else {
                            hasdata = false;
                            // Returns before notifyDataSetChanged, since nothing was added.
                            return;
                        }
                        shopVphAdapter.notifyDataSetChanged();
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    // Malformed replies are only printed, so the list stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Only load-more rolls back; a failed refresh keeps indexNum at 1 and leaves the
                // list already cleared.
                if (status == 0) {
                    indexNum--;
                }
                showToast(ThridConstants.NET_ERROR_MSG);
            }
        });
    }
    /**
     * Colours header pos (1 to 3) red and the others black, then resets all six arrows to
     * unselected before giving sortImg the image imgId, so only one arrow shows as selected.
     */
    private void selectView(int pos, ImageView sortImg, int imgId) {
        for (TextView textView:
                textViews) {
            textView.setTextColor(getResources().getColor(R.color.black));
        }
        textViews[pos - 1].setTextColor(getResources().getColor(R.color.red1));

        ivUpSort1.setImageResource(R.mipmap.icon_up_unselect);
        ivDownSort1.setImageResource(R.mipmap.icon_down_unselect);
        ivUpSort2.setImageResource(R.mipmap.icon_up_unselect);
        ivDownSort2.setImageResource(R.mipmap.icon_down_unselect);
        ivUpSort3.setImageResource(R.mipmap.icon_up_unselect);
        ivDownSort3.setImageResource(R.mipmap.icon_down_unselect);
        sortImg.setImageResource(imgId);
    }

    @OnClick({R.id.right_icon,R.id.txt_finish,R.id.copy_friends_btn, R.id.copy_friends_cicle_btn, R.id.copy_friends_qq, R.id.copy_friends_cicle_zone, R.id.copy_friends_weibo
            ,R.id.layout_sort1, R.id.layout_sort2, R.id.layout_sort3,R.id.view_zz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_icon:
                // Posting queues the scroll on the view's message queue, so it runs after the
                // current click handling.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollToPosition(0);
                    }
                });
                break;
            case R.id.view_zz:
            case R.id.txt_finish:
                // The cover view and the finish text both close the share panel the same way.
                zz.setVisibility(View.GONE);
                llShare.setVisibility(View.GONE);
                break;
            case R.id.copy_friends_btn://微信好友
                // getLaunchIntentForPackage returns null when the package has no launch entry, and
                // the handler then shows a toast and returns without sharing.
                if (getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm") == null) {
                    T.showShort(getActivity(), "请安装微信客户端");
                    return;
                }
                if (bitmapByte!=null) {
                    // The first argument selects the WeChat target: a friend here, Moments below.
                    WxUtil.shareWebUrlToByte(SendMessageToWX.Req.WXSceneSession, "pyq", shareUrl, title, desc, bitmapByte, getActivity());
                }
                break;
            case R.id.copy_friends_cicle_btn://朋友圈
                if (getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm") == null) {
                    T.showShort(getActivity(), "请安装微信客户端");
                    return;
                }
                if (bitmapByte!=null) {
                    WxUtil.shareWebUrlToByte(SendMessageToWX.Req.WXSceneTimeline, "pyq", shareUrl, title, desc, bitmapByte, getActivity());
                }
                break;
            case R.id.copy_friends_qq://QQ
                if (getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq") == null) {
                    T.showShort(getActivity(), "请安装QQ客户端");
                    return;
                }
                // QQ sharing passes the thumbnail URL instead of bytes, so it does not depend on
                // bitmapByte; results come back to this fragment's IUiListener methods.
                QQShareUtil.shareWebUrlToQQ(shareUrl, getActivity(), this, title, desc, shareThumbUrl);
                break;
            case R.id.copy_friends_cicle_zone://空间
                if (getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq") == null) {
                    T.showShort(getActivity(), "请安装QQ客户端");
                    return;
                }
                QQShareUtil.shareWebUrlToQQZONE(shareUrl, getActivity(), this, title, desc, shareThumbUrl);
                break;
            case R.id.copy_friends_weibo://微博
                break;
            //排序1
            case R.id.layout_sort1:
                // Example: on the first tap after start priceSort is true, so order becomes 0 with
                // the down arrow, and a second tap gives order 1 with the up arrow.
                fieldName="PRICE";
                if (!priceSort) {
                    priceSort = true;
                    order = 1;
                    selectView(1, ivUpSort1, R.mipmap.icon_up_select);
                } else {
                    priceSort = false;
                    order = 0;
                    selectView(1, ivDownSort1, R.mipmap.icon_down_select);
                }
                // Clearing the other toggles makes a later tap on either of them start at order 1.
                discountSort = false;
                commissionSort = false;
                // autoRefresh starts the layout's refresh, which calls onRefresh to clear the list
                // and request page 1 with the new sort.
                refreshLayout.autoRefresh();
                break;
            //排序2
            case R.id.layout_sort2:
                fieldName="DISCOUNT";
                if (!discountSort) {
                    discountSort = true;
                    order = 1;
                    selectView(2, ivUpSort2, R.mipmap.icon_up_select);
                } else {
                    discountSort = false;
                    order = 0;
                    selectView(2, ivDownSort2, R.mipmap.icon_down_select);
                }
                priceSort = false;
                commissionSort = false;
                refreshLayout.autoRefresh();
                break;
            //排序3
            case R.id.layout_sort3:
                fieldName="COMMISSION";
                if (!commissionSort) {
                    commissionSort = true;
                    order = 1;
                    selectView(3, ivUpSort3, R.mipmap.icon_up_select);
                } else {
                    commissionSort = false;
                    order = 0;
                    selectView(3, ivDownSort3, R.mipmap.icon_down_select);
                }
                priceSort = false;
                discountSort = false;
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
    /***
     *单张得到bitmapBytes数组
     * @param url
     */
    public byte[] getUrlToBitmapByte(String url) {
        // Clears the field first, so the WeChat buttons skip sharing until the new image is ready
        // instead of sending the previous item's thumbnail.
        bitmapByte = null;
        GlideCacheUtil.getInstance().clearImageAllCache(getActivity());
        Glide.with(getActivity()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Runs when the loader delivers the bitmap, which can be after this method has
                // returned, so it writes the field directly with a 32 KB limit.
                bitmapByte =  bitmap2Bytes(resource, 32);//压缩到32k以下
            }
        });
        return bitmapByte;
    }

    /**
     * Tries PNG first and keeps it if it fits within maxKb kilobytes; otherwise it re-encodes as
     * JPEG at quality 100, 90 and so on, stopping at the first size that fits. The loop ends when
     * quality reaches 10 without trying it, so 20 is the lowest quality used and the result can
     * still exceed maxKb.
     */
    public static  byte[] bitmap2Bytes(Bitmap bm, int maxKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        //先按PNG输出，超过maxKb的话再逐步降低JPEG质量压缩
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int length = baos.toByteArray().length;
        // With maxKb 32 the limit is 32768 bytes: a 90000-byte PNG leads to JPEG at 100, and if
        // that gives 40000 bytes, quality 90 is tried next.
        while (length > maxKb * 1024 && quality != 10) {
            baos.reset();// 重置baos即清空baos
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
            length = baos.toByteArray().length;
        }
        return baos.toByteArray();
    }
}
