/*
 * Carries one goods row for the lists. Every value is the text the server sent, except commission,
 * which is a double. PHBAdapterList formats commission and shows the other values as they are.
 */
package com.dradenor.app.bean;

/**
 * One goods of a ranking or goods list; commission is the user's estimated earning.
 */
public class PhbBean {
    /**
     * Each of these is null until it is set or parsed, and the adapters concatenate them as they
     * are.
     */
    private String item_id, title, seller_id, nick, pict_url, zk_final_price, volume, user_type, url;
    private String commission_rate, coupon_amount, coupon_start_time, coupon_end_time, coupon_remain_count, coupon_total_count;
    /**
     * This is a primitive, so it defaults to 0. A goods with no commission shows "预估赚¥0.00".
     */
    private double commission;

    public String getItem_id() { return item_id; }
    public void setItem_id(String item_id) { this.item_id = item_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setSeller_id(String seller_id) { this.seller_id = seller_id; }
    public void setNick(String nick) { this.nick = nick; }
    public String getPict_url() { return pict_url; }
    public void setPict_url(String pict_url) { this.pict_url = pict_url; }
    /**
     * The price is kept as text with no arithmetic on it. "19.9" shows as "¥19.9".
     */
    public String getZk_final_price() { return zk_final_price; }
    public void setZk_final_price(String zk_final_price) { this.zk_final_price = zk_final_price; }
    public String getVolume() { return volume; }
    public void setVolume(String volume) { this.volume = volume; }
    public void setUser_type(String user_type) { this.user_type = user_type; }
    /** The goods' promotion page (PDD goods). */
    public String getUrl() { return url; }
    public String getCommission_rate() { return commission_rate; }
    public void setCommission_rate(String commission_rate) { this.commission_rate = commission_rate; }
    /**
     * The coupon amount is kept as text, e.g. "5", and shown as "券5元".
     */
    public String getCoupon_amount() { return coupon_amount; }
    public void setCoupon_amount(String coupon_amount) { this.coupon_amount = coupon_amount; }
    public void setCoupon_start_time(String coupon_start_time) { this.coupon_start_time = coupon_start_time; }
    public void setCoupon_end_time(String coupon_end_time) { this.coupon_end_time = coupon_end_time; }
    public void setCoupon_remain_count(String coupon_remain_count) { this.coupon_remain_count = coupon_remain_count; }
    public void setCoupon_total_count(String coupon_total_count) { this.coupon_total_count = coupon_total_count; }
    public double getCommission() { return commission; }
    /**
     * This takes the earning as a plain double. Any rounding is left to display.
     */
    public void setCommission(double commission) { this.commission = commission; }
}
