/*
 * Binds the same cell data as TodayHighlightsChildAdapter but with a plain title and no label
 * image. TodayHighlightsAdapter uses it for each cell of its two-column grid, showing the
 * thumbnail, prices, coupon, sales count and a commission computed from tkmoney and the stored
 * rate.
 */
package com.dradenor.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradenor.app.R;
import com.dradenor.app.bean.HaoDanBean;
import com.dradenor.app.common.SPUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class TodayHighlightsChildAdapter2 extends CommonAdapter<HaoDanBean> {
	DecimalFormat df = new DecimalFormat("0.00");
	SpannableString spannableString;
	Drawable drawable;

	public TodayHighlightsChildAdapter2(Context context, int layoutId, List<HaoDanBean> datas) {
		super(context, layoutId, datas);
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void convert(ViewHolder holder, final HaoDanBean item, int position) {
		ImageView image = holder.getView(R.id.image);
		Glide.with(mContext).load(item.itempic+"_310x310.jpg").placeholder(R.drawable.no_banner).dontAnimate().into(image);
		TextView textView = holder.getView(R.id.title_child);
		textView.setText(item.itemtitle);
		holder.setText(R.id.tx2, "￥" + item.itemendprice);
		TextView tx2_2 = holder.getView(R.id.tx2_2);
		// The strike-through flag replaces the paint's other flags and marks the original price.
		tx2_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		tx2_2.setText("原价:" + item.itemprice);
		TextView tx3 = holder.getView(R.id.tx3);
		tx3.setText(item.couponmoney + "元");
		// The rate is treated as a percentage and rounded to two decimals before the multiply. For
		// example, rate 15 gives 0.15, so tkmoney 20 yields "3.00", while the default rate of 0
		// always shows "0.00".
		holder.setText(R.id.tx4, "佣金:" + df.format(Double.valueOf(item.tkmoney) *
				Double.parseDouble(df.format(SPUtils.getIntData(mContext, "rate", 0) / 100f))));
		holder.setText(R.id.tx5, "已售:" + item.itemsale);
	}
}
