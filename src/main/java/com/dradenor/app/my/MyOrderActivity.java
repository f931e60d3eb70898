/*
 * A TitleActivity whose only own part is its title, 我的订单.
 */
package com.dradenor.app.my;

import com.dradenor.app.base.TitleActivity;

public class MyOrderActivity extends TitleActivity {
    @Override
    protected String title() {
        return "我的订单";
    }
}
