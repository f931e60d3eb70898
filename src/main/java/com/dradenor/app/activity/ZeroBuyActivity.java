/*
 * Lists the server's zero-price goods and opens PromotionDetailsActivity for a tapped one.
 * initData builds the adapter over the items list. initListener, which runs after it, wires
 * pull-to-refresh and starts a refresh at once, so that refresh makes the first request. Each
 * refresh posts to the zero-buy endpoint. On success the list is replaced and the adapter
 * notified, and on either outcome the refresh indicator is stopped.
 */
package com.dradenor.app.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dradenor.app.R;
import com.dradenor.app.base.BaseActivity;
import com.dradenor.app.bean.Response;
import com.dradenor.app.bean.ZeroBuyBean;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;
import com.dradenor.app.https.onOKJsonHttpResponseHandler;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人0元购: the server's zero-price goods, refreshed by a pull; a goods tap opens its details.
 */
public class ZeroBuyActivity extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * This is the one list the adapter shows. It is cleared and refilled in place, never
     * reassigned, so the adapter always sees its current contents.
     */
    private final List<ZeroBuyBean.Item> items = new ArrayList<>();
    private CommonAdapter<ZeroBuyBean.Item> adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_zero_buy);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("新人0元购");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the picture, name, final price, coupon, subsidy and sales, each formed by
        // plain concatenation. For example, zk_final_price "9.9" shows as "￥9.9", and a missing
        // one as "￥null".
        adapter = new CommonAdapter<ZeroBuyBean.Item>(this, R.layout.today_highlights_child_item2, items) {
            @Override
            protected void convert(ViewHolder holder, ZeroBuyBean.Item item, int position) {
                Glide.with(mContext).load(item.pict_url).dontAnimate().into((ImageView) holder.getView(R.id.image));
                holder.setText(R.id.title_child, item.goods_name);
                holder.setText(R.id.tx2, "￥" + item.zk_final_price);
                holder.setText(R.id.tx3, item.coupon_amount + "元");
                holder.setText(R.id.tx4, "补贴:￥" + item.subsidy_amount);
                holder.setText(R.id.tx5, "已售:" + item.volume);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Load-more is turned off: getList sends no page parameter and replaces the whole list
        // each time.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList();
            }
        });
        // autoRefresh fires the listener set just above, which is what makes the first request. It
        // must come after setOnRefreshListener.
        refreshLayout.autoRefresh();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // position indexes items directly, since the adapter shows that same list. The
                // goods id is passed under the key "num_iid".
                bundle.putString("num_iid", items.get(position).goods_id);
                openActivity(PromotionDetailsActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void getList() {
        HttpUtils.post("https://www.shop.example/app.php?c=Tbk&a=getZeroBuyList", new RequestParams(),
                new onOKJsonHttpResponseHandler<ZeroBuyBean>(new TypeToken<Response<ZeroBuyBean>>() {
                }) {
                    @Override
                    public void onSuccess(int statusCode, Response<ZeroBuyBean> response) {
                        // The indicator is stopped before the success check, so it also ends when
                        // the answer reports a failure.
                        refreshLayout.finishRefresh();
                        // A non-zero code shows the server's message and leaves the previous goods
                        // on screen.
                        if (!response.isSuccess()) {
                            showToast(response.getMsg());
                            return;
                        }
                        items.clear();
                        // A successful answer with a null list leaves the screen empty instead of
                        // throwing.
                        if (response.getData().list != null) {
                            items.addAll(response.getData().list);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // On a failed request the current items stay and only the generic network
                        // message is shown.
                        refreshLayout.finishRefresh();
                        showToast(ThridConstants.NET_ERROR_MSG);
                    }
                });
    }

    /**
     * Closes the screen with no other cleanup.
     */
    public void onViewClicked() {
        finish();
    }
}
