/*
 * Payment option with a title, id and int type, plus a private checked flag that starts false.
 */
package com.dradenor.app.bean;

public class PayBean {

    public String title;
    public String id;
    public int type;
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
