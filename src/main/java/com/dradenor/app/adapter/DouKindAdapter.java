/*
 * Fills a ListView or GridView row with a category's name and its icon. The icon is loaded by
 * Glide from the icon path appended to a fixed host prefix, so the bean's icon value is expected
 * to be a relative path.
 */
package com.dradenor.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dradenor.app.R;
import com.dradenor.app.bean.ShopTabsChildBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class DouKindAdapter extends CommonAdapter<ShopTabsChildBean> {

    public DouKindAdapter(Context context, int layoutId, List<ShopTabsChildBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ShopTabsChildBean item, int position) {
        viewHolder.setText(R.id.txt_name, item.getName());
        Glide.with(mContext).load("https://www.shop.example" + item.getIcon()).into((ImageView) viewHolder.getView(R.id.img_icon));
    }
}
