package com.dradenor.app.https;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dradenor.app.CaiNiaoApplication;
import com.dradenor.app.common.SPUtils;

/**
 * Every request to the shop's server goes through one client, and carries the stored login token
 * unless the caller sent one.
 */
public class HttpUtils {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        if (params == null) {
            params = new RequestParams();
        }
        String token = SPUtils.getStringData(CaiNiaoApplication.getAppContext(), "token", "");
        if (!params.has("token") && !TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        client.post(url, params, handler);
    }

    public static void postUpload(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        post(url, params, handler);
    }
}
