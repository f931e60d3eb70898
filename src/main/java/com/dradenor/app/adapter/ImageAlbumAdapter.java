/*
 * Shows a list of image addresses in ListView or GridView cells. Each string is loaded as given,
 * with no host prefix, into the cell's image view through Glide, without the default fade
 * animation.
 */
package com.dradenor.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dradenor.app.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ImageAlbumAdapter extends CommonAdapter<String> {
    public ImageAlbumAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, String item, int position) {
        ImageView img = viewHolder.getView(R.id.image_show);
        Glide.with(mContext).load(item).dontAnimate().into(img);
    }
}
