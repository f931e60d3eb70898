package com.dradenor.app.activity;

import com.dradenor.app.base.TitleActivity;

/**
 * A TitleActivity whose only override is its customer-service page title.
 */
public class KfActivity extends TitleActivity {
    @Override
    protected String title() {
        return "专属客服";
    }
}
