/*
 * Lists cart items in RecyclerView rows. Each row shows the product image from the shop host, the
 * name, the quantity, the price, the old price with strikethrough, and the selected attribute
 * values joined with commas.
 */
package com.dradenor.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradenor.app.R;
import com.dradenor.app.bean.BuyCarBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BuyGoodsAdapter extends CommonAdapter<BuyCarBean> {
    public BuyGoodsAdapter(Context context, int layoutId, List<BuyCarBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder helper, BuyCarBean item, int position) {
        ImageView imageView = helper.getView(R.id.img_shop);
        // The image path is added to the host with no slash in between, unlike in the article
        // adapters. A failed load shows no_banner.
        Glide.with(mContext).load("https://www.shop.example" + item.getImg()).error(R.drawable.no_banner).dontAnimate().into(imageView);
        helper.setText(R.id.txt_name, item.getGoods_name());
        helper.setText(R.id.txt_num, "X" + item.getNum());
        helper.setText(R.id.txt_price, "￥" + item.getPrice());
        TextView textView = helper.getView(R.id.txt_old_price);
        // Adds strikethrough to the paint's other flags, such as anti-aliasing.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setText(item.getOld_price());
        String att = "";
        // Joins the values with commas and no trailing comma, so red and XL give red,XL. An empty
        // selection leaves the text empty. getSelectbeans must not return null.
        for (int i = 0; i < item.getSelectbeans().size(); i++) {
            if (i != item.getSelectbeans().size() - 1) {
                att = att + item.getSelectbeans().get(i).getValue() + ",";
            } else {
                att = att + item.getSelectbeans().get(i).getValue();
            }
        }
        helper.setText(R.id.txt_attribute, att);
    }
}
