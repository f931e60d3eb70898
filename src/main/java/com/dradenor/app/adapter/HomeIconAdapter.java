/*
 * Binds home-screen shortcut items to RecyclerView rows, showing each item's name and loading its
 * icon into a circular image view. The icon path is appended to a fixed host prefix before
 * loading.
 */
package com.dradenor.app.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.dradenor.app.R;
import com.dradenor.app.bean.SetBean;
import com.dradenor.app.widget.CircleImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeIconAdapter extends CommonAdapter<SetBean.Item> {

    public HomeIconAdapter(Context context, int layoutId, List<SetBean.Item> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, SetBean.Item item, int position) {
        CircleImageView imageView = viewHolder.getView(R.id.service_icon);
        // dontAnimate skips Glide's default fade, so the image is set directly on the circular
        // view.
        Glide.with(mContext).load("https://www.shop.example" + item.icon).dontAnimate().into(imageView);
        viewHolder.setText(R.id.service_name, item.name);
    }
}
