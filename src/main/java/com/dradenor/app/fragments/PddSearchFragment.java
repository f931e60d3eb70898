package com.dradenor.app.fragments;

import android.content.Intent;

import com.dradenor.app.activity.WebViewActivity;
import com.dradenor.app.bean.PhbBean;
import com.loopj.android.http.RequestParams;

/**
 * PDD goods for a keyword: the "name" argument at first, then each setRefresh's; a goods tap opens
 * its promotion page.
 */
public class PddSearchFragment extends BaoYouFragment {
    private String keyword;

    public void setRefresh(String keyword) {
        this.keyword = keyword;
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected String url() {
        return "https://api.shop.example/app.php?c=Pdd&a=searchGoods";
    }

    @Override
    protected void addParams(RequestParams params) {
        params.put("keyword", keyword != null ? keyword : getArguments().getString("name"));
    }

    @Override
    protected void open(PhbBean goods) {
        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("title", goods.getTitle()).putExtra("url", goods.getUrl()));
    }
}
