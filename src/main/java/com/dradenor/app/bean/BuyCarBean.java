package com.dradenor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One goods line to buy: the goods, its count, prices and the chosen attributes.
 */
public class BuyCarBean implements Serializable {
    private String goods_id;
    private int num;
    private String img;
    private String goods_name;
    private String price;
    private String old_price;
    private List<SelectBean> selectbeans;

    public String getGoods_id() {
        return goods_id;
    }

    public int getNum() {
        return num;
    }

    public String getImg() {
        return img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPrice() {
        return price;
    }

    public String getOld_price() {
        return old_price;
    }

    public List<SelectBean> getSelectbeans() {
        return selectbeans;
    }

    /** A chosen attribute value, e.g. a colour or size. */
    public static class SelectBean implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
