/*
 * Lists articles of one fixed category in a paged vertical list. A header holds a three-column
 * grid of categories, refreshed with every page. Pull-to-refresh and load-more post the page
 * number `page` to the server; responses replace or extend `articleList`, and failures roll the
 * page back. Tapping share on an article stores its title, description and link and opens an
 * overlay panel. The panel's buttons send that link to WeChat chat, WeChat moments, QQ or QZone
 * once the matching app is found installed. The fragment itself serves as the QQ share listener,
 * with empty callbacks.
 */
package com.dradenor.app.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.dradenor.app.R;
import com.dradenor.app.adapter.ArticleAdapter;
import com.dradenor.app.adapter.ArticleTopGridAdapter;
import com.dradenor.app.base.BaseLazyFragment;
import com.dradenor.app.bean.ArticleBean;
import com.dradenor.app.bean.ArticleTopBean;
import com.dradenor.app.common.T;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;
import com.dradenor.app.utils.WxUtil;
import com.dradenor.app.wmm.QQShareUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommercialCollegeFragment extends BaseLazyFragment implements IUiListener {


    @BindView(R.id.view_zz)
    View zz;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Not bound by ButterKnife; it lives in the header view that `initAdapter` inflates.
     */
    private RecyclerView rv_top;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    /**
     * 1-based page index. Load-more advances it before the request, and a failed or empty page
     * moves it back.
     */
    private int page = 1;

    ArticleAdapter articleAdapter;
    ArticleTopGridAdapter topGridAdapter;

    private List<ArticleBean> articleList = new ArrayList<>();


    /**
     * These three are set by the article share listener and read by the share buttons; they stay
     * null until some article's share is tapped.
     */
    private String title;
    private String desc;
    private String shareUrl;

    /**
     * The arguments bundle is empty; nothing in this class reads arguments.
     */
    public static CommercialCollegeFragment newInstance() {
        Bundle args = new Bundle();
        CommercialCollegeFragment fragment = new CommercialCollegeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_commercial_college, container, false);

        ButterKnife.bind(this, view);
        initAdapter();
        addListener();
        return view;
    }

    @Override
    protected void lazyload() {
        refreshLayout.autoRefresh();
    }

    public void initAdapter() {
        View viewtop = LinearLayout.inflate(getActivity(), R.layout.article_top_list_item, null);
        rv_top = viewtop.findViewById(R.id.rv_top);

        // Both adapters start with null data; the top grid is filled from each response's `cats`
        // value.
        topGridAdapter = new ArticleTopGridAdapter(getActivity(), null);
        rv_top.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_top.setAdapter(topGridAdapter);

        articleAdapter = new ArticleAdapter(getActivity(), null);//自定义适配器
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The header holding the category grid is attached before the adapter is set on the list.
        articleAdapter.addHeaderView(viewtop);
        rvList.setAdapter(articleAdapter);
    }

    private void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getCommerciCollege();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getCommerciCollege();
            }
        });
        articleAdapter.setShareArticleContentListener(new ArticleAdapter.ShareArticleContentListener() {
            @Override
            public void onShareArticle(ArticleBean data) {
                title = data.title;
                desc = data.description;
                // The share link is the article page with this article's `article_id` appended as
                // a query value.
                shareUrl = "https://www.shop-app.example/wap.php/index/essay?article_id=" + data.article_id;
                zz.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 商学院
     */
    private void getCommerciCollege() {
        RequestParams params = new RequestParams();
        // The category id is fixed at 5 and each page holds up to 10 articles.
        int cat_id = 5;
        params.put("cat_id", cat_id);
        params.put("p", page);
        params.put("per", 10);
        String url = "https://www.shop-app.example/app.php?c=Article&a=getArticleList";
        HttpUtils.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject root_json = new JSONObject(responseString);
                    int code = root_json.optInt("code");
                    // Only code 0 is treated as success. Any other code shows the server's `msg`
                    // and closes both spinners, leaving `page` unchanged.
                    if (code == 0) {
                        // `optString` yields `data` as text, which is then parsed again as an
                        // object.
                        JSONObject data = new JSONObject(root_json.optString("data"));
                        String cats = data.optString("cats");
                        String list = data.optString("list");
                        List<ArticleTopBean> articleTopBeanList = ArticleTopBean.parseList(cats);
                        List<ArticleBean> articleBeans = ArticleBean.parseList(list);
                        topGridAdapter.setNewData(articleTopBeanList);
                        if (page == 1) {
                            articleList.clear();
                            articleList.addAll(articleBeans);
                            refreshLayout.finishRefresh();
                        } else {
                            // An empty load-more page shows a toast and steps `page` back, so the
                            // next load-more asks for the same page again.
                            if (articleBeans.size() <= 0) {
                                showToast("已加载全部");
                                page--;
                            }
                            articleList.addAll(articleBeans);
                            refreshLayout.finishLoadMore();
                        }
                        // The adapter is handed the whole accumulated list after each successful
                        // page.
                        articleAdapter.setNewData(articleList);
                        articleAdapter.notifyDataSetChanged();
                    } else {
                        showToast(root_json.optString("msg"));
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors are routed to `onFailure` so that the page rollback and the
                    // spinner closing also happen for a malformed response.
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            // The page that failed is asked for again by the next load-more.
            @Override
            public void onFailure(int statusCode, Header[] headers, String
                    responseString, Throwable
                                          throwable) {
                // On a refresh `page` is already 1 and stays 1; e.g. a failed load-more of page 3
                // leaves it at 2.
                if (page > 1) {
                    page--;
                }
                showToast(ThridConstants.NET_ERROR_MSG);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


    @OnClick({R.id.txt_finish, R.id.view_zz, R.id.copy_friends_btn, R.id.copy_friends_cicle_btn,
            R.id.copy_friends_qq, R.id.copy_friends_cicle_zone, R.id.ll_share})
    public void onViewClicked(View view) {
        // The close text and the dimmed overlay both hide the overlay and the share panel.
        switch (view.getId()) {
            case R.id.txt_finish:
            case R.id.view_zz:
                zz.setVisibility(View.GONE);
                llShare.setVisibility(View.GONE);
                break;
            case R.id.copy_friends_btn:
                // A null launch intent means the WeChat package has no launchable activity, so a
                // toast is shown and the panel stays open.
                if (getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm") == null) {
                    T.showShort(getActivity(), "请安装微信客户端");
                    return;
                }
                // Chat and moments differ only in the scene constant passed; both calls use the
                // same `"pyq"` value.
                WxUtil.shareUrl(SendMessageToWX.Req.WXSceneSession, "pyq", shareUrl, title, desc, getActivity());
                break;
            case R.id.copy_friends_cicle_btn:
                if (getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm") == null) {
                    T.showShort(getActivity(), "请安装微信客户端");
                    return;
                }
                WxUtil.shareUrl(SendMessageToWX.Req.WXSceneTimeline, "pyq", shareUrl, title, desc, getActivity());
                break;
            case R.id.copy_friends_qq:
                if (getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq") == null) {
                    T.showShort(getActivity(), "请安装QQ客户端");
                    return;
                }
                // `this` is passed as the QQ callback listener; its three callbacks below do
                // nothing.
                QQShareUtil.shareUrlToQQ(shareUrl, getActivity(), this, title, desc);
                break;
            case R.id.copy_friends_cicle_zone:
                if (getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq") == null) {
                    T.showShort(getActivity(), "请安装QQ客户端");
                    return;
                }
                QQShareUtil.shareUrlToQQZONE(shareUrl, getActivity(), this, title, desc);
                break;
        }
    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
