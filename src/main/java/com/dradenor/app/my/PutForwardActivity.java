/*
 * The 提现 screen, whose text shows the intent's "balance" extra followed by 元.
 */
package com.dradenor.app.my;

import com.dradenor.app.base.TitleActivity;

public class PutForwardActivity extends TitleActivity {
    @Override
    protected String title() {
        return "提现";
    }

    @Override
    protected String text() {
        return "可提现余额：" + getIntent().getStringExtra("balance") + "元";
    }
}
