/*
 * Fills one grid cell per HaoDanBean for an AbsListView. Each cell shows a thumbnail, a title
 * prefixed with a shop-type label image, the final price, a struck-through original price, the
 * coupon amount, the sales count, and a reward computed from tkmoney and a stored rate percentage.
 */
package com.dradenor.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradenor.app.R;
import com.dradenor.app.bean.HaoDanBean;
import com.dradenor.app.common.SPUtils;
import com.dradenor.app.utils.VerticalImageSpan;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class TodayHighlightsChildAdapter extends CommonAdapter<HaoDanBean> {
	DecimalFormat df = new DecimalFormat("0.00");
	SpannableString spannableString;
	Drawable drawable;

	public TodayHighlightsChildAdapter(Context context, int layoutId, List<HaoDanBean> datas) {
		super(context, layoutId, datas);
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void convert(ViewHolder holder, final HaoDanBean item, int position) {
		ImageView image = holder.getView(R.id.image);
		// A fixed suffix is appended to itempic to form the URL that Glide loads.
		Glide.with(mContext).load(item.itempic+"_310x310.jpg").placeholder(R.drawable.no_banner).dontAnimate().into(image);
		// Four leading spaces: the span covers only the first one, leaving three as the gap before
		// the title.
		spannableString = new SpannableString("    " + item.itemtitle);
		// Shop type "B" selects label_tm. Any other value, including null, selects label_tb.
		if("B".equals(item.shoptype)) {
			drawable = mContext.getResources().getDrawable(R.mipmap.label_tm);
		}else {
			drawable = mContext.getResources().getDrawable(R.mipmap.label_tb);
		}
		// Bounds must be set here, or ImageSpan draws the label at zero size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  //一定要这句
		ImageSpan span = new VerticalImageSpan(drawable);
		spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView textView = holder.getView(R.id.title_child);
		textView.setText(spannableString);
		holder.setText(R.id.tx2, "￥" + item.itemendprice);
		TextView tx2_2 = holder.getView(R.id.tx2_2);
		tx2_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		tx2_2.setText("原价:￥" + item.itemprice);
		TextView tx3 = holder.getView(R.id.tx3);
		tx3.setText(item.couponmoney + "元");
		// The int SPUtils returns for "rate" (0 by default) is divided by 100 and rounded to two
		// decimals through df, then multiplied by tkmoney and formatted again. For example, rate
		// 80 gives 0.8, and with tkmoney 12.5 the result is 10.0, shown as "10.00". A rate of 0
		// shows "0.00".
		holder.setText(R.id.tx4, "奖:" + df.format(Double.valueOf(item.tkmoney) *
				Double.parseDouble(df.format(SPUtils.getIntData(mContext, "rate", 0) / 100f))));
		holder.setText(R.id.tx5, "已售:" + item.itemsale);
	}
}
