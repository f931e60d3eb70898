/*
 * Shows a four-column grid of service icons fetched from the module-list endpoint and sends a
 * tapped icon to a screen. lazyload posts the request; on success the icons list, which the
 * adapter shares, is replaced and the grid redrawn, and on failure a toast shows. open takes an
 * icon's link first, showing it in a web page titled with the icon's name, and otherwise picks an
 * activity by the icon's type.
 */
package com.dradenor.app.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradenor.app.R;
import com.dradenor.app.activity.DiscountCouponActivity;
import com.dradenor.app.activity.JdActivity;
import com.dradenor.app.activity.SearchVphGoodsActivity;
import com.dradenor.app.activity.ShopActivity;
import com.dradenor.app.activity.WebViewActivity;
import com.dradenor.app.activity.ZeroBuyActivity;
import com.dradenor.app.adapter.HomeIconAdapter;
import com.dradenor.app.base.BaseLazyFragment;
import com.dradenor.app.bean.Response;
import com.dradenor.app.bean.SetBean;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;
import com.dradenor.app.https.onOKJsonHttpResponseHandler;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the server's service icons; an icon opens the screen its type names, or its link's page.
 */
public class HomeFragment extends BaseLazyFragment {
    /**
     * The adapter holds this same list, so it is filled in place.
     */
    private final List<SetBean.Item> icons = new ArrayList<>();
    private HomeIconAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The grid is the whole view, built in code with no layout file.
        RecyclerView grid = new RecyclerView(getActivity());
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new HomeIconAdapter(getActivity(), R.layout.item_home_icon, icons);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                open(icons.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        grid.setAdapter(adapter);
        return grid;
    }

    @Override
    protected void lazyload() {
        // Sent with no parameters.
        HttpUtils.post("https://api.shop.example/app.php?c=Index&a=getModuleList", null, new onOKJsonHttpResponseHandler<SetBean>(new TypeToken<Response<SetBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<SetBean> response) {
                // A failed response leaves the icons already shown in place.
                if (!response.isSuccess()) {
                    showToast(response.getMsg());
                    return;
                }
                // Cleared before adding so that a reload replaces the icons rather than repeating
                // them.
                icons.clear();
                icons.addAll(response.getData().moduleList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(ThridConstants.NET_ERROR_MSG);
            }
        });
    }

    private void open(SetBean.Item item) {
        // A non-empty link wins over the type, and the item's name becomes the page title.
        if (!TextUtils.isEmpty(item.link)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", item.name);
            bundle.putString("url", item.link);
            openActivity(WebViewActivity.class, bundle);
            return;
        }
        // A type outside these five cases does nothing on tap.
        switch (item.type) {
            case "vip":
                openActivity(ShopActivity.class);
                break;
            case "vip_search":
                openActivity(SearchVphGoodsActivity.class);
                break;
            case "jd":
                openActivity(JdActivity.class);
                break;
            case "zero_buy":
                openActivity(ZeroBuyActivity.class);
                break;
            case "coupon":
                openActivity(DiscountCouponActivity.class);
                break;
        }
    }
}
