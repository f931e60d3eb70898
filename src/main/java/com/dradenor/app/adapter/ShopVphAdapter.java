/*
 * Binds one product row per ShopGoodVphBean into a RecyclerView list. Each row shows a title led
 * by an inline icon, the VIP price, the market price, a discount figure scaled by ten, the
 * commission, a badge shown only for sourceType 0, a stock-status icon and a thumbnail loaded by
 * Glide. Clicks are not handled here. They are forwarded through two optional callbacks, one for
 * the share button and one for the whole row, which callers register through the setters after
 * construction.
 */
package com.dradenor.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradenor.app.R;
import com.dradenor.app.bean.ShopGoodVphBean;
import com.dradenor.app.utils.VerticalImageSpan;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class ShopVphAdapter extends CommonAdapter<ShopGoodVphBean> {
	DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * Reassigned on every bind, so these only ever hold the most recently bound row's title and
	 * icon.
	 */
	SpannableString spannableString;
	Drawable drawable;

	public OnShopItemClickLister onShopItemClickLister;

	public ShopVphAdapter(Context context, int layoutId, List<ShopGoodVphBean> datas) {
		super(context, layoutId, datas);
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void convert(final ViewHolder holder, final ShopGoodVphBean item, int position) {
		// The three leading spaces make room for the icon: the span below replaces only the first
		// character, and the other two act as a gap before the name.
		spannableString = new SpannableString("   " + item.getGoodsName());
		drawable = mContext.getResources().getDrawable(R.mipmap.icon_vph);
		// ImageSpan draws the drawable inside its bounds, so without bounds taken from the minimum
		// size the icon would have zero size and not appear.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  //一定要这句
		ImageSpan span = new VerticalImageSpan(drawable);
		spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView textView = holder.getView(R.id.title_child);
		textView.setText(spannableString);
		TextView tv2 = holder.getView(R.id.tx2);
		String vipPrice = item.getVipPrice();
		holder.setText(R.id.tv_icon, "¥");
		tv2.setText(vipPrice + "");
		holder.setText(R.id.tx5, "原价：¥ " + item.getMarketPrice());
		BigDecimal discount = new BigDecimal(item.getDiscount());
		// The discount is multiplied by ten and rounded half up to one decimal, so 0.85 shows as
		// 8.5 and 0.855 as 8.6, with the suffix appended after.
		holder.setText(R.id.tx3, discount.multiply(BigDecimal.TEN).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "折");
		holder.setText(R.id.tx4, "返现" + "¥" + item.getCommission());
		TextView txt_zy = holder.getView(R.id.txt_zy);
		txt_zy.setText("自营");
		// Visibility is set in both branches because row views are recycled and would otherwise
		// keep the previous item's state.
		if (item.getSourceType() == 0) {
			txt_zy.setVisibility(View.VISIBLE);
		} else {
			txt_zy.setVisibility(View.GONE);
		}

		ImageView stockIcon = holder.getView(R.id.iv_left_icon);
		int status = item.getStatus();
		int saleStockStatus = item.getSaleStockStatus();
		// Out of stock (saleStockStatus 1) takes precedence. The status 0 icon shows only when
		// that check fails, and every other combination hides the icon.
		if (saleStockStatus == 1) {
			stockIcon.setVisibility(View.VISIBLE);
			stockIcon.setImageResource(R.mipmap.icon_left_none);
		} else if (status == 0) {
			stockIcon.setVisibility(View.VISIBLE);
			stockIcon.setImageResource(R.mipmap.icon_left_sold_out);
		} else {
			stockIcon.setVisibility(View.GONE);
		}
		ImageView goodsImage = holder.getView(R.id.image);

		Glide.with(mContext).load(item.getGoodsThumbUrl())
				.placeholder(R.drawable.no_banner).dontAnimate().into(goodsImage);

		holder.getView(R.id.iv_vph_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnShareClickLister != null) {
					// getAdapterPosition is read at click time rather than bind time, so it
					// reflects moves since binding. RecyclerView returns NO_POSITION (-1) if the
					// item is gone.
					mOnShareClickLister.onShareClick(item, item.getGoodsThumbUrl(), holder.getAdapterPosition());
				}
			}
		});

		LinearLayout itemLayout = holder.getView(R.id.vph_shop_item_layout);
		itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Null until setOnShopItemClickLister is called or the public field is assigned,
				// so row clicks before that are ignored.
				if (onShopItemClickLister != null) {
					onShopItemClickLister.onShopItemClick(item, holder.getAdapterPosition());
				}
			}
		});
	}

	//条目点击事件
	public interface OnShopItemClickLister {
		void onShopItemClick(ShopGoodVphBean item, int position);
	}

	//设置条目点击事件
	public void setOnShopItemClickLister(OnShopItemClickLister onShopItemClickLister){
		this.onShopItemClickLister = onShopItemClickLister;
	}

	private OnShareClickLister mOnShareClickLister;

	public void setOnShareClickListener(OnShareClickLister listener) {
		this.mOnShareClickLister = listener;
	}

	public interface OnShareClickLister {
		void onShareClick(ShopGoodVphBean item, String picUrl, int position);
	}
}
