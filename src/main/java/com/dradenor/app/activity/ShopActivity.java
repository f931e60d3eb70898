/*
 * Builds the Vipshop tabs from the server's channel list. initData shows the back button, sets the
 * title and posts with no parameters. Only a successful reply with a non-null list fills tabs and
 * calls initPage. Any other reply, including a success with a null list, shows the server message,
 * and an HTTP failure shows the generic error. initPage makes one VphShopFragment per channel,
 * passing its "id" and "type". The names list is built in the same order, so names[i] labels page
 * i when TextTabs.bind joins them.
 */
package com.dradenor.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradenor.app.R;
import com.dradenor.app.base.BaseActivity;
import com.dradenor.app.bean.Response;
import com.dradenor.app.bean.ShopTabsVphBean;
import com.dradenor.app.bean.VphTabsBean;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.fragments.VphShopFragment;
import com.dradenor.app.https.HttpUtils;
import com.dradenor.app.https.onOKJsonHttpResponseHandler;
import com.dradenor.app.widget.indicator.MagicIndicator;
import com.dradenor.app.widget.indicator.TextTabs;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The Vipshop channels: one tab per channel the server lists, each page a VphShopFragment given
 * the channel's "id" and "type".
 */
public class ShopActivity extends BaseActivity {
    TextView tvLeft;
    TextView tvTitle;
    MagicIndicator tabBar;
    ViewPager viewpager;
    private final List<ShopTabsVphBean> tabs = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("唯品会");
        HttpUtils.post("https://www.shop-api.example/app.php?c=VipGoods&a=vipChannelList", null,
                new onOKJsonHttpResponseHandler<VphTabsBean>(new TypeToken<Response<VphTabsBean>>() {}) {
                    @Override
                    public void onSuccess(int statusCode, Response<VphTabsBean> response) {
                        // If the reply is not a success, the second check is skipped; a success
                        // with a null list goes to the else branch.
                        if (response.isSuccess() && response.getData().getList() != null) {
                            // tabs only grows; initPage builds pages from everything in it.
                            tabs.addAll(response.getData().getList());
                            initPage();
                        } else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        showToast(ThridConstants.NET_ERROR_MSG);
                    }
                });
    }

    private void initPage() {
        // A local final list, captured by the adapter, so each initPage call builds a fresh set of
        // pages.
        final List<Fragment> fragments = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (ShopTabsVphBean tab : tabs) {
            names.add(tab.getName());
            Bundle bundle = new Bundle();
            bundle.putString("id", tab.getId());
            bundle.putString("type", tab.getType());
            VphShopFragment fragment = new VphShopFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Passes false, where MainActivity passes true for its fixed tabs.
        TextTabs.bind(tabBar, viewpager, names, false);
    }

    @Override
    protected void initListener() {
    }

    public void onViewClicked() {
        finish();
    }
}
