/*
 * Serializable cart line for one goods item; quantities, prices and stock are all Strings, so
 * callers must parse them before doing arithmetic.
 */
package com.dradenor.app.bean;

import java.io.Serializable;

public class MallGoodsCarListBean implements Serializable {
    public String id;
    public String user_id;
    public String merchant_id;
    public String goods_id;
    public String goods_sku;
    public String goods_num;
    public String sku_str;
    public String sku_arr;
    public String virtual_volume;
    public String sales_volume;
    public String postage;
    public String price;
    public String old_price;
    public String goods_name;
    public String img;
    public String tmp_img;
    public String inventory;//库存
    public String clicknum;


    /**
     * Selection flag held alongside the record; it starts false when an object is constructed.
     */
    public boolean ischeck = false;
}
