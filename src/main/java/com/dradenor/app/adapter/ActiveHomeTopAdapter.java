/*
 * Binds each ActiveBean to a RecyclerView row by loading its image with Glide into the row's image
 * view, with a placeholder shown while it loads.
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

public class ActiveHomeTopAdapter extends CommonAdapter<ActiveBean> {


    public ActiveHomeTopAdapter(Context context, int layoutId, List<ActiveBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder helper, ActiveBean item, int position) {
        // Only paths without an http prefix get the host put in front, so both absolute URLs and
        // paths such as /x.jpg work. getImg must not return null.
        if (!item.getImg().startsWith("http")) {
            Glide.with(mContext).load("https://www.shop.example" + item.getImg()).placeholder(R.mipmap.icon_defult_boy).dontAnimate().into((ImageView) helper.getView(R.id.iv_active_img));

        } else {
            // dontAnimate skips Glide's crossfade, so recycled rows swap images at once.
            Glide.with(mContext).load(item.getImg()).placeholder(R.mipmap.icon_defult_boy).dontAnimate().into((ImageView) helper.getView(R.id.iv_active_img));

        }
    }
}
