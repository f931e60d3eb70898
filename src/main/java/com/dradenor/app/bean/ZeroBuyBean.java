/*
 * Wraps a list of goods items whose fields, including prices, amounts, volume and rate, are all
 * strings. Item is an inner class, so each instance is tied to an enclosing ZeroBuyBean.
 */
package com.dradenor.app.bean;

import java.util.List;

public class ZeroBuyBean {
    public class Item {
        public String goods_id;
        public String pict_url;
        public String goods_name;
        public String small_images;
        public String zk_final_price;
        public String coupon_amount;
        public String subsidy_amount;
        public String volume;
        public String description;
        public String commission_rate;
        public String create_time;
    }

    public List<Item> list;
}
