/*
 * Searches a JD goods endpoint for a keyword and lists the results with pull-to-refresh, ten per
 * page, in one of three sort orders. Each reload, whether the first load, a sort tap or
 * setRefresh, goes through autoRefresh, whose onRefresh resets to page 1 and calls
 * getJdListRequest; load-more advances the page while hasdata holds. The callback clears the list
 * on page 1, appends the results and stops both indicators. Each row shows the price after the
 * first coupon's discount and the user's share of the commission, and a tap opens the details
 * screen with that goods item.
 */
package com.dradenor.app.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dradenor.app.R;
import com.dradenor.app.activity.JdDetailsActivity;
import com.dradenor.app.base.BaseLazyFragment;
import com.dradenor.app.bean.JdGoodsResp;
import com.dradenor.app.bean.Response;
import com.dradenor.app.common.SPUtils;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;
import com.dradenor.app.https.onOKJsonHttpResponseHandler;
import com.dradenor.app.utils.DrawableCenterTextView;
import com.dradenor.app.utils.UIUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * JD goods found for a keyword (the "name" argument, then setRefresh), sorted by price, sales or
 * commission, ten a page.
 */
public class JdSearchFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.jiage_st)
    DrawableCenterTextView jiageSt;
    @BindView(R.id.xiaoliang_st)
    DrawableCenterTextView xiaoliangSt;
    @BindView(R.id.yongjin_st)
    DrawableCenterTextView yongjinSt;
    @BindView(R.id.tuiguang_st)
    DrawableCenterTextView tuiguangSt;

    Unbinder unbinder;
    private CommonAdapter<JdGoodsResp> adapter;
    /**
     * The adapter holds this same list, so it is changed in place.
     */
    private List<JdGoodsResp> list = new ArrayList<>();
    /**
     * Kept so getScollYDistance can find the first visible row.
     */
    private LinearLayoutManager linearLayoutManager;
    private String keyword;
    // An empty sortName keeps the server's own order.
    private String sortName = "";
    /**
     * Either "asc" or "desc"; it is sent even while sortName is empty.
     */
    private String sort = "asc";
    /**
     * The page, sent as "p" and starting at 1.
     */
    private int indexNum = 1;
    /**
     * Cleared by a success whose page is empty; only a refresh sets it again.
     */
    private boolean hasdata = true;
    /**
     * Two-decimal format for the price and commission texts.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jd_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        addListener();
        return view;
    }

    private void init() {
        // Without arguments the keyword stays null until setRefresh gives one.
        if (getArguments() != null) {
            keyword = getArguments().getString("name");
        }
        adapter = new CommonAdapter<JdGoodsResp>(getActivity(), R.layout.item_jd_goods, list) {
            @Override
            protected void convert(ViewHolder holder, JdGoodsResp item, int position) {
                // Only the first coupon counts; with no coupon info or an empty list the discount
                // is 0 and the coupon text is blank.
                JdGoodsResp.Coupon[] coupons = item.getCouponInfo() != null ? item.getCouponInfo().getCouponList() : null;
                int discount = coupons != null && coupons.length > 0 ? coupons[0].getDiscount() : 0;
                holder.setText(R.id.tv_title, item.getSkuName());
                holder.setText(R.id.tv_coupon, discount > 0 ? "券 ¥" + discount : "");
                // E.g. a price of 59.9 with a discount of 10 shows ￥49.90.
                holder.setText(R.id.tv_price, "￥" + df.format(item.getPriceInfo().getPrice() - discount));
                holder.setText(R.id.tv_sales, "30天销量" + item.getInOrderCount30Days());
                // The user's share of the commission, as the other goods lists show it.
                double rate = SPUtils.getIntData(mContext, "rate", 0) / 100.0;
                // E.g. a commission of 12.5 with a stored rate of 30 gives 12.5 × 0.30 = 3.75.
                holder.setText(R.id.tv_commission, "约赚¥" + df.format(item.getCommissionInfo().getCommission() * rate));
                // Only the first image is shown, and dontAnimate turns off Glide's transition.
                Glide.with(mContext).load(item.getImageInfo().getImageList()[0].getUrl()).dontAnimate()
                        .into((ImageView) holder.getView(R.id.iv_goods));
            }
        };
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top icon shows from half a screen down.
                boolean far = getScollYDistance() >= UIUtils.getScreenMeasuredHeight(getActivity()) / 2;
                rightIcon.setVisibility(far ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (hasdata) {
                    indexNum++;
                    getJdListRequest();
                } else {
                    showToast("没有更多数据了");
                    // With no more data, the footer closes after 2000 ms and no request is sent.
                    refreshlayout.finishLoadMore(2000);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Page 1 and hasdata are reset, so a refresh always rebuilds the list from the
                // start.
                indexNum = 1;
                hasdata = true;
                getJdListRequest();
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // JdDetailsActivity reads the goods from the "goods" bundle extra.
                Bundle goods = new Bundle();
                goods.putSerializable("goods", list.get(position));
                Bundle bundle = new Bundle();
                bundle.putBundle("goods", goods);
                openActivity(JdDetailsActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Estimates the scroll offset from the first visible row as its position times its height
     * minus its top, treating the rows above it as that same height. E.g. row 3, 200 px high with
     * a top of -50, gives 3 × 200 + 50 = 650. Returns 0 when no row is laid out.
     */
    public long getScollYDistance() {
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View first = linearLayoutManager.findViewByPosition(position);
        if (first == null) {
            return 0;
        }
        return position * first.getHeight() - first.getTop();
    }

    @Override
    protected void lazyload() {
        // Loads through autoRefresh, so onRefresh starts page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Searches again from page 1 for the keyword.
     */
    public void setRefresh(String keyword) {
        this.keyword = keyword;
        // Before the view exists only the keyword is stored, for the next request to use.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getJdListRequest() {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("sortName", sortName);
        params.put("sort", sort);
        // "p" is the page and "per" the page size, fixed at 10.
        params.put("p", indexNum);
        params.put("per", 10);
        HttpUtils.post("https://api.shopapp.example/app.php?c=Jingdong&a=search", params, new onOKJsonHttpResponseHandler<List<JdGoodsResp>>(new TypeToken<Response<List<JdGoodsResp>>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<List<JdGoodsResp>> response) {
                if (response.isSuccess()) {
                    // Page 1 replaces the list; an empty page ends load-more until a refresh.
                    if (indexNum == 1) {
                        list.clear();
                    }
                    hasdata = !response.getData().isEmpty();
                    list.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMsg());
                }
                // The indicators stop after any response, successful or not.
                finishLoading();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(ThridConstants.NET_ERROR_MSG);
                finishLoading();
            }
        });
    }

    /**
     * Both indicators are stopped because one handler serves both refresh and load-more; the null
     * check covers a response that arrives after unbind.
     */
    private void finishLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * A new sort starts ascending; tapping the same one again flips its order.
     */
    private void sortBy(DrawableCenterTextView chosen, String field) {
        // E.g. price tapped first gives "asc", again gives "desc", a third time "asc", and a later
        // tap on sales starts at "asc".
        sort = field.equals(sortName) && "asc".equals(sort) ? "desc" : "asc";
        sortName = field;
        // Only the chosen view turns red with an arrow for its order; the other two turn grey with
        // no icon.
        for (DrawableCenterTextView tv : new DrawableCenterTextView[]{jiageSt, xiaoliangSt, yongjinSt}) {
            boolean on = tv == chosen;
            tv.setTextColor(getResources().getColor(on ? R.color.red1 : R.color.col_333));
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, !on ? 0 : "asc".equals(sort) ? R.mipmap.icon_up_select : R.mipmap.icon_down_select, 0);
        }
        // Refreshing reloads page 1 in the new order.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.right_icon, R.id.jiage_st, R.id.xiaoliang_st, R.id.yongjin_st})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_icon:
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollToPosition(0);
                    }
                });
                break;
            case R.id.jiage_st:
                sortBy(jiageSt, "price");
                break;
            case R.id.xiaoliang_st:
                // The sales field the server sorts on, which is the same 30-day count each row
                // shows.
                sortBy(xiaoliangSt, "inOrderCount30Days");
                break;
            case R.id.yongjin_st:
                sortBy(yongjinSt, "commission");
                break;
        }
    }
}
