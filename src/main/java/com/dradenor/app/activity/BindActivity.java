/*
 * A TitleActivity whose only override is its Alipay-binding title.
 */
package com.dradenor.app.activity;

import com.dradenor.app.base.TitleActivity;

public class BindActivity extends TitleActivity {
    @Override
    protected String title() {
        return "绑定支付宝";
    }
}
