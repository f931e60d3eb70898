package com.dradenor.app.activity;

import com.dradenor.app.base.TitleActivity;

/**
 * Goods for the coupon of the "coupon_id" extra: the title bar with its name.
 */
public class CouponGoodsListActivity extends TitleActivity {
    @Override
    protected String title() {
        return "优惠券商品";
    }
}
