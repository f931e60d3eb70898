/*
 * Holds one goods record with prices, commission, three category levels, brand, sale and scheme
 * times, stock status and store, and turns a JSON array string into a list of such records.
 * parseList creates one Gson and one parse tree, then maps each array element, in order, to a
 * record. The nested storeInfo object of each element becomes a StoreInfoBean. Null input, or any
 * exception while parsing or mapping, yields null instead of a list.
 */
package com.dradenor.app.bean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holder for one goods record. parseList fills it from a JSON array with Gson, which
 * matches JSON keys to these field names, so renaming a field silently leaves it at its default.
 */
public class ShopGoodVphBean {
    /**
     * Prices and rates are text, so a JSON number or a JSON string both load as the literal text;
     * convert them before doing arithmetic.
     */
    private String marketPrice;//商品原售价
    private String commissionRate;//佣金比例
    private String goodsId;//商品ID
    private String discount;//折扣率
    private String categoryName;//三级品类名称
    private String cat2ndName;//二级品类名称
    private String cat1stName;//一级品类名称
    private String vipPrice;//唯品价
    private String commission;//佣金金额

    /**
     * Numeric ids stay 0 when the key is absent. A non-numeric JSON value here makes Gson throw,
     * and parseList then returns null for the whole list.
     */
    private int categoryId;//三级产品类型ID
    private int cat1stId;
    private String goodsName;//商品名称
    private String brandName;//品牌名称
    private String brandLogoFull;//品牌Logo
    private String brandStoreSn;//品牌库编号
    /**
     * Time fields are plain longs with no unit enforced here; 0 means the key was absent or was
     * zero.
     */
    private long sellTimeFrom;
    private long schemeStartTime;//当日活动开始时间
    private long schemeEndTime; //当日活动结束时间
    private long sellTimeTo;
    private int sourceType;//折扣方式 1-固定折扣 2-满减
    private int brandId;//品牌ID
    private int status;// 商品状态

    private String goodsThumbUrl;//商品缩略图（小）
    private int cat2ndId;//二级产品类型ID
    /**
     * Filled from a nested JSON object; it stays null when the element has no storeInfo value, so
     * check it before calling its getters.
     */
    private StoreInfoBean storeInfo;
    private String goodsMainPicture;

    private int saleStockStatus;

    public String getDestUrl() {
        return destUrl;
    }

    public void setDestUrl(String destUrl) {
        this.destUrl = destUrl;
    }

    /**
     * Declared after its accessors; field position has no effect on Java or on Gson's name
     * matching.
     */
    private String destUrl;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCat2ndName() {
        return cat2ndName;
    }

    public void setCat2ndName(String cat2ndName) {
        this.cat2ndName = cat2ndName;
    }

    public String getCat1stName() {
        return cat1stName;
    }

    public void setCat1stName(String cat1stName) {
        this.cat1stName = cat1stName;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getCat1stId() {
        return cat1stId;
    }

    public void setCat1stId(int cat1stId) {
        this.cat1stId = cat1stId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogoFull() {
        return brandLogoFull;
    }

    public void setBrandLogoFull(String brandLogoFull) {
        this.brandLogoFull = brandLogoFull;
    }

    public String getBrandStoreSn() {
        return brandStoreSn;
    }

    public void setBrandStoreSn(String brandStoreSn) {
        this.brandStoreSn = brandStoreSn;
    }

    public long getSellTimeFrom() {
        return sellTimeFrom;
    }

    public void setSellTimeFrom(long sellTimeFrom) {
        this.sellTimeFrom = sellTimeFrom;
    }

    public long getSchemeStartTime() {
        return schemeStartTime;
    }

    public void setSchemeStartTime(long schemeStartTime) {
        this.schemeStartTime = schemeStartTime;
    }

    public long getSchemeEndTime() {
        return schemeEndTime;
    }

    public void setSchemeEndTime(long schemeEndTime) {
        this.schemeEndTime = schemeEndTime;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public long getSellTimeTo() {
        return sellTimeTo;
    }

    public void setSellTimeTo(long sellTimeTo) {
        this.sellTimeTo = sellTimeTo;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getGoodsThumbUrl() {
        return goodsThumbUrl;
    }

    public void setGoodsThumbUrl(String goodsThumbUrl) {
        this.goodsThumbUrl = goodsThumbUrl;
    }

    public int getCat2ndId() {
        return cat2ndId;
    }

    public void setCat2ndId(int cat2ndId) {
        this.cat2ndId = cat2ndId;
    }


    public StoreInfoBean getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfoBean storeInfo) {
        this.storeInfo = storeInfo;
    }

    public String getGoodsMainPicture() {
        return goodsMainPicture;
    }

    public void setGoodsMainPicture(String goodsMainPicture) {
        this.goodsMainPicture = goodsMainPicture;
    }

    /**
     * Static nested, so Gson can construct it without an enclosing ShopGoodVphBean instance.
     */
    public static class StoreInfoBean {

        private String storeId;
        private String storeName;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }
    }

    public int getSaleStockStatus() {
        return saleStockStatus;
    }

    public void setSaleStockStatus(int saleStockStatus) {
        this.saleStockStatus = saleStockStatus;
    }

    /**
     * Example: [{"goodsId":"7"},{}] gives two records, the second with every field at its default;
     * [] gives an empty list; {} or malformed text gives null.
     */
    public static List<ShopGoodVphBean> parseList(String str) {
        // Null input returns null, not an empty list, so callers must handle both a null result
        // and an empty one.
        if (str == null) {
            return null;
        } else {
            try {
                Gson gson = new Gson();
                // getAsJsonArray throws when the top level is an object or a scalar; the catch
                // below turns that into null.
                JsonArray jsonArray = new JsonParser().parse(str).getAsJsonArray();
                ArrayList<ShopGoodVphBean> recordList = new ArrayList<>();
                // A JSON null entry maps to a null record, so the returned list can contain null
                // elements.
                for (JsonElement element : jsonArray) {
                    // One element that fails to map ends the loop; records already built are
                    // discarded, not returned.
                    recordList.add(gson.fromJson(element, ShopGoodVphBean.class));
                }
                return recordList;
            } catch (Exception e) {
                // Only the stack trace is printed; execution then falls through to return null.
                e.printStackTrace();
            }
            return null;
        }
    }
}
