/*
 * Public-field record for one goods item: prices, coupon amount, link, category, title, image,
 * item id, sold count and a start and end time, all kept as strings with no checks.
 */
package com.dradenor.app.bean;

public class TaobaoQgBean {
    /**
     * 商品价格(单位：元)
     */
    public String reserve_price;
    /**
     * 优惠券金额
     */
    public String total_amount;
    /**
     * 二合一页面内推广链接
     */
    public String click_url;
    /**
     * 分类名称
     */
    public String category_name;
    /**
     * 商品标题
     */
    public String title;
    /**
     * 商品主图
     */
    public String pic_url;
    /**
     * 综合售价(单位：元)
     */
    public String zk_final_price;
    public String num_iid;

    public String sold_num;
    public String start_time;
    public String end_time;
}
