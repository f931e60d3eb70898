/*
 * Binds each ActiveBean in a RecyclerView list to its row. It loads the bean's image into the
 * row's image view with Glide and shows a placeholder until the image arrives.
 */
package com.dradenor.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dradenor.app.R;
import com.dradenor.app.bean.ActiveBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ActiveCenterAdapter extends CommonAdapter<ActiveBean> {


    public ActiveCenterAdapter(Context context, int layoutId, List<ActiveBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder helper, ActiveBean item, int position) {
        if (!item.getImg().startsWith("http")) {
            Glide.with(mContext).load("https://www.shop.example" + item.getImg()).placeholder(R.mipmap.icon_defult_boy).dontAnimate().into((ImageView) helper.getView(R.id.iv_active_img));

        } else {
            Glide.with(mContext).load(item.getImg()).placeholder(R.mipmap.icon_defult_boy).dontAnimate().into((ImageView) helper.getView(R.id.iv_active_img));

        }
    }
}
