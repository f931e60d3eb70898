/*
 * The settings screen, built around the Taobao binding state. initData asks the server
 * "whetherBindingTaobao", and every reply goes through user(), which updates bound and the tv_tb
 * label. A tap on tv_tb unbinds when bound is true. Otherwise it runs the Alibc login and sends a
 * rearranged part of the Taobao user id to "bindingTaobao". The phone, Alipay and password entries
 * only open their activities. bound starts false and reflects the last successful reply.
 */
package com.dradenor.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.dradenor.app.R;
import com.dradenor.app.base.BaseActivity;
import com.dradenor.app.bean.Response;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;
import com.dradenor.app.https.onOKJsonHttpResponseHandler;
import com.dradenor.app.my.ResetPasswordActivity;
import com.dradenor.app.my.ResetPhoneActivity;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

/**
 * Settings: the Taobao binding (bound or not; a tap binds or unbinds it), the phone change, the
 * Alipay binding and the password change.
 */
public class SetActivity extends BaseActivity {
    TextView tvLeft;
    TextView tvTitle;
    TextView tvTb;
    private boolean bound;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("设置");
        user("whetherBindingTaobao", new RequestParams());
    }

    @Override
    protected void initListener() {
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_tb:
                // Until the first reply arrives, bound is false, so an early tap starts the login
                // even if the account is already bound.
                if (bound) {
                    user("unbindTaobao", new RequestParams());
                } else {
                    AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                        @Override
                        public void onSuccess(int code, String session, String nick) {
                            String u = AlibcLogin.getInstance().getSession().userid;
                            // Only ids longer than six characters are sent; a shorter id ends here
                            // with no request and no message.
                            if (u.length() > 6) {
                                u = u.substring(u.length() - 6);
                                RequestParams params = new RequestParams();
                                // Of the last six characters, the middle pair moves to the end:
                                // "abcdef" is sent as "abefcd".
                                params.put("tb_uid", u.substring(0, 2) + u.substring(4) + u.substring(2, 4));
                                user("bindingTaobao", params);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            showToast("请您进行淘宝授权后再进行操作");
                        }
                    });
                }
                break;
            case R.id.tv_phone:
                openActivity(ResetPhoneActivity.class);
                break;
            case R.id.tv_zfb:
                openActivity(BindActivity.class);
                break;
            case R.id.tv_seven:
                openActivity(ResetPasswordActivity.class);
                break;
        }
    }

    /**
     * action is final because the callback reads it to decide the bound state when the reply has
     * no data.
     */
    private void user(final String action, RequestParams params) {
        HttpUtils.post("https://api.shop.example/app.php?c=User&a=" + action, params,
                new onOKJsonHttpResponseHandler<Map<String, String>>(new TypeToken<Response<Map<String, String>>>() {
                }) {
                    @Override
                    public void onSuccess(int statusCode, Response<Map<String, String>> response) {
                        if (!response.isSuccess()) {
                            showToast(response.getMsg());
                            return;
                        }
                        // A reply with data carries the state: "is_binding" equal to "Y" means
                        // bound, and any other or missing value means unbound.
                        if (response.getData() != null) {
                            bound = "Y".equals(response.getData().get("is_binding"));
                        } else {
                            // Without data, the state follows the request: true after
                            // "bindingTaobao", false after "unbindTaobao" or any other action.
                            bound = "bindingTaobao".equals(action);
                            showToast(response.getMsg());
                        }
                        tvTb.setText(bound ? "淘宝授权：已绑定" : "淘宝授权：未绑定");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        showToast(ThridConstants.NET_ERROR_MSG);
                    }
                });
    }
}
