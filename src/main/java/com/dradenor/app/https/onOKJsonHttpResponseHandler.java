package com.dradenor.app.https;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dradenor.app.bean.Response;

import cz.msebera.android.httpclient.Header;

/**
 * Parses the server's JSON answer into a Response of T for onSuccess; a body that does not parse
 * goes to onFailure.
 */
public abstract class onOKJsonHttpResponseHandler<T> extends TextHttpResponseHandler {
    private final TypeToken<Response<T>> type;

    public onOKJsonHttpResponseHandler(TypeToken<Response<T>> type) {
        this.type = type;
    }

    public abstract void onSuccess(int statusCode, Response<T> response);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Response<T> response;
        try {
            response = new Gson().fromJson(responseString, type.getType());
        } catch (RuntimeException e) {
            onFailure(statusCode, headers, responseString, e);
            return;
        }
        onSuccess(statusCode, response);
    }
}
