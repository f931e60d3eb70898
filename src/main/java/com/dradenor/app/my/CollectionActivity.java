/*
 * A TitleActivity whose only own part is its title, 我的收藏.
 */
package com.dradenor.app.my;

import com.dradenor.app.base.TitleActivity;

public class CollectionActivity extends TitleActivity {
    @Override
    protected String title() {
        return "我的收藏";
    }
}
