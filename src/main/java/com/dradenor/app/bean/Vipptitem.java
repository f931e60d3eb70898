package com.dradenor.app.bean;

/**
 * All fields are strings, including prices, counts and millisecond timestamps, so callers parse
 * them.
 */
public class Vipptitem {
    /**
     * 品牌名称
     */
    public String brand_name;
    /**
     * 从各分类下获取的商品总数(返回条目总条数)
     */
    public String general_index;
    /**
     * 商品ID
     */
    public String itemid;
    /**
     * 商品标题
     */
    public String itemtitle;
    /**
     * 商品短标题
     */
    public String itemshorttitle;
    /**
     * 商品短描述
     */
    public String itemdesc;
    /**
     * 商品一口价(原价)
     */
    public String itemprice;
    /**
     * 商品最终一口价（根据商品最终价格进行排序）
     */
    public String itemendprice;
    /**
     * 商品月销量
     */
    public String itemsale;
    /**
     * 商品 30天售卖数量
     */
    public String itemsale2;
    /**
     * 优惠券面值(必须是云卖家)
     */
    public String couponmoney;
    /**
     * 商品淘客链接
     */
    public String couponurl;
    /**
     * 优惠券说明
     */
    public String couponexplain;
    /**
     * 优惠券有效期开始时间(1396195200000)
     */
    public String couponstarttime;
    /**
     * 优惠券有效期结束时间(1408982400000)
     */
    public String couponendtime;
    /**
     * 商品主图
     */
    public String itempic;
    /**
     * 商品主图副本
     */
    public String itempic_copy;
    /**
     * 淘客类型
     */
    public String tktype;
    /**
     * 佣金金额
     */
    public String tkmoney;
    /**
     * 佣金比率
     */
    public String tkrates;
    /**
     * 卖家昵称
     */
    public String sellernick;
    /**
     * 商品今日售卖量
     */
    public String todaysale;
    /**
     * 店铺ID
     */
    public String shopid;
    /**
     * 店铺名称(可能是英文或中英混合)
     */
    public String shopname;
    /**
     * 店铺类型(C, 表示C店)
     */
    public String shoptype;
    /**
     * 子分类
     */
    public String son_category;
    /**
     * 活动类型(1: 品牌特卖 2: 今日必抢 3: 热卖 4: 新品)
     */
    public String activity_type;
    /**
     * 品牌特卖活动开始时间
     */
    public String start_time;
    /**
     * 品牌特卖活动结束时间
     */
    public String end_time;
}
