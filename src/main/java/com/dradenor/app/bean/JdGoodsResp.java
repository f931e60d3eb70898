/*
 * Mirrors a JD goods record as nested parts: price, coupons, images, shop, category and
 * commission. Every nested type is Serializable, so the whole record can go into an Intent or
 * Bundle. Any nested object or array left out of a response stays null. Reading the first image
 * therefore needs checks on getImageInfo(), getImageList() and its length.
 */
package com.dradenor.app.bean;

import java.io.Serializable;

/**
 * A JD goods as the server sends it; coupon times are epoch milliseconds.
 */
public class JdGoodsResp implements Serializable {
    private long skuId;
    private String skuName;
    /**
     * This count defaults to 0 when absent.
     */
    private long inOrderCount30Days;
    private PriceInfo priceInfo;
    private CouponInfo couponInfo;
    private ImageInfo imageInfo;
    private ShopInfo shopInfo;
    private CategoryInfo categoryInfo;
    private CommissionInfo commissionInfo;

    public long getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public long getInOrderCount30Days() {
        return inOrderCount30Days;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public CommissionInfo getCommissionInfo() {
        return commissionInfo;
    }

    public static class PriceInfo implements Serializable {
        /**
         * The boxed Double is null, not 0, when the price is absent, so unboxing it unchecked
         * throws.
         */
        private Double price;

        public Double getPrice() {
            return price;
        }
    }

    public static class CouponInfo implements Serializable {
        /**
         * The array may be null or empty, so check both before reading an element.
         */
        private Coupon[] couponList;

        public Coupon[] getCouponList() {
            return couponList;
        }
    }

    public static class Coupon implements Serializable {
        private int discount;
        /**
         * These two are public fields, not methods, despite their names, and are read directly,
         * e.g. coupon.getEndTime.
         */
        public long getStartTime;
        public long getEndTime;

        public int getDiscount() {
            return discount;
        }
    }

    public static class ImageInfo implements Serializable {
        private Image[] imageList;

        public Image[] getImageList() {
            return imageList;
        }
    }

    public static class Image implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ShopInfo implements Serializable {
        private String shopName;

        public String getShopName() {
            return shopName;
        }
    }

    public static class CategoryInfo implements Serializable {
        /**
         * This is a public field with no getter, read as categoryInfo.cid1Name.
         */
        public String cid1Name;
    }

    public static class CommissionInfo implements Serializable {
        /**
         * The primitive double defaults to 0 when absent, unlike the nullable price.
         */
        private double commission;

        public double getCommission() {
            return commission;
        }
    }
}
