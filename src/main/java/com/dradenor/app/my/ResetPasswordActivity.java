/*
 * Changes the password: after local checks it posts the old password and the new one to the
 * updatePwd endpoint, shows the server's msg, and closes only when the reply's code is 0. The
 * views come from ButterKnife, so they are usable only after initUI's bind. A failed request or a
 * non-JSON reply shows the shared network error text.
 */
package com.dradenor.app.my;

import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dradenor.app.R;
import com.dradenor.app.base.BaseActivity;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码: the old password, the new one twice; the server checks the old one.
 */
public class ResetPasswordActivity extends BaseActivity {
    /**
     * Bound by ButterKnife.bind in initUI; null before that call.
     */
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_oldpsd)
    TextInputEditText et_oldpsd;
    /**
     * The new password; et_newpsd_sure1 below holds its repeat, which is compared but never sent.
     */
    @BindView(R.id.et_newpsd_sure)
    TextInputEditText et_newpsd_sure;
    @BindView(R.id.et_newpsd_sure1)
    TextInputEditText et_newpsd_sure1;
    @BindView(R.id.tv_setpsd)
    TextView tv_setpsd;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_reset_password);
        // bind must follow setContentView, since it looks the annotated ids up in the layout just
        // set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tv_left.setVisibility(View.VISIBLE);
        tv_title.setText("修改密码");
    }

    @Override
    protected void initListener() {
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_setpsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword();
            }
        });
    }

    private void setPassword() {
        String old = et_oldpsd.getText().toString().trim();
        String psd = et_newpsd_sure.getText().toString().trim();
        String psd1 = et_newpsd_sure1.getText().toString().trim();
        // All three trimmed values must be non-empty; input of only spaces counts as empty.
        if (TextUtils.isEmpty(old) || TextUtils.isEmpty(psd) || TextUtils.isEmpty(psd1)) {
            showToast("请输入原密码和新密码");
            return;
        }
        // The repeat is checked only here, e.g. "abc1" and "abc2" stop with a toast and no
        // request.
        if (!psd.equals(psd1)) {
            showToast("两次输入的新密码不一致");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("old_pwd", old);
        params.put("new_pwd", psd);
        showLoadingDialog("提交中");
        HttpUtils.post("https://www.shop.example/app.php?c=User&a=updatePwd", params, new TextHttpResponseHandler() {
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
                    // The msg is shown whatever the code, so a refusal still shows the server's
                    // reason while the screen stays open.
                    showToast(json.optString("msg"));
                    // A missing code reads as -1 and keeps the screen open.
                    if (json.optInt("code", -1) == 0) {
                        finish();
                    }
                } catch (JSONException e) {
                    showToast(ThridConstants.NET_ERROR_MSG);
                }
            }
        });
    }
}
