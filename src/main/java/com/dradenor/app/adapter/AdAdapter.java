/*
 * Shows a list of drawable resource ids in a RecyclerView, one image per row, by setting each id
 * directly on the row's image view.
 */
package com.dradenor.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dradenor.app.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdAdapter extends CommonAdapter<Integer> {


  public AdAdapter(Context context, int layoutId, List<Integer> datas) {
    super(context, layoutId, datas);
  }

  @Override
  protected void convert(ViewHolder helper, Integer item, int position) {
    ImageView  imageView=  helper.getView(R.id.image_show);
     // Each item must be a valid drawable resource id. It is unboxed here, so a null element
     // throws.
     imageView.setImageResource(item );
  }
}
