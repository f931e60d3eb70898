/*
 * Lists the user's coupons in three tabs and reloads them from the server when pull-to-refresh
 * fires or a tab is tapped. initUI inflates and binds the layout, initData sets the title and an
 * empty adapter, and initListener starts a refresh and wires the refresh and coupon-click
 * callbacks. initData and initListener rely on the views that initUI binds. getCouponList posts
 * the current type, replaces couponBeans with the parsed reply and passes that list to the
 * adapter. The tab handler sets type before it requests, so each tab's request carries that tab's
 * value.
 */
package com.dradenor.app.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dradenor.app.R;
import com.dradenor.app.adapter.CouponAdapter;
import com.dradenor.app.base.BaseActivity;
import com.dradenor.app.bean.CouponBean;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 优惠券
 * */
public class DiscountCouponActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_un_use)
    TextView tvUnUse;
    @BindView(R.id.tab_line1)
    View tabLine1;
    @BindView(R.id.tv_used)
    TextView tvUsed;
    @BindView(R.id.tab_line2)
    View tabLine2;
    @BindView(R.id.tv_past_due)
    TextView tvPastDue;
    @BindView(R.id.tab_line3)
    View tabLine3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private List<CouponBean> couponBeans = new ArrayList<>();
    CouponAdapter couponAdapter;
    /**
     * Tab code sent as the request's type parameter: 1 for ll_un_use, 2 for ll_used and 3 for
     * ll_past_due, starting at 1.
     */
    private int type = 1;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_discount_coupon);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("优惠券");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Created with no data; rows arrive later through setNewData in getCouponList.
        couponAdapter = new CouponAdapter(R.layout.coupon_list_item, null);
        recyclerView.setAdapter(couponAdapter);
    }

    @Override
    protected void initListener() {
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // There is no paging: load-more ends at once, so the whole list comes from a
                // single getCouponList call.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getCouponList();
            }
        });
        couponAdapter.setCouponNowUseListener(new CouponAdapter.CouponNowUseListener() {
            @Override
            public void onClickCouponitem(String couponId) {
                Bundle bundle = new Bundle();
                bundle.putString("coupon_id", couponId);
                // The coupon id is passed to CouponGoodsListActivity under the key coupon_id.
                openActivity(CouponGoodsListActivity.class, bundle);
            }
        });


    }

    private void getCouponList() {
        RequestParams params = new RequestParams();
        // The tab that is current when this runs decides the result set, and pull-to-refresh
        // reuses it.
        params.put("type", type);
        HttpUtils.post("https://www.shop.example/app.php?c=Order&a=getCouponList", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure the list stays as it was; the refresh ends and the user is told.
                closeLoadingDialog();
                refreshLayout.finishRefresh();
                showToast(ThridConstants.NET_ERROR_MSG);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // A code of 0 means success. Any other code keeps the old list, ends the
                    // refresh and shows the server's msg.
                    if (jsonObject.optInt("code") == 0) {
                        String data = jsonObject.optString("data");
                        // The list is cleared before adding, so each response replaces it rather
                        // than appending. For example, 5 coupons followed by a reply with 2 leaves
                        // 2.
                        couponBeans.clear();
                        couponBeans.addAll(CouponBean.parseList(data));
                        // Views and the adapter are updated inside runOnUiThread, which runs the
                        // block at once when already on the UI thread and posts it otherwise.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty reply hides the list and shows tvEmpty, so rows from
                                // the previous tab do not remain visible.
                                if (couponBeans.size() > 0) {
                                    tvEmpty.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    tvEmpty.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                                refreshLayout.finishRefresh();
                                couponAdapter.setNewData(couponBeans);
                                couponAdapter.notifyDataSetChanged();
                            }
                        });


                    } else {
                        refreshLayout.finishRefresh();
                        showToast(jsonObject.optString("msg"));
                    }

                } catch (JSONException e) {
                    // Malformed JSON is a failed request.
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }
        });
    }

    @OnClick({R.id.tv_left, R.id.ll_un_use, R.id.ll_used, R.id.ll_past_due})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.ll_un_use:

                setTabSelect(tvUnUse, tabLine1);
                // type is set before getCouponList because the request reads it when it is built.
                type = 1;
                getCouponList();
                break;
            case R.id.ll_used:
                setTabSelect(tvUsed, tabLine2);
                type = 2;
                getCouponList();
                break;
            case R.id.ll_past_due:
                // Same steps as the other tabs with the first two swapped; only its order relative
                // to getCouponList matters.
                type = 3;
                setTabSelect(tvPastDue, tabLine3);
                getCouponList();
                break;
        }
    }

    /**
     * Resets all three labels to gray and hides all three underlines, then highlights only the
     * passed pair. Exactly one tab looks selected, whatever was selected before.
     */
    public void setTabSelect(TextView tabText, View line) {
        tvUnUse.setTextColor(getResources().getColor(R.color.gray));
        tvUsed.setTextColor(getResources().getColor(R.color.gray));
        tvPastDue.setTextColor(getResources().getColor(R.color.gray));
        tabText.setTextColor(getResources().getColor(R.color.red1));
        tabLine1.setVisibility(View.GONE);
        tabLine2.setVisibility(View.GONE);
        tabLine3.setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);
    }
}
