/*
 * Binds PhbBean goods to list cards. CommonAdapter calls convert once per bound row with that
 * row's item. Text values are shown as received, with a prefix or suffix added; only commission is
 * formatted.
 */
package com.dradenor.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dradenor.app.R;
import com.dradenor.app.bean.PhbBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Goods cards: picture, title, price, coupon, sales and the user's estimated commission.
 */
public class PHBAdapterList extends CommonAdapter<PhbBean> {
    /**
     * The "0.00" pattern always gives two decimals. A commission of 3.456 shows as "预估赚¥3.46", and
     * 2 as "预估赚¥2.00".
     */
    private final DecimalFormat df = new DecimalFormat("0.00");

    public PHBAdapterList(Context context, int layoutId, List<PhbBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PhbBean item, int position) {
        Glide.with(mContext).load(item.getPict_url()).into((ImageView) holder.getView(R.id.iv_img));
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_price, "¥" + item.getZk_final_price());
        // The coupon amount is wrapped as text. For example, "5" becomes "券5元", and a null becomes
        // "券null元".
        holder.setText(R.id.tv_coupon, "券" + item.getCoupon_amount() + "元");
        holder.setText(R.id.tv_volume, "已售" + item.getVolume());
        holder.setText(R.id.tv_commission, "预估赚¥" + df.format(item.getCommission()));
    }
}
