package com.dradenor.app.activity;

import com.dradenor.app.base.TitleActivity;

/**
 * A TitleActivity whose only override is the official-announcements page title.
 */
public class SysMessageActivity extends TitleActivity {
    @Override
    protected String title() {
        return "官方公告";
    }
}
