/*
 * Serializable wrapper around a list of BKItem goods entries; each entry keeps its prices, rates
 * and counts as Strings and its small images as a list of strings.
 */
package com.dradenor.app.bean;

import java.io.Serializable;
import java.util.List;

public class BkBean implements Serializable {

    public List<BKItem> list;

    public class BKItem {

        public String goods_id;
        public String goods_name;
        public String commission_rate;
        public String volume;
        public String coupon_amount;
        public String pict_url;
        public String zk_final_price;
        public String description;
        public String create_time;
        public List<String> small_images;
    }
}
