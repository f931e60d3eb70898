/*
 * Public-field record for one mall goods item, with every value held as text, including price,
 * stock and counts. Its list field lets the same type also carry a list of such items.
 */
package com.dradenor.app.bean;

import java.util.List;

public class ShopMallGoodsBean {
    /**
     * 商品ID
     */
    public String goods_id;
    /**
     * 三级分类ID
     */
    public String cat_id;
    /**
     * 商品编码
     */
    public String goods_code;
    /**
     * 商品名称
     */
    public String goods_name;
    /**
     * 商品图片
     */
    public String img;
    /***
     * 缩率小图
     */
    public String tmp_img;
    /**
     * 描述
     */
    public String description;
    /**
     * 点击量
     */
    public String clicknum;
    /**
     * 销量
     */
    public String sales_volume;
    /**
     * 商品库存
     */
    public String inventory;
    /**
     * 价格
     */
    public String price;
    /**
     * 原价
     */
    public String old_price;
    /**
     * 品牌ID
     */
    public String brand_id;
    /**
     * 返点
     */
    public String give_point;
    /**
     * 创建时间
     */
    public String createtime;

    /**
     * Holds nested records of this same type and is null until assigned, so one class serves both
     * a single item and a page of items.
     */
    public List<ShopMallGoodsBean> list;
}
