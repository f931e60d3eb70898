/*
 * A TitleActivity whose only override is the "my market" title.
 */
package com.dradenor.app.activity;

import com.dradenor.app.base.TitleActivity;

public class MyMarketActivity extends TitleActivity {
    @Override
    protected String title() {
        return "我的市场";
    }
}
