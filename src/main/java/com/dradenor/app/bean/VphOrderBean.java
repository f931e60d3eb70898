/*
 * Describes one order: ids, status and settlement codes, times, commissions and after-sale
 * changes, source, pid, prepay flag, its detail lines and a total amount. The list field holds
 * further VphOrderBean objects, so one instance can act both as a single order and as a wrapper
 * whose list carries orders. Each of those orders then carries its own VphDetailBean lines in
 * detaillist. Every value is stored as text with no parsing or validation, so the caller must
 * compare and convert status, flag and time fields.
 */
package com.dradenor.app.bean;

import java.util.List;

public class VphOrderBean {
    /**
     * Self-typed, so orders can nest; nothing here limits the depth or stops an order from listing
     * itself.
     */
    private List<VphOrderBean> list;
    //对接系统标识（订单创造者）
    private String id;
    //经销商标识（订单腾讯唯一编号）
    private String user_id;
    //福贴商品编号（订单唯一编号）
    private String ordersn;
    //订单状态（1经营入账（已付款） 2已结算 3已失效（已退货））
    private String status;
    //		用户是否分享后新用户&（0不是；1是）
    private String newcustomer;
    //	频道标识（0首页；1精选优品；2超值购；
    //	3湘妆美颜；4极速媒购；5品质家电；6名品街拍；
    //	7商家入驻频道）
    private String channeltag;
    //	下单时间
    private String ordertime;
    //	用户确认收货时间（订单签收时间）
    private String signtime;
    //	结算时间
    private String settledtime;
    //	 最后更新时间
    private String lastupdatetime;
    //	 是否已结算佣金 (0未结算；1部分结算；2全部结算；)
    private String settled;
    //	是否自购标识（0不是；1是）
    private String selfbuy;
    //	前台显示文字（例如：已付款，已收货，已结算，已失效）
    private String ordersubstatusname;
    //	商品佣金
    private String commission;
    //	售后变更的商品佣金
    private String aftersalechangecommission;
    //	 售后变更商品数量
    private String aftersalechangegoodscount;
    //	订单返利入账时间
    private String commissionentertime;
    //	点淘APP 4
//	APP 5
//	WAP 6
//	PC 7
    private String ordersource;
    //	唯品会：pid为APP端id://uid//propertyid#ttid#zoneid？用于多应用区分
//	用于分销商获取唯品会相关接口的推广位（通用型）
    private String pid;
    //	描述买家下单后是否已付款，isprepay＝0：user_id(ordersn)未付款；isprepay=1：user_id(ordersn)已付款
    private String isprepay;
    /**
     * Line items of this order; null until set, so check it before iterating.
     */
    private List<VphDetailBean> detaillist;

    /**
     * Stored as given; it is not computed from commission or detaillist, so it can differ from
     * them.
     */
    private String totalMoney;


    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public List<VphOrderBean> getList() {
        return list;
    }

    public void setList(List<VphOrderBean> list) {
        this.list = list;
    }

    public List<VphDetailBean> getDetaillist() {
        return detaillist;
    }

    public void setDetaillist(List<VphDetailBean> detaillist) {
        this.detaillist = detaillist;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    /**
     * Status codes are strings such as "1", "2" or "3"; compare them with equals, not ==.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNewcustomer() {
        return newcustomer;
    }

    public void setNewcustomer(String newcustomer) {
        this.newcustomer = newcustomer;
    }

    public String getChanneltag() {
        return channeltag;
    }

    public void setChanneltag(String channeltag) {
        this.channeltag = channeltag;
    }

    /**
     * Time strings have no format or zone check. Parse them before comparing, since text order
     * matches time order only for fixed-width values.
     */
    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }

    public String getSettledtime() {
        return settledtime;
    }

    public void setSettledtime(String settledtime) {
        this.settledtime = settledtime;
    }

    public String getLastupdatetime() {
        return lastupdatetime;
    }

    public void setLastupdatetime(String lastupdatetime) {
        this.lastupdatetime = lastupdatetime;
    }

    /**
     * Takes the 0, 1 and 2 values listed on the field, and nothing here keeps it consistent with
     * status.
     */
    public String getSettled() {
        return settled;
    }

    public void setSettled(String settled) {
        this.settled = settled;
    }

    public String getSelfbuy() {
        return selfbuy;
    }

    public void setSelfbuy(String selfbuy) {
        this.selfbuy = selfbuy;
    }

    public String getOrdersubstatusname() {
        return ordersubstatusname;
    }

    public void setOrdersubstatusname(String ordersubstatusname) {
        this.ordersubstatusname = ordersubstatusname;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    /**
     * Kept apart from commission; neither getter adjusts one value by the other.
     */
    public String getAftersalechangecommission() {
        return aftersalechangecommission;
    }

    public void setAftersalechangecommission(String aftersalechangecommission) {
        this.aftersalechangecommission = aftersalechangecommission;
    }

    public String getAftersalechangegoodscount() {
        return aftersalechangegoodscount;
    }

    public void setAftersalechangegoodscount(String aftersalechangegoodscount) {
        this.aftersalechangegoodscount = aftersalechangegoodscount;
    }

    public String getCommissionentertime() {
        return commissionentertime;
    }

    public void setCommissionentertime(String commissionentertime) {
        this.commissionentertime = commissionentertime;
    }

    public String getOrdersource() {
        return ordersource;
    }

    public void setOrdersource(String ordersource) {
        this.ordersource = ordersource;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Holds "0" or "1" per the field comment; any other value passes through unchanged.
     */
    public String getIsprepay() {
        return isprepay;
    }

    public void setIsprepay(String isprepay) {
        this.isprepay = isprepay;
    }
}
