/*
 * Changes the account's phone in three requests to User actions, all sent by user(): a code for
 * the old phone, a code for the new phone read from et_newpsd_sure, then changePhone with both
 * codes and the new phone. Only changePhone passes a phone to user(), so only its success rewrites
 * the stored account and closes the screen. Each reply's msg is shown as a toast.
 */
package com.dradenor.app.my;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradenor.app.R;
import com.dradenor.app.base.BaseActivity;
import com.dradenor.app.bean.Response;
import com.dradenor.app.common.ACache;
import com.dradenor.app.common.SPUtils;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;
import com.dradenor.app.https.onOKJsonHttpResponseHandler;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * Phone change: a code to the old phone, a code to the new phone, then both codes and the new
 * phone.
 */
public class ResetPhoneActivity extends BaseActivity {
    TextView tv_left;
    TextView tv_title;
    TextInputEditText et_oldpsd;
    TextInputEditText et_newpsd_sure;
    TextInputEditText et_newpsd_sure1;
    TextView tv_setpsd;
    TextView getOldSms;
    TextView getNewSms;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_reset_phone);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tv_left.setVisibility(View.VISIBLE);
        tv_title.setText("更换手机号");
    }

    @Override
    protected void initListener() {
    }

    /**
     * The new phone is read before the switch on every click, though only two branches send it.
     */
    public void onViewClicked(View v) {
        RequestParams params = new RequestParams();
        final String phone = et_newpsd_sure.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                return;
            case R.id.get_new_sms:
                // get_new_sms adds the phone and then runs the get_old_sms branch, so both send
                // getPhoneCode and differ only by that parameter.
                params.put("phone", phone); // falls through: a code to the new phone
            case R.id.get_old_sms:
                // null as newPhone keeps a code request from touching the stored account.
                user("getPhoneCode", params, null);
                return;
            // et_oldpsd holds the old phone's code and et_newpsd_sure1 the new phone's code, going
            // by the names they are sent under.
            case R.id.tv_setpsd:
                params.put("old_code", et_oldpsd.getText().toString().trim());
                params.put("phone", phone);
                params.put("code", et_newpsd_sure1.getText().toString().trim());
                user("changePhone", params, phone);
        }
    }

    /**
     * A phone change that the server takes becomes the stored account, and the screen closes.
     */
    private void user(String action, RequestParams params, final String newPhone) {
        HttpUtils.post("https://api.shop.example/app.php?c=User&a=" + action, params,
                new onOKJsonHttpResponseHandler<Object>(new TypeToken<Response<Object>>() {
                }) {
                    @Override
                    public void onSuccess(int statusCode, Response<Object> response) {
                        showToast(response.getMsg());
                        // A refused change still shows its msg but leaves the account and the
                        // screen as they are.
                        if (response.isSuccess() && newPhone != null) {
                            ACache.get(ResetPhoneActivity.this).put("accout", newPhone);
                            SPUtils.saveStringData(ResetPhoneActivity.this, "accout", newPhone);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Reached on network errors and, through onOKJsonHttpResponseHandler, on
                        // replies Gson cannot parse.
                        showToast(ThridConstants.NET_ERROR_MSG);
                    }
                });
    }
}
