/*
 * List of fee options; each FeesBean carries id, fee and title Strings plus a private checked
 * flag.
 */
package com.dradenor.app.bean;

import java.util.List;

public class FeeBean {

    public List<FeesBean> list;

    public static class FeesBean {
        public String id;
        public String fee;
        public String title;

        /**
         * Selection state that starts false; it is kept apart from the fee data fields.
         */
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
