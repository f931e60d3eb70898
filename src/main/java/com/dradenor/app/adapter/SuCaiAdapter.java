/*
 * Binds shared-content posts (SuCaiBean) into a RecyclerView: text, avatar, nickname, publish time
 * and share count, plus a one-column nested GridView of images parsed from a bracketed comma list.
 * Tapping an image opens TaskBigImgActivity with every image path and the tapped index. Tapping
 * the share count posts a "share" MessageEvent carrying the row position on the default EventBus,
 * so the subscriber decides what sharing does.
 */
package com.dradenor.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradenor.app.R;
import com.dradenor.app.activity.TaskBigImgActivity;
import com.dradenor.app.bean.MessageEvent;
import com.dradenor.app.bean.SuCaiBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SuCaiAdapter extends CommonAdapter<SuCaiBean> {
	public SuCaiAdapter(Context context, int layoutId, List<SuCaiBean> datas) {
		super(context, layoutId, datas);
	}

	@Override
	protected void convert(ViewHolder holder, SuCaiBean item, final int position) {
		TextView txt_content = holder.getView(R.id.txt_content);
		txt_content.setText(item.getMob_text());
		// Only an exact empty string hides the text; a null text is not equal to "" and leaves the
		// view visible.
		if("".equals(item.getMob_text())) {
			txt_content.setVisibility(View.GONE);
		}else {
			txt_content.setVisibility(View.VISIBLE);
		}
		ImageView imgHead = holder.getView(R.id.img_head);
		Glide.with(mContext).load(item.getAvatar())
				.placeholder(R.mipmap.app_icon).dontAnimate().into(imgHead);
		holder.setText(R.id.txt_nickname, item.getNickname());
		holder.setText(R.id.txt_time, item.getPubtime());
		holder.setText(R.id.txt_share_num, item.getShare_num());
		// These three views are hidden unconditionally for every post this adapter binds.
		holder.getView(R.id.txt_high_yj).setVisibility(View.GONE);
		holder.getView(R.id.ll_shequ).setVisibility(View.GONE);
		holder.getView(R.id.txt_coupon_amount).setVisibility(View.GONE);
		GridView gridView = holder.getView(R.id.item_grid);
		// Strips brackets and splits on commas, so "[a,b]" gives "a" and "b"; an empty string or
		// "[]" still yields one empty entry, which is why the grid is hidden below in that case.
		String[] imgs = item.getMob_img().replace("[", "").replace("]", "").split(",");
		final List<String> list = new ArrayList<>();
		for (int i = 0; i < imgs.length; i++) {
			list.add(imgs[i]);
		}
		// A new grid adapter is built on each bind over this post's own list, so a recycled row
		// never keeps another post's images.
		GridVIewAdapter gridViewAdapter = new GridVIewAdapter(mContext,
				R.layout.shequ_item_grid, list,1);
		gridView.setAdapter(gridViewAdapter);
		gridView.setNumColumns(1);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list is copied into an ArrayList because putStringArrayListExtra requires
				// that type. The position here is the tapped image index, which shadows the row
				// position.
				ArrayList<String> arrayList = new ArrayList<>();
				for (int i = 0; i < list.size(); i++) {
					arrayList.add(list.get(i));
				}
				Intent intent = new Intent(mContext,TaskBigImgActivity.class);
				intent.putStringArrayListExtra("paths",arrayList);
				intent.putExtra("title","图片");
				intent.putExtra("position",position);
				mContext.startActivity(intent);
			}
		});
		if (imgs.length == 1 && "".equals(imgs[0])) {
			gridView.setVisibility(View.GONE);
		} else {
			gridView.setVisibility(View.VISIBLE);
		}

		TextView txt_share_num = holder.getView(R.id.txt_share_num);
		txt_share_num.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MessageEvent messageEvent = new MessageEvent("share");
				// This is the row position captured at bind time through the final parameter, so
				// it can be stale if rows move without being rebound.
				messageEvent.setPosition(position);
				EventBus.getDefault().post(messageEvent);
			}
		});
	}
}
