/*
 * A TitleActivity whose only own part is its title, 个人信息.
 */
package com.dradenor.app.my;

import com.dradenor.app.base.TitleActivity;

public class MyInformationActivity extends TitleActivity {
    @Override
    protected String title() {
        return "个人信息";
    }
}
