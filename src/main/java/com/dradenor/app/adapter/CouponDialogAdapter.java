/*
 * Binds coupons to a compact dialog row that shows only the coupon name and a validity line, built
 * as the start time, a dash and the end time. Unlike the full coupon list, it applies no
 * type-based styling or click handling.
 */
package com.dradenor.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradenor.app.R;
import com.dradenor.app.bean.CouponBean;

import java.util.List;

public class CouponDialogAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    public CouponDialogAdapter(int layoutResId, @Nullable List<CouponBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.tv_coupon_name, item.name);
        helper.setText(R.id.tv_coupon_date, "有效期：" + item.stime + "-" + item.etime);
    }
}
