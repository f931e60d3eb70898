/*
 * Binds flash-sale items (TaobaoQgBean) through BaseQuickAdapter. Each row shows an image loaded
 * by Glide, the title, the sale price, a struck-through original price and a progress bar of the
 * sold quantity against the total amount.
 */
package com.dradenor.app.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradenor.app.R;
import com.dradenor.app.bean.TaobaoQgBean;

import java.util.List;

public class TaobaoQgAdapter extends BaseQuickAdapter<TaobaoQgBean, BaseViewHolder> {
	public TaobaoQgAdapter(int layoutResId, @Nullable List<TaobaoQgBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, TaobaoQgBean item) {
		ImageView image = helper.getView(R.id.image);
		Glide.with(mContext).load(item.pic_url).placeholder(R.drawable.no_banner).dontAnimate().into(image);
		TextView textView = helper.getView(R.id.title_child);
		textView.setText(item.title);
		helper.setText(R.id.tx2, "抢购价￥" + item.zk_final_price);
		TextView tx2_2 = helper.getView(R.id.tx2_2);
		// setFlags replaces the paint's flags with the strike-through flag alone, which draws a
		// line through the original price.
		tx2_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		tx2_2.setText("原价:" + item.reserve_price);

		ProgressBar progressBar = helper.getView(R.id.progress);
		// The max is set before the progress because ProgressBar clamps progress to its current
		// max. With the order reversed, a sold count above the old max would be cut down.
		progressBar.setMax(Integer.valueOf(item.total_amount));
		progressBar.setProgress(Integer.valueOf(item.sold_num));
	}
}
