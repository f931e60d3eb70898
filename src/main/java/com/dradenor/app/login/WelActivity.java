/*
 * Signs the user in by posting the trimmed phone and password to the login endpoint through
 * HttpUtils. On a reply with code 0 it stores token, uid, group_id, the phone, rate and
 * share_url_vip, sets the application's uid and user info, posts a "login" MessageEvent and
 * closes. Any other code shows the server's msg. A network failure, or a body that is not JSON or
 * lacks a data object, shows the shared network error text.
 */
package com.dradenor.app.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dradenor.app.CaiNiaoApplication;
import com.dradenor.app.R;
import com.dradenor.app.base.BaseActivity;
import com.dradenor.app.bean.MessageEvent;
import com.dradenor.app.common.ACache;
import com.dradenor.app.common.SPUtils;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login with phone and password. The server's answer is stored under the keys the app reads, then
 * the open screens hear of it.
 */
public class WelActivity extends BaseActivity {
    /**
     * Set in initUI; login reads them, so it relies on initUI having run.
     */
    private EditText etPhone;
    private EditText etPsd;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_wel);
        etPhone = findViewById(R.id.et_phone);
        etPsd = findViewById(R.id.et_psd);
    }

    @Override
    protected void initData() {
        TextView tvLeft = findViewById(R.id.tv_left);
        tvLeft.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_title)).setText("登录");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        final String phone = etPhone.getText().toString().trim();
        String psd = etPsd.getText().toString().trim();
        // Trimming first means input of only spaces counts as empty and sends no request.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(psd)) {
            showToast("请输入手机号和密码");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("pwd", psd);
        // Each handler branch closes this dialog before anything else.
        showLoadingDialog("登录中");
        HttpUtils.post("https://www.shop.example/app.php?c=User&a=login", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                closeLoadingDialog();
                showToast(ThridConstants.NET_ERROR_MSG);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                closeLoadingDialog();
                try {
                    JSONObject json = new JSONObject(responseString);
                    // A reply without code reads as -1, so it is treated like a refusal and its
                    // msg (empty if absent) is shown.
                    if (json.optInt("code", -1) != 0) {
                        showToast(json.optString("msg"));
                        return;
                    }
                    // getJSONObject throws when data is missing or not an object, which lands in
                    // the catch below with nothing stored.
                    JSONObject data = json.getJSONObject("data");
                    ACache cache = ACache.get(WelActivity.this);
                    // Each key goes to both ACache and SPUtils; a key missing from data is stored
                    // as an empty string by optString.
                    for (String key : new String[]{"token", "uid", "group_id"}) {
                        cache.put(key, data.optString(key));
                        SPUtils.saveStringData(WelActivity.this, key, data.optString(key));
                    }
                    cache.put("accout", phone);
                    SPUtils.saveStringData(WelActivity.this, "accout", phone);
                    // rate falls back to 0 when it is absent or not a number.
                    SPUtils.saveIntData(WelActivity.this, "rate", data.optInt("rate"));
                    SPUtils.saveStringData(WelActivity.this, "share_url_vip", data.optString("share_url_vip"));
                    CaiNiaoApplication.getInstances().uid = data.optString("uid");
                    CaiNiaoApplication.setUserInfoBean(data.toString());
                    // Storage and application state are written before the event, so subscribers
                    // that read them on "login" see the new session.
                    EventBus.getDefault().post(new MessageEvent("login"));
                    finish();
                } catch (JSONException e) {
                    showToast(ThridConstants.NET_ERROR_MSG);
                }
            }
        });
    }
}
