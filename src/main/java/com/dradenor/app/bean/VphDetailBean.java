/*
 * Holds one detail line of an order: goods id and name, brand store number and name, count,
 * thumbnail, size, commission amounts and rate, and status and source codes. Every field is a
 * String, so counts and commissions must be parsed before arithmetic, and codes must be compared
 * as text. VphOrderBean uses it as the element type of detaillist, so each order object carries
 * its own lines.
 */
package com.dradenor.app.bean;

public class VphDetailBean {
    //佣金
    private String commission;
    //商品SID
    private String goodsId;
    //品牌库编号，唯品会特有概念
    private String brandStoreSn;
    //品牌库名称
    private String brandStoreName;
    //佣金比例
    private String commissionRate;
    //商品名称
    private String commName;
    //品牌库ID
    private String commCode;
    //数量
    private String goodsCount;
    //商品图片路径
    private String goodsThumb;
    //商品名称
    private String goodsName;
    //（1经营入账（已付款） 2已结算 3已失效（已退货））
    private String status;

    //尺码
    private String sizeId;

    //佣金总消费
    private String commissionTotalCost;

    //来源（4娱乐APP 5优惠券 6手机专区 9点淘APP）
    private String orderSource;

    /**
     * Returns the stored text unchanged; no total is computed here from commission and count.
     */
    public String getCommissionTotalCost() {
        return commissionTotalCost;
    }

    public void setCommissionTotalCost(String commissionTotalCost) {
        this.commissionTotalCost = commissionTotalCost;
    }

    public String getSizeId() {
        return sizeId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getBrandStoreSn() {
        return brandStoreSn;
    }

    public void setBrandStoreSn(String brandStoreSn) {
        this.brandStoreSn = brandStoreSn;
    }

    public String getBrandStoreName() {
        return brandStoreName;
    }

    public void setBrandStoreName(String brandStoreName) {
        this.brandStoreName = brandStoreName;
    }

    public String getCommCode() {
        return commCode;
    }

    public void setCommCode(String commCode) {
        this.commCode = commCode;
    }

    /**
     * The count is text, e.g. "2", so it must go through Integer.parseInt before multiplying, and
     * a blank or null value would fail at that point.
     */
    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsThumb() {
        return goodsThumb;
    }

    public void setGoodsThumb(String goodsThumb) {
        this.goodsThumb = goodsThumb;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    /**
     * Stored apart from goodsName; the two are set independently and neither falls back to the
     * other.
     */
    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Compare with string codes such as "1" rather than with numbers; null means the value was
     * never set.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
