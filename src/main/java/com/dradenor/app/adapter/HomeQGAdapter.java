/*
 * Binds promotion items to RecyclerView cards showing the title, the final price, the
 * struck-through original price and a bar of how many coupons have been claimed. Tapping a card
 * opens the promotion details screen for that item.
 */
package com.dradenor.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradenor.app.R;
import com.dradenor.app.activity.PromotionDetailsActivity;
import com.dradenor.app.bean.HaoDanBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class HomeQGAdapter extends CommonAdapter<HaoDanBean> {
    DecimalFormat df = new DecimalFormat("0.00");

    public HomeQGAdapter(Context context, int layoutId, List<HaoDanBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final HaoDanBean item, int position) {
        viewHolder.setText(R.id.txt_nine, item.itemtitle);
        viewHolder.setText(R.id.tx2, "￥" + item.itemendprice);
        TextView textView = viewHolder.getView(R.id.tx2_2);
        // The strike-through marks the original price as replaced by the final price shown above
        // it.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setText("￥" + item.itemprice);
        ProgressBar progressBar = viewHolder.getView(R.id.pb_progressbar);
        // Both counts are parsed from strings, so they must hold decimal integers or the bind
        // throws; for example, couponnum 100 and couponreceive 35 fill the bar to 35 percent.
        progressBar.setMax(Integer.valueOf(item.couponnum));
        progressBar.setProgress(Integer.valueOf(item.couponreceive));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The details screen receives the item id under the key num_iid.
                bundle.putString("num_iid", item.itemid);
                Intent intent = new Intent(mContext, PromotionDetailsActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
