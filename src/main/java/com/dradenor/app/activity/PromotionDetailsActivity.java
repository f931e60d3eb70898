/*
 * Fetches item info for the "num_iid" extra and, on success, hands a Bundle to host(). The Bundle
 * carries the details page URL, the fetched item and the caller's "bean" extra. initData sets the
 * title itself and does not call the parent's initData. A non-success reply shows the server
 * message, and an HTTP failure shows the generic error; in both cases host() is not called.
 */
package com.dradenor.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dradenor.app.R;
import com.dradenor.app.bean.PromotionDetailsBean;
import com.dradenor.app.bean.Response;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;
import com.dradenor.app.https.onOKJsonHttpResponseHandler;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * The Taobao goods of the "num_iid" extra: its page and share card, with the list's "bean" when
 * given.
 */
public class PromotionDetailsActivity extends WebViewActivityTaobao {
    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("商品详情");
        // Final because the success callback builds the page URL from it.
        final String numIid = getIntent().getStringExtra("num_iid");
        RequestParams params = new RequestParams();
        params.put("num_iid", numIid);
        HttpUtils.post("https://www.shop.example/app.php?c=Tbk&a=getItemInfo", params,
                new onOKJsonHttpResponseHandler<PromotionDetailsBean>(new TypeToken<Response<PromotionDetailsBean>>() {
                }) {
                    @Override
                    public void onSuccess(int statusCode, Response<PromotionDetailsBean> response) {
                        if (!response.isSuccess()) {
                            showToast(response.getMsg());
                            return;
                        }
                        Bundle args = new Bundle();
                        args.putString("url", "https://www.shop.example/wap.php/index/details/num_iid/" + numIid);
                        args.putSerializable("item", response.getData());
                        // Without a "bean" extra this stores null under "hanDanBean", which the
                        // receiving side must allow.
                        args.putSerializable("hanDanBean", getIntent().getSerializableExtra("bean"));
                        host(args);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        showToast(ThridConstants.NET_ERROR_MSG);
                    }
                });
    }
}
