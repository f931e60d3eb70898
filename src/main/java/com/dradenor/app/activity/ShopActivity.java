package com.dradenor.app.activity;

import android.content.Context;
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
import com.dradenor.app.widget.indicator.ViewPagerHelper;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.titles.CommonPagerTitleView;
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
                        if (response.isSuccess() && response.getData().getList() != null) {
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
        final List<Fragment> fragments = new ArrayList<>();
        for (ShopTabsVphBean tab : tabs) {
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
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                pagerTitleView.setContentView(R.layout.item_text3);
                final TextView titleText = (TextView) pagerTitleView.findViewById(R.id.txt_cat);
                titleText.setText(tabs.get(index).getName());
                pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(getResources().getColor(R.color.red1));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(getResources().getColor(R.color.col_999));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.red1));
                return indicator;
            }
        });
        tabBar.setNavigator(navigator);
        ViewPagerHelper.bind(tabBar, viewpager);
    }

    @Override
    protected void initListener() {
    }

    public void onViewClicked() {
        finish();
    }
}
