/*
 * Binds coupon entries to list rows, styling each row by its type code and filling in the name,
 * amount, minimum spend and validity period. Type 1 rows get the gradient background, dark name
 * text and a visible use button. Types 2 and 3 get a gray border, gray text, a hidden button and a
 * status stamp, and the stamp differs between the two. The use button reports the coupon id
 * through an optional listener that can be registered at any time, since the listener is only read
 * when a click happens.
 */
package com.dradenor.app.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradenor.app.R;
import com.dradenor.app.bean.CouponBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public CouponAdapter(int layoutResId, @Nullable List<CouponBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponBean couponBean) {
        LinearLayout linearLayout = helper.getView(R.id.ll_coupon_money_layout);//钞票布局
        ImageView imageView = helper.getView(R.id.iv_coupon_status);
        TextView name = helper.getView(R.id.tv_coupon_name);
        TextView nowUse = helper.getView(R.id.tv_now_use);
        // Each branch sets the visibility of both the button and the stamp explicitly, because
        // rows are recycled and may still carry another type's state.
        if (couponBean.type == 1) {

            linearLayout.setBackgroundResource(R.drawable.shape_gradient_coupon);
            name.setTextColor(mContext.getResources().getColor(R.color.black));
            nowUse.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

        } else if (couponBean.type == 2) {

            linearLayout.setBackgroundResource(R.drawable.bg_btn_border__gray_gray_2);
            name.setTextColor(mContext.getResources().getColor(R.color.gray));
            nowUse.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.icon_coupon_end);

        } else if (couponBean.type == 3) {

            linearLayout.setBackgroundResource(R.drawable.bg_btn_border__gray_gray_2);
            name.setTextColor(mContext.getResources().getColor(R.color.gray));
            nowUse.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.icon_coupon_over);
        }
        helper.setText(R.id.tv_coupon_name, couponBean.name);
        String money = couponBean.money;
        // Amounts containing a decimal point lose their last three characters, so "20.00" is shown
        // as "20"; amounts without a point are shown unchanged.
        if (!money.contains(".")) {
            helper.setText(R.id.tv_coupon_money_start, money);
        } else {
            helper.setText(R.id.tv_coupon_money_start, money.substring(0, money.length() - 3));
        }
        helper.setText(R.id.tv_coupon_use_money, "满" + couponBean.condition + "元可用");
        helper.setText(R.id.tv_coupon_date, "有效期：" + couponBean.stime + "-" + couponBean.etime);
        // A fresh click listener is attached on every bind, so a click always carries the id of
        // the coupon currently shown in this row.
        nowUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponNowUseListener != null) {
                    couponNowUseListener.onClickCouponitem(couponBean.id);
                }
            }
        });
    }

    public CouponNowUseListener couponNowUseListener;

    public void setCouponNowUseListener(CouponNowUseListener couponNowUseListener) {
        this.couponNowUseListener = couponNowUseListener;
    }

    public interface CouponNowUseListener {
        void onClickCouponitem(String couponId);
    }
}
