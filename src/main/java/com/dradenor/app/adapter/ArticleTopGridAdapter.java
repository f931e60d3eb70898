/*
 * Shows article categories in a BaseQuickAdapter grid, each cell with its name and an image loaded
 * from the shop host. Tapping a cell opens CommercicalCollegeTopInActivity, passing the category
 * id under catId and the name under title. The activity is started from the context passed to the
 * constructor.
 */
package com.dradenor.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradenor.app.R;
import com.dradenor.app.activity.CommercicalCollegeTopInActivity;
import com.dradenor.app.bean.ArticleTopBean;

import java.util.List;

public class ArticleTopGridAdapter extends BaseQuickAdapter<ArticleTopBean, BaseViewHolder> {

    /**
     * Used only to start the category screen; the row images load through the adapter's own
     * mContext.
     */
    private Context ct;

    public ArticleTopGridAdapter(Context ct, List<ArticleTopBean> articleTopBeanList) {
        super(R.layout.article_top_item, articleTopBeanList);
        this.ct = ct;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArticleTopBean item) {
        helper.setText(R.id.tv_cat_name, item.cat_name);
        ImageView imageView = helper.getView(R.id.iv_cat_img);
        // The image path is joined to the host after a slash, so img should not begin with one.
        Glide.with(mContext).load("https://www.shop.example/" + item.img).placeholder(R.mipmap.icon_defult_boy).dontAnimate().into(imageView);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("catId", item.cat_id);
                bundle.putString("title", item.cat_name);
                Intent intent = new Intent(ct, CommercicalCollegeTopInActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                ct.startActivity(intent);

            }
        });

    }


}
