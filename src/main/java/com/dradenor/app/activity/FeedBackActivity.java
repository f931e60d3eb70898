package com.dradenor.app.activity;

import com.dradenor.app.base.TitleActivity;

/**
 * Type 1 is feedback, type 2 business cooperation.
 */
public class FeedBackActivity extends TitleActivity {
    @Override
    protected String title() {
        return getIntent().getIntExtra("type", 1) == 2 ? "商务合作" : "意见反馈";
    }
}
