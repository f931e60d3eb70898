/*
 * Fills article rows in a BaseQuickAdapter list, showing each article's keywords, title, publish
 * time and image. Tapping a row opens the article's page in WebViewActivityTaobao, started from
 * the context given to the constructor. The share button forwards the row's ArticleBean to the
 * ShareArticleContentListener that was set, and does nothing if none is set. The listener is read
 * when the click happens, so it can be set after rows are bound.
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
import com.dradenor.app.activity.WebViewActivityTaobao;
import com.dradenor.app.bean.ArticleBean;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {

    private Context ct;

    public ArticleAdapter(Context ct, List<ArticleBean> articleBeanList) {
        super(R.layout.article_content_item, articleBeanList);
        this.ct = ct;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArticleBean item) {
        helper.setText(R.id.tv_article_name, item.keywords);
        helper.setText(R.id.tv_article_title, item.title);
        helper.setText(R.id.tv_article_date, item.pubtime);
        ImageView imageView = helper.getView(R.id.iv_article_img);
        // The stored image path is added after a slash, so it is expected to have no leading
        // slash.
        Glide.with(mContext).load("https://www.shop.example/" + item.img).placeholder(R.mipmap.icon_defult_boy).dontAnimate().into(imageView);
        helper.getView(R.id.tv_article_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareArticleContentListener != null) {
                    shareArticleContentListener.onShareArticle(item);
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", item.title);
                // The page address is built from the article id, so id 42 gives
                // essay?article_id=42. It is passed along with the title as extras.
                bundle.putString("url", "https://www.shop.example/wap.php/index/essay?article_id=" + item.article_id);
                Intent intent = new Intent(ct, WebViewActivityTaobao.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                ct.startActivity(intent);

            }
        });

    }

    public ShareArticleContentListener shareArticleContentListener;

    public void setShareArticleContentListener(ShareArticleContentListener shareArticleContentListener) {
        this.shareArticleContentListener = shareArticleContentListener;
    }


    public interface ShareArticleContentListener {

        void onShareArticle(ArticleBean articleBean);
    }
}
