/*
 * Shows one category of top-selling goods as a paged two-column grid, fetched from a server with
 * pull-to-refresh and load-more. `getTbkListRequst` builds the request from `sort` and the page
 * counter `indexNum`, then parses each returned item into a `PhbBean`, computes its commission,
 * and appends it to `list`. On a first-page response the list is replaced, and an empty response
 * sets `hasdata` so that further load-more attempts only show a toast. Scrolling past half a
 * screen reveals an icon that scrolls back to the top, and tapping an item opens its details page.
 */
package com.dradenor.app.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dradenor.app.R;
import com.dradenor.app.activity.PromotionDetailsActivity;
import com.dradenor.app.adapter.PHBAdapterList;
import com.dradenor.app.base.BaseLazyFragment;
import com.dradenor.app.bean.PhbBean;
import com.dradenor.app.common.ACache;
import com.dradenor.app.common.SPUtils;
import com.dradenor.app.config.Constants;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;
import com.dradenor.app.utils.UIUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChaojiFragment extends BaseLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.right_icon)
    ImageView rightIcon;

    /**
     * Assigned in `onCreateView` and released in `onDestroyView`; after release, the bound view
     * fields are null.
     */
    Unbinder unbinder;
    private PHBAdapterList phbAdapter;
    private String pid;
    private String name;
    /**
     * Rounds to two decimals; used on both commission rates and the final commission.
     */
    DecimalFormat df = new DecimalFormat("0.00");


    /**
     * 1-based page number sent with each request. Page 1 means a refresh that replaces the list.
     */
    private int indexNum = 1;
    private String group_id;
    private ACache mAcache;
    private GridLayoutManager gridLayoutManager;
    private int status = 0;
    /**
     * Category label from the arguments; it decides whether a `subcate` parameter is added to the
     * request.
     */
    private String sort;
    private List<PhbBean> list = new ArrayList<>();
    /**
     * Set false by an empty page and reset to true by a refresh; while false, load-more sends no
     * request.
     */
    private boolean hasdata = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        addListener();
        return view;
    }

    private void init() {
        // Arguments may be absent, in which case `pid`, `name` and `sort` stay null.
        mAcache = ACache.get(getContext());
        group_id = mAcache.getAsString("group_id");
        Bundle bundle = getArguments();
        if (bundle != null) {
            pid = bundle.getString("pid");
            name = bundle.getString("name");
            sort = bundle.getString("sort");
        }

        phbAdapter = new PHBAdapterList(getActivity(), R.layout.item_phb, list);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(phbAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The top icon shows once the estimated offset reaches half the screen height,
                // e.g. 960 px on a 1920 px screen.
                int screenMeasuredHeight = UIUtils.getScreenMeasuredHeight(getActivity());
                if(getScollYDistance() >= screenMeasuredHeight/2){
                    rightIcon.setVisibility(View.VISIBLE);
                }else{
                    rightIcon.setVisibility(View.GONE);
                }
                Log.d("TAG", "高度为:" + getScollYDistance());
            }
        });

    }

    private void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                status = 0;
                if (hasdata) {
                    // The page counter moves forward before the request; a failed request moves it
                    // back.
                    indexNum++;
                    getTbkListRequst();
                } else {
                    // No request is sent, so the footer is closed here, after a 2000 ms delay.
                    showToast("没有更多数据了");
                    refreshlayout.finishLoadMore(2000);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Both counters are reset before the request so that the response clears the list
                // and load-more works again.
                indexNum = 1;
                hasdata = true;
                getTbkListRequst();
            }
        });


        phbAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter position is used directly as an index into `list`, the same list
                // handed to the adapter in `init`.
                PhbBean phbBean = list.get(position);
                if (phbBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("num_iid", phbBean.getItem_id());
                    openActivity(PromotionDetailsActivity.class, bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public long getScollYDistance() {
        // Worked example: first visible position 6, span 2, item height 300, item top -120 gives 3
        // * 300 + 120 = 1020.
        int position = gridLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = gridLayoutManager.findViewByPosition(position);
        // No visible item (e.g. empty list): treat as not scrolled
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        // Estimates scroll offset on the assumption that every row before the first visible one
        // has that item's height. With two columns, a row holds two positions.
        return (position / gridLayoutManager.getSpanCount()) * itemHeight - firstVisiableChildView.getTop();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which is why the request callbacks check `refreshLayout` for
        // null when a response arrives after the view is gone.
        unbinder.unbind();
    }

    @Override
    protected void lazyload() {
        // Shows the refresh header and fires the `onRefresh` registered in `addListener`, which
        // loads page 1.
        refreshLayout.autoRefresh();
    }

    private void getTbkListRequst() {
        RequestParams params = new RequestParams();
        String url;
        // For the combined category label, only `topcate` and `page` are sent. Any other label is
        // added as `subcate`. All parameters travel in the URL and `params` stays empty.
        if (sort.equals("综合")) {
            url = Constants.GET_TOPGOODS_CJ + "&topcate=热销&page=" + indexNum;
        } else {
            url = Constants.GET_TOPGOODS_CJ + "&topcate=热销&subcate=" + sort + "&page=" + indexNum;
        }
        HttpUtils.post(url, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(ThridConstants.NET_ERROR_MSG);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Page 1 is never decremented, so a failed refresh leaves the counter at 1.
                if (indexNum > 1) {
                    indexNum--;
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject resultJsonobj = new JSONObject(responseString);
                    JSONArray listArray = resultJsonobj.getJSONArray("data");
                    // An empty page stops later load-more requests until the next refresh.
                    if (listArray.length() <= 0) {
                        hasdata = false;
                    }
                    // Clearing only on page 1 makes a refresh replace the list while later pages
                    // append to it.
                    if (indexNum == 1) {
                        list.clear();
                    }
                    for (int i = 0; i < listArray.length(); i++) {
                        PhbBean phbBean = new PhbBean();
                        JSONObject obj = listArray.getJSONObject(i);
                        // `getString` throws on a missing key; the loop then stops, items already
                        // added stay, and the rest of the page is dropped.
                        phbBean.setCommission_rate(obj.getString("commission_rate"));
                        phbBean.setTitle(obj.getString("title"));
                        phbBean.setSeller_id(obj.getString("seller_id"));
                        phbBean.setNick("");
                        phbBean.setItem_id(obj.getString("item_id"));
                        phbBean.setCoupon_amount(obj.getString("coupon_amount"));
                        phbBean.setCoupon_end_time(obj.getString("coupon_end_time"));
                        phbBean.setCoupon_start_time(obj.getString("coupon_start_time"));
                        phbBean.setCoupon_remain_count(obj.getString("coupon_remain_count"));
                        phbBean.setCoupon_total_count(obj.getString("coupon_total_count"));
                        phbBean.setCoupon_amount(obj.getString("coupon_amount"));
                        phbBean.setPict_url(obj.getString("pict_url"));
                        phbBean.setZk_final_price(obj.getString("zk_final_price"));
                        phbBean.setVolume(obj.getString("volume"));
                        phbBean.setUser_type(obj.getString("user_type"));
                        // Worked example: price 30.00 minus coupon 10 gives 20. Rate 20 becomes
                        // 0.20, and a stored personal rate of 50 becomes 0.50. The commission is
                        // 20 * 0.20 * 0.50 = 2.00.
                        double fl = Double.parseDouble(phbBean.getZk_final_price()) - Double.parseDouble(phbBean.getCoupon_amount());
                        double rate = Double.parseDouble(df.format(Double.parseDouble(phbBean.getCommission_rate()) / 100));//佣金比率
                        double prate = Double.parseDouble(df.format(SPUtils.getIntData(getContext(), "rate", 0) / 100.0f));//个人设置的佣金比率
                        double lirunzhan = fl * rate * prate;
                        phbBean.setCommission(Double.parseDouble(df.format(lirunzhan)));
                        list.add(phbBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSONException so the spinner below is still closed. Failures
                // in onFailure close it there.
                phbAdapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    // The page counter tells which spinner is open: page 1 came from a refresh,
                    // any later page from load-more.
                    if (indexNum == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }


            }
        });
    }


    @OnClick(R.id.right_icon)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_icon:
                // The scroll is posted so that it runs on the view's message queue rather than
                // inside the click dispatch.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollToPosition(0);
                    }
                });
                break;
        }
    }
}
