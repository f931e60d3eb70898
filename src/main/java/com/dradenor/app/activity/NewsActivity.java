package com.dradenor.app.activity;

import android.content.Context;
import android.content.Intent;

/**
 * An article page of the shop in the web screen.
 */
public class NewsActivity extends WebViewVphActivity {
    public static void actionStart(Context context, String id, String title) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", "https://www.shop.example/wap.php/index/essay?article_id=" + id);
        context.startActivity(intent);
    }
}
