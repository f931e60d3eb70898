/*
 * A TitleActivity whose only own part is its title, 邀请好友.
 */
package com.dradenor.app.my;

import com.dradenor.app.base.TitleActivity;

public class MyShareUrlActivity extends TitleActivity {
    @Override
    protected String title() {
        return "邀请好友";
    }
}
