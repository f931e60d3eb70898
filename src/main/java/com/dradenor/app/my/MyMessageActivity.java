/*
 * A TitleActivity whose only own part is its title, 常见问题.
 */
package com.dradenor.app.my;

import com.dradenor.app.base.TitleActivity;

public class MyMessageActivity extends TitleActivity {
    @Override
    protected String title() {
        return "常见问题";
    }
}
