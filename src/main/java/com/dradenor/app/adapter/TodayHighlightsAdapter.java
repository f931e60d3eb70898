/*
 * Renders each TodayHighlightsBean2 row as a two-column GridView of HaoDanBean products, filled by
 * TodayHighlightsChildAdapter2. Tapping a product opens PromotionDetailsActivity with its itemid
 * as "num_iid" and the whole bean as a Serializable "bean".
 */
package com.dradenor.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradenor.app.R;
import com.dradenor.app.activity.PromotionDetailsActivity;
import com.dradenor.app.bean.HaoDanBean;
import com.dradenor.app.bean.TodayHighlightsBean2;

import java.util.List;

public class TodayHighlightsAdapter extends BaseQuickAdapter<TodayHighlightsBean2, BaseViewHolder> {
	public TodayHighlightsAdapter(int layoutResId, @Nullable List<TodayHighlightsBean2> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, final TodayHighlightsBean2 item) {
		GridView gridView = helper.getView(R.id.listView1);
		// A fresh child adapter on each bind ties the grid to this row's list and replaces
		// whatever a recycled view held.
		TodayHighlightsChildAdapter2 adapter = new TodayHighlightsChildAdapter2(
				mContext, R.layout.today_highlights_child_item2, item.getList());
		gridView.setAdapter(adapter);
		gridView.setNumColumns(2);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid position indexes the same list the child adapter displays, so it maps
				// directly to the tapped product. Null entries are skipped instead of being
				// opened.
				HaoDanBean bean = item.getList().get(position);
				if (bean != null) {
					Bundle bundle =new Bundle();
					bundle.putString("num_iid",bean.itemid);
					bundle.putSerializable("bean",bean);
					Intent intent = new Intent(mContext, PromotionDetailsActivity.class);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			}
		});
	}
}
