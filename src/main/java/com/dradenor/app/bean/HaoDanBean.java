package com.dradenor.app.bean;

import java.io.Serializable;

/**
 * A goods item of the Taobao lists; shoptype "B" is a Tmall shop.
 */
public class HaoDanBean implements Serializable {
    public String itemid;
    public String itemtitle;
    public String itempic;
    public String itemprice;
    public String itemendprice;
    public String itemsale;
    public String shoptype;
    public String couponmoney;
    public String couponnum;
    public String couponreceive;
    public String tkmoney;
}
