/*
 * A TitleActivity whose only override is the newcomer-class page title.
 */
package com.dradenor.app.activity;

import com.dradenor.app.base.TitleActivity;

public class NewClassActivity extends TitleActivity {
    @Override
    protected String title() {
        return "新人课堂";
    }
}
