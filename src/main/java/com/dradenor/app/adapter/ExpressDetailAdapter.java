/*
 * Renders the child entries of a shipment tracking record as a timeline, with each row showing a
 * time and a remark. The row at the last adapter position is drawn with a red point and red text,
 * while all other rows use a gray point and dark text.
 */
package com.dradenor.app.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradenor.app.R;
import com.dradenor.app.bean.ExpressDetailBean;

import java.util.List;

public class ExpressDetailAdapter extends BaseQuickAdapter<ExpressDetailBean.Item.Child, BaseViewHolder> {

    public ExpressDetailAdapter(int layoutResId, @Nullable List<ExpressDetailBean.Item.Child> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressDetailBean.Item.Child item) {
        ImageView imageView = helper.getView(R.id.img_point);
        TextView timeView = helper.getView(R.id.txt_time);
        TextView remarkView = helper.getView(R.id.txt_content);
        timeView.setText(item.datetime);
        remarkView.setText(item.remark);
        // The holder's adapter position is compared with the data size, so with four entries only
        // position 3 takes the red style; both branches set every color because rows are reused.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            imageView.setImageResource(R.drawable.icon_point_red);
            timeView.setTextColor(mContext.getResources().getColor(R.color.red1));
            remarkView.setTextColor(mContext.getResources().getColor(R.color.red1));
        } else {
            imageView.setImageResource(R.drawable.icon_point_gray);
            timeView.setTextColor(mContext.getResources().getColor(R.color.col_333));
            remarkView.setTextColor(mContext.getResources().getColor(R.color.darkgray));
        }
    }
}
