package com.dradenor.app.czb;

import com.dradenor.app.base.TitleActivity;

public class CustomNavigationActivity extends TitleActivity {
    @Override
    protected String title() {
        return "导航";
    }

    @Override
    protected String text() {
        return "账号：" + getIntent().getStringExtra("phone");
    }
}
