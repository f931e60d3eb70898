package com.dradenor.app.fragments;

import com.loopj.android.http.RequestParams;

/**
 * Taobao goods for a keyword: the "content" argument at first, then each setRefresh's.
 */
public class BaoYouSearchFragment2 extends BaoYouFragment {
    private String keyword;

    public void setRefresh(String keyword) {
        this.keyword = keyword;
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void addParams(RequestParams params) {
        params.put("keyword", keyword != null ? keyword : getArguments().getString("content"));
    }
}
