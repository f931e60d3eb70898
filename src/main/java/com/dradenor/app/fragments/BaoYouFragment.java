/*
 * Loads goods pages from a server list, works out each item's estimated user commission, and shows
 * them in a two-column grid with pull-to-refresh and load-more. A refresh, started by lazyload, a
 * sort tap or a pull, resets to page 1, and request posts the current sort, order and page plus
 * whatever addParams adds. The response handler uses the page it was sent with to decide whether
 * to clear the list and which loading indicator to stop. The list, page counter, hasdata flag,
 * sort and asc are shared between the listeners and the callbacks. Subclasses change the address,
 * extra parameters and tap handling through url, addParams and open.
 */
package com.dradenor.app.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradenor.app.R;
import com.dradenor.app.activity.PromotionDetailsActivity;
import com.dradenor.app.adapter.PHBAdapterList;
import com.dradenor.app.base.BaseLazyFragment;
import com.dradenor.app.bean.PhbBean;
import com.dradenor.app.bean.Response;
import com.dradenor.app.common.SPUtils;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;
import com.dradenor.app.https.onOKJsonHttpResponseHandler;
import com.dradenor.app.utils.DrawableCenterTextView;
import com.dradenor.app.utils.UIUtils;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Taobao free-shipping goods, page by page, in one of four sorts whose order a second tap
 * flips. The search lists build on it.
 */
public class BaoYouFragment extends BaseLazyFragment {
    /**
     * The index matches the order of sortViews (price, sales, commission, promotion), and
     * onViewClicked maps a tapped view to its sort by that index.
     */
    private static final String[] SORTS = {"price", "volume", "commission", "promotion"};

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.jiage_st)
    DrawableCenterTextView jiageSt;
    @BindView(R.id.xiaoliang_st)
    DrawableCenterTextView xiaoliangSt;
    @BindView(R.id.yongjin_st)
    DrawableCenterTextView yongjinSt;
    @BindView(R.id.tuiguang_st)
    DrawableCenterTextView tuiguangSt;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.right_icon)
    ImageView rightIcon;

    Unbinder unbinder;
    /**
     * The adapter holds this same list, so it is filled in place and never reassigned.
     */
    private final List<PhbBean> list = new ArrayList<>();
    private final DecimalFormat df = new DecimalFormat("0.00");
    private PHBAdapterList adapter;
    /**
     * The page last requested, starting at 1; load-more advances it and a failed later page steps
     * it back.
     */
    private int indexNum = 1;
    /**
     * Cleared when a page comes back empty; load-more then only shows a toast until a refresh sets
     * it again.
     */
    private boolean hasdata = true;
    /** One of SORTS, or "" for the server's own order. */
    private String sort = "";
    /**
     * False means "desc" is sent, also while sort is empty.
     */
    private boolean asc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baoyou, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new PHBAdapterList(getActivity(), R.layout.item_phb, list);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The back-to-top icon shows once the list has scrolled half a screen height.
                boolean far = rv.computeVerticalScrollOffset() >= UIUtils.getScreenMeasuredHeight(getActivity()) / 2;
                rightIcon.setVisibility(far ? View.VISIBLE : View.GONE);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (hasdata) {
                    indexNum++;
                    request();
                } else {
                    // With no more pages, the footer closes after 2000 ms and no request is sent.
                    showToast("没有更多数据了");
                    refreshlayout.finishLoadMore(2000);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1 and turns load-more back on.
                indexNum = 1;
                hasdata = true;
                request();
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                open(list.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        showSort();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void lazyload() {
        // The first load goes through autoRefresh, so onRefresh runs and the header shows.
        refreshLayout.autoRefresh();
    }

    /** The list's address. */
    protected String url() {
        return "https://api.shop.example/app.php?c=Tbk&a=getGoodsList";
    }

    /** What the list asks for besides sort and page. */
    protected void addParams(RequestParams params) {
        params.put("free_shipment", 1);
    }

    /** A goods tap. */
    protected void open(PhbBean goods) {
        Bundle bundle = new Bundle();
        bundle.putString("num_iid", goods.getItem_id());
        openActivity(PromotionDetailsActivity.class, bundle);
    }

    private void request() {
        // Captured so the callback knows which page it answered, even if indexNum changes before
        // the response arrives.
        final int page = indexNum;
        RequestParams params = new RequestParams();
        // Subclass parameters are added before the fixed sort, order and page ones.
        addParams(params);
        params.put("sort", sort);
        params.put("order", asc ? "asc" : "desc");
        params.put("page", page);
        HttpUtils.post(url(), params, new onOKJsonHttpResponseHandler<List<PhbBean>>(new TypeToken<Response<List<PhbBean>>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<List<PhbBean>> response) {
                // The indicator stops first, whatever the result.
                finish(page);
                if (!response.isSuccess()) {
                    showToast(response.getMsg());
                    return;
                }
                // An empty page turns off load-more but still falls through, so an empty page 1
                // clears the list.
                if (response.getData().isEmpty()) {
                    hasdata = false;
                }
                if (page == 1) {
                    list.clear();
                }
                // as ChaojiFragment: (price - coupon) x commission rate x the user's own rate
                double prate = SPUtils.getIntData(context, "rate", 0) / 100.0;
                for (PhbBean goods : response.getData()) {
                    // E.g. price "100", coupon "20", commission_rate "15" and a stored rate of 50
                    // give fl = 80, rate = 0.15 and prate 0.50, so the commission is 80 × 0.15 ×
                    // 0.5 = 6.00; each factor is rounded to two decimals before multiplying.
                    double fl = Double.parseDouble(goods.getZk_final_price()) - Double.parseDouble(goods.getCoupon_amount());
                    double rate = Double.parseDouble(df.format(Double.parseDouble(goods.getCommission_rate()) / 100));
                    goods.setCommission(Double.parseDouble(df.format(fl * rate * Double.parseDouble(df.format(prate)))));
                    list.add(goods);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                finish(page);
                // Stepping back means the next load-more asks for the same page again.
                if (page > 1) {
                    indexNum--;
                }
                showToast(ThridConstants.NET_ERROR_MSG);
            }
        });
    }

    private void finish(int page) {
        // The view may have been unbound before the response arrives.
        if (refreshLayout != null) {
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    private TextView[] sortViews() {
        // Same order as SORTS.
        return new TextView[]{jiageSt, xiaoliangSt, yongjinSt, tuiguangSt};
    }

    /** The chosen sort in red with its direction's arrow. */
    private void showSort() {
        TextView[] views = sortViews();
        for (int i = 0; i < views.length; i++) {
            // While sort is empty no view matches, so all four show the neutral icon in grey.
            boolean on = SORTS[i].equals(sort);
            views[i].setTextColor(getResources().getColor(on ? R.color.red1 : R.color.col_333));
            views[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, !on ? R.mipmap.goods_sort : asc ? R.mipmap.goods_sort_up : R.mipmap.goods_sort_down, 0);
        }
    }

    @OnClick({R.id.jiage_st, R.id.xiaoliang_st, R.id.yongjin_st, R.id.tuiguang_st, R.id.right_icon})
    public void onViewClicked(View view) {
        // The back-to-top icon is not among sortViews, so it must be handled before the index
        // lookup.
        if (view.getId() == R.id.right_icon) {
            recyclerView.smoothScrollToPosition(0);
            return;
        }
        // a new sort starts high to low; tapping the same one again flips it
        String chosen = SORTS[Arrays.asList(sortViews()).indexOf(view)];
        // E.g. the first tap on price leaves asc false ("desc"), a second tap makes it true, and a
        // tap on volume after that makes it false again.
        asc = chosen.equals(sort) && !asc;
        sort = chosen;
        showSort();
        // Refreshing from page 1 replaces the list in the new order.
        refreshLayout.autoRefresh();
    }
}
