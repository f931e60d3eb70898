/*
 * Lists up to 50 articles from the first page of one business-school category. initUI wires the
 * back button and the title, and attaches an adapter that starts with no data. initData posts the
 * category id and replaces the adapter's data with the parsed "data.list" when the reply's code is
 * 0. Any other code shows the server's "msg". Malformed JSON and HTTP failures both show the
 * generic network error.
 */
package com.dradenor.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradenor.app.R;
import com.dradenor.app.adapter.ArticleAdapter;
import com.dradenor.app.base.BaseActivity;
import com.dradenor.app.bean.ArticleBean;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The business school's articles of the "catId" category, under its "title".
 */
public class CommercicalCollegeTopInActivity extends BaseActivity {
    private ArticleAdapter adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_college_top_in);
        TextView tvLeft = findViewById(R.id.tv_left);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data; setNewData fills it later, from the response
        // callback.
        adapter = new ArticleAdapter(this, null);
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        RequestParams params = new RequestParams();
        params.put("cat_id", getIntent().getStringExtra("catId"));
        // Only page 1 with 50 per page is ever requested, so a category with more articles shows
        // only its first 50.
        params.put("p", 1);
        params.put("per", 50);
        HttpUtils.post("https://www.shop-app.example/app.php?c=Article&a=getArticleList", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject root = new JSONObject(responseString);
                    // optInt returns 0 when "code" is absent, so a reply without it is handled as
                    // a success; if "data" is then missing, getJSONObject throws and the network
                    // error toast is shown.
                    if (root.optInt("code") == 0) {
                        adapter.setNewData(ArticleBean.parseList(root.getJSONObject("data").optString("list")));
                    } else {
                        showToast(root.optString("msg"));
                    }
                } catch (JSONException e) {
                    showToast(ThridConstants.NET_ERROR_MSG);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(ThridConstants.NET_ERROR_MSG);
            }
        });
    }

    @Override
    protected void initListener() {
    }
}
