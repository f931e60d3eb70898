/*
 * Shows the goods that apply to one coupon as a list of image, name and price. initData first runs
 * TitleActivity's initData. It then binds a CommonAdapter to the goods list and posts the
 * "coupon_id" extra. On success, the response's list is appended to that same list and the adapter
 * is notified. A non-success reply shows the server message, and an HTTP failure shows the generic
 * error; in both cases the list stays as it was.
 */
package com.dradenor.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dradenor.app.R;
import com.dradenor.app.base.TitleActivity;
import com.dradenor.app.bean.Response;
import com.dradenor.app.bean.ShopMallGoodsBean;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;
import com.dradenor.app.https.onOKJsonHttpResponseHandler;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods for the coupon of the "coupon_id" extra: the server's goods that the coupon applies to.
 */
public class CouponGoodsListActivity extends TitleActivity {
    private final List<ShopMallGoodsBean> goods = new ArrayList<>();
    private CommonAdapter<ShopMallGoodsBean> adapter;

    @Override
    protected String title() {
        return "优惠券商品";
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_coupon_goods);
    }

    @Override
    protected void initData() {
        super.initData();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the goods list itself, so adding to goods and calling
        // notifyDataSetChanged is enough to show the new rows.
        adapter = new CommonAdapter<ShopMallGoodsBean>(this, R.layout.item_buy_goods, goods) {
            @Override
            protected void convert(ViewHolder holder, ShopMallGoodsBean item, int position) {
                Glide.with(mContext).load("https://www.shop.example" + item.img).dontAnimate().into((ImageView) holder.getView(R.id.img_shop));
                holder.setText(R.id.txt_name, item.goods_name);
                holder.setText(R.id.txt_price, "￥" + item.price);
            }
        };
        recyclerView.setAdapter(adapter);
        RequestParams params = new RequestParams();
        params.put("coupon_id", getIntent().getStringExtra("coupon_id"));
        HttpUtils.post("https://api.shop.example/app.php?c=Order&a=getCouponGoods", params,
                new onOKJsonHttpResponseHandler<ShopMallGoodsBean>(new TypeToken<Response<ShopMallGoodsBean>>() {
                }) {
                    @Override
                    public void onSuccess(int statusCode, Response<ShopMallGoodsBean> response) {
                        if (!response.isSuccess()) {
                            showToast(response.getMsg());
                            return;
                        }
                        // addAll appends rather than replaces, so a second successful reply would
                        // add its goods after the first.
                        goods.addAll(response.getData().list);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        showToast(ThridConstants.NET_ERROR_MSG);
                    }
                });
    }

}
