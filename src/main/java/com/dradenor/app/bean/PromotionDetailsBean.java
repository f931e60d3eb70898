/*
 * Holds one Taobao goods' details as the server sent them. Every value, prices and commission
 * included, stays text, and the picture list is left untyped. Being Serializable, the whole object
 * can go into an Intent or Bundle.
 */
package com.dradenor.app.bean;

import java.io.Serializable;

/**
 * A Taobao goods' detail as the server gives it; user_type "1" is a Tmall shop.
 */
public class PromotionDetailsBean implements Serializable {
    private String num_iid;
    private String title;
    private String pict_url;
    private String user_type;
    private String zk_final_price;
    private String coupon_amount;
    /**
     * Unlike PhbBean's double, this is text, so it must be parsed before any arithmetic.
     */
    private String commission;
    private String coupon_click_url;
    private String coupon_click_url_r;
    /**
     * This is null when the response carries no pictures, so check it before reading small_images.
     */
    private SmallImagesBean small_images;

    public String getNum_iid() {
        return num_iid;
    }

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCommission() {
        return commission;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public String getCoupon_click_url_r() {
        return coupon_click_url_r;
    }

    public SmallImagesBean getSmall_images() {
        return small_images;
    }

    /**
     * The goods' pictures: a list of addresses, or one address.
     */
    public static class SmallImagesBean implements Serializable {
        /**
         * It is typed Object so either shape parses. Check the runtime type, e.g. instanceof List
         * versus String, before casting.
         */
        private Object small_images;

        public Object getSmall_images() {
            return small_images;
        }
    }
}
