/*
 * Holds balance history entries parsed from the server, all stored as strings.
 */
package com.dradenor.app.bean;

/**
 * Balance history; each entry is a BalanceRecordListChildBean.
 */
public class BalanceRecordListBean {
    /**
     * The entry has getters only, with no setters or constructor arguments, so its values are
     * filled by reflection when a response is parsed.
     */
    public static class BalanceRecordListChildBean {
        private String action;
        private String action_zh;
        private String action_symbol;
        private String money;
        private String pay_time;
        /**
         * This is kept as text like every other field, so it must be parsed before any arithmetic.
         */
        private String all_money;

        public String getAction() {
            return action;
        }

        public String getAction_zh() {
            return action_zh;
        }

        public String getAction_symbol() {
            return action_symbol;
        }

        public String getMoney() {
            return money;
        }

        /** Epoch seconds. */
        public String getPay_time() {
            return pay_time;
        }

        public String getAll_money() {
            return all_money;
        }
    }
}
