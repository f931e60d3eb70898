/*
 * Binds fee options to ListView rows, each showing a title, a header background and a check box
 * whose state mirrors the bean's checked flag.
 */
package com.dradenor.app.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dradenor.app.R;
import com.dradenor.app.bean.FeeBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class FeeAdapter extends CommonAdapter<FeeBean.FeesBean> {

    public FeeAdapter(Context context, int layoutId, List<FeeBean.FeesBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FeeBean.FeesBean item, int position) {
        holder.setText(R.id.tv_title, item.title);
        LinearLayout head = holder.getView(R.id.ll_head);
        // The final row gets a different header image from the rows above it; with three fees,
        // position 2 uses the fee3 image.
        if (mDatas.size() - 1 == position) {
            head.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_gray_fee3));
        } else {
            head.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_gray_fee));
        }
        CheckBox checkBox = holder.getView(R.id.rb_one);
        // Both states are set explicitly so that a reused row never keeps the previous item's
        // check.
        if (mDatas.get(position).isChecked()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
